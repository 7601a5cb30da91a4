/*
 * Single entry point for in-app payment. On first use it loads one store-specific IPay module by
 * reflection, then forwards pay, query, restore and lifecycle calls to it, answering callers with
 * fallback codes when no module loaded. invokePayUI throttles repeated taps and asks the server
 * for the default pay way. It then opens a web payment screen or the native module and reports pay
 * start to observers. The notifyObserver methods pack payment data into maps under the keys that
 * observers such as TikTokObserver read. iPay and thirdPayType are set together in init and are
 * not reassigned afterwards.
 */
package com.velvonex.sdk.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.MessageTipsManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.MidasInfo;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.http.PayHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.PayResult;
import com.velvonex.sdk.iapi.pay.IPay;
import com.velvonex.sdk.observer.EventMessage;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.activity.WebPaymentActivity;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.ThreadPoolUtils;
import com.velvonex.sdk.utils.TimeUtil;
import com.velvonex.sdk.utils.notchlib.utils.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description：JH支付业务类
 * 支付接口具体实现由子类继承{@link IPay}中的接口由具体渠道SDK实现
 */
public class PayManager {

    /**
     * Created lazily by getInstance. The constructor runs init, so the module is chosen once while
     * this static holds the instance.
     */
    private static PayManager instance;

    private IPay iPay;

    /**
     * 游戏支付回调
     */
    private ApiCallBack<PayResult> gamePayCallback;
    /**
     * 上次支付时间
     */
    private long clickLockTime = 0;
    /**
     * Time in ms of the last accepted invokeQueryPreRecord call, used for its 5-second throttle.
     */
    private long queryPayTime = 0;
    /**
     * 第三方支付类型
     */
    private ThirdPayType thirdPayType;

    /**
     * Loads payType's class by name. Returns null when the class is absent, does not implement
     * IPay, or cannot be created through a no-arg constructor, so missing store modules are simply
     * skipped.
     */
    private IPay createPayModule(ThirdPayType payType) {
        try {

            Class<?> aClass = Class.forName(payType.getClassName());
            if (IPay.class.isAssignableFrom(aClass)) {
                IPay pay = (IPay) aClass.newInstance();
                Log.d("createPayModule:" + "type--" + payType.getName());
                return pay;
            }
        } catch (Exception e) {
            Log.e("createPayModule:" + e);
        }

        return null;
    }

    private PayManager() {
        Log.d("PayManager init");
        init();
    }

