/*
 * Shows a full-width strip at the top of the host activity's window that reacts to a moving touch
 * point, and decides on release whether the touch ended on its target box. init sets the strip
 * height and builds the view. In portrait it first waits for an asynchronous notch query. show
 * adds the strip once and switches the label's icon and colour as the point enters or leaves the
 * box. hide(x, y) removes the strip; for a release inside the box it hides the float window and
 * either sets the drag-hide flag directly or asks the user through a dialog.
 */
package com.velvonex.sdk.usercenter.floatView;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.DensityUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.notchlib.NotchScreenManager;
import com.velvonex.sdk.utils.notchlib.utils.ScreenUtil;

public class HideTipViewManager {

    /**
     * Created lazily by getInstance on first use; each init call inflates a fresh view and
     * replaces the one held here.
     */
    private static HideTipViewManager mInstance;
    private WindowManager wManager;
    private WindowManager.LayoutParams mHideTipViewParams;
    private View mHideTipView;
    private RelativeLayout mRootView;
    private TextView textView;
    /**
     * Window height in pixels: 56dp in portrait, plus the bottom of the first notch rectangle when
     * there is a notch, or 100dp in landscape.
     */
    private int mHideTipViewHeight;
    /**
     * True while mHideTipView is attached to wManager; keeps show from adding it twice and hide
     * from removing a view that is not attached.
     */
    private boolean addViewSuccess;
    /**
     * Screen bounds of mRootView, filled by the task posted in initView; they stay 0 until that
     * task has run.
     */
    private int startX = 0;
    private int startY = 0;
    private int endX = 0;
    private int endY = 0;

