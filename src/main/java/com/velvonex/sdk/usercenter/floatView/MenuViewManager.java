/*
 * Owns the user-center menu window and the actions behind its items. On first use it takes the
 * host activity's window manager and builds a MenuView plus a full-screen transparent view. show
 * adds both, places the menu by the float ball's side and sizes it by item count. Any touch on the
 * transparent view hides both again. The list stored by setItems feeds both the menu and
 * notificationOpenUserCenter, which matches a deep link to an item and opens it much as a menu
 * click does, checking identifiers in a different order.
 */
package com.velvonex.sdk.usercenter.floatView;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.activity.PersonalCenterWebActivity;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.DensityUtil;

import java.util.ArrayList;

public class MenuViewManager implements View.OnTouchListener {

    private MenuView menuView;
    /**
     * Taken from the activity current at construction; the singleton keeps using this window
     * manager afterwards.
     */
    private final WindowManager wManager;
    private static MenuViewManager mInstance;
    private WindowManager.LayoutParams mMenuViewParams;
    private WindowManager.LayoutParams mOutSideViewParams;
    /**
     * True once show has added both windows; hide and isShowMenu read it, and show does nothing
     * while it is set.
     */
    private boolean addViewSuccess;
    private View outSideView;
    /**
     * The list last passed to setItems; null or empty makes notificationOpenUserCenter return at
     * once and gives the smallest menu height in show.
     */
    private ArrayList<UserCenterItem> items;

    /**
     * Runs at the first getInstance call, so a host activity must be available by then.
     */
    private MenuViewManager() {
        wManager = AppManager.getIns().getCpActivity().getWindowManager();
        initMenuView();
        initOutSideView();
    }

