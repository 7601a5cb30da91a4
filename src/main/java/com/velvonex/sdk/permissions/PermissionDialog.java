/*
 * Shows the game's permission explanation and reports the player's choice once through the
 * callback. The layout is set in the constructor so that BaseDialog's onCreate can find the views
 * in initVariable. The type only changes the confirm label, and the tip text is shown as given.
 */
package com.velvonex.sdk.permissions;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;

/**
 * The game's permission text with cancel and confirm. Type 1 asks before the system prompt, 2
 * asks again after a denial, 3 leads to the settings page. Confirm reports 0, cancel and back 1.
 */
public class PermissionDialog extends BaseDialog {
    private final int type;
    private final String tip;
    private final ApiCallBack<String> callBack;

    public PermissionDialog(Activity activity, int type, String tip, ApiCallBack<String> callBack) {
        super(activity);
        this.type = type;
        this.tip = tip;
        this.callBack = callBack;
        setContentView(R.layout.jh_permission_dialog);
    }

    @Override
    public void initVariable() {
        ((TextView) findViewById(R.id.jh_permission_tip)).setText(tip);
        TextView confirm = findViewById(R.id.jh_permission_confirm);
        // Type 1, or any other value, keeps the layout's own confirm label.
        if (type == 2) {
            confirm.setText(R.string.jh_permission_retry);
        } else if (type == 3) {
            confirm.setText(R.string.jh_permission_open_settings);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.jh_permission_confirm).setOnClickListener(this);
        findViewById(R.id.jh_permission_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any registered click other than confirm, which means cancel, reports 1, and the dialog
        // is dismissed before the callback runs.
        dismiss();
        callBack.onFinished(v.getId() == R.id.jh_permission_confirm ? 0 : 1, "");
    }

    @Override
    public void onBackPressed() {
        dismiss();
        callBack.onFinished(1, "");
    }

    @Override
    public void show() {
        // Wrapped in BaseDialog's focus pair so that showing keeps immersive mode; the dialog is
        // focusable again right after.
        focusNotAle();
        super.show();
        clearFocusNotAle();
    }
}
