/*
 * Maps app.model.WidgetBean objects to rows of the WIDGET_BEAN table through greenDAO's
 * AbstractDao, keyed by the text column LOCAL_ID. createTable and dropTable manage the schema.
 * bindValues writes a bean into statement parameters 1 to 8, and readEntity builds or refills a
 * bean from a cursor row at a column offset. Properties, the CREATE TABLE columns, the bind
 * indexes and the cursor reads share one column order, so they must change together.
 */
package me.selvinix.solitude.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.WidgetBean;

/**
 * DAO for table "WIDGET_BEAN".
*/
public class WidgetBeanDao extends AbstractDao<WidgetBean, String> {

    /**
     * Same name as the quoted table in createTable and dropTable.
     */
    public static final String TABLENAME = "WIDGET_BEAN";

    /**
     * Properties of entity WidgetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal is the cursor index relative to the offset
         * and one less than the bind index.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property WidgetId = new Property(1, int.class, "widgetId", false, "WIDGET_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property WidgetType = new Property(4, int.class, "widgetType", false, "WIDGET_TYPE");
        public final static Property Alpha = new Property(5, int.class, "alpha", false, "ALPHA");
        public final static Property BackgroundColor = new Property(6, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property TextColor = new Property(7, String.class, "textColor", false, "TEXT_COLOR");
    }


    public WidgetBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WidgetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The string fields are nullable TEXT; widgetId, widgetType and alpha are INTEGER NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WIDGET_BEAN\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"WIDGET_ID\" INTEGER NOT NULL ," + // 1: widgetId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"DATA\" TEXT," + // 3: data
                "\"WIDGET_TYPE\" INTEGER NOT NULL ," + // 4: widgetType
                "\"ALPHA\" INTEGER NOT NULL ," + // 5: alpha
                "\"BACKGROUND_COLOR\" TEXT," + // 6: backgroundColor
                "\"TEXT_COLOR\" TEXT);"); // 7: textColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIDGET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WidgetBean entity) {
        // Null strings are skipped below, so clearing is required; otherwise a reused statement
        // would keep the previous bean's value for that parameter.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        // Without a localId, parameter 1 stays NULL and the insert breaks the PRIMARY KEY NOT NULL
        // rule.
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getWidgetId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
        stmt.bindLong(5, entity.getWidgetType());
        // alpha has ordinal 5, so it goes to parameter 6.
        stmt.bindLong(6, entity.getAlpha());
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(7, backgroundColor);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(8, textColor);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WidgetBean entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement, with identical indexes; keep
        // both in step.
        stmt.clearBindings();
 
        String localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindString(1, localId);
        }
        stmt.bindLong(2, entity.getWidgetId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
        stmt.bindLong(5, entity.getWidgetType());
        stmt.bindLong(6, entity.getAlpha());
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(7, backgroundColor);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(8, textColor);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads LOCAL_ID at the row's offset; it is null only when that column is null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public WidgetBean readEntity(Cursor cursor, int offset) {
        // The constructor argument order must follow the column order; with offset 2, data is read
        // from column 5.
        WidgetBean entity = new WidgetBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localId
            cursor.getInt(offset + 1), // widgetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.getInt(offset + 4), // widgetType
            cursor.getInt(offset + 5), // alpha
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // backgroundColor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // textColor
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WidgetBean entity, int offset) {
        // Refills an existing bean field by field, using the same column layout as the constructor
        // call above.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWidgetId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWidgetType(cursor.getInt(offset + 4));
        entity.setAlpha(cursor.getInt(offset + 5));
        entity.setBackgroundColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTextColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(WidgetBean entity, long rowId) {
        // The rowid is not used; the key is the localId already on the bean.
        return entity.getLocalId();
    }
    
    @Override
    public String getKey(WidgetBean entity) {
        // A null bean gives a null key instead of an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WidgetBean entity) {
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill existing beans through the three-argument
        // readEntity.
        return true;
    }
    
}
