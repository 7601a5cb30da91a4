package com.velvonex.sdk.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with pull-to-refresh and load-more. A pull down at the top asks for a refresh; a
 * pull up at the bottom, or scrolling onto the end of the list, asks for more. One request runs at
 * a time: the caller ends it with setRefreshing(false) or loadMoreComplete/loadMoreEnd/
 * loadMoreFail. After loadMoreEnd no more is asked for until a later load completes. The adapter
 * is not wrapped, so getAdapter() returns the one that was set.
 */
public class ByRecyclerView extends RecyclerView {
    private final int mPullDistance;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnd;
    private float mDownY;

    public ByRecyclerView(Context context) {
        this(context, null);
    }

    public ByRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    /**
     * Watches whole gestures here, since RecyclerView's own touch handling misses the down event
     * once a child takes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = ev.getY() - mDownY;
            if (distance > mPullDistance && !canScrollVertically(-1)) {
                refresh();
            } else if (-distance > mPullDistance && !canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1)) {
            loadMore();
        }
    }

    private void loadMore() {
        if (mOnLoadMoreListener != null && !mLoadingMore && !mLoadMoreEnd && !mRefreshing) {
            mLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    private void refresh() {
        if (mOnRefreshListener != null && !mRefreshing && !mLoadingMore) {
            mRefreshing = true;
            mOnRefreshListener.onRefresh();
        }
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        mLoadMoreEnd = false;
    }

    public void loadMoreEnd() {
        mLoadingMore = false;
        mLoadMoreEnd = true;
    }

    /**
     * The next pull or scroll onto the end asks again.
     */
    public void loadMoreFail() {
        mLoadingMore = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
