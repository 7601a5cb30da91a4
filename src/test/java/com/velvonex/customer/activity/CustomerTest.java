/*
 * Robolectric tests that drive the customer-service desk end to end against the backend. Each test
 * starts with a newly registered guest who logs in again through the example game. It then opens
 * CustomerActivity through UserCenterManager.openCustomer and checks both the rows the message
 * list renders and what the backend stored. The helpers read the list by creating and binding view
 * holders straight from its adapter. They fake picked media by registering content Uris with the
 * shadow content resolver. Asynchronous work is waited on through await with a condition, and
 * callbacks pass their results out through one-element arrays.
 */
package com.velvonex.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingTestStore;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.velvonex.customer.R;
import com.velvonex.customer.databinding.JhCustomerActivityBinding;
import com.velvonex.customer.fragment.PicPreFragment;
import com.velvonex.customer.widget.DragImageView;
import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.CustomerMsgEntity;
import com.velvonex.sdk.entity.UpFileBean;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.http.CustomerHttpData;
import com.velvonex.sdk.http.UploadFileManager;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.ui.dialog.FeedbackDialog;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.dialog.msgTip.UserScoreDialog;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Customer service, opened by UserCenterManager.openCustomer after a guest login. */
public class CustomerTest extends SdkTestBase {
    /**
     * Holds the credentials of the guest registered in logIn; logInAgain uses them to sign in as
     * the same account.
     */
    private UserEntity guestUser;
    /**
     * The guest's id, set after each login, is used for backend lookups and to make the feedback
     * text unique.
     */
    private String userId;

    @Before
    public void logIn() {
        // Every test gets a new guest, so its stored message list starts empty.
        guestUser = registerGuest();
        logInAgain();
    }

    /** The example game's login callback finishes the login, as a game does. */
    private void logInAgain() {
        // The list is cleared first, so the await below sees only this login's result.
        game.results.clear();
        game.login();
        UserEntity user = new UserEntity();
        user.setUserType(1);
        user.setUserFrom("tourist");
        user.setUserName(guestUser.getUserName());
        // The password is sent in its generated form. generatePassword leaves a value that is
        // already generated unchanged.
        user.setPassword(StringUtil.generatePassword(guestUser.getPassword()));
        // The callback here is empty; completion is judged from the game's result list and from
        // UserManager instead.
        AccountHttpData.getInstance().login(RequestEntity.create().setUser(user), (code, result) -> { }, true);
        // Also waiting for a matching user id ensures the state being read belongs to this guest
        // and not to an earlier account.
        await(() -> game.results.contains("login 0") && UserManager.newInstance().isLogin()
                && guestUser.getUserId().equals(UserManager.newInstance().getUser().getUserId()));
        userId = guestUser.getUserId();
        // Activities started during login are dropped, so the next started activity examined is
        // one the test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void deskShowsTheNewestPageFirstAndOlderPagesOnPull() {
        // Three sends leave six stored messages, which the first assert checks.
        send("first");
        send("second");
        send("third");
        // all holds the stored texts in the order the desk lists them from top to bottom, as the
        // final equality requires.
        List<String> all = new ArrayList<>();
        for (JsonObject message : backend.customerMessages(userId)) {
            all.add(message.get("text").getAsString());
        }
        assertEquals(6, all.size());
        // The first page holds the newest four texts: out of six, subList(2, 6) is indices 2 to 5.
        CustomerActivity desk = openDesk(false);
        await(() -> shown(desk).size() == 4);
        assertEquals(all.subList(2, 6), shown(desk));
        // onRefresh is the pull action; it loads the two older texts above the four already shown.
        desk.onRefresh();
        await(() -> shown(desk).size() == 6);
        assertEquals(all, shown(desk));
    }

    @Test
    public void emptyDeskWelcomesByVipStatus() throws Exception {
        // A guest with no messages sees only the welcome row.
        CustomerActivity desk = openDesk(false);
        await(() -> shown(desk).size() == 1);
        assertEquals(desk.getString(R.string.jh_customer_msg), shown(desk).get(0));

        // one paid order makes the account VIP, which the next login reads
        BillingTestStore.reset();
        BillingTestStore.addProduct("gem_100", "100 gems", "A pile of gems", 4_990_000, "USD");
        // The store is set to complete the next purchase flow as purchased.
        BillingTestStore.setNextFlowPurchaseState(Purchase.PurchaseState.PURCHASED);
        Field payManager = PayManager.class.getDeclaredField("instance");
        payManager.setAccessible(true);
        payManager.set(null, null); // no click lock left by another test's payment
        game.pay("gem_100", "499", "USD");
        // The test waits for the game's "pay 200" result before logging in again.
        await(() -> game.results.contains("pay 200"));
        logInAgain();
        // the game hears of the login first; the SDK's VIP lookup finishes it
        await(() -> UserManager.newInstance().isVip());
        // A desk opened after the VIP lookup shows the VIP welcome instead.
        CustomerActivity vipDesk = openDesk(false);
        await(() -> shown(vipDesk).size() == 1);
        assertEquals(desk.getString(R.string.jh_vip_customer_msg), shown(vipDesk).get(0));
    }

