/*
 * Tests the bind page of the personal center and the bind flows it leads to. openBindPage goes
 * from the center's bind row to the bind list and waits for its four rows. Each test then taps a
 * row and drives the next ContainerActivity page that nextPage finds. The email and phone binds
 * read the code the test backend recorded for the address or number, then wait for the user held
 * by UserManager to change. The Google bind answers the sign-in activity's result with a built
 * GoogleSignInAccount, which leads to the success page where unbinding is tried.
 */
package com.velvonex.sdk.usercenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.ui.dialog.SelectCountryCodeDialog;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.UserCenterTestBase;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindEmailFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindPhoneFragmentBinding;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindThirdSuccessFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindItemViewModel;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The bound accounts page of the personal center and the binds it leads to. */
public class BindTest extends UserCenterTestBase {

    /**
     * Returns only once the bind list holds its four rows, which arrive asynchronously.
     */
    private ActivityController<ContainerActivity> openBindPage() {
        openRow(openPersonalCenter(), "bindAccount");
        ActivityController<ContainerActivity> page = nextPage(PersonalCenterBindFragment.class);
        JhPersonalCenterBindFragmentBinding screen = binding(page(page));
        await(() -> screen.getViewModel().recyclerViewItems.size() == 4);
        return page;
    }

    private static RecyclerView list(ActivityController<ContainerActivity> page) {
        return ((JhPersonalCenterBindFragmentBinding) binding(page(page))).jhRecyclerViewView;
    }

