/*
 * Builds a column of buttons that drive SDK calls, starts the SDK once the screen is set, and
 * forwards to the SDK managers the Activity callbacks they take. Every answer from the SDK goes
 * through report, which logs it and appends it to results, so results keeps the answers in the
 * order the callbacks ran. Login takes two steps: the login UI's callback carries the outcome, and
 * only a code of 0 hands the user back through onLoginRsp.
 */
package com.velvonex.example;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.login.LoginUiManager;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.permissions.PermissionManager;
import com.velvonex.sdk.social.SocialManager;
import com.velvonex.sdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side, as a game embeds the SDK: start it, open its login and hand the accepted login
 * back; the other buttons are the entry points a game calls.
 */
public class GameActivity extends AppCompatActivity {
    /** What the SDK answered, in order, e.g. "init 0", "login 0", "pay 200". */
    public final List<String> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        addButton(buttons, "Login", this::login);
        // The Pay button always buys one unit of "gem_100" for "499" in "USD"; the amount travels
        // as a string, not a number.
        addButton(buttons, "Pay", () -> pay("gem_100", "499", "USD"));
        addButton(buttons, "Personal center", () -> UserCenterManager.get().openPersonalCenter(true));
        addButton(buttons, "Customer service", () -> UserCenterManager.get().openCustomer(true));
        // Event 8 is the enter-server event in uploadRole's list.
        addButton(buttons, "Enter game", () -> uploadRole(8));
        // Logout and exit report only their code; the second callback argument is not used.
        addButton(buttons, "Logout", () -> LoginUiManager.get().logout((code, result) -> report("logout", code)));
        addButton(buttons, "Exit", () -> LoginUiManager.get().exit((code, msg) -> report("exit", code)));
        setContentView(buttons);
        // init takes two callbacks: the first reports an account logout with a fixed code of 0,
        // the second reports the init code. The call comes after setContentView, so the buttons
        // are in place before the SDK starts.
        VelvoNexSDK.newInstance().init(this, () -> report("account logout", 0), (code, msg) -> report("init", code));
        // The Bundle is passed on as the Activity got it; on a first start it is null.
        PayManager.getInstance().onCreate(savedInstanceState);
    }

    // what the SDK needs to hear from the game's Activity

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all four managers in this order; the request code is not checked
        // here.
        PayManager.getInstance().onActivityResult(requestCode, resultCode, data);
        SocialManager.get().onActivityResult(requestCode, resultCode, data);
        PermissionManager.get().onActivityResult(requestCode, resultCode, data);
        ThirdLoginManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only PayManager hears about new intents.
        PayManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only UserCenterManager hears about configuration changes.
        UserCenterManager.get().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // PayManager is told before super.onDestroy, while the Activity is still whole.
        PayManager.getInstance().onDestroy();
        super.onDestroy();
    }

    public void login() {
        LoginUiManager.get().invokeLoginUI((code, result) -> {
            report("login", code);
            // Any code but 0 is only reported; result is not read then.
            if (code == 0) {
                // the game accepts the token, then lets the SDK finish the login
                LoginUiManager.get().onLoginRsp(result.getUserEntity());
            }
        });
    }

    public void pay(String productId, String amount, String currencyCode) {
        PayEntity payEntity = new PayEntity();
        payEntity.setProductId(productId);
        payEntity.setProductName(productId);
        // The count is fixed at "1" and the product name repeats the product id.
        payEntity.setProductCount("1");
        payEntity.setCurrencyAmount(amount);
        payEntity.setCurrencyCode(currencyCode);
        // The game order id is "game-" followed by the current time in milliseconds.
        payEntity.setGameOrderId("game-" + System.currentTimeMillis());
        PayManager.getInstance().invokePayUI(payEntity, (code, payResult) -> report("pay", code));
    }

    /** 8 enter server, 9 create role, 11 role update. */
    public void uploadRole(int eventId) {
        RoleEntity role = new RoleEntity();
        // The role's fields are fixed; only eventId differs between uploads.
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("1");
        role.setServerId("s1");
        role.setServerName("Server 1");
        ObserverManager.getInstance().uploadRoleInfo(eventId, role);
    }

    private void report(String what, int code) {
        Log.d("game: " + what + " " + code);
        // Each entry is the name, a space and the code, e.g. report("exit", 1) adds "exit 1".
        results.add(what + " " + code);
    }

    private void addButton(LinearLayout parent, String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        // The listener only runs the action, so each button's work runs on the main thread at the
        // click.
        button.setOnClickListener(v -> action.run());
        parent.addView(button);
    }
}
