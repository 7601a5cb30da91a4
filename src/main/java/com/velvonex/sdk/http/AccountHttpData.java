/*
 * Wraps the SDK's account HTTP calls. Most methods fill a RequestEntity or a map, turn it into a
 * JSON body with the inherited createBody, send it through apiService, and answer through an
 * ApiCallBack with a status code and a UserEntityResult or content. Success handlers often write
 * the user back through UserManager, to the in-memory user, the database or both, so later calls
 * such as bindEmail and setPassword read whatever user login, randomUser or
 * getAccountHistoryAndSave stored there. Login results also go out on the Messenger bus under
 * "token_login_callback", and login attempts can emit events through ObserverManager. No method
 * returns a result directly.
 */
package com.velvonex.sdk.http;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.velvonex.mvvm.bus.Messenger;
import com.velvonex.mvvm.http.BaseResponse;
import com.velvonex.mvvm.http.NetworkObserver;
import com.velvonex.mvvm.http.ResponseThrowable;
import com.velvonex.mvvm.utils.RxUtils;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.LoginRuleManager;
import com.velvonex.sdk.base.MessageTipsManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.AbandonedAccount;
import com.velvonex.sdk.entity.AccountHistoryResult;
import com.velvonex.sdk.entity.LoginEntity;
import com.velvonex.sdk.entity.SecondVerificationResult;
import com.velvonex.sdk.entity.UserInfoResult;
import com.velvonex.sdk.entity.request.FacebookEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.GsonUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.MD5Utils;
import com.velvonex.sdk.utils.TimeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared through getInstance, which builds one instance lazily; the implicit constructor runs
 * BaseHttp's, which creates apiService.
 */