    /** Taps the Google row and answers its sign-in screen as Google Play services do. */
    private ActivityController<ContainerActivity> bindGoogle(String id) {
        ActivityController<ContainerActivity> list = openBindPage();
        click(list(list), 3);
        // The Google row starts sign-in for a result. The same intent is also taken off the app's
        // start queue, so later nextPage calls see the page that follows rather than the sign-in.
        ShadowActivity.IntentForResult signIn = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(signIn.intent, shadowOf(app()).getNextStartedActivity());
        // Builds the account sign-in hands back. The given id serves as id, as the start of the
        // email and as the last id field, and the display name is Player One.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, id + "@gmail.test", "Player One",
                null, null, null, 0L, id, new HashSet<>());
        // Delivering the account as an OK result binds it: the success page opens and a
        // bind-success toast shows.
        shadowOf(list.get()).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        ActivityController<ContainerActivity> bound = nextPage(PersonalCenterBindThirdSuccessFragment.class);
        assertEquals(app().getString(R.string.jh_bind_success), ShadowToast.getTextOfLatestToast());
        return bound;
    }

    @Test
    public void overviewShowsEmailPhoneAndTheInstalledProvidersWithTheirState() {
        loginEmail("secret1");
        JhPersonalCenterBindFragmentBinding screen = binding(page(openBindPage()));
        List<Integer> icons = new ArrayList<>();
        // Each row's icon resource is read from its view model; bound and unbound rows use
        // different drawables.
        for (PersonalCenterBindItemViewModel row : screen.getViewModel().recyclerViewItems) {
            icons.add(row.iconObservable.get());
        }
        // The rows are email, phone and then one row for each installed third-party provider, in
        // that order.
        assertEquals(Arrays.asList("Bind email", "Bind phone", "Bind Facebook", "Google"), rows(screen.jhRecyclerViewView));
        // the account logs in with its email, so only that is bound
        assertEquals(Arrays.asList(R.drawable.jh_bind_email, R.drawable.jh_unbind_phone, R.drawable.jh_unbind_facebook,
                R.drawable.jh_unbind_google), icons);
    }

    @Test
    public void emailIsBoundWithTheCodeSentToIt() {
        loginGuest();
        click(list(openBindPage()), 0);
        JhPersonalCenterBindEmailFragmentBinding screen = binding(page(nextPage(PersonalCenterBindEmailFragment.class)));
        // nanoTime makes the address unique, so no earlier run has bound it.
        String email = "bound" + System.nanoTime() + "@mail.test";
        screen.jhEditEmail.setText(email);
        screen.jhGetVerificationCode.performClick();
        // The code is sent asynchronously, so the test polls until the backend has recorded one
        // for this address.
        await(() -> backend.verificationCode(email) != null);
        screen.jhEditCode.setText(backend.verificationCode(email));
        screen.jhConfirm.performClick();
        // A bound email is kept as the user's extra. Once it is set, the success row becomes
        // visible.
        await(() -> email.equals(UserManager.newInstance().getUser().getExtra()));
        assertEquals(View.VISIBLE, ((View) screen.jhBindSuccessEmail.getParent()).getVisibility());
    }

    @Test
    public void phoneIsBoundWithTheChosenCountryCode() {
        loginGuest();
        click(list(openBindPage()), 1);
        ActivityController<ContainerActivity> page = nextPage(PersonalCenterBindPhoneFragment.class);
        JhPersonalCenterBindPhoneFragmentBinding screen = binding(page(page));
        screen.jhTvCountryCode.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectCountryCodeDialog);
        SelectCountryCodeDialog picker = (SelectCountryCodeDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.jh_code_search)).setText("Japan");
        // Searching for Japan leaves its entry at position 0, and tapping it sets the code label
        // to JP+81.
        click(picker.findViewById(R.id.jh_code_recyclerview), 0);
        await(() -> screen.jhTvCountryCode.getText().toString().equals("JP+81"));

        ViewGroup phoneRow = screen.jhPhoneLayout;
        // The number field is found by type among the phone row's children.
        for (int i = 0; i < phoneRow.getChildCount(); i++) {
            if (phoneRow.getChildAt(i) instanceof EditText) {
                ((EditText) phoneRow.getChildAt(i)).setText("9012345678");
            }
        }
        screen.jhGetVerificationCode.performClick();
        // The code goes to the country code followed by the number, digits only: 81 and 9012345678
        // give 819012345678.
        await(() -> backend.verificationCode("819012345678") != null);
        screen.jhEditCode.setText(backend.verificationCode("819012345678"));
        screen.jhConfirm.performClick();
        await(() -> "819012345678".equals(UserManager.newInstance().getUser().getPhone()));
        assertEquals("81", UserManager.newInstance().getUser().getTelCode());
        // After the phone bind, the bind list page is started again.
        nextPage(PersonalCenterBindFragment.class);
    }

    @Test
    public void googleAccountStaysWhileItIsTheOnlyLoginOfAnAccountWithoutPassword() {
        loginGuest();
        JhPersonalCenterBindThirdSuccessFragmentBinding screen = binding(page(bindGoogle("g" + System.nanoTime())));
        assertEquals("Player One", screen.jhNikeName.getText().toString());
        assertEquals("Player One", UserManager.newInstance().getUser().getBindGoogle());

        // Unbinding from a guest account, which has no chosen password, shows a fail tip. The
        // Google bind stays.
        screen.jhUnBind.performClick();
        assertEquals(app().getString(R.string.jh_unbind_fail_tip),
                ((TextView) tip().findViewById(R.id.jh_tip_text)).getText().toString());
        // The empty await lets queued work run, so the unchanged bind is checked after anything
        // pending.
        await(() -> true);
        assertEquals("Player One", UserManager.newInstance().getUser().getBindGoogle());
    }

    @Test
    public void googleAccountIsUnboundFromAnAccountWithAPassword() {
        loginEmail("secret1");
        JhPersonalCenterBindThirdSuccessFragmentBinding screen = binding(page(bindGoogle("g" + System.nanoTime())));
        screen.jhUnBind.performClick();
        // An email account has a password, so unbinding goes through and clears the Google name;
        // the bind list then opens again.
        await(() -> TextUtils.isEmpty(UserManager.newInstance().getUser().getBindGoogle()));
        assertEquals(app().getString(R.string.jh_unbind_success), ShadowToast.getTextOfLatestToast());
        nextPage(PersonalCenterBindFragment.class);
    }
}
