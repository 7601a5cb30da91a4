/*
 * Logs new guests in against the test backend and works through the popups the server returns
 * after login. These are the scene-1 bind reminder, the welcome text queued behind it, and each
 * bind path the reminder offers: email code, Google sign-in and password. Popup priority is kept
 * in a static map on PriorityBaseDialog, which setUp clears by reflection before every test. Views
 * are read by resource id, and the reminder's rows through rows, which forces a layout pass. Image
 * and queue popups are built directly from JSON, and the rating dialog's praise and criticism
 * buttons are checked against the store intent, the statistics records and the customer-service
 * Activity.
 */
package com.velvonex.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvonex.customer.activity.CustomerActivity;
import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.pay.PayTest;
import com.velvonex.sdk.ui.activity.ThirdLoginTest;
import com.velvonex.sdk.ui.dialog.BindThirdSuccessDialog;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.dialog.msgTip.BindAccountTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.BindEmailDialog;
import com.velvonex.sdk.ui.dialog.msgTip.BindJunHailDialog;
import com.velvonex.sdk.ui.dialog.msgTip.ImageMsgTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.QueueMsgTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.TextMsgTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.UserScoreDialog;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The server's popups after a login (scene 1: a welcome text and, while the account lacks an email
 * or phone, the bind reminder) and the rating prompt.
 */
public class MessageTipsManagerTest extends SdkTestBase {

    @Before
    public void setUp() throws Exception {
        // the popup queue lives as long as the process; each test starts as a fresh one
        Field queue = PriorityBaseDialog.class.getDeclaredField("dialogHashMap");
        // The map field is private, so access is opened before its static value is read with
        // get(null).
        queue.setAccessible(true);
        ((Map<?, ?>) queue.get(null)).clear();
    }

    /** Logs a new guest in; once the welcome tip has closed itself the scene-1 popups come. */
    private BindAccountTipsDialog logInForPopups() {
        PayTest.logIn(game, registerGuest());
        // Advances the main looper's clock by three seconds so delayed main-thread work posted
        // during login runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Polls until the newest dialog is the bind reminder; until then an earlier popup can
        // still be the latest one shown.
        await(() -> ShadowDialog.getLatestDialog() instanceof BindAccountTipsDialog);
        BindAccountTipsDialog bind = (BindAccountTipsDialog) ShadowDialog.getLatestDialog();
        // the window manager gives the popup focus once it is on screen
        bind.onWindowFocusChanged(true);
        return bind;
    }

