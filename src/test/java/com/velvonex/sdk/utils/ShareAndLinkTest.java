package com.velvonex.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.facebook.internal.NativeProtocol;
import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.pay.PayTest;
import com.velvonex.sdk.ui.fragment.WebViewFragment;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares the server describes by id, LINE shares, and the links popups and web pages open.
 */
public class ShareAndLinkTest extends SdkTestBase {
    /**
     * Collects each share callback as text, so the order and codes of both shares are checked in
     * one assert.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Robolectric removes the intent it returns, so each call moves on to the next started
     * activity.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void serverShareIdSharesItsLinkOnFacebook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ShareUtil.shareFromId(game, 1, (code, data) -> results.add("share " + code));
        // The dialog starts only after the server answers the share id, so the test waits for a
        // pending startActivityForResult on the game.
        await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult dialog = shadowOf(game).getNextStartedActivityForResult();
        Bundle args = dialog.intent.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getBundle("params");
        assertEquals(backend.baseUrl() + "pages/events", args.getString("link"));
        assertEquals("Join me", args.getString("quote"));
        Bundle posted = new Bundle();
        posted.putString("post_id", "10_20");
        // Sending back RESULT_OK with a post_id completes the dialog as a posted share, which is
        // what lets the first callback report code 0.
        shadowOf(game).receiveResult(dialog.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(dialog.intent, posted, null));

        ShareUtil.shareFromId(game, 99, (code, data) -> results.add("unknown " + code));
        await(() -> results.size() == 2);
        // Holds one entry per share in order: code 0 for the posted share and 1 for id 99.
        assertEquals("[share 0, unknown 1]", results.toString());
    }

    @Test
    public void lineTextShareOpensLineWithTheMessage() {
        ShareUtil.shareToLine(game, null, "Join me", "Play with me");
        // Worked example: text "Play with me" comes first, then a newline encoded as %0A, then
        // "Join me", with spaces as +.
        assertEquals("https://line.me/R/msg/text/Play+with+me%0AJoin+me", started().getDataString());
    }

    @Test
    public void linksOpenInTheSdkWebViewOrTheBrowserWithTheLogin() {
        UserEntity user = PayTest.logIn(game, registerGuest());
        // Type 1 stays inside the SDK: a ContainerActivity whose fragment extra names
        // WebViewFragment and whose bundle carries the url.
        ApkInfo.jumpToLink("Events", "https://game.example/events", 1);
        Intent page = started();
        assertEquals(ContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebViewFragment.class.getCanonicalName(), page.getStringExtra("fragment"));
        assertEquals("https://game.example/events", page.getBundleExtra("bundle").getString("url"));

        // Registers a browser with an https VIEW filter, so that the type 4 link's intent resolves
        // to an activity.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, web);
        ApkInfo.jumpToLink("Shop", "https://game.example/shop?item=1", 4);
        Uri opened = started().getData();
        assertEquals(user.getUserId(), opened.getQueryParameter("userid"));
        assertEquals(user.getUserName(), opened.getQueryParameter("user_name"));
        assertEquals("1", opened.getQueryParameter("item"));
        // info is URL-safe Base64; the part before its last underscore must equal the current
        // access token.
        String info = new String(Base64.decode(opened.getQueryParameter("info"), Base64.URL_SAFE));
        assertEquals(UserManager.newInstance().getUser().getAccessToken(), info.substring(0, info.lastIndexOf('_')));
    }
}
