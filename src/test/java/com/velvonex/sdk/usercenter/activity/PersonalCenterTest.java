/*
 * Tests the personal center as a player reaches it. Each test logs in a guest or email account
 * through the base class, then opens the center or its event page. It acts on the rows, prompts
 * and web pages these lead to. Subpages open in ContainerActivity and are built by nextPage from
 * the queued start intent. Each web page's bridge is the JavaScript object registered under
 * "android", which the test calls directly. Results are read from the game's result strings, the
 * user held by UserManager and the web view's last loaded URL, including javascript: callbacks.
 * For deletion they are also read from a fresh login against the server.
 */
package com.velvonex.sdk.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.ui.dialog.msgTip.UserScoreDialog;
import com.velvonex.sdk.ui.webview.BaseJsImpl;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.UserCenterTestBase;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterActivityBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterDeleteAccountFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPaymentRecordFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPolicyFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPolicyListFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterWebActivityBinding;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterDeleteAccountFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterPaymentRecordFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterPolicyFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterPolicyListFragment;
import com.velvonex.sdk.usercenter.webview.AccountDeleteJsImpl;
import com.velvonex.sdk.usercenter.webview.VipJsImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The personal center home, its account actions and its web pages. */
public class PersonalCenterTest extends UserCenterTestBase {

    /**
     * Opens the event page as a notification for item "3" would. Returns the web view the screen
     * added last to its root layout.
     */
    private WebView eventPage() {
        UserCenterManager.get().notificationOpenUserCenter("3");
        JhPersonalCenterWebActivityBinding screen = binding(nextActivity(PersonalCenterWebActivity.class));
        return webView(screen.jhRoot);
    }

    @Test
    public void homeListsTheServersItemsInTheServersOrder() {
        UserEntity user = loginEmail("secret1");
        JhPersonalCenterActivityBinding screen = binding(openPersonalCenter());
        // Row titles and their order come from the server's item list, which openPersonalCenter
        // waits for before returning.
        assertEquals(Arrays.asList("Change password", "Bind account", "Payment history", "Redeem codes",
                "Terms and policies", "Switch account", "Delete account"), rows(screen.jhRecyclerViewView));
        assertEquals(user.getUserName(), screen.jhUserName.getText().toString());
    }

    @Test
    public void switchAccountLogsOutAndTellsTheGame() {
        loginGuest();
        PersonalCenterActivity center = openPersonalCenter();
        // "accountChange" is the item mark of the Switch account row, which asks through a tip
        // before logging out.
        openRow(center, "accountChange");
        tip().findViewById(R.id.jh_confirm).performClick();
        // Logout finishes asynchronously, so the test waits for the game's logout result. After
        // that, no user is logged in, the ball is gone and the center has closed.
        await(() -> game.results.contains("account logout 0"));
        assertFalse(UserManager.newInstance().isLogin());
        assertNull(ball());
        assertTrue(center.isFinishing());
    }

