/*
 * Drives SocialManager as a game would and checks what it reports back through its callbacks or
 * leaves behind. Each share goes through the share helper, which records every callback as its
 * code and data joined by a space in the results list. Facebook's side is played by taking the
 * activity the share started for a result and feeding a result intent back to the game activity.
 * The achievement test answers Google sign-in by hand, and the review test waits for the callback.
 */
package com.velvonex.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.AchievementsClient;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a game shares or reports through SocialManager: Facebook shares (the Facebook library's
 * dialog answered here as Facebook answers it), Play Games achievements and the in-app review.
 */
public class SocialManagerTest extends SdkTestBase {
    /**
     * Filled in callback order, so each test reads its outcomes by index; it is a new list for
     * each test.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Clears the recorded unlocks so the achievement test sees only the ids it unlocked
        // itself.
        AchievementsClient.reset();
    }

    /**
     * Every result is stored as "code data", so a null data reads "null" and an empty one leaves a
     * trailing space.
     */
    private void share(FacebookShareParams params) {
        SocialManager.get().share(params, (code, data) -> results.add(code + " " + data));
    }

    /** Facebook's dialog closes with these values, or cancelled without, as its activity hands it back. */
    private void facebookAnswers(Bundle values) {
        // Takes the most recent activity the game started for a result; a share must have started
        // one first, or there is nothing to answer.
        ShadowActivity.IntentForResult dialog = shadowOf(game).getNextStartedActivityForResult();
        // A null bundle stands for the player closing the dialog, which the library reports as a
        // cancel exception.
        FacebookException error = values == null ? new FacebookOperationCanceledException() : null;
        // The intent is built with the library's own protocol helper, so SocialManager parses it
        // as it would a real dialog answer.
        shadowOf(game).receiveResult(dialog.intent, error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(dialog.intent, values, error));
    }

    @Test
    public void facebookSharesReportPostedCancelledOrFailed() {
        // The six shares below fill results 0 to 5 in order, and the asserts at the end read them
        // back by index.
        share(FacebookShareParams.create().setContentUrl("https://game.example/event").setTitle("Join me"));
        Bundle posted = new Bundle();
        posted.putString("post_id", "10_20");
        facebookAnswers(posted);
        share(FacebookShareParams.create().setContentUrl("https://game.example/event"));
        facebookAnswers(null);
        // A page share opens a page instead of a dialog, so it is read from the application's
        // started activities, not the game's results.
        share(FacebookShareParams.create().setPageId("velvonex"));
        // no Facebook app here: the page opens on the web
        assertEquals("https://www.facebook.com/velvonex", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // An empty byte array is still a photo share; its outcome is the fourth result.
        share(FacebookShareParams.create().setBitmapByte(new byte[0]));

        // photos need the Facebook app; the library's own activity hands the failure back
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A real 4x4 PNG is needed so the share gets as far as the Facebook activity.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        share(FacebookShareParams.create().setBitmapByte(png.toByteArray()));
        ShadowActivity.IntentForResult passThrough = shadowOf(game).getNextStartedActivityForResult();
        // Creating the library's activity with the passed intent lets it set its own result, which
        // is then handed back unchanged.
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, passThrough.intent).setup().get();
        shadowOf(game).receiveResult(passThrough.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        // nothing to share
        share(FacebookShareParams.create());

        // A post reports 300 and null data even though the answer carried a post id.
        assertEquals("300 null", results.get(0));
        assertEquals("301 null", results.get(1));
        // The page share reports 300 with empty data, so the recorded text ends in a space.
        assertEquals("300 ", results.get(2));
        assertTrue(results.get(3).startsWith("302 "));
        assertTrue(results.get(4).startsWith("302 "));
        assertEquals("302 null", results.get(5));
    }

    @Test
    public void facebookGameRequestReturnsTheRequestAndItsRecipients() {
        share(FacebookShareParams.create().setMessage("Come and play"));
        Bundle sent = new Bundle();
        sent.putString("request", "555");
        sent.putString("to[0]", "1001");
        sent.putString("to[1]", "1002");
        facebookAnswers(sent);
        // The recipients come from the numbered to[i] keys in order, next to the request id, as a
        // JSON object.
        assertEquals("300 {\"requestId\":\"555\",\"requestRecipients\":[\"1001\",\"1002\"]}", results.get(0));
    }

    @Test
    public void achievementIsUnlockedAfterThePlayerSignsIn() throws Exception {
        SocialManager.get().unlockAchievement("first_win");
        // Sign-in is started in the background, so the test waits until an activity for a result
        // appears.
        await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        // The account's expiration time is in seconds, an hour from now (milliseconds divided by
        // 1000, plus 3600), and it grants the games_lite scope.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g1\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[\"https://www.googleapis.com/auth/games_lite\"]}");
        // the game hands its activity result on
        SocialManager.get().onActivityResult(signIn.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // The unlock only happens after the sign-in result has been handed on.
        assertTrue(AchievementsClient.getUnlockedIds().contains("first_win"));
    }

    @Test
    public void inAppReviewWithoutThePlayStoreReportsFailure() {
        // Only the code is recorded, and it comes back asynchronously, hence the wait.
        SocialManager.get().showGoogleComment((code, data) -> results.add(code + ""));
        await(() -> !results.isEmpty());
        assertEquals("1", results.get(0));
    }
}
