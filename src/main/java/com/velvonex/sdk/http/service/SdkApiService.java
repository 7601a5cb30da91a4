/*
 * Declares the SDK's backend endpoints for Retrofit, which RetrofitClient.create turns into a
 * working implementation. Each method returns an RxJava Observable that sends its request when
 * subscribed and emits the parsed BaseResponse, whose data has the entity type named in the
 * signature; endpoints that answer Object give Gson's untyped maps or lists. Paths fall into
 * account, sdk, pay and customer groups, plus one call whose path the web page supplies.
 */
package com.velvonex.sdk.http.service;

import com.velvonex.mvvm.http.BaseResponse;
import com.velvonex.sdk.entity.AccountHistoryResult;
import com.velvonex.sdk.entity.CustomerEntity;
import com.velvonex.sdk.entity.CustomerMsgEntity;
import com.velvonex.sdk.entity.GoogleRewardBean;
import com.velvonex.sdk.entity.InitEntity;
import com.velvonex.sdk.entity.LoginEntity;
import com.velvonex.sdk.entity.NavigationItem;
import com.velvonex.sdk.entity.OrderInfoResult;
import com.velvonex.sdk.entity.PayWayEntity;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.entity.RedemptionResult;
import com.velvonex.sdk.entity.SecondVerificationResult;
import com.velvonex.sdk.entity.ShareEntity;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.entity.UserInfoResult;
import com.velvonex.sdk.entity.request.OrderEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The SDK's backend. Every call but token posts one JSON body made by BaseHttp.createBody; paths
 * are relative to the base URL of RetrofitClient.
 */
public interface SdkApiService {

    // account
    @POST("account/login")
    Observable<BaseResponse<LoginEntity>> login(@Body RequestBody body);

    /**
     * Unlike login, the answer's data is untyped Object, so registering returns no LoginEntity.
     */
    @POST("account/register")
    Observable<BaseResponse<Object>> register(@Body RequestBody body);

    /**
     * Guest register and random user both answer with a LoginEntity, the same type as login, so
     * callers can handle all three results alike.
     */
    @POST("account/guest/register")
    Observable<BaseResponse<LoginEntity>> guestRegister(@Body RequestBody body);

    @POST("account/guest/random")
    Observable<BaseResponse<LoginEntity>> randomUser(@Body RequestBody body);

    /**
     * Email and SMS codes are requested through separate paths, and both answer with untyped data.
     */
    @POST("account/code/email")
    Observable<BaseResponse<Object>> requestVerificationCode(@Body RequestBody body);

    @POST("account/code/sms")
    Observable<BaseResponse<Object>> requestSmsCode(@Body RequestBody body);

    @POST("account/email/bind")
    Observable<BaseResponse<Object>> bindEmail(@Body RequestBody body);

    @POST("account/phone/bind")
    Observable<BaseResponse<Object>> bindPhone(@Body RequestBody body);

    @POST("account/third/bind")
    Observable<BaseResponse<Object>> bindAccount(@Body RequestBody body);

    @POST("account/third/unbind")
    Observable<BaseResponse<Object>> unbindAccount(@Body RequestBody body);

    /**
     * Password reset has an email variant and a phone variant on separate paths, and setPassword
     * below uses a third path.
     */
    @POST("account/email/reset-password")
    Observable<BaseResponse<Object>> forgetPassword(@Body RequestBody body);

    @POST("account/phone/reset-password")
    Observable<BaseResponse<Object>> phoneForgetPassword(@Body RequestBody body);

    @POST("account/password/set")
    Observable<BaseResponse<Object>> setPassword(@Body RequestBody body);

    /**
     * History get and save form a pair: get returns an AccountHistoryResult, and save answers
     * untyped.
     */
    @POST("account/history/get")
    Observable<BaseResponse<AccountHistoryResult>> getAccountHistory(@Body RequestBody body);

    @POST("account/history/save")
    Observable<BaseResponse<Object>> sendAccountHistory(@Body RequestBody body);

    @POST("account/vip")
    Observable<BaseResponse<UserInfoResult>> userVipInfo(@Body RequestBody body);

    /**
     * Despite its name, this posts to refund-check and answers the same UserInfoResult type as
     * userVipInfo and userInfo.
     */
    @POST("account/refund-check")
    Observable<BaseResponse<UserInfoResult>> maliciousRefund(@Body RequestBody body);

    @FormUrlEncoded
    @POST("account/token")
    Observable<BaseResponse<SecondVerificationResult>> token(@Field("authorize_code") String authorizeCode,
                                                            @Field("jh_app_id") String jhAppId,
                                                            @Field("time") String time,
                                                            @Field("sign") String sign);

