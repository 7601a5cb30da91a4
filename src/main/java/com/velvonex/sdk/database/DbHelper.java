/*
 * Keeps one lazily created instance that opens a greenDAO database and hands out its DaoSession.
 * getInstance creates the instance and names the file after the app's package, and initDb must run
 * next, since getDaoSession returns null until it does. The database objects are static, so each
 * initDb call replaces them for every caller.
 */
package com.velvonex.sdk.database;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.database.entity.DaoMaster;
import com.velvonex.sdk.database.entity.DaoSession;
import com.velvonex.sdk.utils.Log;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库帮助类
 */
public class DbHelper {

    private static volatile DbHelper dbHelper;

    private static String dbName = "default_cache.db";
    private static Database db;
    private static DaoMaster.DevOpenHelper devOpenHelper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public static DbHelper getInstance() {
        if (dbHelper == null) {
            synchronized (DbHelper.class) {
                if (dbHelper == null) {
                    // Plain concatenation with no separator: package com.example.app gives
                    // com.example.appnews.db.
                    dbName = AppManager.getIns().getContext().getPackageName() + "news.db";
                    dbHelper = new DbHelper();
                    Log.d("new");
                }
            }


        }
        return dbHelper;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void initDb() {
        devOpenHelper = new DaoMaster.DevOpenHelper(AppManager.getIns().getContext(), dbName, null);
        db = devOpenHelper.getWritableDb();
        if (db != null) {
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
    }
}
