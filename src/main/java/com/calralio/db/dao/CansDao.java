/*
 * Maps Cans objects to rows of the CANS table for greenDAO. createTable fixes the column order,
 * and the Properties ordinals follow it. The bindValues methods fill statement parameters at
 * ordinal plus one, and readEntity reads cursor columns at offset plus ordinal, so all four must
 * change together. The id serves as the key: it stays null until an insert writes the new row id
 * back.
 */
package com.calralio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calralio.db.model.Cans;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class CansDao extends AbstractDao<Cans, Long> {

    public static final String TABLENAME = "CANS";
    public CansDao(DaoConfig config) {
        super(config);
    }
    public CansDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column SQLite's rowid, so a row saved with a null id
        // gets the next free number. LOCAL_IMAGE and PRICE are NOT NULL and match the primitive
        // fields, while COUNT and NAME may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"CANS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COUNT\" INTEGER," + // 1: count
                "\"LOCAL_IMAGE\" INTEGER NOT NULL ," + // 2: local_image
                "\"NAME\" TEXT," + // 3: name
                "\"PRICE\" REAL NOT NULL );"); // 4: price
    }
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CANS\"";
        db.execSQL(sql);
    }
    @Override
    protected final Long updateKeyAfterInsert(Cans entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(Cans entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    @Override
    public boolean hasKey(Cans entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    @Override
    protected final void bindValues(SQLiteStatement stmt, Cans entity) {
        // Clearing first means a null id, count or name, which is skipped below, goes to the
        // database as NULL rather than as a value bound earlier on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(2, count);
        }
        stmt.bindLong(3, entity.getLocal_image());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindDouble(5, entity.getPrice());
    }
    /**
     * Same binding as the SQLiteStatement version, written against greenDAO's statement wrapper.
     * Keep the two in step so rows look the same whichever path saves them.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Cans entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(2, count);
        }
        stmt.bindLong(3, entity.getLocal_image());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindDouble(5, entity.getPrice());
    }
    @Override
    public Cans readEntity(Cursor cursor, int offset) {
        // With a cursor over this table alone the offset is 0. A larger offset reads the columns
        // further right in a joined row, so with offset 5 the name comes from column 8. The
        // primitive columns are read without a null check because the table forbids NULL there.
        Cans entity = new Cans( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // count
                cursor.getInt(offset + 2), // local_image
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getFloat(offset + 4) // price
        );
        return entity;
    }
    @Override
    public void readEntity(Cursor cursor, Cans entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocal_image(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.getFloat(offset + 4));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Each Property gives its ordinal, Java type, field name, primary-key flag and column name.
     * Queries such as getAllData's orderDesc(Id) use this to name _id in the SQL.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Count = new Property(1, Long.class, "count", false, "COUNT");
        public final static Property Local_image = new Property(2, int.class, "local_image", false, "LOCAL_IMAGE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Price = new Property(4, float.class, "price", false, "PRICE");
    }
}