    public static HideTipViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new HideTipViewManager();
        }
        return mInstance;
    }

    /**
     * Tests the point against mRootView's bounds widened by 7dp on the left, 30dp on the right,
     * 10dp above and 40dp below, with strict comparisons; e.g. bounds x 100..300 accept x from
     * just over 100 - 7dp to just under 300 + 30dp.
     */
    private boolean checkInBox(float touchX, float touchY) {
        return (touchX > startX - DensityUtil.dip2px(7)
                && touchX < endX + DensityUtil.dip2px(30)
                && touchY > startY - DensityUtil.dip2px(10)
                && touchY < endY + DensityUtil.dip2px(40));
    }

    /**
     * initView runs from the notch callback, so in portrait the view exists only after the query
     * answers; an exception before or inside the callback still ends in initView.
     */
    private void getNotchInfo() {
        try {
            NotchScreenManager.getInstance()
                    .getNotchInfo(AppManager.getIns().getCpActivity(), notchScreenInfo -> {
                        try {
                            Log.d("getNotchParams", "Is this screen notch? " + notchScreenInfo.hasNotch);
                            if (notchScreenInfo.hasNotch) {
                                //是刘海屏，高度加上刘海区域的下边距
                                mHideTipViewHeight = mHideTipViewHeight + notchScreenInfo.notchRects.get(0).bottom;

                                initView();
                            } else {
                                //直接inflate 布局
                                initView();
                            }
                        } catch (Exception e) {
                            // An empty notchRects list makes get(0) throw before the height is
                            // changed, so the view is built at the base height.
                            e.printStackTrace();
                            initView();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            initView();
        }
    }

    /**
     * Only builds the view and its params; nothing is added to the window until show is called.
     */
    private void initView() {
        mHideTipView = LayoutInflater.from(AppManager.getIns().getContext()).inflate(R.layout.jh_floatview_hide_tip, null);
        mRootView = mHideTipView.findViewById(R.id.jh_root);
        textView = mHideTipView.findViewById(R.id.jh_tv);
        wManager = AppManager.getIns().getCpActivity().getWindowManager();
        mHideTipViewParams = new WindowManager.LayoutParams();
        mHideTipViewParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        mHideTipViewParams.format = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mHideTipViewParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mHideTipViewParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Pinned to the top edge at full width with no offset, so the strip covers the top of the
        // activity window to the computed height.
        mHideTipViewParams.gravity = Gravity.TOP;
        mHideTipViewParams.y = 0;
        mHideTipViewParams.x = 0;
        mHideTipViewParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mHideTipViewParams.height = mHideTipViewHeight;

        // post runs the task once the view is attached and laid out, which happens after show adds
        // it, so the bounds describe its real place on screen.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mRootView.getLocationOnScreen(location);
                startX = location[0];
                startY = location[1];
                endX = startX + mRootView.getWidth();
                endY = startY + mRootView.getHeight();

                Log.d("HideTipViewManager----startX:" + startX + "--endX:" + endX);
                Log.d("HideTipViewManager----startY:" + startY + "--endY:" + endY);
            }
        });
    }

    /**
     * Confirming sets the drag-hide flag in SdkInfo; any other result shows the float window
     * again, undoing the hide done in hide(x, y).
     */
    private void showNoMoreTip() {
        NormalTipDialog.Builder builder = new NormalTipDialog.Builder(AppManager.getIns().getCpActivity());
        builder.contentResId(R.string.jh_no_more_tip)
                .showMoreTip()
                .apiCallBack((code, msg) -> {
                    // 344:不再提示
                    if (code == Constants.StatusCode.CONFIRM) {
                        SdkInfo.get().setDragHideBall(true);
                    } else {
                        UserCenterManager.get().showFloatWindow();
                    }
                });

        NormalTipDialog mNoMoreTipDialog = builder.build();
        mNoMoreTipDialog.show();
    }

    /**
     * Removes the strip without checking a release point; MenuViewManager.show calls this before
     * opening the menu.
     */
    public void hide() {
        try {
            if (addViewSuccess && mHideTipView != null) {
                wManager.removeViewImmediate(mHideTipView);
                addViewSuccess = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the strip down if it is attached, then treats a release inside the box as a request to
     * hide the float window.
     */
    public void hide(float touchX, float touchY) {
        try {
            if (addViewSuccess && mHideTipView != null) {
                wManager.removeViewImmediate(mHideTipView);
                addViewSuccess = false;
            }

            if (checkInBox(touchX, touchY)) {
                UserCenterManager.get().hideFloatWindow();
                // A stored no_more_tip preference skips the dialog and sets the drag-hide flag at
                // once.
                boolean isNoMoreTip = SPUtil.getBoolean("no_more_tip");
                if (isNoMoreTip) {
                    SdkInfo.get().setDragHideBall(true);
                } else {
                    showNoMoreTip();
                }

                // Resets FloatViewManager's stored params: y to its recorded startY, and x to 0
                // when mHintLocation is 0, otherwise to mScreenWidth.
                FloatViewManager.getInstance().wmParams.y = FloatViewManager.getInstance().startY;
                if (FloatViewManager.getInstance().mHintLocation == 0) {
                    FloatViewManager.getInstance().wmParams.x = 0;
                } else {
                    FloatViewManager.getInstance().wmParams.x = FloatViewManager.getInstance().mScreenWidth;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before show, which adds mHideTipView only when it is not null; landscape skips the
     * notch query and uses a fixed 100dp height.
     */
    public void init() {
        mHideTipViewHeight = DensityUtil.dip2px(56);
        if (ScreenUtil.isPortrait()) {
            getNotchInfo();
        } else {
            mHideTipViewHeight = DensityUtil.dip2px(100);
            initView();
        }
    }

    /**
     * Adds the strip on the first call after init or a hide. On every call it picks the icon and
     * text colour by whether the point is inside the box.
     */
    public void show(float touchX, float touchY) {
        try {
            if (!addViewSuccess && mHideTipView != null) {
                wManager.addView(mHideTipView, mHideTipViewParams);
                addViewSuccess = true;
            }

            if (checkInBox(touchX, touchY)) {
                Drawable drawable = ContextCompat.getDrawable(AppManager.getIns().getContext(),
                        R.drawable.jh_float_hide_eye_in);
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setTextColor(Color.parseColor("#FF8940"));
            } else {
                Drawable drawable = ContextCompat.getDrawable(AppManager.getIns().getContext(),
                        R.drawable.jh_float_hide_eye);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setTextColor(Color.parseColor("#ffffff"));
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
