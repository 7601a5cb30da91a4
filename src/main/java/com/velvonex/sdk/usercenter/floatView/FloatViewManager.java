/*
 * Shows a draggable floating logo ball in the host activity's window and keeps it snapped to the
 * left or right screen edge. The single instance is created on first use. init must run before
 * show: it reads notch info, builds the window layout params and the start position, creates the
 * hide timer and inflates the logo view. show adds the view only when a user is available and the
 * menu is not open. Touches drive everything: down restores the ball, move drags it past a
 * threshold, and up either animates it to the nearer edge or, for a tap, notifies observers and
 * opens the menu. After 2 s idle the timer half-hides the ball at its edge.
 */
package com.velvonex.sdk.usercenter.floatView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.notchlib.NotchScreenManager;
import com.velvonex.sdk.utils.notchlib.utils.ScreenUtil;

import java.io.File;

public class FloatViewManager implements View.OnTouchListener {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private static FloatViewManager mInstance;
    /**
     * Latest animator value, applied in checkPosition as the x step for each frame while snapping
     * to an edge.
     */
    private int mResetLocationValue;
    private CountDownTimer mHideTimer;//隐藏浮标的计时器
    public int mHintLocation = LEFT;//提示浮标的位置
    public WindowManager.LayoutParams wmParams;
    private final Interpolator mLinearInterpolator = new LinearInterpolator();//隐藏动画（线性）
    /**
     * True while the position is being updated or the snap animation runs; the hide timer does not
     * shrink the ball while it is set.
     */
    private boolean isDragIng = false;
    public int mScreenWidth;//屏幕宽度
    private int mScreenHeight;//屏幕高度
    public int startY;//浮标的初始y值
    private float mXInScreen;
    private float mYInScreen;
    /**
     * Touch offset inside the view, kept so the ball does not jump under the finger while
     * dragging.
     */
    private float mXInView;
    private float mYInView;
    private float mXDownInScreen;//按下时坐标
    private float mYDownInScreen;
    private WindowManager wManager;
    private ImageView logoImg;//浮标图标
    private View logoView;
    /**
     * Guards against adding the view twice, removing a view that is not attached, and updating a
     * detached view.
     */
    private boolean existLogoView;//是否已经添加悬浮球
    private boolean isNotch = false;//是否为刘海屏
    /**
     * Top and bottom of the first notch rectangle reported by the notch callback.
     */
    private int notchTop, notchBottom;//刘海屏的两个坐标
    private ValueAnimator valueAnimator = null;


