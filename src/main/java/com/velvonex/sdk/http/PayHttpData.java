/*
 * Sends the SDK's payment requests through a lazily created shared instance and reports payment
 * milestones to ObserverManager using events built by AfActionUtils. Each request method assembles
 * a RequestEntity from channel, device, game, current user and time data. Most also add role info,
 * the PayEntity, a payment channel named after the pay platform, and an extend block when a real
 * currency code exists. The body is sent through the inherited apiService with both RxUtils
 * transformers. Order flows notify onRequestOrder before sending and onReceiveOrder afterwards.
 * Confirm flows pair onConfirmOrder with onConfirmOrderFinish, passing 1 for success and 0 for
 * failure.
 */
package com.velvonex.sdk.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velvonex.mvvm.http.BaseResponse;
import com.velvonex.mvvm.http.NetworkObserver;
import com.velvonex.mvvm.http.ResponseThrowable;
import com.velvonex.mvvm.utils.RxUtils;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.MessageTipsManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.OrderInfoResult;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.entity.PayWayEntity;
import com.velvonex.sdk.entity.request.ChannelProductEntity;
import com.velvonex.sdk.entity.request.ExtendEntity;
import com.velvonex.sdk.entity.request.OrderEntity;
import com.velvonex.sdk.entity.request.PaymentsChannelEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 这是一个请求类
 * 类介绍 :1.支付逻辑 2.AFAction 数据处理
 */
public class PayHttpData extends BaseHttp {

    /**
     * The shared instance is volatile so that a thread which skips the lock in getInstance still
     * sees a fully constructed object.
     */
    private static volatile PayHttpData INSTANCE;

    private PayHttpData() {
    }

