/*
 * Walks the player through each login screen: choosing a method, typing into its fields, tapping
 * its buttons and answering its dialogs, then waiting on the result. Most tests register or log in
 * against the server the base class reaches and read verification codes from it. A success shows
 * up as "login 0" in the game's results and as the user UserManager holds. Screens are reached by
 * chaining the base class's helpers: open the method list, choose a user type, wait until an
 * activity has started, then take that activity's data binding.
 */
package com.velvonex.sdk.ui.activity;

import android.app.Dialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhEmailRegisterActivityBinding;
import com.velvonex.sdk.core.databinding.JhEmailResetPasswordActivityBinding;
import com.velvonex.sdk.core.databinding.JhGuestScreenshotActivityBinding;
import com.velvonex.sdk.core.databinding.JhLoginActivityBinding;
import com.velvonex.sdk.core.databinding.JhOfficialLoginActivityBinding;
import com.velvonex.sdk.core.databinding.JhPhoneLoginActivityBinding;
import com.velvonex.sdk.core.databinding.JhPhoneRegisterActivityBinding;
import com.velvonex.sdk.core.databinding.JhPhoneResetPasswordActivityBinding;
import com.velvonex.sdk.core.databinding.JhPolicyActivityBinding;
import com.velvonex.sdk.core.databinding.JhPolicyDetailFragmentBinding;
import com.velvonex.sdk.core.databinding.JhWebViewFragmentBinding;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.login.LoginUiManager;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.ui.dialog.SelectCountryCodeDialog;
import com.velvonex.sdk.ui.viewModel.LoginItemViewModel;
import com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel;
import com.velvonex.sdk.utils.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's login screens, each opened from the login UI as the game opens it, against the
 * backend stand-in.
 */
public class LoginScreensTest extends LoginTestBase {