    public static FloatViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new FloatViewManager();
        }
        return mInstance;
    }

    /**
     * 刷新位置
     */
    public void onConfigurationChanged(Configuration newConfig) {
        getNotchInfo();
        initLocation();
        checkPosition();
        if (mHideTimer != null) {
            mHideTimer.start();
        }
    }

    /**
     * Order matters: initFloatWindow sets wManager before initLocation uses it, and floatEventDown
     * relies on the timer that initTimer creates.
     */
    public void init() {
        getNotchInfo();
        initFloatWindow();
        initTimer();
        initFloatView();
    }

    public void show() {
        try {
            if (!UserManager.newInstance().checkUserAvailable()) {
                return;
            }
            if (MenuViewManager.getInstance().isShowMenu()) {
                return;
            }
            if (wManager == null || wmParams == null || logoView == null) {
                return;
            }
            // The logo image is reloaded each time the view is added.
            if (!existLogoView) {
                setLogoImg();
                existLogoView = true;
                wManager.addView(logoView, wmParams);
                hideTimerStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // While the menu is open, dismiss does nothing and the ball stays in place.
            if (MenuViewManager.getInstance().isShowMenu()) {
                return;
            }
            if (logoView != null) {
                logoView.clearAnimation();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            if (mHideTimer != null) {
                mHideTimer.cancel();
            }
            if (wManager != null && existLogoView) {
                wManager.removeView(logoView);
            }
            // The flags are reset even when nothing was attached.
            existLogoView = false;
            isDragIng = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                floatEventDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                floatEventMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                floatEventUp();
                break;
            default:
                break;
        }
        // Every event is consumed so the view keeps receiving MOVE and UP.
        return true;
    }

    public void hideTimerStart() {
        if (MenuViewManager.getInstance().isShowMenu()) {
            return;
        }
        if (mHideTimer == null) {
            initTimer();
        }
        // Starts the 2 s countdown toward shrinking the ball.
        mHideTimer.start();
    }

    private void floatEventDown(MotionEvent event) {
        isDragIng = false;//重置拖动状态
        mHideTimer.cancel();//停止自动隐藏
        // Restores full size and alpha, so a shrunken ball reappears as soon as it is touched.
        resetLogoView();//重置悬浮球状态
        mXInView = event.getX();//获取按下时xy坐标
        mYInView = event.getY();
        mXDownInScreen = event.getRawX();//屏幕实际的xy坐标
        mYDownInScreen = event.getRawY();
        // Current position starts at the down point, so an UP with no MOVE measures zero
        // displacement and counts as a tap.
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
    }


    private void floatEventMove(MotionEvent event) {
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
        // Moves only past a quarter of the view width on either axis; for a 120 px ball that is 30
        // px (integer division).
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 4 ||
                Math.abs(mYInScreen - mYDownInScreen) > logoView.getWidth() / 4) {
            wmParams.x = (int) (mXInScreen - mXInView);
            wmParams.y = (int) (mYInScreen - mYInView) - logoView.getHeight() / 2;
            updateViewPosition();
            HideTipViewManager.getInstance().show(mXInScreen, mYInScreen);
        } else {
            isDragIng = false;
        }
    }

    private void floatEventUp() {
        if (!existLogoView) {
            return;
        }
        // Drag test on release uses a fifth of the size, e.g. 24 px for 120×120, so a 25–30 px
        // move snaps without ever having moved the ball.
        if (Math.abs(mXInScreen - mXDownInScreen) > logoView.getWidth() / 5
                || Math.abs(mYInScreen - mYDownInScreen) > logoView.getHeight() / 5) {
            // The side comes from the finger x against half the screen width, e.g. x 600 on a 1080
            // px width gives RIGHT.
            if (mXInScreen < mScreenWidth / 2) {
                mHintLocation = FloatViewManager.LEFT;
            } else {
                mHintLocation = FloatViewManager.RIGHT;
            }
            HideTipViewManager.getInstance().hide(mXInScreen, mYInScreen);
            isDragIng = false;
            // Animates up to 1000 over 500 ms; each frame moves x by the current value, so the
            // ball quickly reaches the edge and is clamped there.
            valueAnimator = ValueAnimator.ofInt(1000);
            valueAnimator.setInterpolator(mLinearInterpolator);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(animation -> {
                mResetLocationValue = (Integer) animation.getAnimatedValue();
                // Kept true during the animation so the hide timer cannot shrink the ball
                // mid-snap.
                isDragIng = true;
                checkPosition();
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Final clamp to 0..mScreenWidth, then the hide countdown restarts.
                    if (wmParams.x < 0) {
                        wmParams.x = 0;
                    } else if (Math.abs(wmParams.x) > mScreenWidth) {
                        wmParams.x = mScreenWidth;
                    }
                    updateViewPosition();
                    isDragIng = false;
                    hideTimerStart();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            if (!valueAnimator.isRunning()) {
                valueAnimator.start();
            }
        } else if (!isDragIng) {
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onFloatIconClick());
            MenuViewManager.getInstance().show(mYInScreen);
        }
    }

    /**
     * 重置位置
     */
    private void checkPosition() {

        // Strictly between the edges the ball is shifted toward its side, e.g. x 500 with value
        // 200 on LEFT becomes 300. At or past an edge it is clamped and checked against the notch.
        if (wmParams.x > 0 && (wmParams.x < mScreenWidth)) {//中间位置
            // 得到偏移量
            if (mHintLocation == LEFT) {
                wmParams.x -= mResetLocationValue;
            } else {
                wmParams.x += mResetLocationValue;
            }
            updateViewPosition();
        } else {
            if (wmParams.x < 0) {
                wmParams.x = 0;
            } else if (Math.abs(wmParams.x) > mScreenWidth) {
                wmParams.x = mScreenWidth;
            }
            checkNotch();
            updateViewPosition();
            isDragIng = false;
        }
    }

    /**
     * 检查刘海屏
     */
    private void checkNotch() {
        try {
            // Only in landscape, on the left half, with y from one logo width above the notch top
            // to 30 px below its bottom. Then y moves to mScreenHeight - notchTop - 40, e.g. 1080
            // - 400 - 40 = 640.
            if (isNotch && !ScreenUtil.isPortrait()
                    && wmParams.x < mScreenWidth / 2
                    && wmParams.y >= notchTop - logoView.getWidth()
                    && wmParams.y <= notchBottom + 30) {
                wmParams.y = mScreenHeight - notchTop - 40;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocation() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            mScreenWidth = DeviceUtil.getScreenWidth();
            mScreenHeight = DeviceUtil.getScreenHeight();
            // Start y is half the height minus 260 in portrait (2400 gives 940) or the height
            // minus 350 in landscape (1080 gives 730). Orientation and size are also published to
            // SdkInfo.
            if (ScreenUtil.isPortrait()) {
                SdkInfo.get().setLandscape(false);
                startY = (mScreenHeight / 2) - 260;
            } else {
                SdkInfo.get().setLandscape(true);
                startY = mScreenHeight - 350;
            }
            SdkInfo.get().setScreenHeight(mScreenHeight);
            SdkInfo.get().setScreenWidth(mScreenWidth);
            // x is placed at the edge of the current side: 0 for LEFT, the full screen width for
            // RIGHT.
            if (mHintLocation == LEFT) {
                wmParams.x = 0;
            } else {
                wmParams.x = mScreenWidth;
            }
            wmParams.y = startY;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTimer() {
        // 2000 ms countdown; ticks are ignored and only onFinish acts.
        mHideTimer = new CountDownTimer(2000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isDragIng) {
                    if (mHintLocation == LEFT) {
                        shrinkLeftLogoView(logoView);
                    } else {
                        shrinkRightLogoView(logoView);
                    }
                }
            }
        };
    }

    /**
     * 将悬浮球置为右侧
     */
    private void shrinkRightLogoView(View view) {
        // Pushes the ball outward by half its width minus 15, e.g. 45 px for a 120 px ball, and
        // halves its alpha.
        logoView.setTranslationX(view.getWidth() / 2 - 15);
        logoView.setAlpha(0.5f);
    }

    /**
     * 将悬浮球置为左侧
     */
    private void shrinkLeftLogoView(View view) {
        logoView.setTranslationX(-view.getWidth() / 2 + 15);
        logoView.setAlpha(0.5f);
    }

    private void resetLogoView() {
        logoView.clearAnimation();
        logoView.setTranslationX(0);
        logoView.setScaleX(1);
        logoView.setScaleY(1);
        logoView.setAlpha(1);
    }

    private void initFloatWindow() {
        wmParams = new WindowManager.LayoutParams();
        wManager = AppManager.getIns().getCpActivity().getWindowManager();
        // 设置window type
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;
        // With LEFT|TOP gravity, wmParams.x and y are pixel offsets from the top-left corner.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and up, allows the window into the display cutout area on short edges.
            wmParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // NOT_FOCUSABLE leaves key input with the activity underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Runs last because it needs both wManager and wmParams.
        initLocation();
    }

    private void initFloatView() {
        logoView = LayoutInflater.from(AppManager.getIns().getContext()).inflate(R.layout.jh_layout_menu_logo, null);
        logoImg = logoView.findViewById(R.id.jh_logo);
        logoView.setOnTouchListener(this);
    }

    /**
     * 刷新view的位置
     */
    private void updateViewPosition() {
        // Set on every update; callers such as onAnimationEnd and the clamp branch of
        // checkPosition clear it afterward.
        isDragIng = true;
        try {
            if (existLogoView && logoView != null) {
                // Keeps the top from going off screen: height 100 and y 40 give 40 - 50 = -10 ≤ 0,
                // so y becomes 25.
                if ((wmParams.y - logoView.getHeight() / 2) <= 0) {
                    wmParams.y = 25;
                    isDragIng = true;
                }
                existLogoView = true;
                wManager.updateViewLayout(logoView, wmParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLogoImg() {
        // Order: local file path from preferences, then the configured URL, then the bundled
        // drawable; Glide also falls back to that drawable on a load error.
        String logoFilePath = SPUtil.getString("float_logo_file_path");
        if (!TextUtils.isEmpty(logoFilePath)) {
            Glide.with(AppManager.getIns().getContext())
                    .load(new File(logoFilePath))
                    .error(R.drawable.jh_meta_dream_float_logo)
                    .into(logoImg);
        } else {
            if (!TextUtils.isEmpty(SdkInfo.get().getFloatLogoUrl())) {
                Glide.with(AppManager.getIns().getContext())
                        .load(SdkInfo.get().getFloatLogoUrl())
                        .error(R.drawable.jh_meta_dream_float_logo)
                        .into(logoImg);
            } else {
                logoImg.setImageResource(R.drawable.jh_meta_dream_float_logo);
            }
        }
    }

    private void getNotchInfo() {
        try {
            NotchScreenManager.getInstance()
                    .getNotchInfo(AppManager.getIns().getCpActivity(), notchInfo -> {
                        try {
                            Log.d("getNotchParams", "Is this screen notch? "
                                    + notchInfo.hasNotch);
                            if (notchInfo.hasNotch) {
                                isNotch = true;
                                Rect rect = notchInfo.notchRects.get(0);
                                notchTop = rect.top;
                                notchBottom = rect.bottom;
                                Log.d("getNotchParams",
                                        "Is this screen notch? " + rect.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
