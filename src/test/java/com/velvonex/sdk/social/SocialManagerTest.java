package com.velvonex.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.internal.NativeProtocol;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.AchievementsClient;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What a game shares or reports through SocialManager: Facebook shares (the Facebook library's
 * dialog answered here as Facebook answers it), Play Games achievements and the in-app review.
 */
public class SocialManagerTest extends SdkTestBase {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AchievementsClient.reset();
    }

    private void share(FacebookShareParams params) {
        SocialManager.get().share(params, (code, data) -> results.add(code + " " + data));
    }

    /** Facebook's dialog closes with this answer, as its activity hands it back. */
    private void facebookAnswers(int resultCode, Bundle values) {
        ShadowActivity.IntentForResult dialog = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(dialog.intent, resultCode, NativeProtocol.createProtocolResultIntent(dialog.intent, values, null));
    }

    @Test
    public void facebookLinkShareReportsPostedOrCancelled() {
        share(FacebookShareParams.create().setContentUrl("https://game.example/event").setTitle("Join me"));
        Bundle posted = new Bundle();
        posted.putString("post_id", "10_20");
        facebookAnswers(Activity.RESULT_OK, posted);
        share(FacebookShareParams.create().setContentUrl("https://game.example/event"));
        facebookAnswers(Activity.RESULT_CANCELED, new Bundle());
        share(FacebookShareParams.create().setBitmapByte(new byte[0]));
        assertEquals("300 null", results.get(0));
        assertEquals("301 null", results.get(1));
        assertTrue(results.get(2).startsWith("302 "));
    }

    @Test
    public void facebookGameRequestReturnsTheRequestAndItsRecipients() {
        share(FacebookShareParams.create().setMessage("Come and play"));
        Bundle sent = new Bundle();
        sent.putString("request", "555");
        sent.putString("to[0]", "1001");
        sent.putString("to[1]", "1002");
        facebookAnswers(Activity.RESULT_OK, sent);
        assertEquals("300 {\"requestId\":\"555\",\"requestRecipients\":[\"1001\",\"1002\"]}", results.get(0));
    }

    @Test
    public void achievementIsUnlockedAfterThePlayerSignsIn() throws Exception {
        SocialManager.get().unlockAchievement("first_win");
        await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g1\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[\"https://www.googleapis.com/auth/games_lite\"]}");
        // the game hands its activity result on
        SocialManager.get().onActivityResult(signIn.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertTrue(AchievementsClient.getUnlockedIds().contains("first_win"));
    }

    @Test
    public void inAppReviewWithoutThePlayStoreReportsFailure() {
        SocialManager.get().showGoogleComment((code, data) -> results.add(code + ""));
        await(() -> !results.isEmpty());
        assertEquals("1", results.get(0));
    }
}
