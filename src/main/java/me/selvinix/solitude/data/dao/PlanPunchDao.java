/*
 * Maps Punch objects to rows of the PLAN_PUNCH SQLite table for greenDAO, keyed by the text
 * localId. It uses the same numbering as the Plan mapping: property ordinal n is column n, bind
 * index n+1 and cursor offset+n. That numbering runs across Properties, createTable, both
 * bindValues overloads and both readEntity overloads. PLAN_ID and BIND_ID are plain TEXT columns
 * with no foreign-key constraint, so the database does not check what they refer to.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.Punch;

/**
 * DAO for table "PLAN_PUNCH".
*/
public class PlanPunchDao extends AbstractDao<Punch, String> {

    /**
     * createTable and dropTable repeat this name in their SQL rather than using the constant.
     */
    public static final String TABLENAME = "PLAN_PUNCH";

    /**
     * Properties of entity Punch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give eleven columns, and localId alone is the primary key.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DataStatus = new Property(4, int.class, "dataStatus", false, "DATA_STATUS");
        /**
         * punchCount is the only double here and maps to a REAL column. Every other numeric field
         * maps to INTEGER.
         */
        public final static Property PunchCount = new Property(5, double.class, "punchCount", false, "PUNCH_COUNT");
        public final static Property PunchTime = new Property(6, long.class, "punchTime", false, "PUNCH_TIME");
        public final static Property PlanId = new Property(7, String.class, "planId", false, "PLAN_ID");
        public final static Property BindType = new Property(8, int.class, "bindType", false, "BIND_TYPE");
        public final static Property BindId = new Property(9, String.class, "bindId", false, "BIND_ID");
        public final static Property PunchStamp = new Property(10, int.class, "punchStamp", false, "PUNCH_STAMP");
    }


    public PlanPunchDao(DaoConfig config) {
        super(config);
    }
    
    public PlanPunchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Property ordinals. punchStamp, ordinal 10, is last, so its definition
        // closes the statement.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_PUNCH\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 4: dataStatus
                "\"PUNCH_COUNT\" REAL NOT NULL ," + // 5: punchCount
                "\"PUNCH_TIME\" INTEGER NOT NULL ," + // 6: punchTime
                "\"PLAN_ID\" TEXT," + // 7: planId
                "\"BIND_TYPE\" INTEGER NOT NULL ," + // 8: bindType
                "\"BIND_ID\" TEXT," + // 9: bindId
                "\"PUNCH_STAMP\" INTEGER NOT NULL );"); // 10: punchStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_PUNCH\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at index ordinal+1, so planId (ordinal 7) goes to 8 and punchStamp (ordinal
     * 10) goes to 11.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Punch entity) {
        // Clearing first makes a skipped null string bind as NULL rather than keep a leftover
        // value from a reused statement.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        // A null localId leaves index 1 unbound, which the NOT NULL primary key rejects.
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
        stmt.bindDouble(6, entity.getPunchCount());
        stmt.bindLong(7, entity.getPunchTime());
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(8, planId);
        }
        stmt.bindLong(9, entity.getBindType());
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(10, bindId);
        }
        stmt.bindLong(11, entity.getPunchStamp());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Keep the two in step
     * so both write identical rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Punch entity) {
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
        stmt.bindDouble(6, entity.getPunchCount());
        stmt.bindLong(7, entity.getPunchTime());
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(8, planId);
        }
        stmt.bindLong(9, entity.getBindType());
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(10, bindId);
        }
        stmt.bindLong(11, entity.getPunchStamp());
    }

    /**
     * Reads the key from the entity's first column, giving null when it is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Creates a Punch from columns offset through offset+10. Numeric columns skip isNull checks
     * because they are declared NOT NULL.
     */
    @Override
    public Punch readEntity(Cursor cursor, int offset) {
        Punch entity = new Punch( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4), // dataStatus
            cursor.getDouble(offset + 5), // punchCount
            cursor.getLong(offset + 6), // punchTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // planId
            cursor.getInt(offset + 8), // bindType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bindId
            cursor.getInt(offset + 10) // punchStamp
        );
        return entity;
    }
     
    /**
     * Refreshes an existing Punch in place from the same columns as the constructor-based
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, Punch entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatus(cursor.getInt(offset + 4));
        entity.setPunchCount(cursor.getDouble(offset + 5));
        entity.setPunchTime(cursor.getLong(offset + 6));
        entity.setPlanId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBindType(cursor.getInt(offset + 8));
        entity.setBindId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPunchStamp(cursor.getInt(offset + 10));
     }
    
    /**
     * Returns localId untouched. The SQLite rowId plays no part because the key is text and is set
     * before the insert.
     */
    @Override
    public final String updateKeyAfterInsert(Punch entity, long rowId) {
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(Punch entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(Punch entity) {
        return entity.getLocalId() != null;
    }

    /**
     * Returning true lets AbstractDao run updates and refreshes on this table.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
