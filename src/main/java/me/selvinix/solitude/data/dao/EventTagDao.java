/*
 * Maps EventType objects to rows of the EVENT_TAG SQLite table for greenDAO, keyed by the string
 * localId rather than by SQLite's row id. The static createTable and dropTable manage the schema,
 * and the Properties ordinals fix the column order. Every bind and read method walks the same
 * eleven columns in that order, so adding or moving a column means changing all of them together.
 * The bindValues overloads turn an entity into statement parameters, and readKey and the two
 * readEntity methods turn a cursor row back into a key or an entity.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.EventType;

/**
 * DAO for table "EVENT_TAG".
*/
public class EventTagDao extends AbstractDao<EventType, String> {

    /**
     * Must match the quoted table name spelled out in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "EVENT_TAG";

    /**
     * Properties of entity EventType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position. Cursor reads use offset + ordinal and statement
         * binds use ordinal + 1, because SQLite parameters count from 1. LocalId is the only
         * property flagged as the primary key.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DataStatus = new Property(4, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property LocalParentId = new Property(7, String.class, "localParentId", false, "LOCAL_PARENT_ID");
        public final static Property ColorArgb = new Property(8, String.class, "colorArgb", false, "COLOR_ARGB");
        public final static Property Sort = new Property(9, long.class, "sort", false, "SORT");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
    }


    public EventTagDao(DaoConfig config) {
        super(config);
    }
    
    public EventTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by long or int fields are NOT NULL, since those fields cannot hold null;
        // the TEXT columns accept NULL. LOCAL_ID is PRIMARY KEY NOT NULL, so inserting an entity
        // whose localId is null fails the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_TAG\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 4: dataStatus
                "\"NAME\" TEXT," + // 5: name
                "\"REMARK\" TEXT," + // 6: remark
                "\"LOCAL_PARENT_ID\" TEXT," + // 7: localParentId
                "\"COLOR_ARGB\" TEXT," + // 8: colorArgb
                "\"SORT\" INTEGER NOT NULL ," + // 9: sort
                "\"STATUS\" INTEGER NOT NULL );"); // 10: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored row together with the table; IF EXISTS turns a missing table into a
        // no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventType entity) {
        // A compiled statement can be reused across entities, and null strings are skipped below
        // rather than bound. This reset is what makes a skipped parameter NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        // Primitive fields are bound without a null check. createTime goes to parameter 2 because
        // its ordinal is 1.
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getDataStatus());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        String localParentId = entity.getLocalParentId();
        if (localParentId != null) {
            stmt.bindString(8, localParentId);
        }
 
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(9, colorArgb);
        }
        stmt.bindLong(10, entity.getSort());
        stmt.bindLong(11, entity.getStatus());
    }

    /**
     * Binds the same parameters as the DatabaseStatement overload, but to the platform
     * SQLiteStatement. Both overloads must list identical indexes in identical order, or rows
     * written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventType entity) {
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        String localParentId = entity.getLocalParentId();
        if (localParentId != null) {
            stmt.bindString(8, localParentId);
        }
 
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(9, colorArgb);
        }
        stmt.bindLong(10, entity.getSort());
        stmt.bindLong(11, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's span; the method returns null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public EventType readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, where offset is where this entity's columns start in the
        // row. For example, with offset 0, name comes from column 5 and status from column 10.
        // Only the TEXT columns go through isNull, matching the schema's NOT NULL numeric columns.
        EventType entity = new EventType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4), // dataStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localParentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // colorArgb
            cursor.getLong(offset + 9), // sort
            cursor.getInt(offset + 10) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventType entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor path above.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatus(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalParentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColorArgb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSort(cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(EventType entity, long rowId) {
        // The key is the caller-assigned localId, so the insert's rowId is ignored and the
        // entity's own id is returned unchanged.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(EventType entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventType entity) {
        // A non-null localId counts as a key; AbstractDao.save uses this check to choose between
        // update and insert.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