    private void init() {
        // Tries types in enum declaration order and keeps the first that loads. If none does, iPay
        // and thirdPayType stay null and the public methods take their fallback paths.
        ThirdPayType[] payTypes = ThirdPayType.values();
        for (ThirdPayType payType : payTypes) {
            IPay payModule = createPayModule(payType);
            if (payModule != null) {
                iPay = payModule;
                thirdPayType = payType;
                break;
            }
        }
    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * 获取游戏方支付结果回调
     */
    public ApiCallBack<PayResult> getGamePayCallback() {
        return gamePayCallback;
    }

    /**
     * 获取商店信息
     */
    public void getMarketInfo(MidasInfo midasInfo, ApiCallBack<String> callback) {
        if (iPay != null) {
            iPay.getMarketInfo(midasInfo, callback);
        } else {
            // With no module, reports code 1 with an empty string.
            callback.onFinished(1, "");
        }
    }

    /**
     * 获取商品详情
     */
    public void getSkuDetails(List<String> skuIds, ApiCallBack<Map<String, JSONObject>> callback) {
        // Null or empty ids, or no module, answer code 1 with an empty map without reaching the
        // store.
        if (skuIds == null || skuIds.isEmpty() || iPay == null) {
            Log.e("skuIds is empty ");
            callback.onFinished(1, new HashMap<String, JSONObject>());
            return;
        }
        Log.d("getSkuDetails");
        iPay.getSkuDetails(AppManager.getIns().getCurrActivity(), skuIds, callback);
    }

    /**
     * 获取第三方支付类型id
     */
    public int getThirdPayType() {
        // Requires that init found a module, because thirdPayType is null otherwise.
        return thirdPayType.getId();
    }

    /**
     * 初始化支付
     */
    public void initPay(MidasInfo midasInfo, ApiCallBack<String> callback) {
        // Without a module this overload calls nothing back, while the one below reports code 0.
        if (iPay != null) {
            iPay.init(AppManager.getIns().getCurrActivity(), midasInfo, callback);
        }
    }

    /**
     * 初始化支付
     */
    public void initPay(ApiCallBack<String> callback) {
        if (iPay != null) {
            iPay.init(AppManager.getIns().getCurrActivity(), callback);
        } else {
            callback.onFinished(0, "");
        }
    }

    /**
     * 支付UI展示
     */
    public void invokePayUI(final PayEntity payEntity, ApiCallBack<PayResult> gamePayCallback) {
        try {
            Log.d("clickLockTime = " + clickLockTime);
            Log.d("PayAction invokePayUI " + (System.currentTimeMillis() - clickLockTime));
            // Calls within 5000 ms of the last accepted one are ignored with no callback. For
            // example, after a call accepted at 10,000 ms, a call at 13,000 ms gives 3,000 and
            // returns.
            if ((System.currentTimeMillis() - clickLockTime) < 5000) {
                Log.d("twice click last than 5 second");
                return;
            }

            // The currency check applies only when a package currency code is configured. A
            // mismatch shows a toast and leaves the lock unchanged.
            if (!TextUtils.isEmpty(CoreConfig.getInstance().getPackageCurrencyCode()))
                if (!payEntity.getCurrencyCode().equals(CoreConfig.getInstance().getPackageCurrencyCode())) {
                    ToastUtils.showShort("货币不对");
                    return;
                }
            // The lock time and game callback are stored only once both checks pass.
            clickLockTime = System.currentTimeMillis();
            this.gamePayCallback = gamePayCallback;
            DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_google_connect_process);
            // START_WEB_PAY opens WebPaymentActivity with the entity and web pay URL and reports
            // pay start with 2. START_NATIVE_PAY runs the store module and reports 1, and any
            // other code shows a server error toast. The progress dialog is hidden first in every
            // case.
            PayHttpData.getInstance().getDefaultPayWay((code, defaultPayWay) -> {
                DialogHelper.hideProgressDialog();
                if (code == Constants.StatusCode.START_WEB_PAY) {
                    Intent intent = new Intent();
                    intent.setClass(AppManager.getIns().getCurrActivity(), WebPaymentActivity.class);
                    intent.putExtra("action_params", payEntity);
                    intent.putExtra("web_pay_url", defaultPayWay.getWebPayUrl());
                    AppManager.getIns().getCurrActivity().startActivity(intent);
                    // Slides in from the bottom in portrait and from the left otherwise.
                    if (ScreenUtil.isPortrait()) {
                        AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_bottom_in, R.anim.jh_bottom_out);
                    } else {
                        AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_left_in, R.anim.jh_left_out);
                    }
                    ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPayStart(payEntity, 2));
                } else if (code == Constants.StatusCode.START_NATIVE_PAY) {
                    startThirdPay(payEntity, gamePayCallback);
                    ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPayStart(payEntity, 1));
                } else {
                    ToastUtils.showLong(R.string.jh_server_error);
                }
            });
        } catch (Exception e) {
            Log.e("invokePayUI error " + e);
            // Resetting the lock lets the next tap proceed at once after a failure.
            clickLockTime = 0;
            if (gamePayCallback != null) {
                gamePayCallback.onFinished(1, new PayResult(e.getMessage()));
            }
        }

    }

    /**
     * 查询补单信息
     */
    public void invokeQueryPreRecord(ApiCallBack<PayResult> callback) {
        try {
            if (!UserManager.newInstance().checkUserAvailable()) {
                Log.d("Account can not be null");
                callback.onFinished(Constants.StatusCode.PAY_FAIL, new PayResult("Account can not be null"));
                return;
            }
            // Throttled for 5 s like invokePayUI, and also skipped while the ispaying preference
            // flag is true. Neither return calls the callback.
            if ((System.currentTimeMillis() - queryPayTime) < 5000 || SPUtil.getBoolean("ispaying")) {
                Log.d("twice click last than 5 second");
                return;
            }
            Log.d("invokeQueryPreRecord  start");
            queryPayTime = System.currentTimeMillis();
            // Without a module this call throws, and the catch reports PAY_FAIL to the callback.
            iPay.queryPreRecord(AppManager.getIns().getCurrActivity(), callback);
        } catch (Exception e) {
            Log.e("invokeQueryPreRecord error " + e);
            callback.onFinished(Constants.StatusCode.PAY_FAIL, new PayResult(e.getMessage()));
        }

    }

    /**
     * 注销支付
     */
    public void logout() {
        if (iPay != null) {
            iPay.logout();
        }
    }

    /**
     * 通知观察者支付开始
     */
    public void notifyObserverPayStart(PayEntity payEntity, String amount) {
        try {
            Map<String, Object> params = new HashMap<>();
            // amount is an integer string in millionths, so "4990000" becomes 4.99f. A non-integer
            // or a value above Integer.MAX_VALUE throws and is caught, and no event is sent; the
            // same holds for product_count.
            params.put("amount", Integer.parseInt(amount) / 1000000f);
            params.put("product_name", payEntity.getProductName());
            params.put("product_id", payEntity.getProductId());
            params.put("product_count", Integer.parseInt(payEntity.getProductCount()));
            params.put("currency_code", payEntity.getRealCurrencyCode());
            params.put("exchange_rate", payEntity.getRate());
            EventMessage eventMessage = new EventMessage();
            // Handled by TikTokObserver.onCheckoutEvent, which casts amount to float and
            // product_count to int, so these boxed types must stay as they are.
            eventMessage.what = Constants.EventCode.ON_TT_CHECKOUT;
            eventMessage.obj = params;
            ObserverManager.getInstance().notifyObservers(eventMessage);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("notifyObserverPayStart error:" + e);
        }

    }

    /**
     * 通知观察者支付成功
     */
    public void notifyObserverPaySuccess(PayEntity payEntity) {
        Map<String, Object> params = new HashMap<>();
        // Read by TikTokObserver.onPaySuccess. product_id carries the order id, not the product
        // id.
        params.put("amount", payEntity.getCurrencyAmount());
        params.put("product_name", payEntity.getProductName());
        params.put("product_id", payEntity.getJhOrderId());
        params.put("cash_back", payEntity.getCashBack());
        params.put("currency_code", payEntity.getCurrencyCode());
        params.put("exchange_rate", payEntity.getRate());
        EventMessage eventMessage = new EventMessage();
        eventMessage.what = Constants.EventCode.ON_PAY_SUCCESS;
        eventMessage.obj = params;
        ObserverManager.getInstance().notifyObservers(eventMessage);
    }

    /**
     * onActivityResult分发
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lifecycle and result calls are passed on only when a module is loaded and are otherwise
        // ignored.
        if (iPay != null) {
            iPay.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * onCreate分发
     */
    public void onCreate(Bundle savedInstanceState) {
        if (iPay != null) {
            iPay.onCreate(savedInstanceState);
        }
    }

    /**
     * onDestroy分发
     */
    public void onDestroy() {
        if (iPay != null) {
            iPay.onDestroy();
        }
    }

    /**
     * onNewIntent分发
     */
    public void onNewIntent(Intent intent) {
        if (iPay != null) {
            iPay.onNewIntent(intent);
        }
    }

    /**
     * 预注册补单
     */
    public void preRegister() {
        // Skipped when there is no module or when TimeUtil.isFastClick(3000) returns true.
        if (iPay == null || TimeUtil.isFastClick(3000)) {
            return;
        }
        Log.d("preRegister");
        iPay.queryPreRegister((code, order) -> {
            if (code == 0) {
                // Code 0 shows the pre-registration dialog, posted to the main thread whatever
                // thread delivers the callback.
                ThreadPoolUtils.runOnMainThread(() -> MessageTipsManager.getInstance().showPreRegDialog(order));
            }
        });
    }

    /**
     * 自动发货
     */
    public void rePay() {
        // Automatic redelivery also needs the auto-repay switch in SdkInfo. rePays below has
        // neither that switch nor the click guard.
        if (iPay == null || !SdkInfo.get().isAutoRepay() || TimeUtil.isFastClick(3000)) {
            return;
        }
        Log.d("rePay");
        iPay.rePay();
    }

    /**
     * 手动补单
     */
    public void rePays() {
        if (iPay != null) {
            Log.d("rePays");
            iPay.rePays();
        }
    }

    /**
     * 调用第三方支付
     */
    public void startThirdPay(PayEntity payEntity, ApiCallBack<PayResult> callback) {
        if (iPay != null) {
            // Stamps the entity with the selected type's id before paying, e.g. 8 for GOOGLE.
            payEntity.setPayPlatform(thirdPayType.getId());
            iPay.pay(AppManager.getIns().getCurrActivity(), payEntity, callback);
        } else {
            callback.onFinished(1, new PayResult("iPay is null"));
        }
    }
}
