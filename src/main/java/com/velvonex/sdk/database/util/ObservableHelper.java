package com.velvonex.sdk.database.util;

import android.text.TextUtils;

import com.velvonex.sdk.database.DbHelper;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.database.entity.UserEntityDao;
import com.velvonex.sdk.database.entity.UserEntityDao.Properties;

import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableOnSubscribe;

/**
 * The account table's operations, each as an ObservableOnSubscribe that does its work when
 * subscribed (the caller picks the threads), emits one value and completes. Lists are newest
 * first by createTime.
 * <p>
 * A saved account is the same account as a stored row of its user type with the same email (type
 * 0), user name (type 1), phone (type 8) or open id (third-party types).
 */
public class ObservableHelper {

    private static ObservableHelper instance;

    public static synchronized ObservableHelper getInstance() {
        if (instance == null) {
            instance = new ObservableHelper();
        }
        return instance;
    }

    private UserEntityDao dao() {
        return DbHelper.getInstance().getDaoSession().getUserEntityDao();
    }

    /**
     * The stored row of the same account, or null when there is none or the account has no user
     * type or no value for its key.
     */
    private UserEntity findStored(UserEntity user) {
        Integer userType = user.getUserType();
        if (userType == null) {
            return null;
        }
        Property key;
        String value;
        switch (userType) {
            case 0:
                key = Properties.Email;
                value = user.getEmail();
                break;
            case 1:
                key = Properties.UserName;
                value = user.getUserName();
                break;
            case 8:
                key = Properties.Phone;
                value = user.getPhone();
                break;
            default:
                key = Properties.OpenId;
                value = user.getOpenId();
                break;
        }
        if (value == null) {
            return null;
        }
        List<UserEntity> rows = dao().queryBuilder()
                .where(Properties.UserType.eq(userType), key.eq(value))
                .limit(1)
                .list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Emits true when a stored row was deleted.
     */
    public ObservableOnSubscribe<Boolean> deleteAccountObservable(UserEntity user) {
        return emitter -> {
            UserEntity stored = findStored(user);
            if (stored != null) {
                dao().delete(stored);
            }
            emitter.onNext(stored != null);
            emitter.onComplete();
        };
    }

    /**
     * Emits the account with the latest createTime, or an empty UserEntity (null user type) when
     * none is stored.
     */
    public ObservableOnSubscribe<UserEntity> getLastLoginAccount() {
        return emitter -> {
            List<UserEntity> rows = dao().queryBuilder()
                    .orderDesc(Properties.CreateTime)
                    .limit(1)
                    .list();
            emitter.onNext(rows.isEmpty() ? new UserEntity() : rows.get(0));
            emitter.onComplete();
        };
    }

    public ObservableOnSubscribe<List<UserEntity>> getPhoneUsersObservable() {
        return getAccountObservableByUserType(new String[]{"8"});
    }

    /**
     * userTypes are the user types as text, e.g. {"0", "1"}.
     */
    public ObservableOnSubscribe<List<UserEntity>> getAccountObservableByUserType(String[] userTypes) {
        return emitter -> {
            List<Integer> types = new ArrayList<>();
            for (String userType : userTypes) {
                types.add(Integer.valueOf(userType));
            }
            emitter.onNext(dao().queryBuilder()
                    .where(Properties.UserType.in(types))
                    .orderDesc(Properties.CreateTime)
                    .list());
            emitter.onComplete();
        };
    }

    /**
     * Inserts the account, or replaces the stored row of the same account (the account then takes
     * that row's id). Emits true.
     */
    public ObservableOnSubscribe<Boolean> saveAccountObservable(UserEntity user) {
        return emitter -> {
            UserEntity stored = findStored(user);
            if (stored != null) {
                user.setId(stored.getId());
            }
            dao().insertOrReplace(user);
            emitter.onNext(true);
            emitter.onComplete();
        };
    }

    /**
     * Writes the account's password and set-password flag into its stored row. Emits true only
     * when such a row exists and its password was different.
     */
    public ObservableOnSubscribe<Boolean> updateAccountPwdInDb(UserEntity user) {
        return emitter -> {
            UserEntity stored = findStored(user);
            boolean changed = stored != null && !TextUtils.equals(stored.getPassword(), user.getPassword());
            if (changed) {
                stored.setPassword(user.getPassword());
                stored.setSetPassword(user.getSetPassword());
                dao().update(stored);
            }
            emitter.onNext(changed);
            emitter.onComplete();
        };
    }
}