    public static MenuViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new MenuViewManager();
        }
        return mInstance;
    }

    private void initMenuView() {
        menuView = new MenuView(AppManager.getIns().getContext());
        mMenuViewParams = new WindowManager.LayoutParams();
        mMenuViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mMenuViewParams.format = 1;
        mMenuViewParams.gravity = Gravity.START | Gravity.TOP;
        mMenuViewParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Only the width is fixed here; show sets x, y and the height each time it opens the menu.
        mMenuViewParams.width = DensityUtil.dip2px(258);
    }

    /**
     * Its listener hides the menu on any touch and returns false, so the touch is not reported as
     * consumed.
     */
    private void initOutSideView() {
        outSideView = new View(AppManager.getIns().getContext());
        outSideView.setOnTouchListener(this);
        mOutSideViewParams = new WindowManager.LayoutParams();
        mOutSideViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mOutSideViewParams.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mOutSideViewParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mOutSideViewParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mOutSideViewParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mOutSideViewParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * This does nothing when not shown. After removal it restarts the float ball's hide timer
     * when logged in. The flag is also cleared on failure, so the next show tries to add again.
     */
    public void hide() {
        try {
            if (addViewSuccess) {
                if (menuView != null) {
                    wManager.removeViewImmediate(menuView);
                }
                if (outSideView != null) {
                    wManager.removeViewImmediate(outSideView);
                }
                addViewSuccess = false;
                if (UserManager.newInstance().isLogin()) {
                    FloatViewManager.getInstance().hideTimerStart();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            addViewSuccess = false;
        }
    }

    public boolean isShowMenu() {
        return addViewSuccess;
    }

    /**
     * Checks run in order: naver, then the two customer identifiers, then any type 2 item, then
     * personal, so a type 2 item with identifier personal opens the web page.
     */
    public void menuOpenUserCenter(UserCenterItem item) {
        try {
            String itemId = item.getItemIdentifier();
            int type = item.getType();
            if ("naver".equals(itemId)) {
                UserCenterManager.get().openNaverBBS();
                // Only this path hides the float window after opening the BBS; the deep-link path
                // does not.
                UserCenterManager.get().hideFloatWindow();
            } else if ("customer".equals(itemId) || "vip_customer".equals(itemId)) {
                UserCenterManager.get().openCustomer(false);
            } else if (type == 2) {
                Intent intent = new Intent(AppManager.getIns().getContext(), PersonalCenterWebActivity.class);
                intent.putExtra("action_params", item);
                // NEW_TASK lets startActivity run from a non-Activity context; the transition then
                // goes to the current activity, with bottom animations in portrait and left ones
                // in landscape.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppManager.getIns().getContext().startActivity(intent);
                if (!SdkInfo.get().isLandscape()) {
                    AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_bottom_in, R.anim.jh_bottom_out);
                } else {
                    AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_left_in, R.anim.jh_left_out);
                }
            } else if ("personal".equals(itemId)) {
                startPersonalCenterActivity();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares deepLink with each item's id rather than its identifier, and acts on every item
     * that matches. For "12/7" the id is "12", and "7" goes to the web page as sub_activity_id;
     * anything after a second slash is ignored. A link such as "12/" splits into one element, so
     * reading the second throws and the catch ends the call.
     */
    public void notificationOpenUserCenter(String deepLink) {
        try {
            if (items == null || items.size() < 1) {
                return;
            }

            String subActivityId = null;

            if (deepLink.contains("/")) {
                String[] strArray = deepLink.split("/");
                deepLink = strArray[0];
                subActivityId = strArray[1];
            }

            for (UserCenterItem item : items) {
                String itemId = item.getItemIdentifier();
                int type = item.getType();
                if (deepLink.equals(item.getId())) {
                    if ("naver".equals(itemId)) {
                        UserCenterManager.get().openNaverBBS();
                    } else if ("customer".equals(itemId) || "vip_customer".equals(itemId)) {
                        UserCenterManager.get().openCustomer(false);
                    } else if ("personal".equals(itemId)) {
                        // Here personal is checked before type 2, unlike in menuOpenUserCenter.
                        startPersonalCenterActivity();
                    } else if (type == 2) {
                        Intent intent = new Intent(AppManager.getIns().getContext(), PersonalCenterWebActivity.class);
                        intent.putExtra("action_params", item);
                        intent.putExtra("sub_activity_id", subActivityId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppManager.getIns().getContext().startActivity(intent);
                        if (!SdkInfo.get().isLandscape()) {
                            AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_bottom_in, R.anim.jh_bottom_out);
                        } else {
                            AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_left_in, R.anim.jh_left_out);
                        }
                    } else if (type == 4) {
                        ApkInfo.gotoBrowserAndLogin(item.getJumpLink());
                    } else if (type == 5 || type == 3) {
                        ApkInfo.gotoBrowser(item.getJumpLink());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any touch on the full-screen view closes the menu.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hide();
        return false;
    }

    public void setItems(ArrayList<UserCenterItem> items) {
        this.items = items;
    }

    /**
     * Works only for a logged-in user while the menu is not shown. The menu top is y minus 37dp,
     * e.g. y 500 gives 500 - 37dp. x is 65dp when mHintLocation is 0, otherwise mScreenWidth minus
     * 325dp.
     */
    public void show(float y) {
        try {
            if (!UserManager.newInstance().isLogin()) {
                return;
            }

            if (!addViewSuccess) {
                HideTipViewManager.getInstance().hide();
                mMenuViewParams.y = (int) y - DensityUtil.dip2px(37);
                if (FloatViewManager.getInstance().mHintLocation == 0) {
                    mMenuViewParams.x = DensityUtil.dip2px(73 - 8);
                } else {
                    mMenuViewParams.x = FloatViewManager.getInstance().mScreenWidth - DensityUtil.dip2px(325);
                }
                // The full-screen view is added before the menu, and the menu receives the list
                // stored by setItems before it is added.
                wManager.addView(outSideView, mOutSideViewParams);
                menuView.setItems(items);
                // Height by item count: a null list or up to 3 items gives 258dp, 4 to 6 gives
                // 343dp, 7 or more gives 428dp.
                if (null != items && items.size() > 3) {
                    if (items.size() < 7) {
                        mMenuViewParams.height = DensityUtil.dip2px(343);
                    } else {
                        mMenuViewParams.height = DensityUtil.dip2px(428);
                    }
                } else {
                    mMenuViewParams.height = DensityUtil.dip2px(258);
                }

                wManager.addView(menuView, mMenuViewParams);
                addViewSuccess = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same NEW_TASK flag and orientation-based transition as the type 2 web page.
     */
    public void startPersonalCenterActivity() {
        Intent intent = new Intent(AppManager.getIns().getContext(), PersonalCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getIns().getContext().startActivity(intent);
        if (!SdkInfo.get().isLandscape()) {
            AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_bottom_in, R.anim.jh_bottom_out);
        } else {
            AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_left_in, R.anim.jh_left_out);
        }
    }
}
