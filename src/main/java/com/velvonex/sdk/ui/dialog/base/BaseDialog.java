package com.velvonex.sdk.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.velvonex.sdk.core.R;

/**
 * Base of the SDK dialogs. Subclasses set their layout in the constructor; onCreate then calls
 * initVariable to look up the views and initListener to wire them. Touches outside never close
 * the dialog, so each dialog decides how it is closed.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.jh_base_dialog_style);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        this(context, themeResId, true);
    }

    /**
     * fullScreen keeps the game's immersive mode while the dialog has focus. A dialog that never
     * takes focus can pass false.
     */
    public BaseDialog(@NonNull Context context, @StyleRes int themeResId, boolean fullScreen) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        if (fullScreen) {
            hideBottomUIMenu();
        }
    }

    private void hideBottomUIMenu() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Called around show(): the window is added while not focusable, so showing it does not bring
     * the system bars back, and is made focusable again by clearFocusNotAle.
     */
    public void focusNotAle() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void clearFocusNotAle() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void initListener() {
    }

    public void initVariable() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initListener();
    }
}