public class AccountHttpData extends BaseHttp {
    /**
     * Volatile so a fully built instance published by one thread is seen by others in the
     * unsynchronized first check of getInstance.
     */
    private static volatile AccountHttpData INSTANCE;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static AccountHttpData getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountHttpData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountHttpData();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Binds an email to the current account with game and device info added, then reports
     * BIND_EMAIL_SUCCESS or BIND_EMAIL_FAIL with the server message.
     */
    public void bindEmail(final RequestEntity requestEntity, final ApiCallBack<UserEntityResult> apiCallBack) {
        requestEntity.setGame().setDevice();
        apiService.bindEmail(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The current user comes from UserManager, so a user must already be
                        // stored; the email is read from requestEntity's user and kept in the
                        // extra field, the same field login fills with the server's email, then
                        // saved with a fresh create time.
                        UserEntity user = UserManager.newInstance().getUser();
                        user.setExtra(requestEntity.getUser().getEmail());
                        user.setCreateTime(new Date());
                        UserManager.newInstance().saveUser(user);
                        apiCallBack.onFinished(Constants.StatusCode.BIND_EMAIL_SUCCESS,
                                new UserEntityResult(response.getMsg()));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.BIND_EMAIL_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Binds a phone number and tel code to the current account; success reports
     * BIND_PHONE_SUCCESS, failure reports BIND_FAIL, each with the server message.
     */
    public void bindPhone(final RequestEntity requestEntity,
                          final ApiCallBack<UserEntityResult> apiCallBack) {
        requestEntity.setGame().setDevice();
        apiService.bindPhone(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        UserEntity user = UserManager.newInstance().getUser();
                        UserEntity requestEntityUser = requestEntity.getUser();
                        // For a phone-type account the number is also its user name and nick name,
                        // so a new entity is built with those set to the new number, the other
                        // fields copied from the current user, and userFrom fixed to "tel".
                        if (user.getUserType() == Constants.UserType.PHONE) {
                            UserEntity userEntity = new UserEntity();
                            userEntity.setUserName(requestEntityUser.getPhone());
                            userEntity.setNickName(requestEntityUser.getPhone());

                            userEntity.setPhone(requestEntityUser.getPhone());
                            userEntity.setTelCode(requestEntityUser.getTelCode());
                            userEntity.setUserId(user.getUserId());
                            userEntity.setPassword(user.getPassword());
                            userEntity.setEmail(user.getEmail());
                            userEntity.setSetPassword(user.getSetPassword());
                            userEntity.setUserType(user.getUserType());
                            userEntity.setTempToken(user.getTempToken());
                            userEntity.setOpenId(user.getOpenId());
                            userEntity.setUserFrom("tel");
                            userEntity.setExtra(user.getExtra());
                            userEntity.setCreateTime(new Date());

                            UserManager.newInstance().saveUser(userEntity);
                            apiCallBack.onFinished(Constants.StatusCode.BIND_PHONE_SUCCESS,
                                    new UserEntityResult(response.getMsg()));
                        } else {
                            // Any other account type keeps its names and only gains the phone, tel
                            // code and a new create time.
                            user.setPhone(requestEntityUser.getPhone());
                            user.setTelCode(requestEntityUser.getTelCode());
                            user.setCreateTime(new Date());
                            UserManager.newInstance().saveUser(user);
                            apiCallBack.onFinished(Constants.StatusCode.BIND_PHONE_SUCCESS,
                                    new UserEntityResult(response.getMsg()));
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.BIND_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Binds a third-party login described by userEntity to the current account; channel info is
     * added to game and device info.
     */
    public void bindThirdLogin(final UserEntity userEntity,
                               final ApiCallBack<UserEntityResult> apiCallBack) {
        RequestEntity requestEntity = RequestEntity.create().setGame().setDevice().setChannel();
        requestEntity.setUser(userEntity);
        // Facebook binds also send the temp token wrapped in a FacebookEntity; other types send
        // only the user.
        if (userEntity.getUserType() == Constants.UserType.FACEBOOK) {
            requestEntity.setFacebook(new FacebookEntity(userEntity.getTempToken()));
        }

        apiService.bindAccount(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        String userFrom = userEntity.getUserFrom();
                        String nickName = userEntity.getNickName();
                        // Records the bound channel (userFrom) with its nick name in the stored
                        // account; unbindThirdLogin clears the same entry by passing an empty
                        // name.
                        UserManager.newInstance().updateBindAccountInDb(userFrom, nickName);

                        apiCallBack.onFinished(
                                Constants.StatusCode.BIND_SUCCESS,
                                new UserEntityResult(response.getMsg())
                        );
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        // Server error code 1005 is reported as BIND_EXIST; every other failure as
                        // BIND_FAIL, both with the server message.
                        if (ex.code == 1005) {
                            apiCallBack.onFinished(
                                    Constants.StatusCode.BIND_EXIST,
                                    new UserEntityResult(ex.message)
                            );
                        } else {
                            apiCallBack.onFinished(
                                    Constants.StatusCode.BIND_FAIL,
                                    new UserEntityResult(ex.message)
                            );
                        }
                    }
                });
    }

    /**
     * Requests a password reset through the email forget-password endpoint; nothing local changes,
     * so the caller only gets CHANGE_PASSWORD_SUCCESS or CHANGE_PASSWORD_FAIL and the message.
     */
    public void emailResetPassword(RequestEntity requestEntity,
                                   final ApiCallBack<UserEntityResult> apiCallBack) {
        requestEntity.setGame().setDevice();
        apiService.forgetPassword(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        apiCallBack.onFinished(Constants.StatusCode.CHANGE_PASSWORD_SUCCESS,
                                new UserEntityResult(response.getMsg()));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.CHANGE_PASSWORD_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Fetches the account list the server holds for this device's Android ID and game, stores each
     * entry in the local database and makes entry 0 the current user. The data arrives as Base64
     * text of a JSON array, the reverse of what sendAccountHistory uploads. Empty content, a
     * parsing exception and a failed request each set a blank UserEntity as the current user.
     */
    public void getAccountHistoryAndSave() {
        Map<String, Object> map = new HashMap<>();
        map.put("android_id", DeviceUtil.getAndroidId());
        map.put("game_id", CoreConfig.getInstance().getAppId());
        apiService.getAccountHistory(createBody(map))
                .compose(RxUtils.<BaseResponse<AccountHistoryResult>>schedulersTransformer())
                .compose(RxUtils.<AccountHistoryResult>exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<AccountHistoryResult>>() {

                    @Override
                    public void onSuccess(BaseResponse<AccountHistoryResult> response) {
                        try {
                            AccountHistoryResult content = response.getContent();
                            if (content != null && !TextUtils.isEmpty(content.getData())) {
                                // Decoded with NO_WRAP to match the encoding in
                                // sendAccountHistory; the bytes are then read as text in the
                                // platform default charset.
                                byte[] decodeBytes = Base64.decode(content.getData().getBytes(), Base64.NO_WRAP);
                                String userJson = new String(decodeBytes);
                                JSONArray jsonArray = new JSONArray(userJson);
                                Gson gson = GsonUtil.gsonBuilder();

                                // Entries are handled in array order; an exception on one entry
                                // ends the loop with earlier entries already saved, and the catch
                                // below then replaces the current user with a blank one.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String userItemJson = jsonObject.toString();
                                    // The format is chosen by a plain substring test on the
                                    // entry's JSON text: camelCase "userType" anywhere selects the
                                    // AbandonedAccount mapping and is tested first, so an entry
                                    // holding both spellings goes this way; entries with neither
                                    // are skipped.
                                    if (userItemJson.contains("userType")) {
                                        AbandonedAccount abandonedAccount = gson.fromJson(userItemJson, AbandonedAccount.class);
                                        UserEntity userEntity = new UserEntity();
                                        userEntity.setUserName(abandonedAccount.getUserName());
                                        userEntity.setNickName(abandonedAccount.getNickName());
                                        userEntity.setEmail(abandonedAccount.getEmail());
                                        userEntity.setCreateTime(abandonedAccount.getCreateTime());
                                        userEntity.setSetPassword(abandonedAccount.getGender());
                                        userEntity.setOpenId(abandonedAccount.getOpenId());
                                        userEntity.setPhone(abandonedAccount.getTel());
                                        userEntity.setTelCode(abandonedAccount.getTelCode());
                                        userEntity.setPassword(abandonedAccount.getPassword());
                                        userEntity.setExtra(abandonedAccount.getExtra());
                                        int userType = abandonedAccount.getUserType();
                                        userEntity.setUserType(userType);
                                        // userFrom follows the type: OFFICIAL gives "email", PHONE
                                        // gives "tel", GUEST gives "tourist"; any other type
                                        // leaves userFrom unset.
                                        if (userType == Constants.UserType.OFFICIAL) {
                                            userEntity.setUserFrom("email");
                                        } else if (userType == Constants.UserType.PHONE) {
                                            userEntity.setUserFrom("tel");
                                        } else if (userType == Constants.UserType.GUEST) {
                                            userEntity.setUserFrom("tourist");
                                        }

                                        UserManager.newInstance().saveUserInDb(userEntity);
                                        // Only index 0 becomes the current user; if that entry has
                                        // neither key, this loop sets no current user at all.
                                        if (i == 0) {
                                            UserManager.newInstance().setUser(userEntity);
                                        }
                                    } else if (userItemJson.contains("user_type")) {
                                        UserEntity userEntity = gson.fromJson(userItemJson, UserEntity.class);
                                        UserManager.newInstance().saveUserInDb(userEntity);
                                        if (i == 0) {
                                            UserManager.newInstance().setUser(userEntity);
                                        }
                                    }
                                }
                            } else {
                                // No content or an empty data string: nothing is saved and the
                                // current user becomes blank.
                                UserManager.newInstance().setUser(new UserEntity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while decoding, parsing or saving ends with a blank
                            // current user, the same as an empty reply.
                            UserManager.newInstance().setUser(new UserEntity());
                        }

                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        UserManager.newInstance().setUser(new UserEntity());
                    }
                });
    }

    /**
     * Asks the server whether userEntity is VIP and sets the flag on that same object; nothing is
     * saved.
     */
    public void getUserVipInfo(UserEntity userEntity, final ApiCallBack<UserEntity> apiCallBack) {
        final UserEntity finalUserEntity = userEntity;
        RequestEntity requestEntity = RequestEntity.create().setGame().setUser(userEntity);
        apiService.userVipInfo(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<UserInfoResult>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<UserInfoResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoResult> response) {
                        // Code 0 means the flag was refreshed; on failure the callback gets code 1
                        // and the entity unchanged.
                        finalUserEntity.setVip(response.getContent().isVip());
                        apiCallBack.onFinished(0, finalUserEntity);
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(1, finalUserEntity);
                    }
                });
    }

    /**
     * Registers a guest account and hands the server's user back with code 0, marked "tourist" and
     * GUEST. Unlike randomUser it saves nothing, sends no bus message and emits no login events,
     * so storing the user is left to the caller. Failure gives code 1 and the message.
     */
    public void guestRegister(final ApiCallBack<UserEntityResult> apiCallBack) {
        RequestEntity requestEntity = RequestEntity.create().setGame().setDevice();
        apiService.guestRegister(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<LoginEntity>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<LoginEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<LoginEntity> response) {
                        UserEntity userResult = response.getContent().getUser();
                        userResult.setUserFrom("tourist");
                        userResult.setUserType(Constants.UserType.GUEST);
                        apiCallBack.onFinished(0, new UserEntityResult(userResult));
                    }


                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(1, new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Logs in with the credentials in requestEntity. When isUploadAfEvent is true, a login-request
     * event is emitted before sending and a login-finish event after the reply, with 1 and empty
     * text on success or 0 and the error message on failure.
     */
    public void login(final RequestEntity requestEntity,
                      final ApiCallBack<UserEntityResult> apiCallBack,
                      final boolean isUploadAfEvent) {

        if (isUploadAfEvent) {
            ObserverManager.getInstance().notifyObservers(
                    AfActionUtils.getInstance().onLoginRequest(requestEntity.getUser().getUserType())
            );
        }

        requestEntity.setGame().setDevice();
        apiService.login(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<LoginEntity>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<LoginEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<LoginEntity> response) {
                        // Two entities are in play: user is what the caller sent, with its
                        // password and type, and is what gets saved; userResult is the server's
                        // reply and is what callers receive.
                        UserEntity user = requestEntity.getUser();
                        UserEntity userResult = response.getContent().getUser();
                        // The reply's type is overwritten with the requested type so both agree; a
                        // PHONE login yields a PHONE userResult whatever the server sent.
                        userResult.setUserType(user.getUserType());

                        user.setTempToken(userResult.getTempToken());
                        // OFFICIAL (email) and PHONE logins use a password, so they are marked 1
                        // for having one; other types take the server's setPassword value.
                        if (user.getUserType() == Constants.UserType.OFFICIAL || Constants.UserType.PHONE == user.getUserType()) {
                            user.setSetPassword(1);
                        } else {
                            user.setSetPassword(userResult.getSetPassword());
                        }
                        user.setPhone(userResult.getPhone());
                        // The server's email goes into the extra field, which bindEmail also
                        // writes.
                        user.setExtra(userResult.getEmail());
                        user.setCreateTime(new Date());
                        // Saved as the current user, so later calls such as bindEmail, bindPhone
                        // and setPassword work on this entity.
                        UserManager.newInstance().saveUser(user);
                        UserEntityResult callbackResult = new UserEntityResult(userResult, 0);
                        apiCallBack.onFinished(0, callbackResult);
                        // Order: the caller's callback runs first, then listeners on the bus tag,
                        // then the finish event.
                        Messenger.getDefault().send(
                                callbackResult,
                                "token_login_callback"
                        );
                        // 登录成功af事件
                        if (isUploadAfEvent) {
                            ObserverManager.getInstance().notifyObservers(
                                    AfActionUtils.getInstance().onLoginFinish(
                                            user.getUserType(), 1, "")
                            );
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        // Nothing is saved on failure; the callback gets code 1 and the server
                        // message.
                        apiCallBack.onFinished(1, new UserEntityResult(ex.message));
                        // 登录失败af事件
                        if (isUploadAfEvent) {
                            ObserverManager.getInstance().notifyObservers(
                                    AfActionUtils.getInstance().onLoginFinish(
                                            requestEntity.getUser().getUserType(), 0, ex.message));
                        }
                    }
                });
    }

    /**
     * Checks whether the stored current user is flagged for abusive refunds and, if so, shows the
     * warning dialog; the request also carries device info and a timestamp.
     */
    public void maliciousRefund() {
        UserEntity user = UserManager.newInstance().getUser();
        RequestEntity requestEntity = RequestEntity.create().setGame().setUser(user).setDevice().setTime();
        apiService.maliciousRefund(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<UserInfoResult>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<UserInfoResult>>() {

                    @Override
                    public void onSuccess(BaseResponse<UserInfoResult> response) {
                        UserInfoResult content = response.getContent();
                        // Only a flagged user triggers the dialog; an unflagged reply does
                        // nothing, and a failed request is ignored below.
                        if (content.isMaliciousRefundsUser()) {
                            // 弹窗提醒
                            MessageTipsManager.getInstance().showRubbishUserDialog();
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        //这里不做提醒
                    }
                });

    }

    /**
     * Same flow as emailResetPassword through the phone forget-password endpoint, with the same
     * status codes.
     */
    public void phoneResetPassword(RequestEntity requestEntity, final ApiCallBack<UserEntityResult>
            apiCallBack) {
        requestEntity.setGame().setDevice();
        apiService.phoneForgetPassword(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        apiCallBack.onFinished(Constants.StatusCode.CHANGE_PASSWORD_SUCCESS,
                                new UserEntityResult(response.getMsg()));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.CHANGE_PASSWORD_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Creates and logs in a random guest account. Unlike login, the request and finish events are
     * always emitted. On failure the bus gets a result built with code 1 and the callback gets
     * code 1, both with the message.
     */
    public void randomUser(final ApiCallBack<UserEntityResult> apiCallBack) {
        // 游客登录请求af事件
        ObserverManager.getInstance().notifyObservers(
                AfActionUtils.getInstance().onLoginRequest(Constants.UserType.GUEST)
        );
        RequestEntity requestEntity = RequestEntity.create().setGame().setDevice().setChannel().setTime();
        apiService.randomUser(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<LoginEntity>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<LoginEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<LoginEntity> response) {
                        // A fresh entity is filled from selected server fields instead of saving
                        // the server object, so only tokens, id, name, password and setPassword
                        // carry over, and the nick name is set to the user name.
                        UserEntity userEntity = new UserEntity();
                        UserEntity userResult = response.getContent().getUser();

                        userEntity.setTempToken(userResult.getTempToken());
                        userEntity.setUserId(userResult.getUserId());
                        userEntity.setAccessToken(userResult.getAccessToken());
                        userEntity.setUserName(userResult.getUserName());
                        userEntity.setNickName(userResult.getUserName());
                        userEntity.setPassword(userResult.getPassword());
                        userEntity.setUserFrom("tourist");
                        userEntity.setUserType(Constants.UserType.GUEST);
                        userEntity.setSetPassword(userResult.getSetPassword());
                        userEntity.setCreateTime(new Date());
                        UserManager.newInstance().saveUser(userEntity);

                        UserEntityResult result = new UserEntityResult(userEntity, 0);
                        Messenger.getDefault().send(result,
                                "token_login_callback");
                        // Order on success: save, bus message, createGuest on LoginRuleManager,
                        // the callback with code 0, then the finish event.
                        LoginRuleManager.getInstance().createGuest();
                        apiCallBack.onFinished(0, result);
                        // 登录成功af事件
                        ObserverManager.getInstance().notifyObservers(
                                AfActionUtils.getInstance().onLoginFinish(Constants.UserType.GUEST, 1, ""
                                ));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        UserEntityResult result = new UserEntityResult(ex.message, 1);
                        Messenger.getDefault().send(result,
                                "token_login_callback");
                        apiCallBack.onFinished(1, new UserEntityResult(ex.message));
                        // 登录失败af事件
                        ObserverManager.getInstance().notifyObservers(
                                AfActionUtils.getInstance().onLoginFinish(Constants.UserType.GUEST, 0, ex.message
                                ));
                    }
                });
    }

    /**
     * Registers the account in requestEntity with game, device and channel info; failure reports
     * REGIST_FAIL with the message.
     */
    public void register(final RequestEntity requestEntity,
                         final ApiCallBack<UserEntityResult> apiCallBack) {
        requestEntity.setGame().setDevice().setChannel();
        apiService.register(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The reply body is not read: success returns the caller's own user with
                        // REGIST_SUCCESS, and nothing is saved here.
                        final UserEntity user = requestEntity.getUser();
                        apiCallBack.onFinished(Constants.StatusCode.REGIST_SUCCESS,
                                new UserEntityResult(user));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.REGIST_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });

    }

    /**
     * Requests an SMS code; success or failure is reported as GET_VERIFICATION_CODE_SUCCESS or
     * GET_VERIFICATION_CODE_FAIL with the message.
     */
    public void requestSmsCode(RequestEntity requestEntity, final ApiCallBack<UserEntityResult> apiCallBack) {
        requestEntity.setGame().setDevice();
        apiService.requestSmsCode(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        apiCallBack.onFinished(Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS,
                                new UserEntityResult(response.getMsg()));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.GET_VERIFICATION_CODE_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Same as requestSmsCode through the separate verification-code endpoint, with the same status
     * codes.
     */
    public void requestVerificationCode(RequestEntity requestEntity,
                                        final ApiCallBack<UserEntityResult> apiCallBack) {
        requestEntity.setGame().setDevice();
        apiService.requestVerificationCode(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        apiCallBack.onFinished(Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS,
                                new UserEntityResult(response.getMsg()));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.GET_VERIFICATION_CODE_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Exchanges an authorization code for a token. The signature is the MD5 of the four parameters
     * as key=value pairs in alphabetical key order; code "abc", app id "7", jhSign "s" and time T
     * give the MD5 of "authorize_code=abc&jh_app_id=7&jh_sign=s&time=T". jhSign enters only the
     * signature and is not sent itself.
     */
    public void secondVerification(String authorizeCode, String jhSign,
                                   ApiCallBack<SecondVerificationResult> apiCallBack) {
        // Read once, so the time that is sent equals the time that is signed.
        String time = TimeUtil.unixTimeString();
        String sign = MD5Utils.md5("authorize_code=" + authorizeCode + "&jh_app_id="
                + CoreConfig.getInstance().getAppId() + "&jh_sign=" + jhSign + "&time="
                + time);
        apiService.token(authorizeCode, CoreConfig.getInstance().getAppId(), time, sign)
                .compose(RxUtils.<BaseResponse<SecondVerificationResult>>schedulersTransformer())
                .compose(RxUtils.<SecondVerificationResult>exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<SecondVerificationResult>>() {

                    @Override
                    public void onSuccess(BaseResponse<SecondVerificationResult> response) {
                        // Code 0 with the server content on success.
                        apiCallBack.onFinished(0, response.getContent());
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        // Code 1 with null content on failure, so callers must check the code
                        // before using the result.
                        apiCallBack.onFinished(1, null);
                    }
                });
    }

    /**
     * Uploads the account history text as Base64 under the device's Android ID and game id, the
     * counterpart of getAccountHistoryAndSave. Null or empty input returns before any request.
     */
    public void sendAccountHistory(String accountHistory) {
        if (TextUtils.isEmpty(accountHistory)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("android_id", DeviceUtil.getAndroidId());
        map.put("game_id", CoreConfig.getInstance().getAppId());
        // Encoded with the platform default charset and NO_WRAP, so no line breaks enter the JSON
        // value.
        map.put("data", Base64.encodeToString(accountHistory.getBytes(), Base64.NO_WRAP));
        apiService.sendAccountHistory(createBody(map))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The outcome is only logged; no caller hears of it.
                        Log.d("sendAccountHistory success");
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        Log.d("sendAccountHistory fail");
                    }
                });
    }

    /**
     * Sets a new password; failure reports CHANGE_PASSWORD_FAIL with the message and changes
     * nothing.
     */
    public void setPassword(final RequestEntity requestEntity,
                            final ApiCallBack<UserEntityResult> apiCallBack) {
        requestEntity.setGame().setDevice().setChannel();
        apiService.setPassword(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.<Object>exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        UserEntity user = UserManager.newInstance().getUser();
                        user.setSetPassword(1);
                        // The current user is marked as having a password and takes the new
                        // password from the request.
                        user.setPassword(requestEntity.getUser().getNewPassword());
                        // Written both to the in-memory user and to the database password, so the
                        // two agree.
                        UserManager.newInstance().setUser(user);
                        UserManager.newInstance().updateUserPwdInDb(user);
                        apiCallBack.onFinished(Constants.StatusCode.CHANGE_PASSWORD_SUCCESS,
                                new UserEntityResult(response.getMsg()));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        apiCallBack.onFinished(Constants.StatusCode.CHANGE_PASSWORD_FAIL,
                                new UserEntityResult(ex.message));
                    }
                });
    }

    /**
     * Unbinds a third-party login; userEntity's userFrom names the channel to remove.
     */
    public void unbindThirdLogin(final UserEntity userEntity,
                                 final ApiCallBack<UserEntityResult> apiCallBack) {
        RequestEntity requestEntity = RequestEntity.create().setGame().setDevice().setChannel();
        requestEntity.setUser(userEntity);

        apiService.unbindAccount(createBody(requestEntity))
                .compose(RxUtils.<BaseResponse<Object>>schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        String channel = userEntity.getUserFrom();
                        // Clears the bound channel's entry by writing an empty nick name,
                        // mirroring bindThirdLogin; the callback then gets code 0.
                        UserManager.newInstance().updateBindAccountInDb(channel, "");
                        apiCallBack.onFinished(0,
                                new UserEntityResult(response.getMsg()));
                    }

                    @Override
                    public void onFail(ResponseThrowable ex) {
                        // Code 1 with the server message; the stored binding is left as it was.
                        apiCallBack.onFinished(1,
                                new UserEntityResult(ex.message));
                    }
                });
    }
}
