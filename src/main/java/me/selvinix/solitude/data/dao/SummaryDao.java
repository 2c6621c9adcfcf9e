/*
 * Reads and writes Note objects in the SUMMARY table through greenDAO, keyed by the string
 * localId. Nine columns, ending with the integer type and stamp and then the text title and
 * content, keep one fixed order across Properties, createTable, bindValues and readEntity. Every
 * method locates a column by that order: binding at position + 1 and reading at offset + position.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.Note;

/**
 * DAO for table "SUMMARY".
*/
public class SummaryDao extends AbstractDao<Note, String> {

    /**
     * Must match the SUMMARY name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "SUMMARY";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0; a column's ordinal is its cursor position relative to offset,
         * and its bind index is the ordinal plus one.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property DataStatus = new Property(3, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        /**
         * An int field in a NOT NULL INTEGER column, always bound at parameter 7.
         */
        public final static Property Stamp = new Property(6, int.class, "stamp", false, "STAMP");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
    }


    public SummaryDao(DaoConfig config) {
        super(config);
    }
    
    public SummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses the IF NOT EXISTS form so that creating an existing table is a no-op rather than
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only userId, title and content may be NULL; the key column and the numeric columns may
        // not.
        db.execSQL("CREATE TABLE " + constraint + "\"SUMMARY\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 3: dataStatus
                "\"USER_ID\" TEXT," + // 4: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"STAMP\" INTEGER NOT NULL ," + // 6: stamp
                "\"TITLE\" TEXT," + // 7: title
                "\"CONTENT\" TEXT);"); // 8: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its notes; without ifExists, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUMMARY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // A reused statement keeps old parameters, and null strings are skipped below. This reset
        // stores those nulls as NULL rather than as the prior Note's values.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getDataStatus());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        // type and stamp are ints bound as longs at parameters 6 and 7, one past their ordinals.
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getStamp());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        // content is the last parameter, 9; when it is null, it is left unbound and stored as
        // NULL.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    /**
     * Repeats the DatabaseStatement binding for a platform SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getDataStatus());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getStamp());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the span, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Reads column i at offset + i. For example, with offset 0, stamp comes from column 6 and
        // content from column 8. Only the string columns are checked for NULL.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.getInt(offset + 3), // dataStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6), // stamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Overwrites all nine fields of an existing Note in place, from the same offsets.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setDataStatus(cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setStamp(cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Note entity, long rowId) {
        // The key is the entity's own localId, so rowId is unused and that id is returned.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(Note entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        // AbstractDao.save checks this: a non-null localId leads to an update, and a null one to
        // an insert.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
