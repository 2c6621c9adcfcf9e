/*
 * Maps TaskBean objects to rows of the ACTION_CHAIN table through greenDAO. The Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all
 * follow one column order, so bindValues writes a bean into a statement at the same positions the
 * two readEntity methods read it back from. The text LOCAL_ID column is the primary key, and
 * readKey, getKey and updateKeyAfterInsert take the key from it rather than from SQLite's row id.
 * Text fields are nullable, while every numeric field is a NOT NULL INTEGER.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.TaskBean;

/**
 * DAO for table "ACTION_CHAIN".
*/
public class ActionChainDao extends AbstractDao<TaskBean, String> {

    /**
     * Table name for the base class; createTable and dropTable spell the same name out in their
     * SQL, so a rename has to change all three.
     */
    public static final String TABLENAME = "ACTION_CHAIN";

    /**
     * Properties of entity TaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's position, so LocalId at 0 is bound at index 1 and read at
         * cursor offset + 0.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        /**
         * DATA_STATUS comes before LOCAL_PARENT_ID in this table, the reverse of ACTION_FOLDER, so
         * indexes can't be copied between those two DAOs.
         */
        public final static Property DataStatus = new Property(4, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property LocalParentId = new Property(5, String.class, "localParentId", false, "LOCAL_PARENT_ID");
        public final static Property TypeId = new Property(6, String.class, "typeId", false, "TYPE_ID");
        public final static Property FolderId = new Property(7, String.class, "folderId", false, "FOLDER_ID");
        public final static Property CycleCount = new Property(8, int.class, "cycleCount", false, "CYCLE_COUNT");
        public final static Property EstimateTime = new Property(9, long.class, "estimateTime", false, "ESTIMATE_TIME");
        /**
         * SORT at ordinal 10 is the eleventh and last column, which is why bindValues ends at
         * index 11.
         */
        public final static Property Sort = new Property(10, long.class, "sort", false, "SORT");
    }


    public ActionChainDao(DaoConfig config) {
        super(config);
    }
    
    public ActionChainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "ACTION_CHAIN", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_CHAIN\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 4: dataStatus
                "\"LOCAL_PARENT_ID\" TEXT," + // 5: localParentId
                "\"TYPE_ID\" TEXT," + // 6: typeId
                "\"FOLDER_ID\" TEXT," + // 7: folderId
                "\"CYCLE_COUNT\" INTEGER NOT NULL ," + // 8: cycleCount
                "\"ESTIMATE_TIME\" INTEGER NOT NULL ," + // 9: estimateTime
                "\"SORT\" INTEGER NOT NULL );"); // 10: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_CHAIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskBean entity) {
        // Null text fields are skipped below, so clearing first is what leaves their parameters
        // NULL when a compiled statement is bound again for another bean; without it the previous
        // bean's value would be written.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        if (localId != null) {
            // Bind indexes are 1-based, one above the Property ordinal.
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getDataStatus());
 
        String localParentId = entity.getLocalParentId();
        if (localParentId != null) {
            stmt.bindString(6, localParentId);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(7, typeId);
        }
 
        String folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindString(8, folderId);
        }
        stmt.bindLong(9, entity.getCycleCount());
        stmt.bindLong(10, entity.getEstimateTime());
        stmt.bindLong(11, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskBean entity) {
        // Same bindings as the DatabaseStatement overload, on Android's own statement type; both
        // must keep the same indexes, or rows written through one path would differ from the
        // other.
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
 
        String localParentId = entity.getLocalParentId();
        if (localParentId != null) {
            stmt.bindString(6, localParentId);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(7, typeId);
        }
 
        String folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindString(8, folderId);
        }
        stmt.bindLong(9, entity.getCycleCount());
        stmt.bindLong(10, entity.getEstimateTime());
        stmt.bindLong(11, entity.getSort());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this table's first column sits in the cursor
        // row, 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TaskBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL text column becomes null, while numeric
        // columns are read directly because the schema forbids NULL there.
        TaskBean entity = new TaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4), // dataStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localParentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // folderId
            cursor.getInt(offset + 8), // cycleCount
            cursor.getLong(offset + 9), // estimateTime
            cursor.getLong(offset + 10) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskBean entity, int offset) {
        // Refills an existing bean in place from the same positions as the constructor call above;
        // with offset 0, sort comes from column 10.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatus(cursor.getInt(offset + 4));
        entity.setLocalParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTypeId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFolderId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCycleCount(cursor.getInt(offset + 8));
        entity.setEstimateTime(cursor.getLong(offset + 9));
        entity.setSort(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TaskBean entity, long rowId) {
        // The key is the bean's own text id, so the row id returned by the insert is not used.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(TaskBean entity) {
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskBean entity) {
        // A bean counts as keyed once localId is set, whether or not its row exists yet.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class treat beans as changeable, so after an insert it calls
        // updateKeyAfterInsert and attaches the bean under that key.
        return true;
    }
    
}
