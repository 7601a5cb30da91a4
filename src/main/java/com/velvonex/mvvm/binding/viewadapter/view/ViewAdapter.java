/*
 * Wires bound click commands onto views and maps a boolean to visibility; a click runs the
 * command's action unless throttling drops it.
 */
package com.velvonex.mvvm.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import com.velvonex.mvvm.binding.command.BindingCommand;

/**
 * Binding adapters for any view.
 */
public final class ViewAdapter {
    /**
     * With throttling, clicks within this many ms of the last handled one are ignored.
     */
    private static final long CLICK_INTERVAL = 1000;

    private ViewAdapter() {
    }

    public static void onClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        // A null command clears any earlier listener rather than leaving a stale one in place.
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Kept per listener, so each view throttles on its own; zero means no click handled
            // yet, so the first click passes.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Example: a click handled at 5000 ms makes one at 5800 be dropped (800 < 1000)
                // without moving the clock, so a click at 6100 runs.
                if (isThrottleFirst && lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = now;
                clickCommand.execute();
            }
        });
    }

    public static void isVisible(View view, boolean visible) {
        // False gives GONE, so the view also gives up its layout space, not just its drawing.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