    // sdk
    @POST("sdk/init")
    Observable<BaseResponse<InitEntity>> initSdk(@Body RequestBody body);

    @POST("sdk/user-info")
    Observable<BaseResponse<UserInfoResult>> userInfo(@Body RequestBody body);

    /**
     * Returns a list of PopEntity, and reportMessageTipStatus below is the matching report
     * endpoint.
     */
    @POST("sdk/tips/list")
    Observable<BaseResponse<List<PopEntity>>> messageTipsList(@Body RequestBody body);

    @POST("sdk/tips/report")
    Observable<BaseResponse<Object>> reportMessageTipStatus(@Body RequestBody body);

    /**
     * Navigation items and user-center items come back as lists, each element parsed into the
     * named entity.
     */
    @POST("sdk/navigation")
    Observable<BaseResponse<List<NavigationItem>>> navigationList(@Body RequestBody body);

    @POST("sdk/user-center")
    Observable<BaseResponse<List<UserCenterItem>>> userCenterDetails(@Body RequestBody body);

    @POST("sdk/share")
    Observable<BaseResponse<ShareEntity>> shareInfo(@Body RequestBody body);

    @POST("sdk/redemption")
    Observable<BaseResponse<RedemptionResult>> getRedemption(@Body RequestBody body);

    @POST("sdk/task/complete")
    Observable<BaseResponse<Object>> taskComplete(@Body RequestBody body);

    @POST("sdk/pre-register/reward")
    Observable<BaseResponse<GoogleRewardBean>> sendReward(@Body RequestBody body);

    @POST("sdk/feedback")
    Observable<BaseResponse<Object>> sendGameFeedback(@Body RequestBody body);

    @POST("sdk/statistics")
    Observable<BaseResponse<Object>> sendStatistics(@Body RequestBody body);

    @POST("sdk/firebase-log")
    Observable<BaseResponse<Object>> firebaseLog(@Body RequestBody body);

    // pay
    @POST("pay/way")
    Observable<BaseResponse<PayWayEntity>> getDefaultPayWay(@Body RequestBody body);

    /**
     * Answers a PayWayEntity, the same type as getDefaultPayWay, though the path asks for a
     * channel's product.
     */
    @POST("pay/channel-product")
    Observable<BaseResponse<PayWayEntity>> getPayChannelProductId(@Body RequestBody body);

    /**
     * Despite the get prefix, this creates the order on the server and returns an OrderInfoResult.
     */
    @POST("pay/order/create")
    Observable<BaseResponse<OrderInfoResult>> getOrderInfo(@Body RequestBody body);

    /**
     * Answers with OrderEntity, a type from the request package, rather than a result type.
     */
    @POST("pay/order/appcoins")
    Observable<BaseResponse<OrderEntity>> getAppCoinsUrl(@Body RequestBody body);

    /**
     * Orders are confirmed through two paths: this usual one and the Midas one below.
     */
    @POST("pay/order/confirm")
    Observable<BaseResponse<Object>> confirmOrder(@Body RequestBody body);

    @POST("pay/order/confirm-midas")
    Observable<BaseResponse<Object>> confirmMidasOrder(@Body RequestBody body);

    @POST("pay/order/repair-info")
    Observable<BaseResponse<Object>> getRepairPayInfo(@Body RequestBody body);

    @POST("pay/replenishment")
    Observable<BaseResponse<Object>> saveReplenishment(@Body RequestBody body);

    // customer service
    @POST("customer/messages")
    Observable<BaseResponse<CustomerEntity>> getCustomerMsgList(@Body RequestBody body);

    /**
     * Sending a message and reading its status both answer a CustomerMsgEntity, while resetting
     * the status answers untyped.
     */
    @POST("customer/send")
    Observable<BaseResponse<CustomerMsgEntity>> sendCustomerMsg(@Body RequestBody body);

    @POST("customer/status")
    Observable<BaseResponse<CustomerMsgEntity>> customerMsgStatus(@Body RequestBody body);

    @POST("customer/status/reset")
    Observable<BaseResponse<Object>> resetCustomerMsgStatus(@Body RequestBody body);

    @POST("customer/feedback-record")
    Observable<BaseResponse<Object>> feedbackRecord(@Body RequestBody body);

    /**
     * File signatures also come back as a CustomerMsgEntity, the same type as sent messages.
     */
    @POST("customer/file-signatures")
    Observable<BaseResponse<CustomerMsgEntity>> getFileSignatures(@Body RequestBody body);

    // web pages: the page gives the path, relative to the base URL
    @POST
    Observable<BaseResponse<Object>> webViewPostRequest(@Url String url, @Body RequestBody body);
}
