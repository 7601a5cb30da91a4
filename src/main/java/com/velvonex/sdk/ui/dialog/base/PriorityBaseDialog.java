/*
 * Dialogs that share one static map from priority to dialog, so a lower-priority dialog waits
 * behind a higher one. show registers the dialog and displays it only when no registered dialog
 * has a larger priority. dismiss unregisters it and shows the highest-priority dialog still
 * waiting. For example, while a priority-3 dialog is showing, showing a priority-1 dialog only
 * registers it, and dismissing the priority-3 one reveals it.
 */
package com.velvonex.sdk.ui.dialog.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import java.util.HashMap;
import java.util.Set;

public class PriorityBaseDialog extends BaseDialog {
    protected int priority;
    /**
     * Keyed by priority, so a second dialog with the same priority replaces the first entry.
     */
    private static final HashMap<Integer, PriorityBaseDialog> dialogHashMap = new HashMap<>();

    public PriorityBaseDialog(@NonNull Context context, @StyleRes int themeResId, int priority) {
        super(context, themeResId);
        this.priority = priority;
    }

    public PriorityBaseDialog(@NonNull Context context, int priority) {
        super(context);
        this.priority = priority;
    }


    private int getHighPriorityDialog() {
        // Starts at 0, so with an empty map the result is 0 and dismiss finds nothing unless a
        // priority-0 dialog is registered.
        int max = 0;
        Set<Integer> integers = dialogHashMap.keySet();
        for (Integer integer : integers) {
            if (integer > max) {
                max = integer;
            }
        }
        return max;
    }

    private boolean hasHighPriorityDialog() {
        boolean isShow = false;
        Set<Integer> integers = dialogHashMap.keySet();
        for (Integer integer : integers) {
            if (integer > priority) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // Removal goes by the current priority value, so setPriority must be called before
            // show for the entry to be found here.
            dialogHashMap.remove(priority);
            PriorityBaseDialog priorityBaseDialog = dialogHashMap.get(getHighPriorityDialog());
            if (priorityBaseDialog != null &&
                    !priorityBaseDialog.isShowing()) {
                priorityBaseDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void show() {
        try {
            if (!hasHighPriorityDialog()) {
                focusNotAle();
                super.show();
                clearFocusNotAle();
            }
            dialogHashMap.put(priority, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
