/*
 * Tests the password page opened from the personal center in both of its modes. A guest sees the
 * set-password labels, and a mismatched pair is refused with a toast. The test then waits for a
 * matching pair to mark the user as having a password, store its hashed form locally and in the
 * backend's account history for the device, and let the server accept it; the success panel's last
 * child then saves a picture. An email user sees the change-password title, and a wrong current
 * password is refused. The right one replaces the stored hash, so the server accepts only the new
 * password.
 */
package com.velvonex.sdk.usercenter.fragment;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.UserCenterTestBase;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPasswordFragmentBinding;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.StringUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Setting and changing the password from the personal center. */
public class PasswordTest extends UserCenterTestBase {

    /**
     * The same row leads to one fragment in either mode, and callers pass the title they expect,
     * which tells the two modes apart.
     */
    private JhPersonalCenterPasswordFragmentBinding openPasswordPage(String title) {
        openRow(openPersonalCenter(), "editPassword");
        JhPersonalCenterPasswordFragmentBinding screen = binding(page(nextPage(PersonalCenterPasswordFragment.class)));
        assertEquals(title, screen.jhHeadLayout.jhTitleTv.getText().toString());
        return screen;
    }

    /**
     * The two fields are reused across modes: new and confirm when setting, current and new when
     * changing, as the labels the tests check show.
     */
    private static void submit(JhPersonalCenterPasswordFragmentBinding screen, String first, String second) {
        screen.jhOldPassword.setText(first);
        screen.jhNewPassword.setText(second);
        screen.jhConfirm.performClick();
    }

    @Test
    public void guestSetsAPasswordTypedTwiceAndSavesItAsAPicture() {
        // a device of its own, whose account history the backend keeps apart
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device" + System.nanoTime());
        UserEntity guest = loginGuest();
        JhPersonalCenterPasswordFragmentBinding screen = openPasswordPage("Set password");
        assertEquals("New password", screen.jhOldPasswordTvs.getText().toString());
        assertEquals("Confirm password", screen.jhNewPasswordTvs.getText().toString());
        submit(screen, "chosen1", "chosen2");
        assertEquals(app().getString(R.string.jh_password_no_same), ShadowToast.getTextOfLatestToast());

        submit(screen, "chosen1", "chosen1");
        await(() -> UserManager.newInstance().getUser().getSetPassword() == 1);
        // Both the local user and the server history keep the StringUtil.generatePassword form of
        // the password, not the typed text.
        String stored = StringUtil.generatePassword("chosen1");
        assertEquals(stored, UserManager.newInstance().getUser().getPassword());
        // the device's account history goes to the server with the new password
        await(() -> String.valueOf(backend.accountHistory(DeviceUtil.getAndroidId())).contains(stored));
        assertEquals(0, serverLogin(guest, "chosen1"));

        ViewGroup done = (ViewGroup) screen.jhSetPasswordSuccessTip.getParent();
        await(() -> done.getVisibility() == View.VISIBLE);
        // The panel's last child is the button clicked; the wait then expects the screenshot
        // toast.
        done.getChildAt(done.getChildCount() - 1).performClick();
        await(() -> app().getString(R.string.jh_screenshot).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOne() {
        UserEntity user = loginEmail("secret1");
        JhPersonalCenterPasswordFragmentBinding screen = openPasswordPage("Change password");
        assertEquals("Current password", screen.jhOldPasswordTvs.getText().toString());
        submit(screen, "wrong12", "better1");
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StringUtil.generatePassword("secret1"), UserManager.newInstance().getUser().getPassword());

        submit(screen, "secret1", "better1");
        await(() -> StringUtil.generatePassword("better1").equals(UserManager.newInstance().getUser().getPassword()));
        // After the change, serverLogin gives 1 for the old password and 0 for the new one.
        assertEquals(1, serverLogin(user, "secret1"));
        assertEquals(0, serverLogin(user, "better1"));
    }
}
