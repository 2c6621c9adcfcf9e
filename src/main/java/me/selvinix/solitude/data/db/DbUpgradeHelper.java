/*
 * Manages the greenDAO schema: onCreate builds every table for a fresh install, and onUpgrade
 * walks the stored version up one step at a time through the static upgradeN methods. Each
 * upgradeN either creates a table new in that version or adds columns with ALTER TABLE. The
 * column-adding steps swallow any exception, so a failing ALTER does not stop the later steps.
 */
package me.selvinix.solitude.data.db;

import android.content.Context;

import me.selvinix.solitude.data.dao.AnalysisDao;
import me.selvinix.solitude.data.dao.DaoMaster;
import me.selvinix.solitude.data.dao.EventTagDao;
import me.selvinix.solitude.data.dao.EventTypeDao;
import me.selvinix.solitude.data.dao.NfcTagDao;
import me.selvinix.solitude.data.dao.PlanBeanDao;
import me.selvinix.solitude.data.dao.PlanPunchDao;
import me.selvinix.solitude.data.dao.SummaryDao;
import me.selvinix.solitude.data.dao.TaskDao;

import org.greenrobot.greendao.database.Database;

import app.log.Logger2;

public final class DbUpgradeHelper extends DaoMaster.DevOpenHelper {

    public DbUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    // 1->2
    public static void upgrade2(Database db) {
        // Passing false gives a plain CREATE TABLE without IF NOT EXISTS, so this fails if the
        // table is already there.
        SummaryDao.createTable(db, false);
    }

    // 2->3
    public static void upgrade3(Database db) {
        // Existing EVENT_TYPE rows get the new tag id column filled with the declared empty-string
        // default.
        db.execSQL("ALTER TABLE EVENT_TYPE ADD " + EventTypeDao.Properties.TagIds.columnName + " TEXT DEFAULT \"\"");
        EventTagDao.createTable(db, false);
    }

    public static void upgrade4(Database db) {
        try {
            // Both ALTERs share one try, so if the first throws (for example because the column
            // already exists) the second is skipped too.
            db.execSQL("ALTER TABLE EVENT_TYPE ADD " + EventTypeDao.Properties.Status.columnName + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE EVENT_TAG ADD " + EventTagDao.Properties.Status.columnName + " INTEGER DEFAULT 0");
        } catch (Exception ignored) {
        }
    }

    public static void upgrade5(Database db) {
        NfcTagDao.createTable(db, false);
    }

    public static void upgrade6(Database db) {
        PlanBeanDao.createTable(db, false);
        PlanPunchDao.createTable(db, false);
    }

    public static void upgrade7(Database db) {
        try {
            db.execSQL("ALTER TABLE TASK ADD " + TaskDao.Properties.Sort.columnName + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE TASK ADD " + TaskDao.Properties.GroupName.columnName + " TEXT DEFAULT \"\"");
            db.execSQL("ALTER TABLE TASK ADD " + TaskDao.Properties.Public1.columnName + " TEXT DEFAULT \"\"");
        } catch (Exception ignored) {
        }
    }

    public static void upgrade8(Database db) {
        AnalysisDao.createTable(db, false);
    }

    public static void upgrade9(Database db) {
        try {
            db.execSQL("ALTER TABLE ANALYSIS ADD " + AnalysisDao.Properties.ColorArgb.columnName + " TEXT DEFAULT \"\"");
        } catch (Exception ignored) {
        }
    }

    /**
     * 新安装数据库
     */
    @Override
    public void onCreate(Database db) {
        // Passing true adds IF NOT EXISTS, so tables that already exist are left alone.
        DaoMaster.createAllTables(db, true);
    }

    /**
     * 升级数据库
     * <br>
     * 注意升级的时候是从低到高这样过去的，所以switch这样是迁移到最新版本
     *
     * @param db         数据库
     * @param oldVersion 老版本
     * @param newVersion 新版本
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the log uses newVersion; the migration path depends on oldVersion alone.
        Logger2.log("LOGCAT", "oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // Cases fall through on purpose until case 8, so every later step runs in order;
        // oldVersion 5 runs upgrade6, upgrade7, upgrade8 and upgrade9. An oldVersion below 1 or
        // above 8 reaches default and changes nothing.
        switch (oldVersion) {
            case 1:
                upgrade2(db);
            case 2:
                upgrade3(db);
            case 3:
                upgrade4(db);
            case 4:
                upgrade5(db);
            case 5:
                upgrade6(db);
            case 6:
                upgrade7(db);
            case 7:
                upgrade8(db);
            case 8:
                upgrade9(db);
                break;
            default:
                break;
        }
    }

}
