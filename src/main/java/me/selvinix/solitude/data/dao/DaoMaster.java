/*
 * Sets up the whole greenDAO schema at version 9. The static helpers create or drop all twelve
 * tables through each DAO's createTable or dropTable, and OpenHelper builds them when the database
 * is first created. The constructor registers the same twelve DAO classes so newSession can hand
 * their configurations to a DaoSession. A new entity needs entries in createAllTables,
 * dropAllTables and the constructor together. Typical use runs open helper, then writable
 * database, then DaoMaster, then a session, as newDevSession shows.
 */
package me.selvinix.solitude.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 9): knows all DAOs.
 * 主要是处理数据库获取更新和GreenDao的整个结构有关
*/
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the open helper and to AbstractDaoMaster; raising it makes the helper call
     * onUpgrade on databases stored at a lower version.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs.
     * 创建表
    */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true makes this call repeatable on an existing database; onCreate
        // passes false.
        ActionChainDao.createTable(db, ifNotExists);
        ActionFolderDao.createTable(db, ifNotExists);
        AnalysisDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
        EventTagDao.createTable(db, ifNotExists);
        EventTypeDao.createTable(db, ifNotExists);
        NfcTagDao.createTable(db, ifNotExists);
        PlanBeanDao.createTable(db, ifNotExists);
        PlanPunchDao.createTable(db, ifNotExists);
        SummaryDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        WidgetBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. 
     * 删除表
    */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops every table, losing all stored rows; with ifExists true, a table that was never
        // created is skipped rather than raising an error.
        ActionChainDao.dropTable(db, ifExists);
        ActionFolderDao.dropTable(db, ifExists);
        AnalysisDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
        EventTagDao.dropTable(db, ifExists);
        EventTypeDao.dropTable(db, ifExists);
        NfcTagDao.dropTable(db, ifExists);
        PlanBeanDao.dropTable(db, ifExists);
        PlanPunchDao.dropTable(db, ifExists);
        SummaryDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        WidgetBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Ties the helper to SCHEMA_VERSION and builds every table with createAllTables when the
     * database file is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Upgrade here means drop, then recreate. Dropping with ifExists true and then calling
            // onCreate leaves an empty schema at the new version, so any version change that
            // reaches this method discards every stored row.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw SQLiteDatabase in greenDAO's StandardDatabase and delegates to the Database
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap. DaoSession fetches those configs
        // by class, so a DAO left out here makes session creation fail when it calls clone.
        registerDaoClass(ActionChainDao.class);
        registerDaoClass(ActionFolderDao.class);
        registerDaoClass(AnalysisDao.class);
        registerDaoClass(EventDao.class);
        registerDaoClass(EventTagDao.class);
        registerDaoClass(EventTypeDao.class);
        registerDaoClass(NfcTagDao.class);
        registerDaoClass(PlanBeanDao.class);
        registerDaoClass(PlanPunchDao.class);
        registerDaoClass(SummaryDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(WidgetBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default IdentityScopeType.Session caches loaded entities by key for the lifetime of
        // the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 创建开发测试数据库
     * @param context 上下文
     * @param name 数据库名
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens through DevOpenHelper, so a schema version change on this database wipes its
        // contents before the session is returned.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
