/*
 * Maps ChartConfig objects to rows of the ANALYSIS table and back through greenDAO's AbstractDao,
 * keyed by the string localId. Each column has a fixed ordinal in Properties. createTable declares
 * the columns in that same order, bindValues writes each field to statement parameter ordinal plus
 * one, and both readEntity methods read cursor column offset plus ordinal. These must stay in
 * step: adding, removing or reordering a column means editing Properties, the CREATE TABLE text,
 * both bindValues overloads and both readEntity methods together. DaoMaster creates and drops this
 * table, and DaoSession builds one instance per session.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.ChartConfig;

/** 
 * DAO for table "ANALYSIS".
*/
public class AnalysisDao extends AbstractDao<ChartConfig, String> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out literally
     * rather than use this constant.
     */
    public static final String TABLENAME = "ANALYSIS";

    /**
     * Properties of entity ChartConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal that bindValues and readEntity rely on. The
         * fourth argument, true, marks LocalId as the primary key, which is why the DAO's key type
         * is String rather than a row id.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        /**
         * DataStatus, BindType and Type are int columns read with getInt, while the time and Sort
         * columns are long and read with getLong; changing a Java type here needs the matching
         * cursor getter and bind call changed below.
         */
        public final static Property DataStatus = new Property(4, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(6, String.class, "desc", false, "DESC");
        public final static Property BindType = new Property(7, int.class, "bindType", false, "BIND_TYPE");
        public final static Property BindId = new Property(8, String.class, "bindId", false, "BIND_ID");
        public final static Property Filters = new Property(9, String.class, "filters", false, "FILTERS");
        public final static Property Sort = new Property(10, long.class, "sort", false, "SORT");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
        public final static Property DayStartTime = new Property(12, long.class, "dayStartTime", false, "DAY_START_TIME");
        /**
         * COLOR_ARGB has the last ordinal, 13, so one entity read from a cursor spans columns
         * offset through offset + 13.
         */
        public final static Property ColorArgb = new Property(13, String.class, "colorArgb", false, "COLOR_ARGB");
    }


    /**
     * Form without a session; DaoSession uses the two-argument form so the DAO belongs to that
     * session.
     */
    public AnalysisDao(DaoConfig config) {
        super(config);
    }

    /**
     * Form DaoSession calls, passing itself so this DAO is attached to that session.
     */
    public AnalysisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is skipped instead of raising an SQL error;
        // OpenHelper.onCreate passes false because the database has just been created.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive-backed fields are declared NOT NULL while String fields allow NULL, which
        // matches readEntity testing isNull only on the String columns.
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYSIS\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 4: dataStatus
                "\"TITLE\" TEXT," + // 5: title
                "\"DESC\" TEXT," + // 6: desc
                "\"BIND_TYPE\" INTEGER NOT NULL ," + // 7: bindType
                "\"BIND_ID\" TEXT," + // 8: bindId
                "\"FILTERS\" TEXT," + // 9: filters
                "\"SORT\" INTEGER NOT NULL ," + // 10: sort
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"DAY_START_TIME\" INTEGER NOT NULL ," + // 12: dayStartTime
                "\"COLOR_ARGB\" TEXT);"); // 13: colorArgb
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error;
        // DevOpenHelper.onUpgrade passes true so a partial schema can still be wiped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANALYSIS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ChartConfig entity) {
        // The statement is reused across entities and null String fields are skipped below, so
        // without clearing first such a parameter would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // A null localId leaves parameter 1 unbound, so it is NULL, which the NOT NULL primary key
        // on LOCAL_ID rejects on insert.
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        // Parameter indexes are ordinal plus one because SQLite numbers parameters from 1; for
        // example createTime, ordinal 1, binds to index 2.
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getDataStatus());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
        stmt.bindLong(8, entity.getBindType());
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(9, bindId);
        }
 
        String filters = entity.getFilters();
        if (filters != null) {
            stmt.bindString(10, filters);
        }
        stmt.bindLong(11, entity.getSort());
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getDayStartTime());
 
        // colorArgb, ordinal 13, is the last parameter at index 14, matching the fourteen columns
        // of the table.
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(14, colorArgb);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ChartConfig entity) {
        // Does the same binding as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; any edit to one must be repeated in the other, or the two paths would
        // store different rows.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getDataStatus());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
        stmt.bindLong(8, entity.getBindType());
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(9, bindId);
        }
 
        String filters = entity.getFilters();
        if (filters != null) {
            stmt.bindString(10, filters);
        }
        stmt.bindLong(11, entity.getSort());
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getDayStartTime());
 
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(14, colorArgb);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so it is read at offset itself; a NULL value
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChartConfig readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals in order. For example, title has ordinal 5, so it
        // comes from offset + 5, and desc comes from offset + 6. Only the String columns are
        // checked with isNull and mapped to null.
        ChartConfig entity = new ChartConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4), // dataStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // desc
            cursor.getInt(offset + 7), // bindType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bindId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // filters
            cursor.getLong(offset + 10), // sort
            cursor.getInt(offset + 11), // type
            cursor.getLong(offset + 12), // dayStartTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // colorArgb
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChartConfig entity, int offset) {
        // Refills an existing object in place instead of allocating a new one. It uses the same
        // offsets and null handling as the constructor form above, so the two methods must be
        // changed together.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatus(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBindType(cursor.getInt(offset + 7));
        entity.setBindId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFilters(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSort(cursor.getLong(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
        entity.setDayStartTime(cursor.getLong(offset + 12));
        entity.setColorArgb(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ChartConfig entity, long rowId) {
        // The key is the caller-supplied localId string, so the SQLite rowId is ignored and the
        // key is whatever the entity already holds.
        return entity.getLocalId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChartConfig entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChartConfig entity) {
        // Unlike getKey, this does not check for a null entity, so a null argument throws
        // NullPointerException; the result is true only once localId has been set.
        return entity.getLocalId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Always true, telling AbstractDao that ChartConfig instances are mutable objects this DAO
        // may write into.
        return true;
    }
    
}