    /** Types into the first text field of a layout. */
    private static void type(ViewGroup layout, String text) {
        // Only direct children are searched, so a text field nested deeper is not found.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EditText) {
                ((EditText) layout.getChildAt(i)).setText(text);
                return;
            }
        }
        // Reached when the layout has no direct EditText child, so a changed layout fails here and
        // not later on an empty field.
        fail("no text field");
    }

    private static String text(int resId) {
        // Toast text is compared against the app's resources, so the asserts follow whichever
        // strings the resources hold.
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static String phoneNumber() {
        // Ten digits that change from call to call; a nanoTime ending in 123456789 gives
        // 7123456789, and a negative nanoTime still gives ten digits, from 6000000001 up.
        return String.valueOf(7_000_000_000L + System.nanoTime() % 1_000_000_000L);
    }

    private static List<String> savedAccounts(JhOfficialLoginActivityBinding screen) {
        List<String> names = new ArrayList<>();
        // Read from the view model, not the rows, so it works while the list is hidden.
        for (OldOfficialItemViewModel item : screen.getViewModel().recyclerViewItems) {
            names.add(item.oldUserNameObservable.get());
        }
        return names;
    }

    /** The shown row of the saved-account list with that name. */
    private static ViewGroup savedAccountRow(JhOfficialLoginActivityBinding screen, String name) {
        // A RecyclerView's children are only the rows laid out now, so the list must be shown and
        // laid out before this is called.
        RecyclerView list = screen.jhRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // The name is the row's first child; the second child is the delete button used below.
            if (((TextView) row.getChildAt(0)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private JhOfficialLoginActivityBinding openOfficialLogin() {
        // User type 0 is the method that opens the email login screen.
        chooseMethod(openLoginMethods(), 0);
        await(LoginTestBase::started);
        return binding(nextActivity(OfficialLoginActivity.class));
    }

    private JhPhoneLoginActivityBinding openPhoneLogin() {
        // User type 8 is the method that opens the phone login screen.
        chooseMethod(openLoginMethods(), 8);
        await(LoginTestBase::started);
        return binding(nextActivity(PhoneLoginActivity.class));
    }

    @Test
    public void savedAccountsAreListedOneIsForgottenAndAnotherLogsIn() {
        String kept = unique("kept") + "@example.com";
        registerOnServer("email", kept, "secret1");
        // A one-element array lets the callback hand the guest out of the lambda.
        UserEntity[] guest = {null};
        AccountHttpData.getInstance().guestRegister((code, result) -> guest[0] = result.getUserEntity());
        await(() -> guest[0] != null);
        String forgotten = guest[0].getUserName();
        // the device remembers both from earlier logins: an email account and a guest's user name
        UserEntity email = new UserEntity();
        // An email account; the asserts at the end expect 0 back as the last login method.
        email.setUserType(0);
        email.setUserFrom("email");
        email.setEmail(kept);
        email.setPassword("secret1");
        for (UserEntity account : new UserEntity[]{email, guest[0]}) {
            // Saved passwords are stored hashed, as after a real login, so the enter button sends
            // a password the server accepts.
            account.setPassword(StringUtil.generatePassword(account.getPassword()));
            account.setCreateTime(new Date());
            UserManager.newInstance().saveUserInDb(account);
        }

        JhOfficialLoginActivityBinding screen = openOfficialLogin();
        // The saved list loads asynchronously, so the test waits for both names.
        await(() -> savedAccounts(screen).contains(kept) && savedAccounts(screen).contains(forgotten));
        screen.jhOldAccountImg.performClick();
        // More than one row means both saved accounts are laid out and can be found by name.
        await(() -> screen.jhRecyclerView.getVisibility() == View.VISIBLE && screen.jhRecyclerView.getChildCount() > 1);

        // The second child is the delete control; it asks for confirmation in a NormalTipDialog
        // before anything is removed.
        savedAccountRow(screen, forgotten).getChildAt(1).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.jh_confirm).performClick();
        // the list is read again from the device's store
        await(() -> savedAccounts(screen).contains(kept) && !savedAccounts(screen).contains(forgotten));

        await(() -> screen.jhRecyclerView.getChildCount() > 0);
        // Tapping the name fills the email field and hides the list again.
        savedAccountRow(screen, kept).getChildAt(0).performClick();
        await(() -> screen.jhRecyclerView.getVisibility() == View.GONE);
        assertEquals(kept, screen.jhEmail.getText().toString());
        screen.jhEnterGame.performClick();
        await(() -> game.results.contains("login 0"));
        assertEquals(kept, UserManager.newInstance().getUser().getEmail());
        // The last login method is recorded as the user type of the method used.
        assertEquals(0, UserManager.newInstance().getLastLoginMethod());
    }

    @Test
    public void registerByEmailWithTheSentCodeEntersTheGame() {
        String email = unique("new") + "@example.com";
        openOfficialLogin().jhEmailRegister.performClick();
        await(LoginTestBase::started);
        JhEmailRegisterActivityBinding screen = binding(nextActivity(EmailRegisterActivity.class));
        type(screen.jhEmailLayout, email);
        screen.jhGetVerificationCode.performClick();
        // The screen disables the button after sending the request; the test then reads the code
        // on the server.
        await(() -> !screen.jhGetVerificationCode.isClickable());

        type(screen.jhCodeLayout, backend.verificationCode(email));
        screen.jhEditPassword.setText("secret1");
        screen.jhEmailRegister.performClick();
        await(() -> game.results.contains("login 0"));
        assertEquals(email, UserManager.newInstance().getUser().getEmail());
    }

    @Test
    public void emptyFieldOrWrongCodeShowsItsMessageAndSendsNothing() {
        String email = unique("typo") + "@example.com";
        openOfficialLogin().jhEmailRegister.performClick();
        await(LoginTestBase::started);
        JhEmailRegisterActivityBinding screen = binding(nextActivity(EmailRegisterActivity.class));
        // With the email field empty, a local check refuses the request and shows a toast.
        screen.jhGetVerificationCode.performClick();
        assertEquals(text(R.string.jh_email_null_limit), ShadowToast.getTextOfLatestToast());

        type(screen.jhEmailLayout, email);
        // No code has been requested for this address yet, so the register is refused locally with
        // its own toast.
        type(screen.jhCodeLayout, "12345");
        screen.jhEditPassword.setText("secret1");
        screen.jhEmailRegister.performClick();
        assertEquals(text(R.string.jh_verification_code_error), ShadowToast.getTextOfLatestToast());

        // answers come in order: a register sent before this code request would have been refused by now
        screen.jhGetVerificationCode.performClick();
        await(() -> ShadowToast.showedToast(text(R.string.jh_request_verification_code_success)));
        // No server refusal has appeared, so the register attempt above never reached the server.
        assertFalse(ShadowToast.showedToast("wrong or expired verification code"));

        // a well-formed code other than the one sent is refused there
        String sent = backend.verificationCode(email);
        // Swaps only the first digit: "12345" becomes "22345" and "54321" becomes "14321", so the
        // code keeps its length but never matches.
        type(screen.jhCodeLayout, (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        screen.jhEmailRegister.performClick();
        await(() -> ShadowToast.showedToast("wrong or expired verification code"));
        // A refused code must not log the player in.
        assertFalse(game.results.contains("login 0"));
    }

    @Test
    public void resetPasswordByEmailThenLogsInWithTheNewOne() {
        String email = unique("reset") + "@example.com";
        registerOnServer("email", email, "oldpass1");
        openOfficialLogin().jhEmailForgotPassword.performClick();
        await(LoginTestBase::started);
        JhEmailResetPasswordActivityBinding screen = binding(nextActivity(EmailResetPasswordActivity.class));
        type(screen.jhEmailLayout, email);
        screen.jhGetVerificationCode.performClick();
        // The code only exists on the server once the request has arrived, so the test waits
        // before reading it.
        await(() -> backend.verificationCode(email) != null);

        type(screen.jhCodeLayout, backend.verificationCode(email));
        screen.jhEditPassword.setText("newpass1");
        screen.jhResetPassword.performClick();
        await(() -> game.results.contains("login 0"));
        // The stored password is the hash of the new one, which shows the reset took effect before
        // the login.
        assertEquals(StringUtil.generatePassword("newpass1"), UserManager.newInstance().getUser().getPassword());
    }

    @Test
    public void phoneLoginWithAPickedCountryCode() {
        String local = phoneNumber();
        // The server knows the number with its country prefix, so logging in works only once GB+44
        // is picked.
        registerOnServer("tel", "44" + local, "secret1");
        JhPhoneLoginActivityBinding screen = openPhoneLogin();
        screen.jhTvCountryCode.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectCountryCodeDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.jh_code_search)).setText("GB");
        RecyclerView countries = picker.findViewById(R.id.jh_code_recyclerview);
        await(() -> countries.getChildCount() == 1);
        countries.getChildAt(0).performClick();
        await(() -> screen.jhTvCountryCode.getText().toString().equals("GB+44"));
        // Picking a country closes the dialog.
        assertFalse(picker.isShowing());

        type(screen.jhPhoneLayout, local);
        screen.jhEditPasswordPhone.setText("secret1");
        screen.jhEnterGame.performClick();
        await(() -> game.results.contains("login 0"));
        // The phone is stored with the country prefix in front of the local number.
        assertEquals("44" + local, UserManager.newInstance().getUser().getPhone());
        assertEquals(8, UserManager.newInstance().getLastLoginMethod());
    }

    @Test
    public void registerByPhoneWithTheSentCodeEntersTheGame() {
        String local = phoneNumber();
        openPhoneLogin().jhPhoneRegister.performClick();
        await(LoginTestBase::started);
        JhPhoneRegisterActivityBinding screen = binding(nextActivity(PhoneRegisterActivity.class));
        // The register screen starts on US+1, so the server files the code under "1" and the local
        // number.
        assertEquals("US+1", screen.jhTvCountryCode.getText().toString());
        type(screen.jhPhoneLayout, local);
        screen.jhGetVerificationCode.performClick();
        await(() -> backend.verificationCode("1" + local) != null);

        // The code field is an EditText of its own, so it is filled directly rather than through
        // type().
        screen.jhEditCode.setText(backend.verificationCode("1" + local));
        screen.jhEditPassword.setText("secret1");
        screen.jhPhoneRegister.performClick();
        await(() -> game.results.contains("login 0"));
        assertEquals("1" + local, UserManager.newInstance().getUser().getPhone());
    }

    @Test
    public void resetPasswordByPhoneThenLogsInWithTheNewOne() {
        String local = phoneNumber();
        registerOnServer("tel", "1" + local, "oldpass1");
        openPhoneLogin().jhPhoneForgotPassword.performClick();
        await(LoginTestBase::started);
        JhPhoneResetPasswordActivityBinding screen = binding(nextActivity(PhoneResetPasswordActivity.class));
        type(screen.jhPhoneLayout, local);
        screen.jhGetVerificationCode.performClick();
        await(() -> backend.verificationCode("1" + local) != null);

        screen.jhEditCode.setText(backend.verificationCode("1" + local));
        screen.jhEditPassword.setText("newpass1");
        screen.jhResetPassword.performClick();
        await(() -> game.results.contains("login 0"));
        assertEquals(StringUtil.generatePassword("newpass1"), UserManager.newInstance().getUser().getPassword());
    }

    @Test
    public void guestAccountShowsItsCredentialsThenEntersAndIsNotOfferedAgain() throws Exception {
        chooseMethod(openLoginMethods(), 1);
        await(LoginTestBase::started);
        GuestScreenShotActivity credentials = nextActivity(GuestScreenShotActivity.class);
        JhGuestScreenshotActivityBinding screen = binding(credentials);
        String shown = "";
        for (int i = 0; i < screen.jhUserLayout.getChildCount(); i++) {
            // Each shown text gets a trailing space, so a value must be followed by a space to
            // count as found.
            shown += ((TextView) screen.jhUserLayout.getChildAt(i)).getText() + " ";
        }
        String name = screen.getViewModel().userNameTv.get();
        // A new guest's user name starts with "guest".
        assertTrue(name.startsWith("guest"));
        assertTrue(shown.contains(name + " ") && shown.contains(screen.getViewModel().passWordTv.get() + " "));
        credentials.onBackPressed();
        // Back does not close the credentials screen; the player has to go on through the enter
        // button.
        assertFalse(credentials.isFinishing());

        screen.jhLoginEnter.performClick();
        await(() -> game.results.contains("login 0"));
        // the credentials were saved to the gallery on the way in
        Uri image;
        try (Cursor images = credentials.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Exactly one image is expected in the gallery, the saved credentials.
            assertEquals(1, images.getCount());
            images.moveToFirst();
            // The content URI is rebuilt from the row's _ID to open the saved file.
            image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.getLong(images.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
        }
        try (InputStream png = credentials.getContentResolver().openInputStream(image)) {
            byte[] head = new byte[4];
            assertEquals(4, png.read(head));
            // The first four bytes of the PNG signature show the saved image is a PNG.
            assertEquals("\u0089PNG", new String(head, StandardCharsets.ISO_8859_1));
        }
        assertEquals(name, UserManager.newInstance().getUser().getUserName());
        assertEquals(1, UserManager.newInstance().getLastLoginMethod());
        // A fresh method screen is built to see what is offered after a guest has logged in.
        JhLoginActivityBinding methods = binding(Robolectric.buildActivity(LoginActivity.class).setup().get());
        for (LoginItemViewModel item : methods.getViewModel().gridViewItems) {
            // Every offered method has user type 8, so the guest method (type 1) is gone.
            assertEquals(8, (int) item.loginMethodEntity.getUserType());
        }
    }

    @Test
    public void termsLinksAndTheGamesPolicyCallsOpenThePolicyPages() {
        // With no terms accepted yet, the login opens the policy screen first.
        game.login();
        TextView terms = ((JhPolicyActivityBinding) binding(nextActivity(PolicyActivity.class))).jhTitle;
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The terms text carries two links; the first opens the privacy policy.
        assertEquals(2, links.length);
        links[0].onClick(terms);
        await(LoginTestBase::started);
        JhPolicyDetailFragmentBinding privacy = binding(nextActivity(ContainerActivity.class));
        assertEquals("Privacy Policy", privacy.jhHeadLayout.jhTitleTv.getText().toString());
        // The WebView is the page layout's first child, and it loads the server's privacy page.
        assertEquals(backend.baseUrl() + "pages/privacy", shadowOf((WebView) privacy.jhWebviewLayout.getChildAt(0)).getLastLoadedUrl());

        // A direct call from the game opens the user agreement in the same container activity.
        LoginUiManager.get().useProtocol();
        JhWebViewFragmentBinding agreement = binding(nextActivity(ContainerActivity.class));
        assertEquals("User Agreement", agreement.jhHeadLayout.jhTitleTv.getText().toString());
        assertEquals(backend.baseUrl() + "pages/agreement", shadowOf((WebView) agreement.jhWebviewLayout.getChildAt(0)).getLastLoadedUrl());
    }
}
