/*
 * Drives payments through the example GameActivity against BillingTestStore and the test backend,
 * checking order state, purchase consumption, the result dialog and the paid event. Each test logs
 * in with logIn, then triggers game.pay or a PayManager call. It then polls with await, because
 * billing and HTTP callbacks arrive later. setUp stocks gem_100 priced 4_990_000 USD, which the
 * observer test reads back as 4.99, and drops the user and the PayManager singleton. tearDown
 * drops CoreConfig so a useConfig change stays within one test. The static helpers logIn,
 * createOrder and setStatic are also used by AfterLoginTest and ObserverManagerTest.
 */
package com.velvonex.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.BillingTestStore;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvonex.example.GameActivity;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.http.PayHttpData;
import com.velvonex.sdk.observer.EventMessage;
import com.velvonex.sdk.ui.dialog.PayResultDialog;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Payment through the example's pay entry: routing rules, the Play purchase against the billing
 * stand-in, prices, the pending-purchase query and re-delivery.
 */
public class PayTest extends SdkTestBase {
    @Before
    public void setUp() throws Exception {
        BillingTestStore.reset();
        BillingTestStore.addProduct("gem_100", "100 gems", "A pile of gems", 4_990_000, "USD");
        UserManager.newInstance().clearUser();
        setStatic(PayManager.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        // Without this, a config installed by useConfig would stay in the CoreConfig singleton for
        // the next test.
        setStatic(CoreConfig.class, "instance", null);
    }

    @Test
    public void paidPlayPurchaseIsConfirmedConsumedAndReported() {
        UserEntity user = logIn(game, registerGuest());
        // The unpaid test leaves this unset and gets pay 201 instead of 200.
        BillingTestStore.setNextFlowPurchaseState(Purchase.PurchaseState.PURCHASED);
        // Arguments are product id, amount in hundredths (499 for 4.99) and currency code.
        game.pay("gem_100", "499", "USD");
        await(() -> game.results.contains("pay 200"));

        JsonObject order = lastOrder(user);
        assertEquals("paid", order.get("state").getAsString());
        assertTrue(BillingTestStore.getOwnedPurchases().isEmpty());
        PayResultDialog dialog = shown(PayResultDialog.class);
        assertEquals("Payment successful", ((TextView) dialog.findViewById(com.velvonex.sdk.core.R.id.jh_pay_result_title)).getText().toString());
        // event(4) carries the payment; its product_id holds the server's order number, not the
        // store product id.
        EventMessage paid = event(4);
        assertEquals(order.get("order_sn").getAsString(), ((Map<?, ?>) paid.obj).get("product_id"));
        // the server's 4.99 in hundredths, exact
        assertEquals("499.0", ((Map<?, ?>) paid.obj).get("amount"));
    }

    @Test
    public void unpaidPlayPurchaseIsCancelledAndNotConfirmed() {
        UserEntity user = logIn(game, registerGuest());
        game.pay("gem_100", "499", "USD");
        await(() -> game.results.contains("pay 201"));

        // The order the server created stays in created state, and event(4) stays null.
        assertEquals("created", lastOrder(user).get("state").getAsString());
        assertNull(event(4));
    }

    @Test
    public void wrongCurrencyIsRefusedAndRepeatWithinFiveSecondsIsDropped() throws Exception {
        // Fixes the package currency to USD, so an EUR pay is refused before any order exists.
        useConfig("PACKAGE_CURRENCY_CODE", "USD");
        UserEntity user = logIn(game, registerGuest());
        game.pay("gem_100", "499", "EUR");
        // The refusal is a toast only: no pay result reaches the game, which the count below
        // confirms.
        assertEquals("货币不对", ShadowToast.getTextOfLatestToast());
        // Two identical pays back to back: the second falls within five seconds of the first and
        // is dropped, leaving one order and one pay result.
        game.pay("gem_100", "499", "USD");
        game.pay("gem_100", "499", "USD");
        await(() -> game.results.contains("pay 201"));

        assertEquals(1, ordersOf(user).size());
        assertEquals(1, game.results.stream().filter(result -> result.startsWith("pay")).count());
    }

    @Test
    public void productPricesComeFromTheStore() {
        // Priced in the same units as gem_100; for THB the store formats 35_000_000 as ฿35.
        BillingTestStore.addProduct("baht_pack", "Baht pack", "Priced in baht", 35_000_000, "THB");
        List<Object[]> answers = new ArrayList<>();
        // Both queries are issued before waiting, and each callback adds its code and product map
        // to answers.
        PayManager.getInstance().getSkuDetails(Collections.singletonList("baht_pack"), (code, products) -> answers.add(new Object[]{code, products}));
        PayManager.getInstance().getSkuDetails(Collections.singletonList("unknown"), (code, products) -> answers.add(new Object[]{code, products}));
        await(() -> answers.size() == 2);

        assertEquals(0, answers.get(0)[0]);
        JSONObject product = ((Map<String, JSONObject>) answers.get(0)[1]).get("baht_pack");
        assertEquals("฿35", product.optString("price"));
        // An id the store does not know answers with code 1.
        assertEquals(1, answers.get(1)[0]);
    }

    @Test
    public void pendingPurchaseQueryNeedsAnAccountAndReportsTheOwnedProduct() {
        List<String> answers = new ArrayList<>();
        PayManager.getInstance().invokeQueryPreRecord((code, result) -> answers.add(code + " " + result.getMessage()));
        // With no user logged in (setUp cleared it), the callback has already run, so answers is
        // read without await.
        assertEquals("202 Account can not be null", answers.get(0));

        logIn(game, registerGuest());
        // Owned purchase with no account or order attached.
        BillingTestStore.addOwnedPurchase("gem_100", null, null, Purchase.PurchaseState.PURCHASED);
        PayManager.getInstance().invokeQueryPreRecord((code, result) -> answers.add(code + " " + result.getMessage()));
        await(() -> answers.size() == 2);
        // Expects code 321 with the owned product id as the message.
        assertEquals("321 gem_100", answers.get(1));
    }

    @Test
    public void rePayDeliversAnUnconsumedPurchaseOnlyWhenTheManifestAllows() throws Exception {
        UserEntity user = logIn(game, registerGuest());
        String orderSn = createOrder();
        BillingTestStore.addOwnedPurchase("gem_100", user.getUserId(), orderSn, Purchase.PurchaseState.PURCHASED);
        // rePay shares the SDK's 3 s throttle with the pre-registration check the login ran
        Thread.sleep(3000);
        // Robolectric's package info exposes the manifest meta-data, so velvonex_auto_repay can be
        // flipped between the two rePay calls.
        Bundle metaData = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData;
        metaData.putBoolean("velvonex_auto_repay", false);
        PayManager.getInstance().rePay();
        // With the flag false, nothing observable happens, so the test waits a fixed 1.5 s and
        // then checks the purchase is still owned.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(1, BillingTestStore.getOwnedPurchases().size());

        metaData.putBoolean("velvonex_auto_repay", true);
        PayManager.getInstance().rePay();
        // With the flag true, the purchase is consumed, the order is paid and event(4) appears.
        await(() -> BillingTestStore.getOwnedPurchases().isEmpty());
        assertEquals("paid", lastOrder(user).get("state").getAsString());
        await(() -> event(4) != null);
    }

    /** An order of gem_100 issued by the server for the logged-in user, as the purchase flow makes it. */
    public static String createOrder() {
        // The fields mirror a gem_100 purchase at 499 hundredths of USD, with a fixed game order
        // id.
        PayEntity payEntity = new PayEntity();
        payEntity.setProductId("gem_100");
        payEntity.setProductName("gem_100");
        payEntity.setProductCount("1");
        payEntity.setCurrencyAmount("499");
        payEntity.setCurrencyCode("USD");
        payEntity.setGameOrderId("game-repay");
        payEntity.setPayPlatform(8);
        // A one-element array lets the callback store the order number from a lambda, which can
        // capture only effectively final locals; await polls until it is set.
        String[] orderSn = new String[1];
        PayHttpData.getInstance().getOrderInfo(payEntity, (code, result) -> orderSn[0] = result);
        await(() -> orderSn[0] != null);
        return orderSn[0];
    }

    private List<JsonObject> ordersOf(UserEntity user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : backend.orders()) {
            // Filtering by user id keeps other accounts' orders out of the list.
            if (user.getUserId().equals(order.get("user_id").getAsString())) {
                orders.add(order);
            }
        }
        return orders;
    }

