/*
 * Runs the example GameActivity through each login branch. These are the first-run terms screen
 * and then the method list, auto-login of a stored account, clearing a stored account the server
 * refuses, quick guest login switched on by server config, and a non-success token result.
 * game.results collects the callback strings the game receives, such as "login 0", and the tests
 * compare them or wait on them. LoginTestBase helpers (nextActivity, binding, started,
 * loginAsGuest, backToGame) move through the screens, and await polls until asynchronous work
 * lands.
 */
package com.velvonex.sdk.login;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.velvonex.example.GameActivity;
import com.velvonex.mvvm.bus.Messenger;
import com.velvonex.sdk.base.LoginRuleManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhLoginActivityBinding;
import com.velvonex.sdk.core.databinding.JhPolicyActivityBinding;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.activity.LoginActivity;
import com.velvonex.sdk.ui.activity.LoginTestBase;
import com.velvonex.sdk.ui.activity.PolicyActivity;
import com.velvonex.sdk.ui.dialog.LoginSuccessTipsDialog;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.viewModel.LoginItemViewModel;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login flow as the game opens it: terms, method list, auto-login, quick guest and the routing
 * of the login result to the game.
 */
public class LoginUiManagerTest extends LoginTestBase {

    /**
     * Maps the view models of a list or grid to their user types, so the order of methods can be
     * compared as plain integers.
     */
    private static List<Integer> userTypes(List<LoginItemViewModel> items) {
        List<Integer> types = new ArrayList<>();
        for (LoginItemViewModel item : items) {
            types.add(item.loginMethodEntity.getUserType());
        }
        return types;
    }

    @Test
    public void firstRunShowsTheTermsThenTheServersLoginMethods() {
        game.login();
        PolicyActivity policy = nextActivity(PolicyActivity.class);
        JhPolicyActivityBinding terms = binding(policy);
        assertTrue(terms.jhTitle.getText().toString().contains("Privacy Policy、User Agreement,"));

        // Confirming finishes PolicyActivity and stores protocol_confirm as true; the
        // refused-account test presets the same flag and then reaches LoginActivity with no terms
        // screen.
        terms.jhConfirm.performClick();
        await(policy::isFinishing);
        assertTrue(SPUtil.getBoolean("protocol_confirm", false));
        JhLoginActivityBinding methods = binding(nextActivity(LoginActivity.class));
        // the server's order: account, google, facebook in the list, tourist and telephone in the grid
        assertEquals(Arrays.asList(0, 3, 2), userTypes(methods.getViewModel().listViewItems));
        assertEquals(Arrays.asList(1, 8), userTypes(methods.getViewModel().gridViewItems));
        // The adapters must hold as many rows as the view models do: 3 list rows and 2 grid cells.
        assertEquals(3, methods.jhListview.getAdapter().getCount());
        assertEquals(2, methods.jhGridview.getAdapter().getCount());
    }

    @Test
    public void storedAccountLogsInAutomaticallyIsWelcomedThenGets15AndTheMessages() {
        String guest = loginAsGuest();
        // that login's welcome closed long before the player comes back, so only the new one
        // asks for the messages
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof LoginSuccessTipsDialog) {
                shown.dismiss();
            }
        }
        backToGame();

        game.login();
        // Three results are expected: init, the guest login loginAsGuest made, and this automatic
        // one, each with code 0.
        await(() -> game.results.size() == 3 && UserManager.newInstance().isLogin()
                && ShadowDialog.getLatestDialog() instanceof LoginSuccessTipsDialog);
        assertEquals(Arrays.asList("init 0", "login 0", "login 0"), game.results);
        // The automatic login must finish without started() becoming true.
        assertFalse(started());
        Dialog welcome = ShadowDialog.getLatestDialog();
        // The welcome dialog names the account, beginning with the guest name loginAsGuest
        // returned.
        assertTrue(((TextView) welcome.findViewById(R.id.jh_account_tv)).getText().toString().startsWith(guest));

        // Advances the main looper 2.6 s of virtual time so the welcome's timed step can run; the
        // welcome is asserted closed after the messages appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // the account's messages follow the welcome
        await(() -> game.results.contains("login 15") && ShadowDialog.getLatestDialog() instanceof PriorityBaseDialog);
        assertFalse(welcome.isShowing());
    }

    @Test
    public void refusedStoredAccountIsClearedAndTheLoginScreenOpens() {
        // Presetting the terms flag skips the terms screen, so the login goes straight to the
        // stored account.
        SPUtil.putBoolean("protocol_confirm", true);
        UserEntity stored = new UserEntity();
        stored.setUserType(0);
        stored.setUserFrom("email");
        stored.setEmail(unique("gone") + "@example.com");
        // The password is stored after StringUtil.generatePassword, the same conversion
        // PayTest.logIn applies before logging in.
        stored.setPassword(StringUtil.generatePassword("secret1"));
        UserManager.newInstance().setUser(stored);

        game.login();
        await(LoginTestBase::started);
        nextActivity(LoginActivity.class);
        // The refusal reaches the player only as a toast, the stored user is dropped, and the game
        // gets no login result, so results holds init alone.
        assertEquals("account does not exist", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.newInstance().checkUserAvailable());
        assertEquals(Arrays.asList("init 0"), game.results);
    }

    @Test
    public void quickGuestLoginWhenTheServerConfigAsks() {
        // The flag is reset in finally, so a failing wait cannot leave quick login on for later
        // tests.
        backend.setQuickLogin(1);
        try {
            // the game starts again and gets the new config
            game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // Waiting for init 0 on the new activity makes sure its config has arrived before
            // login is called.
            await(() -> game.results.contains("init 0"));
            game.login();
            PolicyActivity policy = nextActivity(PolicyActivity.class);
            ((JhPolicyActivityBinding) binding(policy)).jhConfirm.performClick();
            await(() -> game.results.contains("login 0"));
        } finally {
            backend.setQuickLogin(0);
        }
        // the game accepted the quick guest, who is logged in with its id and token
        await(() -> UserManager.newInstance().isLogin());
        // The account came from the tourist path, and LoginRuleManager records that a guest was
        // created.
        assertEquals("tourist", UserManager.newInstance().getUser().getUserFrom());
        assertTrue(LoginRuleManager.getInstance().isCreateGuest());
        assertFalse(started());
    }

    @Test
    public void otherStatusClearsTheUserAndReportsFailure() {
        loginAsGuest();

        // Status 5 with a message is sent on the token_login_callback channel; the assertions
        // follow with no await, so this relies on the send reaching its handler on this thread.
        Messenger.getDefault().send(new UserEntityResult("session expired", 5), "token_login_callback");
        assertEquals("login 1", game.results.get(game.results.size() - 1));
        assertEquals("session expired", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.newInstance().checkUserAvailable());
    }
}
