/*
 * Gives the app list, insert, delete and update calls on the CANS table. The constructor builds a
 * DAO over the shared open helper, and every method then goes through that one DAO. Reads come
 * back newest row first, and a save through insertDataToDB always becomes a new row.
 */
package com.calralio.db.Provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calralio.db.dao.CansDao;
import com.calralio.db.dao.DaoMaster;
import com.calralio.db.dao.DaoSession;
import com.calralio.db.model.Cans;

import java.util.List;

/**
 * Wraps the greenDAO CansDao for the CANS table. It shares the data helpers' one open helper
 * on the "vmcs_DB" file.
 */
public class Cans_DataHelper {

    private final String TAG = "Cans_DataHelper ";

    private CansDao dao ;
    private SQLiteDatabase db;

    /**
     * Each instance builds its own DaoMaster and session, so entity caches are not shared between
     * instances even though the database is.
     */
    public Cans_DataHelper(Context context) {

        DaoMaster.DevOpenHelper helper = DefaultDataBase.openHelper(context);
        db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        dao = daoSession.getCansDao();
    }
    public List<Cans> getAllData() {


        // Sorting by descending id puts the most recently inserted row at index 0.
        return dao.queryBuilder().orderDesc(CansDao.Properties.Id).build().list();
    }
    public void insertDataToDB(Cans data)
    {
        // Clearing the id lets SQLite assign the next rowid, so this adds a row. The DAO then
        // writes the new id back into the caller's object.
        data.setId(null);
        dao.insertOrReplace(data);
    }
    /**
     * Ids are kept as given: an entity whose id already exists replaces that row, and one with a
     * null id is added as new.
     */
    public void insertFullDataToDB(List<Cans> list)
    {

        for (Cans cans:list
                ) {
            dao.insertOrReplace(cans);

        }
    }
    public void deleteByID(Cans data){
        if(getAllData().size()!=0)
        {
            dao.deleteByKey(data.getId());
        }

    }
    /**
     * Writes only when the table has rows and one of them has the same id, so this never adds a
     * row. A null id matches nothing and writes nothing.
     */
    public void updateByID(Cans data){
        List<Cans>list= getAllData();
        if(list.size()!=0)
        {
            if(isIdAvailable(list,data))
            {

                if(getAllData().size()!=0)
                    dao.insertOrReplace(data);
            }
        }

    }

    public void deleteAllDB(){
        dao.deleteAll();
    }

    private boolean isIdAvailable(List<Cans> list, Cans data) {
        for (Cans cans: list
        ) {
            if(cans.getId().equals(data.getId()))
                return  true;
        }
        return  false;
    }



}
