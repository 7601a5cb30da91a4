/*
 * Password field that caps input at 20 characters and reports an eye state to a listener after
 * every edit. The text watcher trims the current text and reports the eye visible when that text
 * is empty. It then walks the string-type map: for each entry flagged false it runs a per-type
 * check, and for MD5 an accepted generated password reports the eye hidden. How the characters are
 * drawn is set separately through setStatus or transformStatus, which swap the transformation
 * method and do not call the listener.
 */
package com.velvonex.sdk.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvonex.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于密码的输入，包含最大长度控制以及密码可见性的监听
 */

public class PasswordEditTextNew extends AppCompatEditText {

    private final int maxLength = 20;

    private OnEyeVisibleListener onEyeVisibleListener;

    /**
     * Maps a string type to a skip flag, and an entry whose value is true is ignored by the
     * watcher. The map starts empty, so until setUnReadableStrType is called only the empty-text
     * check runs.
     */
    private HashMap<StringType, Boolean> mUnReadableStrType = new HashMap<StringType, Boolean>();

    private PasswordEditTextNew mEditText;

    public PasswordEditTextNew(Context context) {
        super(context);
        init();
    }

    public PasswordEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditTextNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void handlePwdReadable() {
        if (onEyeVisibleListener != null) {
            onEyeVisibleListener.OnEyeVisible(true);
        }
    }

    private void handlePwdUnReadable() {
        if (onEyeVisibleListener != null) {
            onEyeVisibleListener.OnEyeVisible(false);
        }
    }

    /**
     * For an MD5 entry, the eye is reported hidden when StringUtil.isGeneratedPassword accepts the
     * text.
     */
    private void handleStrUnReadable(String str, StringType strType, Boolean status) {
        // A true flag skips the type entirely, so no eye report comes from this entry.
        if (status) {
            return;
        }
        switch (strType) {
            case MD5:
                setMD5StrUnReadable(str);
                break;
            default:
                handlePwdReadable();
                break;
        }
    }

    private void init() {
        mEditText = this;
        // setFilters replaces the whole filter array, so any filters declared in the layout are
        // dropped and only the 20-character cap stays.
        setMaxLength(mEditText, maxLength);
        setTextWatcher();
    }

    private void setMD5StrUnReadable(String str) {
        if (StringUtil.isGeneratedPassword(str)) {
            handlePwdUnReadable();
        }
    }

    private void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private void setTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the view's full text rather than the editable argument and trims it, so
                // text made only of spaces counts as empty.
                String password = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    // Reapplies the single length filter each time the field is cleared, which
                    // again replaces any filter added since construction.
                    setMaxLength(mEditText, maxLength);
                    handlePwdReadable();
                }
                // Runs even when the text is empty, so an MD5 entry can follow the readable report
                // just sent with an unreadable one.
                for (Map.Entry<StringType, Boolean> entry : mUnReadableStrType.entrySet()) {
                    handleStrUnReadable(password, entry.getKey(), entry.getValue());
                }
            }
        });
    }

    public void setOnEyeVisibleListener(OnEyeVisibleListener onEyeVisibleListener) {
        this.onEyeVisibleListener = onEyeVisibleListener;
    }

    public void setStatus(boolean readable) {
        transformStatus(readable);
    }

    public void setUnReadableStrType(HashMap<StringType, Boolean> unReadableStrType) {
        // Keeps the caller's map object itself, so later changes the caller makes to it take
        // effect on the next edit.
        mUnReadableStrType = unReadableStrType;
    }

    public void transformStatus(boolean readable) {
        if (readable) {
            //密码可见
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        } else {
            //密码不可见
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Resets the typeface after either switch so both modes draw in the default font.
        setTypeface(Typeface.DEFAULT);
        // Puts the cursor after the last character once the mode changes.
        setSelection(this.getText().length());
    }

    public enum StringType {
        MD5
    }


    public interface OnEyeVisibleListener {
        /**
         * Called with true from the empty-text path and with false when an MD5 check accepts the
         * text.
         */
        void OnEyeVisible(boolean visible);
    }
}
