/*
 * Maps Category objects to rows of the ACTION_FOLDER table through greenDAO. One column order is
 * shared by the Properties ordinals, the CREATE TABLE statement, the 1-based bind indexes and the
 * cursor offsets, so bindValues and both readEntity methods handle each field at the same place.
 * LOCAL_ID is a text primary key and the only source of readKey, getKey and updateKeyAfterInsert.
 * Besides nullable text fields and NOT NULL integers, the table stores the boolean isCycle as an
 * INTEGER that bindValues writes as 1 or 0 and readEntity turns back into true for any nonzero
 * value.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.Category;

/**
 * DAO for table "ACTION_FOLDER".
*/
public class ActionFolderDao extends AbstractDao<Category, String> {

    /**
     * Table name for the base class; the SQL in createTable and dropTable repeats it literally, so
     * all three change together.
     */
    public static final String TABLENAME = "ACTION_FOLDER";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 give twelve columns; each ordinal is the column's position in CREATE
         * TABLE and its cursor offset, and one less than its bind index.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        /**
         * Here LOCAL_PARENT_ID precedes DATA_STATUS, the reverse of ACTION_CHAIN, so each DAO's
         * indexes must be checked against its own list.
         */
        public final static Property LocalParentId = new Property(4, String.class, "localParentId", false, "LOCAL_PARENT_ID");
        public final static Property DataStatus = new Property(5, int.class, "dataStatus", false, "DATA_STATUS");
        /**
         * The colour is kept as text, so it may be null and is stored and read back without any
         * parsing.
         */
        public final static Property ColorArgb = new Property(6, String.class, "colorArgb", false, "COLOR_ARGB");
        public final static Property IconId = new Property(7, String.class, "iconId", false, "ICON_ID");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Sort = new Property(10, long.class, "sort", false, "SORT");
        /**
         * Declared boolean, but the column is an INTEGER, as SQLite has no boolean type.
         */
        public final static Property IsCycle = new Property(11, boolean.class, "isCycle", false, "IS_CYCLE");
    }


    public ActionFolderDao(DaoConfig config) {
        super(config);
    }
    
    public ActionFolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the ordinals; IS_CYCLE is the twelfth column, read at
        // offset + 11 and bound at index 12.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_FOLDER\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"LOCAL_PARENT_ID\" TEXT," + // 4: localParentId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 5: dataStatus
                "\"COLOR_ARGB\" TEXT," + // 6: colorArgb
                "\"ICON_ID\" TEXT," + // 7: iconId
                "\"TITLE\" TEXT," + // 8: title
                "\"REMARK\" TEXT," + // 9: remark
                "\"SORT\" INTEGER NOT NULL ," + // 10: sort
                "\"IS_CYCLE\" INTEGER NOT NULL );"); // 11: isCycle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_FOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Text fields that are null are left unbound below, so clearing first makes them NULL
        // instead of keeping the value bound for an earlier category on the same compiled
        // statement.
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
 
        String localParentId = entity.getLocalParentId();
        if (localParentId != null) {
            stmt.bindString(5, localParentId);
        }
        // dataStatus takes index 6 here because localParentId takes 5.
        stmt.bindLong(6, entity.getDataStatus());
 
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(7, colorArgb);
        }
 
        String iconId = entity.getIconId();
        if (iconId != null) {
            stmt.bindString(8, iconId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getSort());
        // true is written as 1 and false as 0, which fits the NOT NULL INTEGER column.
        stmt.bindLong(12, entity.getIsCycle() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        // Same bindings as the DatabaseStatement overload on Android's statement type; the two
        // must stay in step so both write paths store the same row.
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
 
        String localParentId = entity.getLocalParentId();
        if (localParentId != null) {
            stmt.bindString(5, localParentId);
        }
        stmt.bindLong(6, entity.getDataStatus());
 
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(7, colorArgb);
        }
 
        String iconId = entity.getIconId();
        if (iconId != null) {
            stmt.bindString(8, iconId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getSort());
        stmt.bindLong(12, entity.getIsCycle() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; for isCycle, getShort(offset + 11) != 0 turns
        // a stored 1 into true, and any other nonzero value also reads as true.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localParentId
            cursor.getInt(offset + 5), // dataStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // colorArgb
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.getLong(offset + 10), // sort
            cursor.getShort(offset + 11) != 0 // isCycle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Refills an existing category in place, using the same offsets as the constructor path so
        // both readers agree.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalParentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDataStatus(cursor.getInt(offset + 5));
        entity.setColorArgb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIconId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSort(cursor.getLong(offset + 10));
        // Same nonzero test as the constructor path, so a stored 0 always gives false and anything
        // else true.
        entity.setIsCycle(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(Category entity, long rowId) {
        // The key is the text id already on the category, so the row id returned by the insert is
        // ignored.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(Category entity) {
        // A null category has no key, so null is returned.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // A category counts as keyed once localId is set, whether or not a row with that id exists
        // yet.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class treat categories as changeable, so after an insert it calls
        // updateKeyAfterInsert and attaches the category under that key.
        return true;
    }
    
}
