/*
 * Ties the three DAOs to one schema. It creates or drops all three tables together, supplies the
 * open helpers that do this on first open or on a version change, and registers each DAO class so
 * that sessions can be made for a database. The open helper comes first, then a DaoMaster on its
 * database, then sessions from that master.
 */
package com.calralio.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper's onUpgrade run on existing databases. That drops
     * and recreates every table and loses all rows, the seeded cans, coins and passwords included.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CansDao.createTable(db, ifNotExists);
        CoinsDao.createTable(db, ifNotExists);
        PasswordsDao.createTable(db, ifNotExists);
    }
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CansDao.dropTable(db, ifExists);
        CoinsDao.dropTable(db, ifExists);
        PasswordsDao.dropTable(db, ifExists);
    }
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new database file, so a plain CREATE TABLE is used because
            // the tables cannot exist yet.
            createAllTables(db, false);
        }
    }
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true tolerates a table that is already missing. onCreate then builds the
            // current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    /**
     * Wraps the Android database in greenDAO's StandardDatabase, so the rest of the code works
     * through its Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering fills daoConfigMap with one config per DAO. DaoSession looks each config up
        // by class, so every DAO it builds must be registered here.
        registerDaoClass(CansDao.class);
        registerDaoClass(CoinsDao.class);
        registerDaoClass(PasswordsDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database through a new DevOpenHelper on every call, not through the
        // helper shared by the data helpers.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
