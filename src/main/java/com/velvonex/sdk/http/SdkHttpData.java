/*
 * Sends the SDK's requests to its own server and turns the replies into SDK state and callbacks.
 * Each method builds a RequestEntity with the fluent create() chain, adding game, device, channel
 * and user sections as that endpoint needs. It posts the entity through the inherited apiService
 * and createBody, and runs the shared scheduler and exception transformers. Most methods then
 * report the NetworkObserver outcome to an ApiCallBack, with 0 for success and 1 for failure; the
 * rest only log it. Replies can also update SdkInfo, the stored UserEntity and SPUtil, and the
 * singleton keeps two lookup maps filled once from app resources.
 */
package com.velvonex.sdk.http;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.http.BaseResponse;
import com.velvonex.mvvm.http.NetworkObserver;
import com.velvonex.mvvm.http.ResponseThrowable;
import com.velvonex.mvvm.utils.RxUtils;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.GoogleRewardBean;
import com.velvonex.sdk.entity.InitEntity;
import com.velvonex.sdk.entity.NavigationItem;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.entity.RedemptionResult;
import com.velvonex.sdk.entity.ShareEntity;
import com.velvonex.sdk.entity.ThirdLoginEntity;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.entity.UserInfoResult;
import com.velvonex.sdk.entity.request.FirebaseEntity;
import com.velvonex.sdk.entity.request.GameActivityEntity;
import com.velvonex.sdk.entity.request.MessageEntity;
import com.velvonex.sdk.entity.request.OtherEntity;
import com.velvonex.sdk.entity.request.RedemptionEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.ImageUtils;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkHttpData extends BaseHttp {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile SdkHttpData INSTANCE;
    /**
     * Maps a built-in navigation item identifier to its display title, for getNavigationList type
     * 1 items.
     */
    private final Map<String, String> itemNameDict = new ArrayMap<>();
    /**
     * Maps the same identifiers to drawable resource ids, used as the icon of type 1 navigation
     * items.
     */
    private final Map<String, Integer> itemImgDict = new ArrayMap<>();

    private SdkHttpData() {
        initItemDict();
    }

    /**
     * Double-checked lazy init: the unsynchronized null test skips the lock after the first call,
     * and the second test inside the lock stops two racing threads from each building an instance.
     */
    public static SdkHttpData getInstance() {
        if (INSTANCE == null) {
            synchronized (SdkHttpData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SdkHttpData();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Runs once from the constructor and reads string resources through AppManager's context, so
     * that context must be set before the first getInstance call.
     */
    private void initItemDict() {
        itemNameDict.put("personal", AppManager.getIns().getContext().getResources().getString(R.string.jh_personal));
        itemNameDict.put("customer", AppManager.getIns().getContext().getResources().getString(R.string.jh_customer));
        // "vip_customer" reuses the customer title, so the two items differ only in their icon.
        itemNameDict.put("vip_customer", AppManager.getIns().getContext().getResources().getString(R.string.jh_customer));
        // The title for "naver" is the identifier in capitals rather than a resource string.
        itemNameDict.put("naver", "naver".toUpperCase());

        itemImgDict.put("personal", R.drawable.jh_per_user_white);
        itemImgDict.put("customer", R.drawable.jh_per_custom_white);
        itemImgDict.put("vip_customer", R.drawable.jh_per_vip_custom_white);
        itemImgDict.put("naver", R.drawable.jh_naver_cafe);
    }

    /**
     * Sends a Firebase event to the server and only logs the outcome, so callers get no result.
     */
    public void firebaseLog(String action, String params) {
        RequestEntity requestEntity = RequestEntity.create().setGame().setChannel().setDevice();
        FirebaseEntity firebaseEntity = new FirebaseEntity(params, action);
        // Login state decides the payload: with a stored user, setAction gets "login_after" and
        // the user is attached; without one, setAction gets "login_before" and no user section is
        // sent.
        if (UserManager.newInstance().getUser() != null) {
            firebaseEntity.setAction("login_after");
            requestEntity.setUser(UserManager.newInstance().getUser());
        } else {
            firebaseEntity.setAction("login_before");
        }
        requestEntity.setFirebase(firebaseEntity);
        apiService.firebaseLog(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        Log.d("firebaseLog fail");
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        Log.d("firebaseLog success");
                    }
                });
    }

    /**
     * 获取消息提示气泡列表
     */
    public void getMessageTipsList(int type, ApiCallBack<List<PopEntity>> apiCallback) {
        // Fetches the message tip bubbles for the given type for the current user. On failure the
        // callback gets code 1 and a null list.
        MessageEntity messageEntity = new MessageEntity(type);
        RequestEntity requestEntity = RequestEntity.create()
                .setGame()
                .setUser(UserManager.newInstance().getUser())
                .setMessage(messageEntity);
        apiService.messageTipsList(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<List<PopEntity>>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallback.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PopEntity>> response) {
                        apiCallback.onFinished(0, response.getContent());
                    }
                });
    }

    /**
     * Builds the user center menu from the server's navigation list and also sets SdkInfo's
     * open-customer flag as a side effect.
     */
    public void getNavigationList(ApiCallBack<ArrayList<UserCenterItem>> apiCallback) {
        // The flag is cleared before the request, so it stays false if the request fails or no
        // customer item comes back.
        SdkInfo.get().setOpenCustomer(false);
        RequestEntity requestEntity = RequestEntity.create()
                .setGame()
                .setUser(UserManager.newInstance().getUser());
        apiService.navigationList(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<List<NavigationItem>>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallback.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NavigationItem>> response) {
                        ArrayList<UserCenterItem> userCenterItems = new ArrayList<>();
                        for (NavigationItem navigationItem : response.getContent()) {
                            UserCenterItem userCenterItem = navigationItem.getUserCenterItem();
                            int type = navigationItem.getType();
                            // Entries without a UserCenterItem are dropped, so the result can be
                            // shorter than the server list.
                            if (userCenterItem == null) continue;
                            userCenterItem.setType(type);
                            userCenterItem.setId(navigationItem.getId());
                            // Type 1 items are built-in entries whose title and icon come from the
                            // local maps; an identifier missing from both maps gets a null title.
                            if (type == 1) {
                                String itemFlag = userCenterItem.getItemIdentifier();
                                userCenterItem.setTitle(itemNameDict.get(itemFlag));
                                userCenterItem.setIconResId(itemImgDict.get(itemFlag));
                                // "personal" is put at index 0 whatever its server position.
                                // Example: server order customer, personal, other gives personal,
                                // customer, other.
                                if ("personal".equals(itemFlag)) {
                                    userCenterItems.add(0, userCenterItem);
                                } else {
                                    userCenterItems.add(userCenterItem);
                                }
                                // Either customer variant turns the open-customer flag on for the
                                // rest of the session, until the next call resets it.
                                if ("customer".equals(itemFlag)
                                        || "vip_customer".equals(itemFlag)) {
                                    SdkInfo.get().setOpenCustomer(true);
                                }
                            } else {
                                // Other types keep their server title and reuse it as the
                                // identifier, so identifier-based lookups work for them too.
                                userCenterItem.setItemIdentifier(userCenterItem.getTitle());
                                userCenterItems.add(userCenterItem);
                            }
                        }
                        apiCallback.onFinished(0, userCenterItems);
                    }
                });
    }

    /**
     * Sends the redemption details with game, device and user sections and passes the server's
     * RedemptionResult, or null with code 1, to the callback.
     */
    public void getRedemption(RedemptionEntity redemptionEntity, ApiCallBack<RedemptionResult> callBack) {
        RequestEntity requestEntity = RequestEntity.create().setGame().setDevice()
                .setUser(UserManager.newInstance().getUser());
        requestEntity.setRedemption(redemptionEntity);
        apiService.getRedemption(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<RedemptionResult>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        callBack.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<RedemptionResult> response) {
                        callBack.onFinished(0, response.getContent());
                    }
                });
    }

    public void getShareInfo(int shareId, ApiCallBack<ShareEntity> apiCallback) {
        Map<String, Object> params = new HashMap<>();
        // This request body is a plain map holding only the share id, not a RequestEntity, so no
        // game or user section is sent.
        params.put("id", shareId);
        apiService.shareInfo(createBody(params))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<ShareEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallback.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ShareEntity> response) {
                        apiCallback.onFinished(0, response.getContent());
                    }
                });
    }

    public void getUserCenterDetails(ApiCallBack<List<UserCenterItem>> apiCallback) {
        RequestEntity requestEntity = RequestEntity.create()
                .setChannel().setDevice().setGame().setUser(UserManager.newInstance().getUser());
        // The "personal" section asks the server for the personal center details.
        requestEntity.setOther(new OtherEntity("personal"));
        apiService.userCenterDetails(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<List<UserCenterItem>>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallback.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UserCenterItem>> response) {
                        apiCallback.onFinished(0, response.getContent());
                    }
                });
    }

    /**
     * Refreshes which third-party accounts are bound to the stored user. The callback payload is
     * always the empty string, so callers can rely only on the code.
     */
    public void getUserInfo(ApiCallBack<String> apiCallback) {
        RequestEntity requestEntity = RequestEntity.create()
                .setGame().setDevice().setChannel()
                .setUser(UserManager.newInstance().getUser());
        apiService.userInfo(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<UserInfoResult>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallback.onFinished(1, "");
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserInfoResult> response) {
                        List<ThirdLoginEntity> thirdLoginEntities = response.getContent().getThirdLoginEntities();
                        // The stored user is read and saved only when the reply lists at least one
                        // third-party login; otherwise it is left unchanged.
                        if (thirdLoginEntities != null && thirdLoginEntities.size() > 0) {
                            UserEntity userEntity = UserManager.newInstance().getUser();
                            for (ThirdLoginEntity thirdLoginEntity : thirdLoginEntities) {
                                String userFrom = thirdLoginEntity.getUserFrom();
                                String nickName = thirdLoginEntity.getNickName();
                                // An empty nickname falls back to the source name. Example:
                                // userFrom "google" with nickName "" stores "google" as the bound
                                // Google name.
                                if (TextUtils.isEmpty(nickName)) {
                                    nickName = userFrom;
                                }
                                // Each known source sets its own bind field, and sources not
                                // listed here are ignored.
                                if (!TextUtils.isEmpty(userFrom) && userFrom.equals("google")) {
                                    userEntity.setBindGoogle(nickName);
                                } else if (!TextUtils.isEmpty(userFrom) && userFrom.equals("facebook")) {
                                    userEntity.setBindFacebook(nickName);
                                } else if (!TextUtils.isEmpty(userFrom) && userFrom.equals("twitter")) {
                                    userEntity.setBindTwitter(nickName);
                                } else if (!TextUtils.isEmpty(userFrom) && userFrom.equals("huawei")) {
                                    userEntity.setBindHuawei(nickName);
                                } else if (!TextUtils.isEmpty(userFrom) && userFrom.equals("naver")) {
                                    userEntity.setBindNaver(nickName);
                                } else if (!TextUtils.isEmpty(userFrom) && userFrom.equals("kakao")) {
                                    userEntity.setBindKakao(nickName);
                                } else if (!TextUtils.isEmpty(userFrom) && userFrom.equals("vkontakte")) {
                                    userEntity.setBindVk(nickName);
                                }
                            }
                            // Saved once after the loop, so every binding from one reply is
                            // written together.
                            UserManager.newInstance().saveUser(userEntity);
                        }
                        apiCallback.onFinished(0, "");
                    }
                });
    }

    /**
     * init
     *
     * @param apiCallback 回调
     */
    public void initSdk(ApiCallBack<String> apiCallback) {
        // Only the game section is sent, since init runs before any user or device data is
        // attached.
        RequestEntity requestEntity = RequestEntity.create()
                .setGame();
        apiService.initSdk(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<InitEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // Observers get 0 for failure here and 1 for success below, the reverse of
                        // the callback's codes.
                        apiCallback.onFinished(1, throwable.message);

                        ObserverManager.getInstance()
                                .notifyObservers(AfActionUtils.getInstance().initResult(0, throwable.message));
                    }

                    @Override
                    public void onSuccess(BaseResponse<InitEntity> response) {
                        // The settings are applied in order. Each section is applied only when
                        // present, so a missing section leaves just its own settings unset. Init
                        // is still reported as successful below.
                        try {
                            InitEntity initEntity = response.getContent();
                            if (initEntity.getNavigationConfig() != null) {
                                // The floating button is shown only when windowButton equals 1;
                                // any other value hides it.
                                SdkInfo.get().setShowFloatView(initEntity.getNavigationConfig().getWindowButton() == 1);
                            }
                            // Unlike the sections guarded below, the term agreement and login
                            // configs are stored even when null.
                            SdkInfo.get().setTermAgreementConfig(initEntity.getTermAgreementConfig());
                            SdkInfo.get().setLoginConfig(initEntity.getLoginConfig());
                            InitEntity.ResourceConfig resourceConfig = initEntity.getResourceConfig();
                            if (resourceConfig != null) {
                                SdkInfo.get().setMainColor(resourceConfig.getMainColor());
                                SdkInfo.get().setSecondaryColor(resourceConfig.getSecondaryColor());
                                if (resourceConfig.getIconvDetail() != null) {
                                    SdkInfo.get().setLogoUrl(resourceConfig.getIconvDetail().getLogoUrl());
                                    SdkInfo.get().setFloatLogoUrl(resourceConfig.getIconvDetail().getFloatLogoUrl());
                                }
                            }
                            if (initEntity.getJhAdmob() != null) {
                                SdkInfo.get().setRewardedVideoAdUnitId(initEntity.getJhAdmob().getRewardedVideoAdUnitId());
                            }
                            if (initEntity.getJhIconSource() != null) {
                                SdkInfo.get().setIconSourceAppKey(initEntity.getJhIconSource().getAppKey());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        apiCallback.onFinished(0, "VelvonexSDK init success");

                        // Called after the try block, so it runs after the logo URLs above have
                        // been stored, even if applying them threw.
                        ImageUtils.downloadLogoFile();

                        // Observers hear about success only after the callback has run and the
                        // logo download has been started.
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().initResult(1, ""));
                    }
                });
    }

    /**
     * Reports a tip message status by its id alone; the result is only logged.
     */
    public void reportMessageTipStatus(int tipsMessageId) {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTipsMessageId(tipsMessageId);
        RequestEntity requestEntity = RequestEntity.create()
                .setGame()
                .setUser(UserManager.newInstance().getUser())
                .setMessage(messageEntity);
        apiService.reportMessageTipStatus(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        Log.d("reportMessageTipStatus fail");
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        Log.d("reportMessageTipStatus success");
                    }
                });
    }

    /**
     * 反馈
     *
     * @param callback 返回成功失败
     */
    public void sendGameFeedback(String feedbackContent, ApiCallBack<Boolean> callback) {
        // The callback's Boolean mirrors the code: true with 0 on success, false with 1 on
        // failure.
        RequestEntity requestEntity = RequestEntity.create()
                .setGame()
                .setUser(UserManager.newInstance().getUser())
                .setFeedback(feedbackContent);
        apiService.sendGameFeedback(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        callback.onFinished(1, false);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        callback.onFinished(0, true);
                    }
                });
    }

    public void sendReward(String googlePurchaseToken, ApiCallBack<GoogleRewardBean> callBack) {
        RequestEntity requestEntity = RequestEntity.create()
                .setGame().setDevice()
                .setUser(UserManager.newInstance().getUser());
        // The Google purchase token travels in the entity's appointment field.
        requestEntity.setAppointment(googlePurchaseToken);
        apiService.sendReward(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<GoogleRewardBean>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        callBack.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<GoogleRewardBean> response) {
                        callBack.onFinished(0, response.getContent());
                    }
                });
    }

    /**
     * 发送统计数据
     */
    public void sendStatistics(RequestEntity requestEntity) {
        // The caller supplies the whole RequestEntity, so no sections are added here.
        apiService.sendStatistics(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        Log.d("sendStatistics fail");
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // False is written under "active" only after the server accepts the
                        // report, so a failed send leaves the flag as it was.
                        SPUtil.putBoolean("active", false);
                        Log.d("sendStatistics success");
                    }
                });
    }

    /**
     * 任务完成
     */
    public void taskComplete(String taskId, String activityId, ApiCallBack<String> apiCallback) {
        RequestEntity requestEntity = RequestEntity.create()
                .setGame().setDevice()
                .setUser(UserManager.newInstance().getUser());
        GameActivityEntity gameActivityEntity = new GameActivityEntity();
        gameActivityEntity.setGameActivityId(activityId);
        gameActivityEntity.setTaskId(taskId);
        // The activity and task ids go in one GameActivityEntity attached to the request.
        requestEntity.setGameActivityEntity(gameActivityEntity);
        apiService.taskComplete(createBody(requestEntity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // Both outcomes pass an empty payload, so only the code tells them apart.
                        apiCallback.onFinished(1, "");
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        apiCallback.onFinished(0, "");
                    }
                });
    }
}
