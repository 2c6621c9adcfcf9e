/*
 * Maps Event objects to rows of the EVENT table through greenDAO. Fifteen columns share one order
 * across the Properties ordinals 0 to 14, the CREATE TABLE statement, the bind indexes 1 to 15 and
 * the cursor offsets, so bindValues and both readEntity methods move each field through the same
 * position. LOCAL_ID is a text primary key, read by readKey and returned by getKey and
 * updateKeyAfterInsert. Status, start, end and estimate times and attr are NOT NULL integers,
 * while type id, remark, images, tags, location and action id are nullable text stored as given.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.Event;

/**
 * DAO for table "EVENT".
*/
public class EventDao extends AbstractDao<Event, String> {

    /**
     * Table name for the base class; the SQL in createTable and dropTable repeats it literally, so
     * a rename touches all three.
     */
    public static final String TABLENAME = "EVENT";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * LocalId at ordinal 0 is bound at index 1 and read at offset + 0, and every other field
         * follows the same rule.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property DataStatus = new Property(4, int.class, "dataStatus", false, "DATA_STATUS");
        /**
         * START_TIME and END_TIME sit at ordinals 5 and 6, so they are bound at 6 and 7 and read
         * at offset + 5 and offset + 6.
         */
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property TypeId = new Property(7, String.class, "typeId", false, "TYPE_ID");
        public final static Property Attr = new Property(8, int.class, "attr", false, "ATTR");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        /**
         * Images and tags are single text columns; this DAO neither splits nor checks their
         * contents, so any structure inside them stays in the string.
         */
        public final static Property Images = new Property(10, String.class, "images", false, "IMAGES");
        public final static Property Tags = new Property(11, String.class, "tags", false, "TAGS");
        public final static Property Location = new Property(12, String.class, "location", false, "LOCATION");
        /**
         * The schema declares no foreign key for ACTION_ID, so nothing at this level ties it to
         * another table.
         */
        public final static Property ActionId = new Property(13, String.class, "actionId", false, "ACTION_ID");
        /**
         * ESTIMATE_TIME at ordinal 14 is the fifteenth and last column, matching the highest bind
         * index 15.
         */
        public final static Property EstimateTime = new Property(14, long.class, "estimateTime", false, "ESTIMATE_TIME");
    }


    public EventDao(DaoConfig config) {
        super(config);
    }
    
    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "EVENT", so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 4: dataStatus
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 6: endTime
                "\"TYPE_ID\" TEXT," + // 7: typeId
                "\"ATTR\" INTEGER NOT NULL ," + // 8: attr
                "\"REMARK\" TEXT," + // 9: remark
                "\"IMAGES\" TEXT," + // 10: images
                "\"TAGS\" TEXT," + // 11: tags
                "\"LOCATION\" TEXT," + // 12: location
                "\"ACTION_ID\" TEXT," + // 13: actionId
                "\"ESTIMATE_TIME\" INTEGER NOT NULL );"); // 14: estimateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Event entity) {
        // Six text fields are skipped below when null, so clearing first is what makes them NULL
        // rather than keeping values bound for an earlier event on the same compiled statement.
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
        // Start and end times are longs bound as they are, with no unit conversion.
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(8, typeId);
        }
        // attr is an int widened to long, as bindLong is the only integer bind.
        stmt.bindLong(9, entity.getAttr());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(11, images);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(12, tags);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(13, location);
        }
 
        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(14, actionId);
        }
        // estimateTime closes at index 15; a new column would need ordinal 15, index 16 and offset
        // + 15 in every method here.
        stmt.bindLong(15, entity.getEstimateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Event entity) {
        // Same bindings as the DatabaseStatement overload on Android's statement type; the two
        // must keep identical indexes so both write paths store the same row.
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
        stmt.bindLong(7, entity.getEndTime());
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(8, typeId);
        }
        stmt.bindLong(9, entity.getAttr());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(11, images);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(12, tags);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(13, location);
        }
 
        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(14, actionId);
        }
        stmt.bindLong(15, entity.getEstimateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this table's first column sits in the cursor
        // row, 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; NULL text columns become null, while the NOT
        // NULL integer columns are read directly, e.g. endTime from offset + 6.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4), // dataStatus
            cursor.getLong(offset + 5), // startTime
            cursor.getLong(offset + 6), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // typeId
            cursor.getInt(offset + 8), // attr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // images
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tags
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // location
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // actionId
            cursor.getLong(offset + 14) // estimateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Refills an existing event in place from the same offsets as the constructor call, so
        // both readers see the same values.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatus(cursor.getInt(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setTypeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAttr(cursor.getInt(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImages(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTags(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocation(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setActionId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEstimateTime(cursor.getLong(offset + 14));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Event entity, long rowId) {
        // The key is the event's own text id, so the row id returned by the insert is not used.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(Event entity) {
        // A null event has no key, so null is returned.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Event entity) {
        // An event counts as keyed once localId is set, whether or not its row exists yet.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class treat events as changeable, so after an insert it calls
        // updateKeyAfterInsert and attaches the event under that key.
        return true;
    }
    
}
