/*
 * Maps Passwords entities to the PASSWORDS table for greenDAO's AbstractDao, keyed by a nullable
 * Long id held in the _id column. createTable and dropTable manage the schema, and bindValues
 * copies an entity's fields into an insert or update statement. readKey and readEntity rebuild a
 * key or an entity from a cursor row, starting at a given column offset. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, so later updates and deletes can
 * find the row by that key.
 */
package com.calralio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calralio.db.model.Passwords;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PASSWORDS".
*/
public class PasswordsDao extends AbstractDao<Passwords, Long> {

    public static final String TABLENAME = "PASSWORDS";

    /**
     * Properties of entity Passwords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's position and must match the indexes used
         * below: 0 for _id and 1 for PASSWORD, read at offset + 0 and offset + 1 and bound at 1
         * and 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
    }


    public PasswordsDao(DaoConfig config) {
        super(config);
    }
    
    public PasswordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PASSWORDS"
        // (...), which does nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so an insert with no id bound lets
        // SQLite choose one.
        db.execSQL("CREATE TABLE " + constraint + "\"PASSWORDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PASSWORD\" TEXT);"); // 1: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSWORDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Passwords entity) {
        // The statement is reused, and null fields are skipped rather than bound. Clearing first
        // makes a skipped field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Passwords entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 3 the id is read
        // from column 3 and the password from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Passwords readEntity(Cursor cursor, int offset) {
        Passwords entity = new Passwords( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // password
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Passwords entity, int offset) {
        // Overwrites both fields of an existing entity instead of allocating a new one, setting a
        // field to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Passwords entity, long rowId) {
        // Because _id is the rowid, the row id returned by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Passwords entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(Passwords entity) {
        // An entity with a null id counts as not yet inserted.
        return entity.getId() != null;
    }    

}
