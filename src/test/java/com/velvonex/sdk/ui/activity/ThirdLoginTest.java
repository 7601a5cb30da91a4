package com.velvonex.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Facebook and Google sign-in from the login-method screen: the served libraries run up to the
 * point where the outside service answers; the test hands that answer in as the library delivers
 * it, and the code goes on to the server login.
 */
public class ThirdLoginTest extends LoginTestBase {

    @Test
    public void facebookSignInGoesOnToTheServerLogin() {
        // no request leaves the machine: Graph API calls fail, and the code then names the player
        // by the Facebook user id
        FacebookSdk.setFacebookDomain("invalid");
        String userId = unique("fb");
        try {
            LoginActivity methods = openLoginMethods();
            chooseMethod(methods, 2);
            ShadowActivity.IntentForResult signIn = shadowOf(methods).getNextStartedActivityForResult();
            LoginClient.Request request = signIn.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
            AccessToken token = new AccessToken("fb-token-" + userId, FacebookSdk.getApplicationId(), userId,
                    Collections.singletonList("gaming_profile"), null, null, AccessTokenSource.CHROME_CUSTOM_TAB, null, null, null);
            Intent answer = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
            shadowOf(methods).receiveResult(signIn.intent, Activity.RESULT_OK, answer);
            await(() -> game.results.contains("login 0"));
        } finally {
            FacebookSdk.setFacebookDomain("facebook.com");
        }
        UserEntity user = UserManager.newInstance().getUser();
        assertEquals("facebook", user.getUserFrom());
        assertEquals(userId, user.getOpenId());
        assertEquals(2, UserManager.newInstance().getLastLoginMethod());
    }

    @Test
    public void googleSignInGoesOnToTheServerLogin() throws Exception {
        LoginActivity methods = openLoginMethods();
        chooseMethod(methods, 3);
        ShadowActivity.IntentForResult signIn = shadowOf(methods).getNextStartedActivityForResult();
        assertEquals(10018, signIn.requestCode);
        String id = unique("g");
        shadowOf(methods).receiveResult(signIn.intent, Activity.RESULT_OK, googleAnswer(id));
        await(() -> game.results.contains("login 0"));

        UserEntity user = UserManager.newInstance().getUser();
        assertEquals("google", user.getUserFrom());
        assertEquals(id, user.getOpenId());
        assertEquals(3, UserManager.newInstance().getLastLoginMethod());
    }

    /** What Google sign-in hands back for the account id, as the library delivers it. */
    public static Intent googleAnswer(String id) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + id + "\",\"email\":\"" + id
                + "@gmail.example\",\"displayName\":\"Gale\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"" + id + "\",\"grantedScopes\":[\"email\",\"profile\"]}");
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
