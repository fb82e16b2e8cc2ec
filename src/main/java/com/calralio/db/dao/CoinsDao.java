/*
 * Maps Coins objects, each an id plus four coin counts, to the COINS table for greenDAO. The
 * column order in createTable, the Properties ordinals, the parameter positions in bindValues and
 * the cursor offsets in readEntity all follow the order id, fifty, one_rm, ten, twenty, so a
 * change to one must be made in all. Every count is a nullable Long, so each one is bound or read
 * behind a null check.
 */
package com.calralio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calralio.db.model.Coins;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CoinsDao extends AbstractDao<Coins, Long> {

    public static final String TABLENAME = "COINS";
    public CoinsDao(DaoConfig config) {
        super(config);
    }
    public CoinsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The counts are plain INTEGER columns without NOT NULL, so a missing count is stored as
        // NULL rather than as 0.
        db.execSQL("CREATE TABLE " + constraint + "\"COINS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FIFTY_CENT\" INTEGER," + // 1: fifty_cent
                "\"ONE_RM_CENT\" INTEGER," + // 2: one_rm_cent
                "\"TEN_CENT\" INTEGER," + // 3: ten_cent
                "\"TWENTY_CENT\" INTEGER);"); // 4: twenty_cent
    }
    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COINS\"";
        db.execSQL(sql);
    }
    /**
     * Writes the SQLite row id into the entity after an insert. This is how a Coins object saved
     * with a null id learns its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Coins entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing, unlike hasKey, which dereferences its
     * argument.
     */
    @Override
    public Long getKey(Coins entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    @Override
    public boolean hasKey(Coins entity) {
        return entity.getId() != null;
    }
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    @Override
    protected final void bindValues(SQLiteStatement stmt, Coins entity) {
        // Positions follow the column order: id 1, fifty_cent 2, one_rm_cent 3, ten_cent 4,
        // twenty_cent 5. A null count is left unbound after the clear and so is stored as NULL,
        // which isMachineFull cannot compare.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long fifty_cent = entity.getFifty_cent();
        if (fifty_cent != null) {
            stmt.bindLong(2, fifty_cent);
        }

        Long one_rm_cent = entity.getOne_rm_cent();
        if (one_rm_cent != null) {
            stmt.bindLong(3, one_rm_cent);
        }

        Long ten_cent = entity.getTen_cent();
        if (ten_cent != null) {
            stmt.bindLong(4, ten_cent);
        }

        Long twenty_cent = entity.getTwenty_cent();
        if (twenty_cent != null) {
            stmt.bindLong(5, twenty_cent);
        }
    }

    /**
     * Same parameter positions as the SQLiteStatement version, for greenDAO's statement wrapper.
     * The two must keep the same order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Coins entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long fifty_cent = entity.getFifty_cent();
        if (fifty_cent != null) {
            stmt.bindLong(2, fifty_cent);
        }

        Long one_rm_cent = entity.getOne_rm_cent();
        if (one_rm_cent != null) {
            stmt.bindLong(3, one_rm_cent);
        }

        Long ten_cent = entity.getTen_cent();
        if (ten_cent != null) {
            stmt.bindLong(4, ten_cent);
        }

        Long twenty_cent = entity.getTwenty_cent();
        if (twenty_cent != null) {
            stmt.bindLong(5, twenty_cent);
        }
    }
    @Override
    public Coins readEntity(Cursor cursor, int offset) {
        // Arguments go to the Coins constructor in column order, with fifty before one_rm, ten and
        // twenty. Swapping two would mix up coin counts without any error, since all are Long. For
        // example, a row (3, 10, 10, 12, 10) yields id 3 and a ten-cent count of 12.
        Coins entity = new Coins( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fifty_cent
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // one_rm_cent
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ten_cent
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // twenty_cent
        );
        return entity;
    }
    @Override
    public void readEntity(Cursor cursor, Coins entity, int offset) {
        // Refreshes an existing Coins object in place, applying the same null checks to every
        // count.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFifty_cent(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOne_rm_cent(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTen_cent(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTwenty_cent(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, for when greenDAO needs the key without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The column names here must match createTable. Id drives the newest-first ordering that
     * Coins_DataHelper.isMachineFull relies on.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fifty_cent = new Property(1, Long.class, "fifty_cent", false, "FIFTY_CENT");
        public final static Property One_rm_cent = new Property(2, Long.class, "one_rm_cent", false, "ONE_RM_CENT");
        public final static Property Ten_cent = new Property(3, Long.class, "ten_cent", false, "TEN_CENT");
        public final static Property Twenty_cent = new Property(4, Long.class, "twenty_cent", false, "TWENTY_CENT");
    }
}