    @Test
    public void deletePageDeletesTheAccountOnTheServerThenLogsOut() {
        UserEntity user = loginEmail("secret1");
        PersonalCenterActivity center = openPersonalCenter();
        // Delete also asks first. Confirming finishes the center and opens the delete page in a
        // ContainerActivity.
        openRow(center, "accountCancellation");
        tip().findViewById(R.id.jh_confirm).performClick();
        ActivityController<ContainerActivity> page = nextPage(PersonalCenterDeleteAccountFragment.class);
        assertTrue(center.isFinishing());
        JhPersonalCenterDeleteAccountFragmentBinding screen = binding(page(page));
        WebView web = webView(screen.jhWebviewLayout);
        assertEquals(backend.baseUrl() + "pages/account-delete", shadowOf(web).getLastLoadedUrl());

        // the page's delete button
        ((AccountDeleteJsImpl) shadowOf(web).getJavascriptInterface("android")).postMessage(
                "{\"action\":3,\"data\":{\"uri\":\"account/delete\",\"body\":{},\"callback\":\"deleted\",\"close\":1}}");
        // With close set to 1, the page finishes after the request. The page function named in
        // callback is then called with the server's answer, which shows as a
        // javascript:deleted(...) URL.
        await(() -> page.get().isFinishing());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:deleted({"));
        // The game's logout result is checked only after the page has been destroyed.
        page.destroy();
        assertTrue(game.results.contains("account logout 0"));
        assertFalse(UserManager.newInstance().isLogin());

        // The deleted account can no longer log in: the server answers the old password with 1, a
        // refusal.
        assertEquals(1, serverLogin(user, "secret1"));
    }

    @Test
    public void paymentHistoryShowsThePaymentSiteWithTheBridge() throws Exception {
        loginGuest();
        openRow(openPersonalCenter(), "rechargeCenter");
        JhPersonalCenterPaymentRecordFragmentBinding screen = binding(page(nextPage(PersonalCenterPaymentRecordFragment.class)));
        WebView web = webView(screen.jhWebviewLayout);
        // Payment history loads a fixed external payment site, not a page of the test backend.
        assertEquals("https://payment.example/pay/module/paymentrecord.html#/", shadowOf(web).getLastLoadedUrl());
        BaseJsImpl bridge = (BaseJsImpl) shadowOf(web).getJavascriptInterface("android");
        // On the payment site, getUser's JSON includes the access token as sdkToken.
        assertTrue(new JSONObject(bridge.getUser()).has("sdkToken"));
        // a link on the page leads to another site: it is not told who the user is
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/", null);
        assertFalse(new JSONObject(bridge.getUser()).has("sdkToken"));
    }

    @Test
    public void policiesListTheConfiguredPagesAndOpenOne() {
        loginGuest();
        openRow(openPersonalCenter(), "termsConfiguration");
        JhPersonalCenterPolicyListFragmentBinding list = binding(page(nextPage(PersonalCenterPolicyListFragment.class)));
        // The rows are the configured policy pages in order, so tapping position 1 opens the User
        // Agreement page.
        assertEquals(Arrays.asList("Privacy Policy", "User Agreement"), rows(list.jhRecyclerViewView));
        click(list.jhRecyclerViewView, 1);
        JhPersonalCenterPolicyFragmentBinding policy = binding(page(nextPage(PersonalCenterPolicyFragment.class)));
        assertEquals(backend.baseUrl() + "pages/agreement", shadowOf(webView(policy.jhWebviewLayout)).getLastLoadedUrl());
        // Back from a policy starts the list page again as a new ContainerActivity, which nextPage
        // must find.
        back(policy.jhHeadLayout);
        nextPage(PersonalCenterPolicyListFragment.class);
    }

    @Test
    public void eventPageBridgeKnowsTheUserRelaysRequestsAndCompletesTasks() throws Exception {
        UserEntity user = loginGuest();
        WebView web = eventPage();
        VipJsImpl bridge = (VipJsImpl) shadowOf(web).getJavascriptInterface("android");
        // On the event page, getUser carries both the user id and the access token.
        JSONObject who = new JSONObject(bridge.getUser());
        assertEquals(user.getUserId(), who.getString("sdkUid"));
        assertEquals(user.getAccessToken(), who.getString("sdkToken"));
        // a link leads to another site, which is not told who the user is; back on the event page it is
        String eventUrl = shadowOf(web).getLastLoadedUrl();
        // The check depends on which page is loading: a foreign URL drops the identity, and
        // loading the event URL again brings it back.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/events", null);
        assertFalse(new JSONObject(bridge.getUser()).has("sdkUid"));
        shadowOf(web).getWebViewClient().onPageStarted(web, eventUrl, null);
        assertEquals(user.getUserId(), new JSONObject(bridge.getUser()).getString("sdkUid"));

        // putResult with type email stores the content as the user's extra, the same field an
        // email bind fills.
        bridge.putResult("{\"type\":\"email\",\"content\":\"player@mail.test\"}");
        assertEquals("player@mail.test", UserManager.newInstance().getUser().getExtra());

        // Action 3 relays the body to the task endpoint and calls the page's done function with
        // the answer, whose code must be 200. The page stays open.
        bridge.postMessage("{\"action\":3,\"data\":{\"uri\":\"/v1/sdk/task/complete\",\"body\":{\"game_activity\":"
                + "{\"game_activity_id\":\"1\",\"task_id\":\"1\"}},\"callback\":\"done\",\"close\":0}}");
        await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:done("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"code\":200"));

        // Opening the link with jump_type 3 makes the page get javascript:updateInfo(1). A share
        // that cannot go out gets updateInfo(0) instead, as the next test shows.
        bridge.jumpToLink("{\"jump_type\":3,\"jump_link\":\"" + backend.baseUrl() + "pages/forum\",\"task_id\":\"2\",\"activity_id\":\"1\"}");
        await(() -> "javascript:updateInfo(1)".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void eventPageShareWithoutItsModuleLeavesTheTaskOpenAndScoreAsksForARating() {
        loginGuest();
        WebView web = eventPage();
        VipJsImpl bridge = (VipJsImpl) shadowOf(web).getJavascriptInterface("android");
        // share 2 goes to Twitter, whose module this build does not hold
        bridge.share("{\"shard_id\":2,\"task_id\":\"2\",\"activity_id\":\"1\"}");
        // Without the share module the task is not completed, and the page is told so with
        // updateInfo(0).
        await(() -> "javascript:updateInfo(0)".equals(shadowOf(web).getLastLoadedUrl()));

        // goToScore leaves the event page; the rating prompt appears only once the game activity
        // resumes.
        bridge.goToScore();
        // the page closes and Android brings the game back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        // Advancing the main looper by 300 ms runs the delayed work that puts up the
        // UserScoreDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserScoreDialog);
    }
}