    public static PayHttpData getInstance() {
        if (INSTANCE == null) {
            synchronized (PayHttpData.class) {
                // The check is repeated inside the lock so that two threads that both saw null
                // cannot each create an instance.
                if (INSTANCE == null) {
                    INSTANCE = new PayHttpData();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 确认支付
     */
    public void confirmOrder(PayEntity payEntity, String str, ApiCallBack<RequestEntity> apiCallBack, boolean isRepair) {
        // Observers are told about the confirmation before the request is even built, so they see
        // it whatever the outcome.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onConfirmOrder(payEntity, isRepair));
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        requestEntity.setRoleEntity(UserManager.newInstance().getRoleInfo());
        requestEntity.setPayEntity(payEntity);
        // The pay platform number is sent as text, for example platform 3 becomes "3".
        requestEntity.setPaymentsChannel(new PaymentsChannelEntity(String.valueOf(payEntity.getPayPlatform())));
        // The extend block is attached only when a real currency code is present; otherwise the
        // request carries none.
        if (!TextUtils.isEmpty(payEntity.getRealCurrencyCode())) {
            ExtendEntity extend = new ExtendEntity();
            extend.setRealCurrencyCode(payEntity.getRealCurrencyCode());
            requestEntity.setExtend(extend);
        }
        // The order is identified by the PayEntity's jhOrderId, and str is sent as the channel
        // product id.
        requestEntity.setOrder(new OrderEntity(payEntity.getJhOrderId()));
        requestEntity.setChannelProduct(new ChannelProductEntity(str));
        apiService.confirmOrder(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The callback receives the request entity that was sent, not the server's
                        // reply. It runs before the message list is shown and before observers are
                        // told of success.
                        apiCallBack.onFinished(Constants.StatusCode.CONFIRM_ORDER_SUCCESS, requestEntity);
                        MessageTipsManager.getInstance().showMessageList(2);
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onConfirmOrderFinish(payEntity, 1, "", isRepair));
                    }

                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // On failure the callback gets null, while observers receive the error
                        // message together with the isRepair flag.
                        apiCallBack.onFinished(Constants.StatusCode.CONFIRM_ORDER_FAIL, null);
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onConfirmOrderFinish(payEntity, 0, throwable.getMessage(), isRepair));
                    }
                });
    }

    /**
     * 确认支付米大师
     */
    public void confirmMidasOrder(PayEntity payEntity, String str) {
        // This variant has no caller callback; its outcome reaches only the observers, and
        // isRepair is always false.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onConfirmOrder(payEntity, false));
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        requestEntity.setRoleEntity(UserManager.newInstance().getRoleInfo());
        requestEntity.setPayEntity(payEntity);
        requestEntity.setPaymentsChannel(new PaymentsChannelEntity(String.valueOf(payEntity.getPayPlatform())));
        if (!TextUtils.isEmpty(payEntity.getRealCurrencyCode())) {
            ExtendEntity extend = new ExtendEntity();
            extend.setRealCurrencyCode(payEntity.getRealCurrencyCode());
            requestEntity.setExtend(extend);
        }
        requestEntity.setOrder(new OrderEntity(payEntity.getJhOrderId()));
        requestEntity.setChannelProduct(new ChannelProductEntity(str));
        apiService.confirmMidasOrder(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onConfirmOrderFinish(payEntity, 1, "", false));
                    }

                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // Unlike confirmOrder, a failure here is reported with an empty message
                        // instead of the error text.
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onConfirmOrderFinish(payEntity, 0, "", false));
                    }
                });
    }

    /**
     * 获取AppCoins订单
     */
    public void getAppCoinsUrl(PayEntity payEntity, ApiCallBack<OrderEntity> apiCallBack) {
        // Sends the same payment data as getOrderInfo, but the callback receives the whole
        // OrderEntity instead of just the order number.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onRequestOrder(payEntity));
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        requestEntity.setRoleEntity(UserManager.newInstance().getRoleInfo());
        requestEntity.setPayEntity(payEntity);
        requestEntity.setPaymentsChannel(new PaymentsChannelEntity(String.valueOf(payEntity.getPayPlatform())));
        if (!TextUtils.isEmpty(payEntity.getRealCurrencyCode())) {
            ExtendEntity extend = new ExtendEntity();
            extend.setRealCurrencyCode(payEntity.getRealCurrencyCode());
            requestEntity.setExtend(extend);
        }
        apiService.getAppCoinsUrl(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<OrderEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallBack.onFinished(1, null);
                        // A failed request reports an empty order id to observers along with the
                        // error message.
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onReceiveOrder("", 0, throwable.getMessage()));
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderEntity> r) {
                        // The order number is read before the callback runs, so the success event
                        // carries it even if the callback changes the content.
                        String orderId = r.getContent().getOrderSn();
                        apiCallBack.onFinished(0, r.getContent());
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onReceiveOrder(orderId, 1, ""));
                    }
                });
    }

    /**
     * 获取支付类型
     */
    public void getDefaultPayWay(ApiCallBack<PayWayEntity> apiCallBack) {
        // Only the base request data is sent; no role or payment details are needed to choose the
        // pay way.
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        apiService.getDefaultPayWay(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<PayWayEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallBack.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayWayEntity> response) {
                        PayWayEntity body = response.getContent();
                        // A webPayStatus of 0 selects START_NATIVE_PAY; any other value, for
                        // example 1, selects START_WEB_PAY. Either way the callback gets the full
                        // PayWayEntity.
                        if (body.getWebPayStatus() == 0) {
                            apiCallBack.onFinished(Constants.StatusCode.START_NATIVE_PAY, body);
                        } else {
                            apiCallBack.onFinished(Constants.StatusCode.START_WEB_PAY, body);
                        }
                    }
                });
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo(PayEntity payEntity, ApiCallBack<String> apiCallBack) {
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onRequestOrder(payEntity));
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        requestEntity.setRoleEntity(UserManager.newInstance().getRoleInfo());
        requestEntity.setPayEntity(payEntity);
        requestEntity.setPaymentsChannel(new PaymentsChannelEntity(String.valueOf(payEntity.getPayPlatform())));
        if (!TextUtils.isEmpty(payEntity.getRealCurrencyCode())) {
            ExtendEntity extend = new ExtendEntity();
            extend.setRealCurrencyCode(payEntity.getRealCurrencyCode());
            requestEntity.setExtend(extend);
        }
        apiService.getOrderInfo(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<OrderInfoResult>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // Unlike most failures here, the callback gets the error message text
                        // rather than null, so code 1 comes with a readable reason.
                        apiCallBack.onFinished(1, throwable.message);
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onReceiveOrder("", 0, throwable.getMessage()));
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderInfoResult> r) {
                        // Success hands the callback only the order number from the nested order
                        // object, and the same number is sent to observers.
                        String orderId = r.getContent().getOrder().getOrderSn();
                        apiCallBack.onFinished(0, r.getContent().getOrder().getOrderSn());
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onReceiveOrder(orderId, 1, ""));
                    }
                });
    }

    /**
     * 获取渠道支付的productId
     */
    public void getPayChannelProductId(PayEntity payEntity, ApiCallBack<String> apiCallBack) {
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        requestEntity.setRoleEntity(UserManager.newInstance().getRoleInfo());
        requestEntity.setPayEntity(payEntity);
        requestEntity.setPaymentsChannel(new PaymentsChannelEntity(String.valueOf(payEntity.getPayPlatform())));
        if (!TextUtils.isEmpty(payEntity.getRealCurrencyCode())) {
            ExtendEntity extend = new ExtendEntity();
            extend.setRealCurrencyCode(payEntity.getRealCurrencyCode());
            requestEntity.setExtend(extend);
        }
        // The response is parsed as a PayWayEntity; only its channelProductId reaches the
        // callback, and on failure the error message is passed instead.
        apiService.getPayChannelProductId(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<PayWayEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // No observer event is sent for this lookup in either outcome.
                        apiCallBack.onFinished(1, throwable.message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayWayEntity> r) {
                        apiCallBack.onFinished(0, r.getContent().getChannelProductId());
                    }
                });
    }

    /**
     * 获取补单信息
     */
    public void getRepairPayInfo(String jhOrderId, ApiCallBack<PayEntity> apiCallBack) {
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        // Only the order id and role info are added. The remaining payment details are rebuilt
        // from the server reply.
        requestEntity.setOrder(new OrderEntity(jhOrderId));
        requestEntity.setRoleEntity(UserManager.newInstance().getRoleInfo());
        apiService.getRepairPayInfo(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        try {
                            // The content is typed only as Object, so it is turned back into JSON
                            // text with Gson and reparsed to read fields by their snake_case keys.
                            // Any failure here falls to the outer catch, which reports code 1 with
                            // null.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.getContent()));
                            PayEntity payEntity = new PayEntity();
                            payEntity.setJhOrderId(jhOrderId);
                            try {
                                // money is scaled by 100 as a decimal and stored as plain text with
                                // at least one decimal place, so "12.5" becomes "1250.0". If
                                // either money or pay_type fails to parse, both fall back
                                // together: the amount becomes the raw money string, not scaled,
                                // and the platform becomes the third-party pay type. A missing key
                                // gives "" from optString, which also takes this fallback.
                                BigDecimal f = new BigDecimal(jsonObject.optString("money")).multiply(BigDecimal.valueOf(100)).stripTrailingZeros();
                                // stripTrailingZeros can leave a negative scale. For example, 12
                                // times 100 becomes 1.2E+3 with scale -2, and setScale(1) turns it
                                // into 1200.0. A value like 0.015 gives 1.5, which already has
                                // scale 1 and is kept. Raising the scale never needs rounding, so
                                // this cannot throw.
                                if (f.scale() < 1) {
                                    f = f.setScale(1);
                                }
                                payEntity.setCurrencyAmount(f.toPlainString());
                                payEntity.setPayPlatform(Integer.parseInt(jsonObject.optString("pay_type")));
                            } catch (Exception e) {
                                e.printStackTrace();
                                payEntity.setCurrencyAmount(jsonObject.optString("money"));
                                payEntity.setPayPlatform(PayManager.getInstance().getThirdPayType());
                            }
                            // optString returns an empty string for a missing key, so these fields
                            // become "" rather than null when the server leaves them out.
                            payEntity.setProductId(jsonObject.optString("goods_id"));
                            payEntity.setProductName(jsonObject.optString("goods_name"));
                            payEntity.setGameOrderId(jsonObject.optString("cp_trade_sn"));
                            payEntity.setRequestUrl(jsonObject.optString("game_url"));
                            payEntity.setCurrencyCode(jsonObject.optString("money_type"));
                            // The rebuilt PayEntity keeps the jhOrderId that was passed in, so the
                            // caller can resubmit it through confirmOrder.
                            apiCallBack.onFinished(0, payEntity);
                        } catch (Exception e) {
                            Log.d("getRepairOrderInfo:" + e.getMessage());
                            apiCallBack.onFinished(1, null);
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallBack.onFinished(1, null);
                    }
                });
    }

    /**
     * 保存补单商品
     */
    public void saveReplenishment(String products) {
        // Sends the caller's products string inside a payment-channel entity that has no pay
        // platform set; no callback is involved.
        RequestEntity requestEntity = RequestEntity.create().setChannel().setDevice().setGame().
                setUser(UserManager.newInstance().getUser()).setTime();
        requestEntity.setRoleEntity(UserManager.newInstance().getRoleInfo());
        PaymentsChannelEntity paymentsChannelEntity = new PaymentsChannelEntity();
        paymentsChannelEntity.setProducts(products);
        requestEntity.setPaymentsChannel(paymentsChannelEntity);
        apiService.saveReplenishment(createBody(requestEntity)).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // Both outcomes are only logged; the failure log includes the error
                        // message.
                        Log.d("saveReplenishment fail:" + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> r) {
                        Log.d("saveReplenishment success");
                    }
                });
    }



}
