/*
 * Drives what happens after the example game gets a login back, and checks three outcomes. An
 * owned pre-registration reward is consumed and a tip dialog is shown. A user with a refund
 * recorded on the backend gets a warning dialog. An owned purchase tied to a server order is
 * consumed and the order is marked paid. Each test logs in through PayTest.logIn, then polls
 * BillingTestStore, the backend records or ShadowDialog with await, because these steps finish
 * outside the test thread. setUp resets the store, the PayManager singleton and the static dialog
 * registry so one test's state does not carry into the next.
 */
package com.velvonex.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingTestStore;
import com.android.billingclient.api.Purchase;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.pay.PayTest;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.dialog.msgTip.GooglePreRegisterTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.RubbishUserDialog;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What the SDK does with the store and the account once the game hands a login back
 * (LoginUiManager.onLoginRsp): pre-registration reward, refund-abuser warning, re-delivery.
 */
public class AfterLoginTest extends SdkTestBase {

    @Before
    public void setUp() throws Exception {
        // Empties the store so the empty-owned-list waits below reflect only purchases this test
        // added.
        BillingTestStore.reset();
        // Drops the PayManager singleton by reflection so this test starts from a fresh one.
        PayTest.setStatic(PayManager.class, "instance", null);
        // dialogs that earlier tests left registered (their screens are gone) would hold lower ones back
        Field dialogs = PriorityBaseDialog.class.getDeclaredField("dialogHashMap");
        dialogs.setAccessible(true);
        ((Map<?, ?>) dialogs.get(null)).clear();
    }

    @Test
    public void preRegistrationRewardIsClaimedConsumedAndShown() throws Exception {
        // The reward purchase carries no user id and no order number, unlike the re-delivery test
        // below, which ties its purchase to both.
        BillingTestStore.addOwnedPurchase("pre_registration_reward", null, null, Purchase.PurchaseState.PURCHASED);
        // the reward check runs at most once per 3 s in the process
        Thread.sleep(3000);
        PayTest.logIn(game, registerGuest());
        // Consumption is seen as the owned list emptying, and only after that is the tip dialog
        // awaited.
        await(() -> BillingTestStore.getOwnedPurchases().isEmpty());
        await(() -> ShadowDialog.getLatestDialog() instanceof GooglePreRegisterTipsDialog);

        GooglePreRegisterTipsDialog dialog = (GooglePreRegisterTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pre-registration reward", ((TextView) dialog.findViewById(R.id.jh_title)).getText().toString());
        dialog.findViewById(R.id.jh_close_img).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refundAbuserGetsAWarningThatBackCannotClose() {
        UserEntity user = registerGuest();
        // The refund must be on the backend before logIn, since the warning is awaited only after
        // that login.
        backend.recordRefund(user.getUserId());
        PayTest.logIn(game, user);
        await(() -> ShadowDialog.getLatestDialog() instanceof RubbishUserDialog);

        RubbishUserDialog dialog = (RubbishUserDialog) ShadowDialog.getLatestDialog();
        // A back press must leave the warning up; only the confirm button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.jh_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unconsumedPurchaseIsDeliveredOnTheNextLogin() {
        UserEntity user = PayTest.logIn(game, registerGuest());
        String orderSn = PayTest.createOrder();
        // The purchase carries this user's id and the server order number, so the order can be
        // found by its order_sn once delivered.
        BillingTestStore.addOwnedPurchase("gem_100", user.getUserId(), orderSn, Purchase.PurchaseState.PURCHASED);

        PayTest.logIn(game, user);
        await(() -> BillingTestStore.getOwnedPurchases().isEmpty());
        // Polls the backend's order records, which are Gson JsonObjects, until this order_sn reads
        // paid.
        await(() -> backend.orders().stream().anyMatch(order -> orderSn.equals(order.get("order_sn").getAsString())
                && "paid".equals(order.get("state").getAsString())));
    }
}
