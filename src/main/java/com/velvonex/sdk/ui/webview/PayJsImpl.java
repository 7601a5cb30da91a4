package com.velvonex.sdk.ui.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.iapi.callback.PayResult;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import org.json.JSONObject;

/**
 * Bridge of the web payment page (window.android): the page reads the game's order, reports the
 * result to the game's pay callback and closes the screen. Codes are those of the store payment:
 * 200 paid, 201 cancelled, 202 failed, 213 pending.
 */
public class PayJsImpl extends BaseJsImpl {
    private static final int STATUS_CANCEL = Constants.StatusCode.PAY_CANCEL;
    private final Activity mActivity;
    private final PayEntity mPayInfo;

    public PayJsImpl(Activity activity, WebViewBase webView, PayEntity payInfo) {
        super(activity, webView);
        mActivity = activity;
        mPayInfo = payInfo;
    }

    /**
     * Asks before leaving the page; leaving reports a cancelled payment to the game.
     */
    public void showPayQuitDialog() {
        new NormalTipDialog.Builder(mActivity).contentResId(R.string.jh_pay_quit_tip).apiCallBack((code, data) -> {
            if (code == Constants.StatusCode.CONFIRM) {
                finishPay(STATUS_CANCEL, null, mActivity.getString(R.string.jh_pay_cancel));
            }
        }).build().show();
    }

    /**
     * The order the game asked to pay, as JSON (the keys of the game_product the server receives).
     */
    @JavascriptInterface
    public String getPayInfo() {
        return new Gson().toJson(mPayInfo);
    }

    /**
     * The page's result: the code, the paid order as JSON (may be empty) and a message. Closes the
     * screen.
     */
    @JavascriptInterface
    public void payResult(int code, String payInfo, String message) {
        mActivity.runOnUiThread(() -> finishPay(code, payInfo, message));
    }

    /**
     * The page closes without a result, which the game gets as a cancelled payment.
     */
    @JavascriptInterface
    public void closePage() {
        mActivity.runOnUiThread(() -> finishPay(STATUS_CANCEL, null, mActivity.getString(R.string.jh_pay_cancel)));
    }

    private void finishPay(int code, String payInfo, String message) {
        Log.d("web pay result " + code);
        JSONObject payInfoJson = null;
        try {
            if (!TextUtils.isEmpty(payInfo)) {
                payInfoJson = new JSONObject(payInfo);
            }
        } catch (Exception e) {
            Log.e("web pay result " + e);
        }
        PayManager.getInstance().getGamePayCallback().onFinished(code, new PayResult(payInfoJson, message));
        mActivity.finish();
    }
}
