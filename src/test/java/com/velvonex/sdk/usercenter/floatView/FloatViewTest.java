/*
 * Tests the floating ball that the user center adds to the game's window after login. It drives
 * the ball with synthetic touch events and finds it through the base class's window lookups.
 * Dragging the ball to the top left shows a hide strip. Dropping it there removes the ball and
 * asks, in a tip dialog, whether to keep it hidden. Tapping the ball opens a menu of server items,
 * and each item is checked by the next queued start intent, read as an activity class or a URL.
 * Some steps sleep a second because the login UI and the menu ignore repeats within that time.
 */
package com.velvonex.sdk.usercenter.floatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.login.LoginUiManager;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.UserCenterTestBase;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.activity.PersonalCenterWebActivity;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterWebActivityBinding;
import com.velvonex.sdk.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The floating ball a logged-in player sees over the game, its hide strip and its menu. */
public class FloatViewTest extends UserCenterTestBase {

    /**
     * Builds a one-pointer MotionEvent at (x, y), with down time and event time both now. It sends
     * the event straight to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags the ball from the middle of the screen and drops it at the top left, on the hide strip. */
    private static void dragToHideStrip() {
        View ball = ball();
        touch(ball, MotionEvent.ACTION_DOWN, 500, 900);
        // Moving to (10, 10) puts up the hide strip window, which holds jh_tv, before the ball is
        // released.
        touch(ball, MotionEvent.ACTION_MOVE, 10, 10);
        assertNotNull(window(R.id.jh_tv));
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
    }

    private static String opened() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Intents for SDK screens name a component. The forum opens by URL in a browser, so its
        // intent carries only data.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void ballShowsAfterLoginAndHidesOnLoginUiAndLogout() throws Exception {
        loginGuest();
        Thread.sleep(1000); // the login UI hides the ball at most once a second
        game.login();
        // Opening the login UI takes the ball off the game window.
        assertNull(ball());
        // the stored account logs in again, and the game's login callback brings the ball back
        await(() -> ball() != null);

        LoginUiManager.get().logout((code, result) -> { });
        // Logout removes the ball, and showFloatWindow adds none back while no one is logged in.
        // The empty await lets queued work run before that last check.
        assertNull(ball());
        UserCenterManager.get().showFloatWindow();
        await(() -> true);
        assertNull(ball());
    }

    @Test
    public void ballDroppedOnTheHideStripAsksWhetherToKeepItHidden() {
        loginGuest();
        dragToHideStrip();
        // Dropping on the strip removes both the ball and the strip and shows a tip. Cancel on
        // that tip brings the ball back.
        assertNull(ball());
        assertNull(window(R.id.jh_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.jh_cancel).performClick();
        await(() -> ball() != null);

        dragToHideStrip();
        Dialog tip = ShadowDialog.getLatestDialog();
        // Ticking no-more-tip before confirming keeps the ball hidden. The SDK's show flag is
        // turned off and the choice is stored under "no_more_tip".
        tip.findViewById(R.id.jh_no_more_tip).performClick();
        tip.findViewById(R.id.jh_confirm).performClick();
        assertNull(ball());
        assertFalse(SdkInfo.get().isShowFloatView());
        assertTrue(SPUtil.getBoolean("no_more_tip"));
    }

    @Test
    public void menuOpensEachServerItemInItsWay() throws Exception {
        UserEntity user = loginGuest();
        View ball = ball();
        // Down and up at the left edge with no move between them count as a tap, which opens the
        // menu instead of dragging.
        touch(ball, MotionEvent.ACTION_DOWN, 20, 900);
        touch(ball, MotionEvent.ACTION_UP, 20, 900);
        RecyclerView items = window(R.id.jh_recycler_view).findViewById(R.id.jh_recycler_view);
        // The menu holds four server items, tapped in order below.
        assertEquals(4, items.getAdapter().getItemCount());
        // a browser the forum can open in
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        // Registering an activity for http VIEW intents gives the forum item a browser to resolve
        // to.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);

        click(items, 0);
        assertEquals(PersonalCenterActivity.class.getName(), opened());
        Thread.sleep(1000); // the menu takes one tap a second
        click(items, 1);
        // The second item starts the customer service activity by class name.
        assertEquals("com.velvonex.customer.activity.CustomerActivity", opened());
        Thread.sleep(1000);
        click(items, 2);
        Intent events = shadowOf(app()).getNextStartedActivity();
        assertEquals(PersonalCenterWebActivity.class.getName(), events.getComponent().getClassName());
        // The events item passes its UserCenterItem as the "action_params" extra, and its jump
        // link is the backend's events page.
        assertEquals(backend.baseUrl() + "pages/events", ((UserCenterItem) events.getSerializableExtra("action_params")).getJumpLink());
        Thread.sleep(1000);
        click(items, 3);
        String forum = opened();
        // The forum URL gets the user id, the user name and an info parameter appended as query
        // fields.
        assertTrue(forum, forum.startsWith(backend.baseUrl() + "pages/forum?userid=" + user.getUserId() + "&user_name="));
        assertTrue(forum, forum.contains("&info="));
    }

    @Test
    public void notificationOpensTheMenuItemOfItsIdWithTheSubActivity() {
        loginGuest();
        // "3/7" opens menu item 3 and adds 7 as the type query parameter of its link, as the
        // loaded URL shows.
        UserCenterManager.get().notificationOpenUserCenter("3/7");
        PersonalCenterWebActivity page = nextActivity(PersonalCenterWebActivity.class);
        JhPersonalCenterWebActivityBinding screen = binding(page);
        assertEquals(backend.baseUrl() + "pages/events?type=7", shadowOf(webView(screen.jhRoot)).getLastLoadedUrl());
    }
}
