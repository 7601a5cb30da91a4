/*
 * Drives the web payment flow end to end. Setup clears the pay manager singleton and switches the
 * config to a web-pay channel. It then logs a guest in, asks the game to pay and waits for a
 * WebPaymentActivity start. From that activity it takes the web view, the JavaScript object
 * registered under "android" and the view's data binding. Each test acts through these: the bridge
 * plays the page, back and the close button play the player, and the web view client's error
 * callback plays a failed load. Teardown clears the config singleton so the next test reads its
 * own configuration.
 */
package com.velvonex.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;

import androidx.databinding.DataBindingUtil;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhWebPaymentActivityBinding;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.pay.PayTest;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.ui.webview.PayJsImpl;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.testsupport.SdkTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Web payment: a build on a channel the server pays on the web (pay way 211) opens the pay page,
 * whose bridge reports to the game's pay callback.
 */
public class WebPaymentTest extends SdkTestBase {
    /**
     * The activity built by nextActivity from the start intent that the pay call queued.
     */
    private WebPaymentActivity activity;
    private WebViewBase webView;
    private PayJsImpl bridge;
    private JhWebPaymentActivityBinding binding;

    @Before
    public void openPayPage() throws Exception {
        // Clearing the pay manager's singleton lets it be built again after the web config below
        // is in place.
        PayTest.setStatic(PayManager.class, "instance", null);
        PayTest.useConfig("VELVONEX Channel", "web");
        PayTest.logIn(game, registerGuest());
        game.pay("gem_100", "499", "USD");
        // The pay call returns before the activity starts, so the test polls the queued start
        // intents until one names WebPaymentActivity. Peeking leaves the intent in the queue for
        // nextActivity to take.
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(WebPaymentActivity.class.getName());
        });
        activity = nextActivity(WebPaymentActivity.class);
        // The web view is found by searching the whole content tree, because it may sit inside
        // nested layouts.
        webView = find((ViewGroup) activity.findViewById(android.R.id.content));
        // The bridge is the object the activity registered under the JavaScript name "android".
        // Calling its methods here does what the page's script would do.
        bridge = (PayJsImpl) shadowOf(webView).getJavascriptInterface("android");
        binding = DataBindingUtil.findBinding(webView);
    }

    @After
    public void restoreConfig() throws Exception {
        // Resets the config singleton that useConfig changed, so later tests build it from their
        // own config.
        PayTest.setStatic(CoreConfig.class, "instance", null);
    }

    @Test
    public void payPageFromTheServerReportsItsResultToTheGame() throws Exception {
        assertEquals(backend.baseUrl() + "pages/web-pay", shadowOf(webView).getLastLoadedUrl());
        assertTrue(logged("VelvoNexSDK", "AppsFlyerObserver invoke onTraceEvent is hwsdk_pay_show"));
        // getPayInfo and getUser return JSON strings. Through them the page reads the order's
        // product id and the logged-in user's id.
        assertEquals("gem_100", new JSONObject(bridge.getPayInfo()).getString("product_id"));
        assertEquals(UserManager.newInstance().getUser().getUserId(), new JSONObject(bridge.getUser()).getString("sdkUid"));

        // the page's Pay button: this stand-in takes no payment
        bridge.payResult(202, "", "web payment is not available");
        // The game's callback records each result as a string, so the newest entry must carry the
        // code the page passed. After reporting, the activity closes.
        assertEquals("pay 202", game.results.get(game.results.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeQuittingAndQuittingCancels() {
        // Back does not close the page at once: it puts up a NormalTipDialog, and Cancel on it
        // leaves the activity running.
        activity.onBackPressed();
        NormalTipDialog dialog = (NormalTipDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.jh_cancel).performClick();
        assertFalse(activity.isFinishing());

        // The close button asks again. Waiting for a dialog other than the first one makes sure
        // the confirm tap lands on the new prompt.
        binding.jhClose.performClick();
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.jh_confirm).performClick();
        // Confirming the quit reports result 201 to the game and finishes the activity.
        assertEquals("pay 201", game.results.get(game.results.size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsRetryWhichReloadsThePage() {
        View failLayout = binding.jhFailLayout;
        // A load error on the main frame shows the fail layout and loads about:blank in place of
        // the broken page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrame(), null);
        assertEquals(View.VISIBLE, failLayout.getVisibility());
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

        // Tapping the fail layout retries: the layout hides, the web view shows again and the pay
        // page URL is loaded once more.
        failLayout.performClick();
        await(() -> failLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(backend.baseUrl() + "pages/web-pay", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Depth-first search for the first WebViewBase below the group, returning null when none
     * exists. A subtree that holds a match is searched twice: once to test it and once to return
     * the result.
     */
    private static WebViewBase find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebViewBase) {
                return (WebViewBase) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * A request that reports itself as the main frame, with no URL or headers. This makes the
     * error count as a failure of the page itself.
     */
    private static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return null;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }
}
