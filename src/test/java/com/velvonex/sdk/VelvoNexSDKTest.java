/*
 * Drives the SDK through the sample game's own buttons and calls, using the game Activity and
 * backend that SdkTestBase provides. Each check reads the result codes the game records as strings
 * such as "exit 14". Device ids are read twice and compared with the stored preference and the V2
 * and V3 info objects. Exit and logout are started through clickGameButton, and logout needs a
 * login first so there is a user to clear.
 */
package com.velvonex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.MD5Utils;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The game's own calls: init, device identity, exit and logout. */
public class VelvoNexSDKTest extends SdkTestBase {

    @Test
    public void initAppliesTheServerConfigAndStartsTheObservers() {
        // init 0 came from the server, which only answers a request signed with the shipped config
        assertTrue(game.results.contains("init 0"));
        assertNotNull(SdkInfo.get().getLoginConfig());
        assertNotNull(SdkInfo.get().getTermAgreementConfig());
        // EventMessage(1) reached the in-house statistics observer, which reports the device as active
        await(() -> backend.statistics().stream().anyMatch(r -> "active".equals(r.get("event_name").getAsString())));
    }

    @Test
    public void deviceIdsAreStableAndStored() {
        String uuid = DeviceInfo.getInstance().getDeviceUUID();
        // A second call gives the same id, the same value is stored in preferences under
        // "deviceUuid", and it is reported as device_id in the V2 info.
        assertEquals(uuid, DeviceInfo.getInstance().getDeviceUUID());
        assertEquals(uuid, SPUtil.getString("deviceUuid"));
        assertEquals(uuid, DeviceInfo.getInstance().getDeviceInfoV2().optString("device_id"));
        // no ad id on this device, so the id is the Android id's MD5 behind the source digit 3
        String did = DeviceInfo.getInstance().getDeviceInfoV3().optString("did");
        assertEquals("3" + MD5Utils.getContentMD5(DeviceUtil.getAndroidId()), did);
        // Reading the V3 info again gives the same did, so the derived id does not change between
        // calls.
        assertEquals(did, DeviceInfo.getInstance().getDeviceInfoV3().optString("did"));
    }

    @Test
    public void exitDialogReportsConfirmAs14AndCancelAs15() {
        clickGameButton("Exit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirm is reported to the game as code 14; the result is polled for with await rather
        // than asserted at once.
        dialog.findViewById(R.id.jh_confirm).performClick();
        await(() -> game.results.contains("exit 14"));
        // Exit is clicked again so that cancel is tried on a fresh dialog, read back as the latest
        // one shown.
        clickGameButton("Exit");
        ShadowDialog.getLatestDialog().findViewById(R.id.jh_cancel).performClick();
        await(() -> game.results.contains("exit 15"));
    }

    @Test
    public void logoutReports20AndClearsTheUser() {
        // A user must be logged in first so that logout has an account to clear.
        loginNewAccount("secret1");
        clickGameButton("Logout");
        await(() -> game.results.contains("logout 20"));
        // Once 20 has arrived, UserManager reports no login and holds no user object; both are
        // checked.
        assertFalse(UserManager.newInstance().isLogin());
        assertNull(UserManager.newInstance().getUser());
    }

    private void clickGameButton(String text) {
        // Expects the content view's first child to be a LinearLayout holding only Buttons; any
        // other child would make the casts throw.
        LinearLayout buttons = (LinearLayout) ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            // contentEquals compares the label with the Button's CharSequence text without
            // converting it to a String.
            if (text.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        // A label with no matching button fails the test instead of clicking nothing.
        throw new AssertionError("no button " + text);
    }
}
