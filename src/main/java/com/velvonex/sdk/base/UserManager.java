/*
 * Holds the current session in memory: the user entity, a login flag and the role info. It mirrors
 * users to a local database through RxJava observables that run on an io thread and deliver
 * results on the main thread. initLastLoginUser restores the last user at startup, or asks the
 * server for account history when none is stored. onLoginRsp sets the flag and merges the server
 * fields into the stored entity, and clearUser resets both. The last login method is kept
 * separately in SPUtil.
 */
package com.velvonex.sdk.base;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvonex.mvvm.utils.Utils;
import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.database.util.ObservableHelper;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.utils.GsonUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.ThreadPoolUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class UserManager {

    /**
     * Created under the class lock in newInstance and shared by every caller.
     */
    private static UserManager mInstance;
    /**
     * Set only by onLoginRsp and reset by clearUser; on its own it does not mean logged in, see
     * isLogin.
     */
    private boolean isLogin;
    /**
     * The in-memory user; onLoginRsp and updateBindAccountInDb change this object in place.
     */
    private UserEntity mUserEntity;
    private RoleEntity roleEntity;

    public static UserManager newInstance() {
        synchronized (UserManager.class) {
            if (mInstance == null) {
                mInstance = new UserManager();
            }
            return mInstance;
        }
    }

    /**
     * Needs only a user with a non-empty userFrom, not a token or the login flag, so a restored
     * but not yet logged-in user passes; LoginRuleManager uses this to choose auto login.
     */
    public boolean checkUserAvailable() {
        return mUserEntity != null && !TextUtils.isEmpty(mUserEntity.getUserFrom());
    }

    public void clearUser() {
        isLogin = false;
        setUser(null);
    }

    /**
     * The database work runs on an io thread and the consumer receives the result on the main
     * thread, the same pattern used by every database method here.
     */
    public void deleteUserInDb(UserEntity userEntity, Consumer<Boolean> consumer) {
        Observable.create(ObservableHelper.getInstance()
                .deleteAccountObservable(userEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public int getLastLoginMethod() {
        return SPUtil.getInt("last_login_method");
    }

    public void getLastLoginUser(Consumer<UserEntity> consumer) {
        Observable.create(ObservableHelper.getInstance()
                .getLastLoginAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void getPhoneUsersObservable(Consumer<List<UserEntity>> consumer) {
        Observable.create(ObservableHelper.getInstance()
                .getPhoneUsersObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public RoleEntity getRoleInfo() {
        return roleEntity;
    }

    /**
     * A null user is logged to Crashlytics and returned as null. Otherwise the result of
     * Utils.customerClone is returned, or the stored object itself when that result is null.
     */
    public UserEntity getUser() {
        if (mUserEntity == null) {
            Log.d("UserManager getUser is null");
            FirebaseCrashlytics.getInstance().log("UserManager getUser is null");
            return null;
        }
        UserEntity userEntity = Utils.customerClone(mUserEntity);
        if (userEntity != null) {
            return userEntity;
        } else {
            return mUserEntity;
        }
    }

    /**
     * Returns -1 when isLogin is false, so the user type is read only from a complete session.
     */
    public int getUserType() {
        return isLogin() ? mUserEntity.getUserType() : -1;
    }

    public void getUsersInDbByUserType(String[] userTypeArray, Consumer<List<UserEntity>> consumer) {
        Observable.create(ObservableHelper.getInstance()
                .getAccountObservableByUserType(userTypeArray))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void initLastLoginUser() {
        // A loaded user without a user type counts as missing and triggers
        // getAccountHistoryAndSave. The lambda parameter shadows the field, so the assignment goes
        // through this.
        ThreadPoolUtils.getInstance().execute(() -> getLastLoginUser(mUserEntity -> {
            if (mUserEntity != null && mUserEntity.getUserType() != null) {
                Log.d("initLastLoginUser user is ok");
                this.mUserEntity = mUserEntity;
            } else {
                Log.d("initLastLoginUser user is null");
                AccountHttpData.getInstance()
                        .getAccountHistoryAndSave();
            }
        }));
    }

    public boolean isLogin() {
        // All four conditions must hold: with the flag true but an empty access token the result
        // is false.
        return isLogin
                && mUserEntity != null
                && !TextUtils.isEmpty(mUserEntity.getUserFrom())
                && !TextUtils.isEmpty(mUserEntity.getAccessToken());
    }

    public boolean isVip() {
        // A null VIP value counts as not VIP.
        if (mUserEntity != null && mUserEntity.isVip() != null) {
            return mUserEntity.isVip();
        }
        return false;
    }

    public void onLoginRsp(UserEntity userEntity) {
        // onLoginRsp needs an in-memory user set earlier, for example by saveUser or
        // initLastLoginUser; without one it reports a logout to the account callback instead.
        if (mUserEntity == null) {
            VelvoNexSDK.newInstance().getIAccountActionCallback().onAccountLogout();
            return;
        }
        // The flag is set before showFloatWindow, which checks isLogin. Only the name, id, token
        // and VIP fields are copied from the response, and every other field keeps its stored
        // value.
        isLogin = true;
        mUserEntity.setUserName(userEntity.getUserName());
        mUserEntity.setUserId(userEntity.getUserId());
        mUserEntity.setAccessToken(userEntity.getAccessToken());
        mUserEntity.setVip(userEntity.isVip());
        saveUserInDb(mUserEntity);
        UserCenterManager.get().showFloatWindow();
    }

    public void saveUser(UserEntity userEntity) {
        // Updates the in-memory user first, then persists the same entity asynchronously.
        setUser(userEntity);
        saveUserInDb(userEntity);
    }

    public void saveUserInDb(UserEntity userEntity) {
        Observable.create(ObservableHelper.getInstance()
                .saveAccountObservable(userEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> Log.d("save account into db success == " + String.valueOf(aBoolean)));
    }

    public void sendUserToHttp() {
        // Only the user type codes 0, 1 and 8 are collected. An empty or null result sends
        // nothing; otherwise the whole list is serialized to JSON with GsonUtil and uploaded.
        String[] userTypeArray = new String[]{"0", "1", "8"};
        getUsersInDbByUserType(userTypeArray, userEntityList -> {
            if (userEntityList == null || userEntityList.size() == 0) {
                Log.d("sendAccount: OFFICIAL,GUEST,PHONE account is null,dont sendAccount");
                return;
            }
            String data = GsonUtil.gsonBuilder().toJson(userEntityList);
            AccountHttpData.getInstance().sendAccountHistory(data);
        });
    }

    public void setLastLoginMethod(int loginMethod) {
        SPUtil.putInt("last_login_method", loginMethod);
    }

    public void setRoleInfo(RoleEntity roleEntity) {
        this.roleEntity = roleEntity;
    }

    public void setUser(UserEntity userEntity) {
        this.mUserEntity = userEntity;
    }

    public void updateBindAccountInDb(String type, String openId) {
        // Without an in-memory user nothing changes. An unrecognised type still refreshes
        // createTime and saves the user.
        if (mUserEntity == null) {
            return;
        }
        if (type.equals("google")) {
            mUserEntity.setBindGoogle(openId);
        } else if (type.equals("facebook")) {
            mUserEntity.setBindFacebook(openId);
        } else if (type.equals("twitter")) {
            mUserEntity.setBindTwitter(openId);
        } else if (type.equals("huawei")) {
            mUserEntity.setBindHuawei(openId);
        } else if (type.equals("naver")) {
            mUserEntity.setBindNaver(openId);
        } else if (type.equals("kakao")) {
            mUserEntity.setBindKakao(openId);
        } else if (type.equals("vkontakte")) {
            mUserEntity.setBindVk(openId);
        }
        mUserEntity.setCreateTime(new Date());
        // saveUser receives the same object, so the in-memory user stays the same and only the
        // database copy is written.
        saveUser(mUserEntity);
    }

    public void updateUserPwdInDb(UserEntity userEntity) {
        Observable.create(ObservableHelper.getInstance()
                .updateAccountPwdInDb(userEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Account history is sent to the server again only when the database
                        // reports that the password row was updated.
                        if (aBoolean) {
                            Log.d("updateUserPwdInDb = account has update");
                            sendUserToHttp();
                        } else {
                            Log.d("updateUserPwdInDb = account has not update");
                        }
                    }
                });
    }
}