    @Test
    public void replyBarOpensTheComposerAndTheTextIsSent() {
        CustomerActivity desk = openDesk(false);
        JhCustomerActivityBinding binding = binding(desk);
        await(() -> shown(desk).size() == 1);
        // The reply bar's confirm button swaps in the composer.
        binding.jhConfirm.performClick();
        await(() -> binding.jhFeedbackLayout.getVisibility() == View.VISIBLE);
        binding.jhInputEd.setText("Where is my gem pack?");
        binding.jhSubmit.performClick();
        // Success is judged by the toast. After it, both the backend's first stored message and
        // the second list row hold the text, and the welcome row stays above it.
        await(() -> desk.getString(R.string.jh_feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Where is my gem pack?", backend.customerMessages(userId).get(0).get("text").getAsString());
        assertEquals("Where is my gem pack?", shown(desk).get(1));
        // The input is cleared, and the composer gives way to the reply bar again.
        assertEquals("", binding.jhInputEd.getText().toString());
        await(() -> binding.jhConfirmLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void closingWithUnsentTextAsksBeforeDroppingIt() {
        // Passing true opens the desk with the composer already showing, so its close button can
        // be clicked at once.
        CustomerActivity desk = openDesk(true);
        JhCustomerActivityBinding binding = binding(desk);
        await(() -> shown(desk).size() == 1);
        binding.jhInputEd.setText("half a message");
        // Closing with text in the box raises a confirmation dialog instead of dropping the text.
        binding.jhFeedbackClose.performClick();
        // Confirming discards the draft and brings back the reply bar, while the desk itself stays
        // open.
        ShadowDialog.getLatestDialog().findViewById(com.velvonex.sdk.core.R.id.jh_confirm).performClick();
        await(() -> binding.jhConfirmLayout.getVisibility() == View.VISIBLE);
        assertEquals("", binding.jhInputEd.getText().toString());
        assertFalse(desk.isFinishing());
        // With no draft left, back finishes the desk.
        desk.onBackPressed();
        assertTrue(desk.isFinishing());
    }

    @Test
    public void emptyOrTooLongTextIsRefusedByTheDeskAndTheFeedbackForm() {
        CustomerActivity desk = openDesk(true);
        JhCustomerActivityBinding binding = binding(desk);
        await(() -> shown(desk).size() == 1);
        // An empty input gets the feedback tip toast.
        binding.jhSubmit.performClick();
        assertEquals(desk.getString(R.string.jh_feedback_tip), ShadowToast.getTextOfLatestToast());
        // the input box holds at most 200 characters; the check stands behind it
        binding.getViewModel().inputEdObservable.set("a".repeat(201));
        binding.jhSubmit.performClick();
        // 201 characters, one over the 200 limit, gets the max-length tip.
        assertEquals(desk.getString(R.string.jh_feedback_tip_max), ShadowToast.getTextOfLatestToast());

        // FeedbackDialog applies the same two checks to its own text box.
        FeedbackDialog form = new FeedbackDialog(game);
        form.show();
        form.findViewById(com.velvonex.sdk.core.R.id.jh_confirm).performClick();
        assertEquals(desk.getString(R.string.jh_feedback_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(com.velvonex.sdk.core.R.id.jh_et_content)).setText("a".repeat(201));
        form.findViewById(com.velvonex.sdk.core.R.id.jh_confirm).performClick();
        assertEquals(desk.getString(R.string.jh_feedback_tip_max), ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the form on screen.
        assertTrue(form.isShowing());
    }

    @Test
    public void pickedPictureAndVideoAreUploadedAndSent() throws Exception {
        CustomerActivity desk = openDesk(true);
        JhCustomerActivityBinding binding = binding(desk);
        await(() -> shown(desk).size() == 1);
        // The add button opens a popup whose picture entry starts a system pick for a result.
        binding.jhAdd.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.jh_tv_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        byte[] picture = "picture bytes".getBytes();
        byte[] video = "video bytes".getBytes();
        // Sizes are shifts by 20 bits: 2 << 20 is 2 MiB, 20 << 20 is 20 MiB, 7 << 20 is 7 MiB and
        // 1 << 20 is 1 MiB. The picker returns all four items through one ClipData.
        ClipData picked = ClipData.newRawUri("", media("image:1", "shot.jpg", 2 << 20, picture));
        picked.addItem(new ClipData.Item(media("video:2", "clip.mp4", 20 << 20, video)));
        picked.addItem(new ClipData.Item(media("image:3", "huge.png", 7 << 20, picture)));
        // cameras name their pictures in capitals
        picked.addItem(new ClipData.Item(media("image:6", "IMG_0002.JPG", 1 << 20, picture)));
        Intent result = new Intent();
        result.setClipData(picked);
        // receiveResult delivers the pick to the desk, and idling the main looper runs the work
        // the desk posts.
        shadowOf(desk).receiveResult(pick.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // After handling the pick, the desk shows the tip toast and four entries in the picture
        // strip.
        assertEquals(desk.getString(R.string.jh_customer_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(4, binding.jhPicRecycler.getAdapter().getItemCount());

        binding.jhInputEd.setText("Screenshots attached");
        binding.jhSubmit.performClick();
        await(() -> desk.getString(R.string.jh_feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = backend.customerMessages(userId).get(0);
        assertEquals("Screenshots attached", sent.get("text").getAsString());
        // Only three attachments reach the backend from the four picks.
        assertEquals(3, sent.getAsJsonArray("attachments").size());
        for (int i = 0; i < 3; i++) {
            JsonObject attachment = sent.getAsJsonArray("attachments").get(i).getAsJsonObject();
            boolean isVideo = "clip.mp4".equals(attachment.get("file_name").getAsString());
            assertEquals(isVideo ? "video/mp4" : "image/jpeg", attachment.get("content_type").getAsString());
            // Each uploaded file is fetched back from its url and must hold the bytes that its
            // picked Uri supplied.
            try (InputStream in = new URL(attachment.get("url").getAsString()).openStream()) {
                assertTrue(Arrays.equals(isVideo ? video : picture, in.readAllBytes()));
            }
        }
        // After sending, one entry remains in the strip.
        assertEquals(1, binding.jhPicRecycler.getAdapter().getItemCount());
    }

    @Test
    public void sentAttachmentsOpenInTheirViewers() {
        // Builds two attachments, one picture and one video, whose content Uris are registered by
        // media.
        List<UpFileBean> files = Arrays.asList(file("shot.jpg", "image/jpeg", "image:4"), file("clip.mp4", "video/mp4", "video:5"));
        CustomerMsgEntity[] sent = new CustomerMsgEntity[1];
        // Signing, upload and send are chained through callbacks, and sent ends up holding the
        // stored message.
        CustomerHttpData.getInstance().getFileSignatures(files, (code, signed) -> UploadFileManager.getInstance().load(signed,
                (uploaded, urls) -> CustomerHttpData.getInstance().sendCustomerMsg("look", signed, (result, message) -> sent[0] = message)));
        await(() -> sent[0] != null);
        CustomerActivity desk = openDesk(false);
        // Two rows are expected once that message is listed.
        await(() -> shown(desk).size() == 2);

        // Tapping the first row's first icon, the picture, opens a ContainerActivity hosting
        // PicPreFragment with the attachment's url as an argument.
        row(desk, 0, 0).performClick();
        ContainerActivity container = nextActivity(ContainerActivity.class);
        PicPreFragment preview = (PicPreFragment) container.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(sent[0].getAttachments().get(0).getUrl(), preview.requireArguments().getString("url"));
        assertTrue(preview.requireView().findViewById(R.id.jh_icon) instanceof DragImageView);

        // The second icon, the video, starts VideoPlayActivity with the url in the videoUrl extra.
        row(desk, 0, 1).performClick();
        VideoPlayActivity player = nextActivity(VideoPlayActivity.class);
        assertEquals(sent[0].getAttachments().get(1).getUrl(), player.getIntent().getStringExtra("videoUrl"));
        assertFalse(player.isFinishing());
    }

    @Test
    public void unreadReplyFlagIsSetByTheDeskAndClearedByOpeningIt() {
        // A new guest has nothing unread.
        assertFalse(unread());
        // Sending one message is enough for the status to report a new reply.
        send("hello");
        assertTrue(unread());
        CustomerActivity desk = openDesk(false);
        await(() -> shown(desk).size() == 2);
        // The flag clears only after the desk loads, so it is polled rather than read once.
        await(() -> !unread());
    }

    @Test
    public void feedbackFormSendsWhenCustomerServiceIsOff() throws Exception {
        // popups that earlier tests' games left in the dialogs' shared queue would hold the prompt back
        Field queue = PriorityBaseDialog.class.getDeclaredField("dialogHashMap");
        queue.setAccessible(true);
        ((Map<?, ?>) queue.get(null)).clear();
        // showFeedback shows a UserScoreDialog, which the test takes as the latest dialog.
        VelvoNexSDK.newInstance().showFeedback(game.getPackageName());
        UserScoreDialog score = (UserScoreDialog) ShadowDialog.getLatestDialog();
        SdkInfo.get().setOpenCustomer(false); // the navigation list has no customer-service entry
        score.findViewById(com.velvonex.sdk.core.R.id.jh_feedback).performClick();
        FeedbackDialog feedback = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // Adding the user id makes the text unique to this guest, so the contains check cannot
        // match an earlier test's feedback.
        String text = "Too many ads " + userId;
        ((EditText) feedback.findViewById(com.velvonex.sdk.core.R.id.jh_et_content)).setText(text);
        feedback.findViewById(com.velvonex.sdk.core.R.id.jh_confirm).performClick();
        // The form closes after a successful submit.
        await(() -> !feedback.isShowing());
        assertTrue(backend.feedback().contains(text));
        // The submission is also recorded as a feedback_record statistic carrying this user's id.
        await(() -> backend.statistics().stream().anyMatch(record -> "feedback_record".equals(record.get("kind").getAsString())
                && record.has("user_id") && userId.equals(record.get("user_id").getAsString())));
    }

    /**
     * Opens the desk the way the SDK does and returns the CustomerActivity that this call started.
     */
    private CustomerActivity openDesk(boolean openEdit) {
        UserCenterManager.get().openCustomer(openEdit);
        return nextActivity(CustomerActivity.class);
    }

    /** The icon of one attachment in a message row, bound as the list binds it. */
    private static View row(CustomerActivity desk, int message, int attachment) {
        // A message row keeps its attachment icons in its own jh_user_recycler, which is bound the
        // same way as the message list.
        RecyclerView list = binding(desk).jhMsgRecyclerView;
        RecyclerView icons = bind(list, message).findViewById(R.id.jh_user_recycler);
        return bind(icons, attachment).findViewById(R.id.jh_icon);
    }

    /**
     * Creating and binding a holder straight from the adapter reads any position, whether or not
     * the list has laid out a child for it. getAdapter's wildcard type is why the unchecked cast
     * is needed.
     */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static UpFileBean file(String name, String type, String path) {
        UpFileBean bean = new UpFileBean();
        bean.setFileName(name);
        bean.setContentType(type);
        // The path is a content Uri registered through media, with a size of 1024 and the name's
        // bytes as its content.
        bean.setPath(media(path, name, 1024, name.getBytes()).toString());
        return bean;
    }

    private void send(String text) {
        // The one-element array lets the lambda hand back the result, and await waits until it is
        // set.
        CustomerMsgEntity[] sent = new CustomerMsgEntity[1];
        CustomerHttpData.getInstance().sendCustomerMsg(text, null, (code, data) -> sent[0] = data);
        await(() -> sent[0] != null);
    }

    private boolean unread() {
        Boolean[] flag = new Boolean[1];
        // A failing call counts as nothing unread.
        CustomerHttpData.getInstance().getCustomerMsgStatus((code, isNew) -> flag[0] = code == 0 && isNew);
        await(() -> flag[0] != null);
        return flag[0];
    }

    private static JhCustomerActivityBinding binding(CustomerActivity desk) {
        // The binding is taken from the first child of the content frame, which is where the
        // activity's layout sits.
        return DataBindingUtil.getBinding(((ViewGroup) desk.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The texts of the message rows, top to bottom, as the list's adapter binds them. */
    private static List<String> shown(CustomerActivity desk) {
        RecyclerView list = binding(desk).jhMsgRecyclerView;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bind(list, i);
            // A visible jh_custom_layout marks a desk row, whose text is in jh_custom_msg. Every
            // other row is a user row, read from jh_user_msg.
            boolean fromDesk = row.findViewById(R.id.jh_custom_layout).getVisibility() == View.VISIBLE;
            texts.add(((TextView) row.findViewById(fromDesk ? R.id.jh_custom_msg : R.id.jh_user_msg)).getText().toString());
        }
        return texts;
    }

    /** A file the system picker hands back: its content, display name and size. */
    private static Uri media(String path, String name, long size, byte[] content) {
        // Uri.encode turns the colon in ids such as image:1 into %3A.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + Uri.encode(path));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
        // The cursor answers every string column with the name and every long column with the
        // size, so any projection the desk queries gets those values.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            @Override
            public long getLong(int column) {
                return size;
            }

            // close does nothing, so the same registered cursor can serve repeated queries.
            @Override
            public void close() {
            }
        });
        return uri;
    }
}
