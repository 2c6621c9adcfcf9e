/*
 * Maps Plan objects to rows of the PLAN_PUNCH-free PLAN_BEAN SQLite table for greenDAO, keyed by
 * the text localId. The Properties ordinals, the column order in createTable, the 1-based bind
 * indices and the cursor offsets all follow one numbering: the property with ordinal n is column
 * n, is bound at index n+1 and is read at offset+n. AbstractDao calls bindValues when it writes
 * rows and the readEntity overloads when it loads them, so adding or reordering a field needs the
 * same change in every one of these places. Text fields other than LOCAL_ID may be NULL, while
 * every numeric field is declared NOT NULL and is read without a null check.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.Plan;

/**
 * DAO for table "PLAN_BEAN".
*/
public class PlanBeanDao extends AbstractDao<Plan, String> {

    /**
     * The SQL in createTable and dropTable spells the table name out again instead of using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "PLAN_BEAN";

    /**
     * Properties of entity Plan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that matches the column position. true marks localId
         * as the only primary key, and the last argument is the column name used when building
         * queries.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DataStatus = new Property(4, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property Sort = new Property(6, long.class, "sort", false, "SORT");
        public final static Property EndTime = new Property(7, long.class, "endTime", false, "END_TIME");
        public final static Property ColorArgb = new Property(8, String.class, "colorArgb", false, "COLOR_ARGB");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Unit = new Property(11, String.class, "unit", false, "UNIT");
        /**
         * total and startCount are doubles stored in REAL columns, so they keep fractional values,
         * unlike the long and int fields stored as INTEGER.
         */
        public final static Property Total = new Property(12, double.class, "total", false, "TOTAL");
        public final static Property StartCount = new Property(13, double.class, "startCount", false, "START_COUNT");
        public final static Property PlanType = new Property(14, int.class, "planType", false, "PLAN_TYPE");
        public final static Property BindId = new Property(15, String.class, "bindId", false, "BIND_ID");
        public final static Property CycleJson = new Property(16, String.class, "cycleJson", false, "CYCLE_JSON");
        public final static Property PunchType = new Property(17, int.class, "punchType", false, "PUNCH_TYPE");
        public final static Property PunchJson = new Property(18, String.class, "punchJson", false, "PUNCH_JSON");
        public final static Property RewardJson = new Property(19, String.class, "rewardJson", false, "REWARD_JSON");
        public final static Property FilterIds = new Property(20, String.class, "filterIds", false, "FILTER_IDS");
        public final static Property Remark = new Property(21, String.class, "remark", false, "REMARK");
        public final static Property ImgPath = new Property(22, String.class, "imgPath", false, "IMG_PATH");
        public final static Property GroupId = new Property(23, String.class, "groupId", false, "GROUP_ID");
    }


    /**
     * The two-argument form below also passes a DaoSession to AbstractDao.
     */
    public PlanBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PlanBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on a database that already has the table; with false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID is TEXT PRIMARY KEY NOT NULL, so rows are keyed by the entity's string and not
        // by SQLite's integer rowid. The column order here must match the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_BEAN\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 4: dataStatus
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"END_TIME\" INTEGER NOT NULL ," + // 7: endTime
                "\"COLOR_ARGB\" TEXT," + // 8: colorArgb
                "\"TITLE\" TEXT," + // 9: title
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"UNIT\" TEXT," + // 11: unit
                "\"TOTAL\" REAL NOT NULL ," + // 12: total
                "\"START_COUNT\" REAL NOT NULL ," + // 13: startCount
                "\"PLAN_TYPE\" INTEGER NOT NULL ," + // 14: planType
                "\"BIND_ID\" TEXT," + // 15: bindId
                "\"CYCLE_JSON\" TEXT," + // 16: cycleJson
                "\"PUNCH_TYPE\" INTEGER NOT NULL ," + // 17: punchType
                "\"PUNCH_JSON\" TEXT," + // 18: punchJson
                "\"REWARD_JSON\" TEXT," + // 19: rewardJson
                "\"FILTER_IDS\" TEXT," + // 20: filterIds
                "\"REMARK\" TEXT," + // 21: remark
                "\"IMG_PATH\" TEXT," + // 22: imgPath
                "\"GROUP_ID\" TEXT);"); // 23: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing fails; with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from entity in column order, at index ordinal+1 because
     * SQL bind parameters start at 1. For example, title has ordinal 9 and goes to index 10.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Plan entity) {
        // Statements can be reused, so clearing first makes a skipped null field bind as NULL
        // rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        // A null localId leaves index 1 unbound, and the NOT NULL primary key then rejects the
        // row.
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        // Primitive getters cannot return null, so these fields bind unconditionally and always
        // satisfy their NOT NULL columns.
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
 
        // userId and the other String fields bind only when non-null. After clearBindings a
        // skipped index stays NULL, which these TEXT columns allow.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getDataStatus());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getEndTime());
 
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(9, colorArgb);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
        // bindDouble sends total and startCount to the REAL columns TOTAL and START_COUNT without
        // truncation.
        stmt.bindDouble(13, entity.getTotal());
        stmt.bindDouble(14, entity.getStartCount());
        stmt.bindLong(15, entity.getPlanType());
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(16, bindId);
        }
 
        String cycleJson = entity.getCycleJson();
        if (cycleJson != null) {
            stmt.bindString(17, cycleJson);
        }
        stmt.bindLong(18, entity.getPunchType());
 
        String punchJson = entity.getPunchJson();
        if (punchJson != null) {
            stmt.bindString(19, punchJson);
        }
 
        String rewardJson = entity.getRewardJson();
        if (rewardJson != null) {
            stmt.bindString(20, rewardJson);
        }
 
        String filterIds = entity.getFilterIds();
        if (filterIds != null) {
            stmt.bindString(21, filterIds);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(23, imgPath);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            // groupId, ordinal 23, is the last column, at index 24. A new property would follow at
            // index 25.
            stmt.bindString(24, groupId);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, written against Android's
     * SQLiteStatement. The two must stay identical, or the stored row would depend on which
     * statement type AbstractDao uses.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Plan entity) {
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
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getEndTime());
 
        String colorArgb = entity.getColorArgb();
        if (colorArgb != null) {
            stmt.bindString(9, colorArgb);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(12, unit);
        }
        stmt.bindDouble(13, entity.getTotal());
        stmt.bindDouble(14, entity.getStartCount());
        stmt.bindLong(15, entity.getPlanType());
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(16, bindId);
        }
 
        String cycleJson = entity.getCycleJson();
        if (cycleJson != null) {
            stmt.bindString(17, cycleJson);
        }
        stmt.bindLong(18, entity.getPunchType());
 
        String punchJson = entity.getPunchJson();
        if (punchJson != null) {
            stmt.bindString(19, punchJson);
        }
 
        String rewardJson = entity.getRewardJson();
        if (rewardJson != null) {
            stmt.bindString(20, rewardJson);
        }
 
        String filterIds = entity.getFilterIds();
        if (filterIds != null) {
            stmt.bindString(21, filterIds);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(23, imgPath);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(24, groupId);
        }
    }

    /**
     * Returns the primary key from the first column of the entity's block of columns, or null when
     * that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new Plan through its all-fields constructor, reading column offset+n for ordinal n.
     * With offset 0, title comes from index 9; with offset 24, it comes from index 33. Numeric
     * columns are read without isNull checks and rely on their NOT NULL declarations.
     */
    @Override
    public Plan readEntity(Cursor cursor, int offset) {
        Plan entity = new Plan( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4), // dataStatus
            cursor.getLong(offset + 5), // startTime
            cursor.getLong(offset + 6), // sort
            cursor.getLong(offset + 7), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // colorArgb
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // unit
            cursor.getDouble(offset + 12), // total
            cursor.getDouble(offset + 13), // startCount
            cursor.getInt(offset + 14), // planType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bindId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // cycleJson
            cursor.getInt(offset + 17), // punchType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // punchJson
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // rewardJson
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // filterIds
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // remark
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // imgPath
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // groupId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Plan in place from the same columns. It must read the
     * same offsets as the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, Plan entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatus(cursor.getInt(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setSort(cursor.getLong(offset + 6));
        entity.setEndTime(cursor.getLong(offset + 7));
        entity.setColorArgb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotal(cursor.getDouble(offset + 12));
        entity.setStartCount(cursor.getDouble(offset + 13));
        entity.setPlanType(cursor.getInt(offset + 14));
        entity.setBindId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCycleJson(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPunchType(cursor.getInt(offset + 17));
        entity.setPunchJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRewardJson(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFilterIds(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImgPath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGroupId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /**
     * The key is the text localId, not SQLite's rowid, so the rowId argument is ignored and the
     * key must already be set before the insert.
     */
    @Override
    public final String updateKeyAfterInsert(Plan entity, long rowId) {
        return entity.getLocalId();
    }
    
    /**
     * A null entity yields a null key here rather than an exception.
     */
    @Override
    public String getKey(Plan entity) {
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether localId is set. Unlike getKey, this dereferences entity, so it needs a
     * non-null argument.
     */
    @Override
    public boolean hasKey(Plan entity) {
        return entity.getLocalId() != null;
    }

    /**
     * Returning true lets AbstractDao run update statements and refresh entities for this table.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