    /**
     * Returns the text of each row the reminder's list has attached, in order, so tests can find
     * an option with indexOf.
     */
    private static List<String> rows(BindAccountTipsDialog bind) {
        RecyclerView list = bind.findViewById(R.id.jh_father_view);
        // A RecyclerView attaches no child views until it is measured and laid out; the 600 by
        // 2000 pixel layout bounds how many rows get attached.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.jh_item)).getText().toString());
        }
        return rows;
    }

    @Test
    public void popupsQueueByPriorityAndAreNotOfferedAgainOnceShown() {
        BindAccountTipsDialog bind = logInForPopups();
        // The reminder's header carries its title text.
        assertEquals("Keep your account safe", ((TextView) bind.findViewById(R.id.jh_head_title)).getText().toString());
        // a new guest has no email, phone, password of its own or third-party account yet
        assertEquals(Arrays.asList("Bind email", "Bind phone", "Bind VelvoNex account", "Google", "Bind Facebook"), rows(bind));
        // Closing the reminder lets the next queued popup show.
        bind.findViewById(R.id.jh_close).performClick();

        // the welcome text waited behind the bind reminder
        TextMsgTipsDialog text = (TextMsgTipsDialog) ShadowDialog.getLatestDialog();
        assertTrue(text.isShowing());
        assertEquals("Welcome", ((TextView) text.findViewById(R.id.jh_title)).getText().toString());
        // Focus is given before the close click, as for the reminder.
        text.onWindowFocusChanged(true);
        text.findViewById(R.id.jh_close).performClick();

        List<PopEntity> again = new ArrayList<>();
        // Fetching the scene-1 list again returns both entries, each now with status 3 after being
        // displayed.
        SdkHttpData.getInstance().getMessageTipsList(1, (code, list) -> again.addAll(list));
        // The list arrives through a callback, so its size is polled for.
        await(() -> again.size() == 2);
        assertEquals(3, again.get(0).getStatus());
        assertEquals(3, again.get(1).getStatus());
    }

    @Test
    public void bindReminderBindsAnEmailAndDropsThatOption() {
        BindAccountTipsDialog bind = logInForPopups();
        RecyclerView list = bind.findViewById(R.id.jh_father_view);
        List<String> before = rows(bind);
        // The row is found by its label, so the click does not depend on the order of the options.
        list.getChildAt(before.indexOf("Bind email")).performClick();

        BindEmailDialog dialog = (BindEmailDialog) ShadowDialog.getLatestDialog();
        // A nanoTime-based address keeps every run's email new to the backend.
        String address = "p" + System.nanoTime() + "@mail.example";
        ((EditText) dialog.findViewById(R.id.jh_edit_email)).setText(address);
        // Requesting the code makes the backend record it for the address, and the test reads it
        // back from there.
        dialog.findViewById(R.id.jh_get_verification_code).performClick();
        await(() -> backend.verificationCode(address) != null);
        ((EditText) dialog.findViewById(R.id.jh_edit_code)).setText(backend.verificationCode(address));
        dialog.findViewById(R.id.jh_confirm).performClick();
        // The dialog closes itself once the server accepts the code.
        await(() -> !dialog.isShowing());

        // The bound email ends up in the user's extra field.
        assertEquals(address, UserManager.newInstance().getUser().getExtra());
        // Re-reading the rows shows the reminder's list was refreshed without the email option
        // while the reminder itself stays open.
        List<String> after = rows(bind);
        assertFalse(after.contains("Bind email"));
        assertTrue(bind.isShowing());
    }

    @Test
    public void bindReminderBindsAGoogleAccountSignedInThroughTheGame() throws Exception {
        BindAccountTipsDialog bind = logInForPopups();
        RecyclerView list = bind.findViewById(R.id.jh_father_view);
        // Tapping Google starts sign-in as an Activity for a result from the game.
        list.getChildAt(rows(bind).indexOf("Google")).performClick();
        // the popup sits on the game's screen, so sign-in answers through the game's Activity
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        // A new open id on every run, so it is not yet tied to any account.
        String id = "g" + System.nanoTime();
        // googleAnswer builds the result Intent the sign-in flow reads, delivered as a successful
        // result.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, ThirdLoginTest.googleAnswer(id));
        // the server took the bind; its notice closes into the bind result
        await(() -> ShadowDialog.getLatestDialog() instanceof BindThirdSuccessDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.jh_close).performClick();
        // The Google row goes away only after the success notice is closed, and the reminder's
        // progress view must be hidden again.
        await(() -> !rows(bind).contains("Google"));
        assertEquals(View.GONE, bind.findViewById(R.id.jh_progress).getVisibility());
    }

    @Test
    public void bindReminderSetsAPasswordThatLogsIn() {
        BindAccountTipsDialog bind = logInForPopups();
        RecyclerView list = bind.findViewById(R.id.jh_father_view);
        list.getChildAt(rows(bind).indexOf("Bind VelvoNex account")).performClick();

        BindJunHailDialog dialog = (BindJunHailDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.jh_old_password)).setText("secret12");
        ((EditText) dialog.findViewById(R.id.jh_new_password)).setText("secret12");
        dialog.findViewById(R.id.jh_confirm).performClick();
        // On success the dialog switches to its success layout and shows the password that was
        // set.
        await(() -> dialog.findViewById(R.id.jh_set_password_success_layout).getVisibility() == View.VISIBLE);
        assertEquals("secret12", ((TextView) dialog.findViewById(R.id.jh_password_tv)).getText().toString());
        // Going back from the success view leaves the reminder without the account option.
        dialog.findViewById(R.id.jh_back).performClick();
        assertFalse(rows(bind).contains("Bind VelvoNex account"));

        // A fresh login with the user name and the new password shows the server stored it.
        UserEntity again = new UserEntity();
        again.setUserType(1);
        again.setUserName(UserManager.newInstance().getUser().getUserName());
        // The password goes through generatePassword, as in the SDK's other login requests.
        again.setPassword(StringUtil.generatePassword("secret12"));
        List<Integer> codes = new ArrayList<>();
        AccountHttpData.getInstance().login(RequestEntity.create().setUser(again), (code, result) -> codes.add(code), false);
        // Code 0 is a successful login.
        await(() -> codes.contains(0));
    }

    @Test
    public void imagePopupOpensItsLinkAndQueuePopupCountsDown() {
        // Built from JSON rather than fetched; with these fields a click on the image opens
        // jump_link.
        PopEntity image = new Gson().fromJson("{\"id\":7,\"type\":1,\"status\":2,\"content\":{\"title\":\"Events\","
                + "\"image\":\"" + backend.baseUrl() + "files/none\",\"jump_link\":\"https://game.example/events\",\"jump_type\":1}}", PopEntity.class);
        ImageMsgTipsDialog imageDialog = new ImageMsgTipsDialog(game, image);
        imageDialog.show();
        imageDialog.findViewById(R.id.jh_content_img).performClick();
        // The click closes the popup and starts an Activity whose "bundle" extra carries the link
        // under "url".
        assertFalse(imageDialog.isShowing());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://game.example/events", page.getBundleExtra("bundle").getString("url"));

        // The end time lies 3725 seconds ahead, that is 1 hour 2 minutes 5 seconds, so the hour
        // and minute fields should read 01:02.
        long end = System.currentTimeMillis() + (3600 + 125) * 1000L;
        PopEntity queue = new Gson().fromJson("{\"id\":8,\"type\":3,\"status\":2,\"content\":{\"title\":\"Queue\",\"end_time\":" + end + "}}", PopEntity.class);
        QueueMsgTipsDialog queueDialog = new QueueMsgTipsDialog(game, queue);
        queueDialog.show();
        // Running pending main-looper work lets the countdown show its first value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:02", text(queueDialog, R.id.jh_hour) + ":" + text(queueDialog, R.id.jh_minute));
        // After 60 seconds of looper time the display is one minute lower, 01:01, since seconds
        // are not shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("01:01", text(queueDialog, R.id.jh_hour) + ":" + text(queueDialog, R.id.jh_minute));
        queueDialog.findViewById(R.id.jh_close).performClick();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void ratingPraiseOpensTheStorePageAndIsCounted() {
        String userId = PayTest.logIn(game, registerGuest()).getUserId();
        // showFeedback with the game's package shows the rating dialog, read back as the latest
        // dialog.
        VelvoNexSDK.newInstance().showFeedback(game.getPackageName());
        UserScoreDialog dialog = (UserScoreDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.jh_good).performClick();

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Praise opens the details page for the game's package, with the intent limited to the
        // com.android.vending package.
        assertEquals("market://details?id=" + game.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The three records can arrive in any order and after the click, hence containsAll inside
        // await.
        await(() -> recorded(userId).containsAll(Arrays.asList("active_comment", "comment_praise", "feedback_record")));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingCriticismOpensCustomerService() {
        PayTest.logIn(game, registerGuest());
        // the float menu the login loads names the customer-service desk
        await(() -> SdkInfo.get().isOpenCustomer());
        // The rating dialog is shown directly through MessageTipsManager, with zero for its first
        // two arguments.
        MessageTipsManager.getInstance().showUserScoreDialog(0, 0, game.getPackageName());
        ShadowDialog.getLatestDialog().findViewById(R.id.jh_feedback).performClick();
        CustomerActivity desk = nextActivity(CustomerActivity.class);
        // the desk loads its welcome; waited for, so no answer lands after the test
        RecyclerView messages = desk.findViewById(com.velvonex.customer.R.id.jh_msg_recyclerView);
        // One item in the message list means the welcome has loaded.
        await(() -> messages.getAdapter().getItemCount() == 1);
    }

    /** The statistics events and feedback records the backend got for the user. */
    private List<String> recorded(String userId) {
        List<String> recorded = new ArrayList<>();
        for (JsonObject record : backend.statistics()) {
            // Records without a user_id or for another user are skipped.
            if (record.has("user_id") && userId.equals(record.get("user_id").getAsString())) {
                // Statistics events are named by event_name; records without one are named by
                // their kind field.
                recorded.add((record.has("event_name") ? record.get("event_name") : record.get("kind")).getAsString());
            }
        }
        return recorded;
    }
}
