/*
 * Maps UserEntity objects to rows of the USER_ENTITY table for greenDAO's AbstractDao, keyed by a
 * Long row id. The 27 columns share one order everywhere: the index in Properties, the column
 * order in createTable, the bind position minus one in bindValues, and the amount added to the
 * cursor offset in readEntity. Adding or moving a column therefore means changing all four
 * together. Booleans are stored as integers 1 or 0 and dates as epoch milliseconds, and every
 * column but _id accepts NULL. After an insert, updateKeyAfterInsert writes the new row id back
 * into the entity.
 */
package com.velvonex.sdk.database.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO of table "USER_ENTITY", in the shape greenDAO 3 generates; the columns follow UserEntity's
 * full constructor.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * This is the unquoted table name; the SQL below writes it quoted.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag, and its column is _id rather than
         * an upper-case name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public static final Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public static final Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public static final Property TelCode = new Property(5, String.class, "telCode", false, "TEL_CODE");
        public static final Property Password = new Property(6, String.class, "password", false, "PASSWORD");
        public static final Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public static final Property Bind = new Property(8, String.class, "bind", false, "BIND");
        public static final Property OpenId = new Property(9, String.class, "openId", false, "OPEN_ID");
        public static final Property UserFrom = new Property(10, String.class, "userFrom", false, "USER_FROM");
        public static final Property UserType = new Property(11, Integer.class, "userType", false, "USER_TYPE");
        public static final Property NewPassword = new Property(12, String.class, "newPassword", false, "NEW_PASSWORD");
        public static final Property OldPassword = new Property(13, String.class, "oldPassword", false, "OLD_PASSWORD");
        public static final Property AccessToken = new Property(14, String.class, "accessToken", false, "ACCESS_TOKEN");
        /**
         * Boolean property stored in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public static final Property IsVip = new Property(15, Boolean.class, "isVip", false, "IS_VIP");
        public static final Property TempToken = new Property(16, String.class, "tempToken", false, "TEMP_TOKEN");
        public static final Property BindFacebook = new Property(17, String.class, "bindFacebook", false, "BIND_FACEBOOK");
        public static final Property BindGoogle = new Property(18, String.class, "bindGoogle", false, "BIND_GOOGLE");
        public static final Property BindTwitter = new Property(19, String.class, "bindTwitter", false, "BIND_TWITTER");
        public static final Property BindHuawei = new Property(20, String.class, "bindHuawei", false, "BIND_HUAWEI");
        public static final Property BindKakao = new Property(21, String.class, "bindKakao", false, "BIND_KAKAO");
        public static final Property BindNaver = new Property(22, String.class, "bindNaver", false, "BIND_NAVER");
        public static final Property Extra = new Property(23, String.class, "extra", false, "EXTRA");
        public static final Property SetPassword = new Property(24, Integer.class, "setPassword", false, "SET_PASSWORD");
        /**
         * Date property stored in an INTEGER column as milliseconds since the epoch.
         */
        public static final Property CreateTime = new Property(25, Date.class, "createTime", false, "CREATE_TIME");
        public static final Property BindVk = new Property(26, String.class, "bindVk", false, "BIND_VK");
    }

    /**
     * Builds the DAO without a session; the two-argument form ties it to the DaoSession that
     * creates it.
     */
    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows, and a row
        // inserted with a NULL id gets the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"PHONE\" TEXT," + // 4: phone
                "\"TEL_CODE\" TEXT," + // 5: telCode
                "\"PASSWORD\" TEXT," + // 6: password
                "\"EMAIL\" TEXT," + // 7: email
                "\"BIND\" TEXT," + // 8: bind
                "\"OPEN_ID\" TEXT," + // 9: openId
                "\"USER_FROM\" TEXT," + // 10: userFrom
                "\"USER_TYPE\" INTEGER," + // 11: userType
                "\"NEW_PASSWORD\" TEXT," + // 12: newPassword
                "\"OLD_PASSWORD\" TEXT," + // 13: oldPassword
                "\"ACCESS_TOKEN\" TEXT," + // 14: accessToken
                "\"IS_VIP\" INTEGER," + // 15: isVip
                "\"TEMP_TOKEN\" TEXT," + // 16: tempToken
                "\"BIND_FACEBOOK\" TEXT," + // 17: bindFacebook
                "\"BIND_GOOGLE\" TEXT," + // 18: bindGoogle
                "\"BIND_TWITTER\" TEXT," + // 19: bindTwitter
                "\"BIND_HUAWEI\" TEXT," + // 20: bindHuawei
                "\"BIND_KAKAO\" TEXT," + // 21: bindKakao
                "\"BIND_NAVER\" TEXT," + // 22: bindNaver
                "\"EXTRA\" TEXT," + // 23: extra
                "\"SET_PASSWORD\" INTEGER," + // 24: setPassword
                "\"CREATE_TIME\" INTEGER," + // 25: createTime
                "\"BIND_VK\" TEXT);"); // 26: bindVk
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table is not an error; without it, the statement fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 27 columns in Properties order; a null value stays unbound (NULL).
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clears the values from an earlier use of the reused statement, so a null field leaves
        // its parameter NULL rather than holding the old value.
        stmt.clearBindings();
        Boolean isVip = entity.isVip();
        Date createTime = entity.getCreateTime();
        // The array order is the column order. isVip becomes 1L, 0L or null and createTime becomes
        // its millisecond value, so every entry that is not a String is a Long, an Integer or
        // null.
        Object[] values = {entity.getId(), entity.getUserId(), entity.getNickName(), entity.getUserName(),
                entity.getPhone(), entity.getTelCode(), entity.getPassword(), entity.getEmail(), entity.getBind(),
                entity.getOpenId(), entity.getUserFrom(), entity.getUserType(), entity.getNewPassword(),
                entity.getOldPassword(), entity.getAccessToken(), isVip == null ? null : (isVip ? 1L : 0L),
                entity.getTempToken(), entity.getBindFacebook(), entity.getBindGoogle(), entity.getBindTwitter(),
                entity.getBindHuawei(), entity.getBindKakao(), entity.getBindNaver(), entity.getExtra(),
                entity.getSetPassword(), createTime == null ? null : createTime.getTime(), entity.getBindVk()};
        // Parameters are 1-based, hence i + 1: isVip at i = 15 is bound to parameter 16, and a
        // true value binds 1. A null entry binds nothing.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof String) {
                stmt.bindString(i + 1, (String) values[i]);
            } else if (values[i] != null) {
                // Integer and Long both arrive here as Number and are bound as long.
                stmt.bindLong(i + 1, ((Number) values[i]).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Wraps the platform statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column reads as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and each column is read
        // at offset plus its Properties ordinal. For isVip, any nonzero stored value reads as
        // true.
        return new UserEntity(
                readKey(cursor, offset), // id
                readString(cursor, offset + 1), // userId
                readString(cursor, offset + 2), // nickName
                readString(cursor, offset + 3), // userName
                readString(cursor, offset + 4), // phone
                readString(cursor, offset + 5), // telCode
                readString(cursor, offset + 6), // password
                readString(cursor, offset + 7), // email
                readString(cursor, offset + 8), // bind
                readString(cursor, offset + 9), // openId
                readString(cursor, offset + 10), // userFrom
                readInteger(cursor, offset + 11), // userType
                readString(cursor, offset + 12), // newPassword
                readString(cursor, offset + 13), // oldPassword
                readString(cursor, offset + 14), // accessToken
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isVip
                readString(cursor, offset + 16), // tempToken
                readString(cursor, offset + 17), // bindFacebook
                readString(cursor, offset + 18), // bindGoogle
                readString(cursor, offset + 19), // bindTwitter
                readString(cursor, offset + 20), // bindHuawei
                readString(cursor, offset + 21), // bindKakao
                readString(cursor, offset + 22), // bindNaver
                readString(cursor, offset + 23), // extra
                readInteger(cursor, offset + 24), // setPassword
                cursor.isNull(offset + 25) ? null : new Date(cursor.getLong(offset + 25)), // createTime
                readString(cursor, offset + 26) // bindVk
        );
    }

    /**
     * Copies every column of the row into the given entity.
     */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Builds a fresh entity from the row and copies every field into the passed entity, so it
        // ends up matching the row, including nulls for NULL columns.
        UserEntity row = readEntity(cursor, offset);
        entity.setId(row.getId());
        entity.setUserId(row.getUserId());
        entity.setNickName(row.getNickName());
        entity.setUserName(row.getUserName());
        entity.setPhone(row.getPhone());
        entity.setTelCode(row.getTelCode());
        entity.setPassword(row.getPassword());
        entity.setEmail(row.getEmail());
        entity.setBind(row.getBind());
        entity.setOpenId(row.getOpenId());
        entity.setUserFrom(row.getUserFrom());
        entity.setUserType(row.getUserType());
        entity.setNewPassword(row.getNewPassword());
        entity.setOldPassword(row.getOldPassword());
        entity.setAccessToken(row.getAccessToken());
        entity.setVip(row.isVip());
        entity.setTempToken(row.getTempToken());
        entity.setBindFacebook(row.getBindFacebook());
        entity.setBindGoogle(row.getBindGoogle());
        entity.setBindTwitter(row.getBindTwitter());
        entity.setBindHuawei(row.getBindHuawei());
        entity.setBindKakao(row.getBindKakao());
        entity.setBindNaver(row.getBindNaver());
        entity.setExtra(row.getExtra());
        entity.setSetPassword(row.getSetPassword());
        entity.setCreateTime(row.getCreateTime());
        entity.setBindVk(row.getBindVk());
    }

    private static String readString(Cursor cursor, int index) {
        // Checks isNull first so that a NULL column gives null rather than whatever getString
        // returns.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Integer readInteger(Cursor cursor, int index) {
        // Without the isNull check, a NULL column could not be told apart from 0.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // rowId is the id SQLite assigned; writing it back lets the same object be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // An entity counts as keyed as soon as its id is non-null, whether the id was set by
        // insert, by reading or by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities mutable, so AbstractDao may set fields on an existing object, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
}
