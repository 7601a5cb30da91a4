/*
 * Keeps one shared waiting dialog and one shared payment-result dialog in static fields, so every
 * caller in the process works on the same two instances. The showProgressDialog overloads build
 * the waiting dialog lazily through initProgressDialog and show it only when it is not already
 * showing. hideProgressDialog dismisses it and clears the field, so the next show builds a fresh
 * one for the context it is given. showPayResultDialog shows the result, counts down on a
 * background Timer, then closes the dialog and tells the caller through CountdownListener.
 */
package com.velvonex.sdk.ui.dialog.base;

import android.app.Activity;
import android.content.Context;

import com.velvonex.mvvm.widget.WaitDialog;
import com.velvonex.sdk.ui.dialog.PayResultDialog;

import java.util.Timer;
import java.util.TimerTask;

public class DialogHelper {

    /**
     * Built on the first show and reused until hideProgressDialog clears it, so a dialog created
     * for one Activity stays tied to that Activity until then.
     */
    private static WaitDialog mWaitDialog;
    /**
     * Cleared when the countdown closes the dialog, so the next payment result builds a new one.
     */
    private static PayResultDialog mPayResultDialog;

    private DialogHelper() {
    }

    public static void hideProgressDialog() {
        try {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
                mWaitDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing in finally also drops a dialog that was not showing or whose dismiss threw,
            // so the next show always builds a new instance.
            mWaitDialog = null;
        }
    }

    /**
     * Creates a dialog only when the field is empty; while one exists, the passed context is
     * ignored.
     */
    private static void initProgressDialog(Context context) {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(context, false);
        }
    }

    /**
     * Same as the one-argument version, but the cancel flag only takes effect when a new dialog is
     * built here.
     */
    private static void initProgressDialog(Context context, boolean canceled) {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(context, canceled);
        }

    }

    public static void showPayResultDialog(final Context context, final int payCode, final String payResult, final CountdownListener listener) {
        try {
            Activity currentActivity = null;
            if (context instanceof Activity) {
                currentActivity = (Activity) context;
            }
            // A non-Activity context returns here without calling the listener, unlike the other
            // early exits.
            if (currentActivity == null) {
                return;
            }
            if (mPayResultDialog == null && !currentActivity.isFinishing()) {
                mPayResultDialog = new PayResultDialog(context);
            }
            // isFinishing is checked first, so when the Activity is finishing and no dialog was
            // built above, isShowing is never called on a null field. A dialog that is already
            // showing is left alone and the listener fires at once.
            if (currentActivity.isFinishing() || mPayResultDialog.isShowing()) {
                listener.onFinished();
                return;
            }
            mPayResultDialog.show();
            mPayResultDialog.setPayResultTitle(payCode);
            mPayResultDialog.setPayResult(payResult);
            // Daemon timer whose task fires at once and then every second. With time starting at
            // 4, the ticks at 0, 1 and 2 seconds update the dialog, and the tick at 3 seconds,
            // when time is 1, closes it.
            Timer timer = new Timer(true);
            final Activity activity = currentActivity;
            timer.schedule(new TimerTask() {
                private int time = 4;

                @Override
                public void run() {
                    if (time == 1) {
                        // The TimerTask runs on the timer thread, so every dialog change is posted
                        // to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (activity != null && mPayResultDialog != null && mPayResultDialog.isShowing()) {
                                        mPayResultDialog.cancel();
                                    }
                                    mPayResultDialog = null;
                                    listener.onFinished();
                                    // Stops the repeating task once the dialog is closed and the
                                    // listener has been told.
                                    timer.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFinished();
                                }
                            }
                        });
                    } else {
                        // the seconds left until the closing tick: 3, 2, 1
                        final int current = time - 1;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPayResultDialog.setTime(current);
                            }
                        });
                        time--;
                    }
                }
            }, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting up still reports completion, so the caller's onFinished runs
            // either way.
            listener.onFinished();
        }
    }

    public synchronized static void showProgressDialog(final Context context, final int resId) {
        try {
            // The cast throws for a non-Activity context; the catch below swallows it and nothing
            // is shown.
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                initProgressDialog(context);
                // When the dialog is already showing, its message is not replaced.
                if (!mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                    mWaitDialog.setMessage(context.getString(resId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void showProgressDialog(final Context context, final int resId, boolean canceled) {
        try {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                initProgressDialog(context, canceled);
                if (!mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                    mWaitDialog.setMessage(context.getString(resId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showProgressDialog(final Context context, String info) {
        // This overload has no try block, so a failed cast or show reaches the caller, and it
        // checks only isFinishing.
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            initProgressDialog(context);
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
                mWaitDialog.setMessage(info);
            }
        }
    }

    public interface CountdownListener {
        void onFinished();
    }

}
