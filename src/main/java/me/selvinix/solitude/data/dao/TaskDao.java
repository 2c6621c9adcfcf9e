/*
 * Maps app.model.Task objects to rows of the SQLite table TASK through greenDAO's AbstractDao,
 * keyed by the text column LOCAL_ID. createTable and dropTable manage the schema. The two
 * bindValues overloads copy a Task into a prepared statement's parameters 1 to 20, and the two
 * readEntity overloads build or refill a Task from a cursor row that starts at a given column
 * offset. Properties, the CREATE TABLE columns, the bind indexes and the cursor reads all use one
 * column order, so a new column must go in at the same position in all four. Keys come from the
 * entity itself, not from SQLite's rowid.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.Task;

/**
 * DAO for table "TASK".
*/
public class TaskDao extends AbstractDao<Task, String> {

    /**
     * Matches the quoted table name in createTable and dropTable; changing one without the others
     * points queries at a different table.
     */
    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position. Queries use it as the cursor index
         * offset plus ordinal, and bindValues uses it plus one as the parameter index. Only
         * LocalId passes true as the primary-key flag.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        /**
         * The long and int fields are stored as INTEGER NOT NULL, so they never read back as null.
         */
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DataStatus = new Property(4, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property LocalParentId = new Property(5, String.class, "localParentId", false, "LOCAL_PARENT_ID");
        public final static Property Tags = new Property(6, String.class, "tags", false, "TAGS");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property Importance = new Property(9, int.class, "importance", false, "IMPORTANCE");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property RepeatRule = new Property(12, String.class, "repeatRule", false, "REPEAT_RULE");
        public final static Property StartTime = new Property(13, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(14, long.class, "endTime", false, "END_TIME");
        public final static Property RemindTime = new Property(15, long.class, "remindTime", false, "REMIND_TIME");
        public final static Property OverTime = new Property(16, long.class, "overTime", false, "OVER_TIME");
        public final static Property Sort = new Property(17, long.class, "sort", false, "SORT");
        public final static Property GroupName = new Property(18, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Public1 = new Property(19, String.class, "public1", false, "PUBLIC1");
    }


    public TaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession on to AbstractDao along with the config.
     */
    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TASK" (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields become nullable TEXT and primitive fields INTEGER NOT NULL, which matches
        // bindValues skipping null strings but always binding numbers.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 4: dataStatus
                "\"LOCAL_PARENT_ID\" TEXT," + // 5: localParentId
                "\"TAGS\" TEXT," + // 6: tags
                "\"TITLE\" TEXT," + // 7: title
                "\"REMARK\" TEXT," + // 8: remark
                "\"IMPORTANCE\" INTEGER NOT NULL ," + // 9: importance
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"REPEAT_RULE\" TEXT," + // 12: repeatRule
                "\"START_TIME\" INTEGER NOT NULL ," + // 13: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 14: endTime
                "\"REMIND_TIME\" INTEGER NOT NULL ," + // 15: remindTime
                "\"OVER_TIME\" INTEGER NOT NULL ," + // 16: overTime
                "\"SORT\" INTEGER NOT NULL ," + // 17: sort
                "\"GROUP_NAME\" TEXT," + // 18: groupName
                "\"PUBLIC1\" TEXT);"); // 19: public1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // The statement is reused, so clearing comes first. A null string below is simply not
        // bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        // A null localId leaves parameter 1 NULL, which the PRIMARY KEY NOT NULL column rejects on
        // insert.
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        // The parameter index is the Properties ordinal plus one: createTime has ordinal 1 and
        // goes to parameter 2.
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
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
        // The int getters are widened to long for bindLong and read back with getInt, so stored
        // values stay in int range.
        stmt.bindLong(10, entity.getImportance());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getStatus());
 
        String repeatRule = entity.getRepeatRule();
        if (repeatRule != null) {
            stmt.bindString(13, repeatRule);
        }
        stmt.bindLong(14, entity.getStartTime());
        stmt.bindLong(15, entity.getEndTime());
        stmt.bindLong(16, entity.getRemindTime());
        stmt.bindLong(17, entity.getOverTime());
        stmt.bindLong(18, entity.getSort());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(19, groupName);
        }
 
        String public1 = entity.getPublic1();
        if (public1 != null) {
            // public1 is the last column, ordinal 19, hence parameter 20; the statement must have
            // exactly 20 placeholders in this order.
            stmt.bindString(20, public1);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        // Binds the same values at the same indexes as the DatabaseStatement overload, for the
        // platform SQLiteStatement; a change to one must be copied to the other.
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
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
        stmt.bindLong(10, entity.getImportance());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getStatus());
 
        String repeatRule = entity.getRepeatRule();
        if (repeatRule != null) {
            stmt.bindString(13, repeatRule);
        }
        stmt.bindLong(14, entity.getStartTime());
        stmt.bindLong(15, entity.getEndTime());
        stmt.bindLong(16, entity.getRemindTime());
        stmt.bindLong(17, entity.getOverTime());
        stmt.bindLong(18, entity.getSort());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(19, groupName);
        }
 
        String public1 = entity.getPublic1();
        if (public1 != null) {
            stmt.bindString(20, public1);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads LOCAL_ID at the row's offset. If a query puts the Task columns after three other
        // columns, offset is 3 and this reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Builds a new Task through its all-argument constructor, whose parameter order must match
        // the column order. With offset 0 the title comes from column 7; with offset 5 it comes
        // from column 12.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4), // dataStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localParentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tags
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.getInt(offset + 9), // importance
            cursor.getInt(offset + 10), // type
            cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // repeatRule
            cursor.getLong(offset + 13), // startTime
            cursor.getLong(offset + 14), // endTime
            cursor.getLong(offset + 15), // remindTime
            cursor.getLong(offset + 16), // overTime
            cursor.getLong(offset + 17), // sort
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // public1
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout, so an entity
        // that is already loaded can be refreshed in place.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatus(cursor.getInt(offset + 4));
        entity.setLocalParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTags(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImportance(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setRepeatRule(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStartTime(cursor.getLong(offset + 13));
        entity.setEndTime(cursor.getLong(offset + 14));
        entity.setRemindTime(cursor.getLong(offset + 15));
        entity.setOverTime(cursor.getLong(offset + 16));
        entity.setSort(cursor.getLong(offset + 17));
        entity.setGroupName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPublic1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Task entity, long rowId) {
        // The rowid that SQLite returns is ignored because the key is the text localId the entity
        // already carries.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(Task entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        // Returns true only when localId is set, since LOCAL_ID is the only key this DAO uses.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that the three-argument readEntity can refill existing
        // instances.
        return true;
    }
    
}
