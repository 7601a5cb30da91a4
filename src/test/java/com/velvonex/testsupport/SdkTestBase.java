package com.velvonex.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.velvonex.backend.BackendServer;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.common.IObserver;
import com.velvonex.sdk.observer.EventMessage;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.example.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in and the example game, which inits the SDK, as a game does; the SDK's
 * answers to the game are in game.results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected BackendServer backend;
    protected GameActivity game;
    /** What the SDK sent its observers once the game had started, in order. */
    protected final List<EventMessage> events = new ArrayList<>();
    private final IObserver recorder = (o, message) -> events.add(message);

    @Before
    public void startGame() throws Exception {
        // Android grants the manifest's normal permissions at install and creates its providers before
        // the app runs; Robolectric leaves both to the test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        backend = BackendServer.start();
        // each test is a device of its own, so the stand-in's per-device account history doesn't leak
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device" + System.nanoTime());
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        await(() -> game.results.contains("init 0"));
        ObserverManager.getInstance().addObserver(recorder);
    }

    @After
    public void stopRecording() {
        ObserverManager.getInstance().deleteObserver(recorder);
    }

    /** The first message of this kind the observers got, or null. */
    protected EventMessage event(int what) {
        for (EventMessage message : events) {
            if (message != null && message.what == what) {
                return message;
            }
        }
        return null;
    }

    /**
     * Registers a new email account through AccountHttpData (code from the stand-in) and logs it in
     * through the game's login, which hands it back to LoginUiManager.onLoginRsp; returns the email.
     */
    protected String loginNewAccount(String password) {
        String email = "p" + System.nanoTime() + "@example.com";
        UserEntity user = new UserEntity();
        user.setEmail(email);
        user.setUserFrom("email");
        user.setUserType(0);
        user.setNickName(email);
        user.setPassword(StringUtil.generatePassword(password));
        VerifyEntity verify = new VerifyEntity();
        verify.setWay("email");
        verify.setApiAction("register");
        int[] step = {-1};
        AccountHttpData.getInstance().requestVerificationCode(RequestEntity.create().setUser(user).setVerify(verify), (code, r) -> step[0] = code);
        await(() -> step[0] == 6);
        verify.setCode(backend.verificationCode(email));
        AccountHttpData.getInstance().register(RequestEntity.create().setUser(user).setVerify(verify), (code, r) -> step[0] = code);
        await(() -> step[0] == 3);
        game.login();
        AccountHttpData.getInstance().login(RequestEntity.create().setUser(user), (code, r) -> step[0] = code, true);
        await(() -> game.results.contains("login 0") && UserManager.newInstance().isLogin());
        return email;
    }

    /** Taps the example game's button that has this text, as the player does. */
    protected void tap(String text) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (text.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        fail("the game has no button " + text);
    }

    /** Whether a log line with this message was written under a tag that starts with tag. */
    public static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith(tag) && item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** A guest account registered on the backend, with the password the server made. */
    public static UserEntity registerGuest() {
        UserEntity[] guest = new UserEntity[1];
        AccountHttpData.getInstance().guestRegister((code, result) -> guest[0] = result.getUserEntity());
        await(() -> guest[0] != null);
        assertNotNull(guest[0].getUserId());
        return guest[0];
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The Activity the SDK started last, created and shown as Android would. */
    public static <T extends Activity> T nextActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
