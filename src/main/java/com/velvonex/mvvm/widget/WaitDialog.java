/*
 * Builds a dialog's whole content in code: a vertical, centered layout on a rounded translucent
 * black panel holding a spinner and a message view that starts hidden; setMessage fills that view
 * and shows or hides it. The window's own background is made transparent so only the rounded panel
 * shows.
 */
package com.velvonex.mvvm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress dialog: a spinner and an optional message under it, built in code.
 */
public class WaitDialog extends Dialog {
    private final TextView messageView;

    public WaitDialog(Context context, boolean cancelable) {
        super(context);
        // Must come before setContentView, which installs the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels; at density 2.0 this is 32 px of padding, a 16 px corner radius and 16
        // px above the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha CC over black, a dark panel that lets some of the screen show through.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, padding / 2, 0, 0);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The flag decides whether back dismisses the dialog; touches outside it do not.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty message hides the text.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
