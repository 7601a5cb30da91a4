/*
 * Exercises camera permission requests through PermissionManager, answering the SDK's dialogs and
 * the system prompt by hand. request() asks for CAMERA with all three tips and records each
 * callback as "granted denied" in results. answerDialog taps a button on the SDK dialog, and
 * answerPrompt replays the system's result after optionally granting the permission. The tests
 * walk the granted, cancelled, denied-with-rationale and never-ask-again paths; the last ends on
 * the app settings page and a second callback.
 */
package com.velvonex.sdk.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.velvonex.sdk.core.R;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A game asks for a runtime permission through PermissionManager: the SDK's tip, the system prompt
 * (answered here as the system answers it), the denied and settings dialogs, and the result.
 */
public class PermissionManagerTest extends SdkTestBase {
    /**
     * One entry per callback; tests read results.get(0) and, after a second request,
     * results.get(1).
     */
    private final List<String> results = new ArrayList<>();

    private void request() {
        PermissionManager.get().requestPermission(PermissionParams.create(game).setPermissions(Manifest.permission.CAMERA)
                        .setRequestPermissionTip("The camera takes your avatar.").setDeniedPermissionTip("Without the camera there is no avatar.")
                        .setSettingPermissionTip("Allow the camera in the settings."),
                (granted, denied) -> results.add(granted + " " + denied));
    }

    /** Taps confirm (or cancel) on the permission dialog showing and returns its text. */
    private static String answerDialog(boolean confirm) {
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text is read before the click, since the click may close this dialog and open
        // another.
        String text = ((TextView) dialog.findViewById(R.id.jh_permission_tip)).getText() + " / "
                + ((TextView) dialog.findViewById(R.id.jh_permission_confirm)).getText();
        dialog.findViewById(confirm ? R.id.jh_permission_confirm : R.id.jh_permission_cancel).performClick();
        return text;
    }

    /** The player answers the system prompt. */
    private void answerPrompt(boolean allow) {
        // The prompt is started for a result; this waits until Robolectric has recorded it.
        await(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult prompt = shadowOf(game).getNextStartedActivityForResult();
        if (allow) {
            // The grant comes before the result is delivered, so the SDK sees the new state when
            // it checks.
            shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Only an empty Intent comes back; the outcome reaches the SDK through the granted state
        // set above.
        shadowOf(game).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent());
        // Runs queued main-thread work so any dialog the SDK posts after the result is showing
        // before the test looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tipThenSystemPromptGrantsThePermission() {
        request();
        assertEquals("The camera takes your avatar. / OK", answerDialog(true));
        answerPrompt(true);
        assertEquals("[android.permission.CAMERA] []", results.get(0));
    }

    @Test
    public void cancelledTipReportsWhatIsAlreadyGranted() {
        // CAMERA is already granted and RECORD_AUDIO is not; cancelling the tip reports them split
        // that way without any prompt.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionManager.get().requestPermission(PermissionParams.create(game)
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .setRequestPermissionTip("The camera and microphone make your video."),
                (granted, denied) -> results.add(granted + " " + denied));
        answerDialog(false);
        assertEquals("[android.permission.CAMERA] [android.permission.RECORD_AUDIO]", results.get(0));
    }

    @Test
    public void deniedPermissionCanBeAskedAgain() {
        // With the rationale flag set, a denial leads to the denied tip and a second prompt, not
        // the settings dialog.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        request();
        answerDialog(true);
        answerPrompt(false);
        assertEquals("Without the camera there is no avatar. / Try again", answerDialog(true));
        answerPrompt(true);
        assertEquals("[android.permission.CAMERA] []", results.get(0));
    }

    @Test
    public void neverAskAgainIsRememberedAndLeadsToTheSettingsPage() {
        request();
        answerDialog(true);
        answerPrompt(false);
        // Without the rationale flag, a denial leads to the settings dialog; cancelling it reports
        // CAMERA denied.
        assertEquals("Allow the camera in the settings. / Open settings", answerDialog(false));
        assertEquals("[] [android.permission.CAMERA]", results.get(0));

        // the next request skips the tip: the system would not prompt again
        request();
        // Confirming here starts the app details settings page for a result instead of a prompt.
        answerDialog(true);
        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The game must pass this same request code back through onActivityResult for the SDK to
        // match it.
        assertEquals(1025, settings.requestCode);
        // The player allowing CAMERA in settings is modelled by granting it before the result is
        // handed on.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the game hands its activity result on
        PermissionManager.get().onActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("[android.permission.CAMERA] []", results.get(1));
    }
}
