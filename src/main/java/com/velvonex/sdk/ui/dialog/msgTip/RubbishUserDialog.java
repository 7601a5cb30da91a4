/*
 * Shows a notice that cannot be cancelled; its only way out is the confirm button, which gets the
 * default selector background and dismisses the dialog.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.view.View;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.utils.ShapeSettingUtil;

public class RubbishUserDialog extends PriorityBaseDialog {
    private VelvoNexTextView mConfirm;

    public RubbishUserDialog(Context context) {
        super(context, R.style.jh_base_dialog_style, 1000);
        // The back key cannot dismiss this dialog, so the confirm button is the only exit.
        setCancelable(false);
        setContentView(R.layout.jh_vicious_refund_dialog);
    }

    @Override
    public void initVariable() {
        mConfirm = findViewById(R.id.jh_confirm);

        mConfirm.setBackground(ShapeSettingUtil.getDefaultSelector());
    }

    @Override
    public void initListener() {
        // The dialog itself is the listener, and its onClick dismisses only for the confirm id.
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jh_confirm) {
            dismiss();
        }
    }
}
