/*
 * Reads android:maxHeight once in the constructor and then, on each measure pass, caps the height
 * spec before RecyclerView measures, so an unbounded or too-large spec becomes AT_MOST the cap.
 */
package com.velvonex.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.sdk.core.R;

/**
 * RecyclerView that grows with its items up to android:maxHeight and scrolls beyond it. Without
 * android:maxHeight it measures like a plain RecyclerView.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private final int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // A missing attribute gives 0, which onMeasure treats as no cap at all.
        mMaxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_android_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A spec within the cap is kept as it is; e.g. with a 300px cap, EXACTLY 500 and
        // UNSPECIFIED both become AT_MOST 300, while EXACTLY 200 stays.
        if (mMaxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > mMaxHeight)) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