    private JsonObject lastOrder(UserEntity user) {
        List<JsonObject> orders = ordersOf(user);
        // The last entry is taken as this user's latest order; with no orders this throws
        // IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }

    /**
     * Returns the first shown dialog of the type, not the latest, and fails the test if none was
     * shown.
     */
    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    /**
     * Logs the account in while the example's login is open; the example then hands the login back
     * through LoginUiManager.onLoginRsp, which this waits for, and enters a game server.
     */
    public static UserEntity logIn(GameActivity game, UserEntity user) {
        // Clearing first means isLogin below can only turn true through this login.
        UserManager.newInstance().clearUser();
        game.login();
        // Converts the password in place on the given object before it is sent, so a caller that
        // logs the same user in twice passes it through the conversion twice.
        user.setPassword(StringUtil.generatePassword(user.getPassword()));
        // The request's own callback is ignored; completion is detected through
        // UserManager.isLogin.
        AccountHttpData.getInstance().login(RequestEntity.create().setUser(user), (code, result) -> { }, false);
        await(() -> UserManager.newInstance().isLogin());
        // uploadRole runs only after isLogin is true, so a user is set when it is called.
        game.uploadRole(8);
        return user;
    }

    /** The shipped config with one value changed, as a build with that setting would ship it. */
    public static void useConfig(String key, String value) throws Exception {
        // The relative path resolves against the working directory, so the shipped config is found
        // only when tests run from the module root.
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("src/main/assets/velvonex_core_config.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        config.addProperty(key, value);
        // Gson builds a CoreConfig from the edited JSON, which replaces the singleton until
        // tearDown clears it.
        setStatic(CoreConfig.class, "instance", new Gson().fromJson(config, CoreConfig.class));
    }

    /** Drops a singleton of the SDK so the test starts from a fresh one. */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on type itself, and set with a null target
        // works only for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
