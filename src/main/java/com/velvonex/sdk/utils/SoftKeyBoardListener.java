/*
 * Detects the soft keyboard opening and closing from layout changes of an activity's window, and
 * reports them to one listener that is set afterwards. The constructor registers a global-layout
 * callback on the decor view, and the callback compares each visible height with the last one
 * recorded. The listener can be replaced at any time. Changes that happen before a listener is set
 * still move the recorded height but are not reported.
 */
package com.velvonex.sdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the visible height of the activity's window: a drop of more than 200 px means the soft
 * keyboard opened, a rise of more than 200 px that it closed. The height passed on is the change.
 */
public class SoftKeyBoardListener {
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    /**
     * This is the baseline visible height. A value of 0 means no layout has been seen yet, so the
     * first callback only records it.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // For example, with a baseline of 1800 and a visible height of 1000 the drop is 800:
            // keyBoardShow(800) fires and 1000 becomes the baseline. A return to 1800 then gives
            // keyBoardHide(800). A change of 200 px or less leaves the baseline as it was.
            if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
