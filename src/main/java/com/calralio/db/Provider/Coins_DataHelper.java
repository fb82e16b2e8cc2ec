/*
 * Reads and writes the COINS table of coin counts through a DAO built on the shared open helper.
 * It also judges from the newest row whether any count has reached its limit. The constructor must
 * run first, and every later call reuses its DAO.
 */
package com.calralio.db.Provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calralio.db.dao.CoinsDao;
import com.calralio.db.dao.DaoMaster;
import com.calralio.db.dao.DaoSession;
import com.calralio.db.model.Coins;

import java.util.List;

public class Coins_DataHelper {

    private final String TAG = "Coins_DataHelper ";

    private CoinsDao dao ;
    private SQLiteDatabase db;

    public Coins_DataHelper(Context context) {

        DaoMaster.DevOpenHelper helper = DefaultDataBase.openHelper(context);
        db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        dao = daoSession.getCoinsDao();
    }
    public List<Coins> getAllData() {


        return dao.queryBuilder().orderDesc(CoinsDao.Properties.Id).build().list();
    }
    public void insertDataToDB(Coins data)
    {
        data.setId(null);
        dao.insertOrReplace(data);
    }

    /**
     * Ids are kept, so entries with existing ids overwrite those rows and entries with null ids
     * become new rows.
     */
    public void insertFullDataToDB(List<Coins> list)
    {

        for (Coins coins:list
                ) {
            dao.insertOrReplace(coins);

        }
    }
    /**
     * Looks only at the row with the highest id, which is the first entry of getAllData. It
     * returns true once any of the four counts is 26 (20 + 6) or more. The seeded row of 10 of
     * each gives false, and a ten-cent count of 26 gives true. An empty table makes get(0) throw,
     * and a null count throws when unboxed, so a complete row must exist before this is called.
     */
    public boolean isMachineFull( )
    {
        List<Coins> currentData = getAllData();
        boolean status ;
        if(currentData.get(0).getOne_rm_cent()>=20+6
                ||currentData.get(0).getTen_cent()>=20+6
                ||currentData.get(0).getTwenty_cent()>=20+6
                ||currentData.get(0).getFifty_cent()>=20+6
                )
            status = true;
        else
            status=false;
        return  status;
    }

    /**
     * Deletes nothing on an empty table. Otherwise it removes the row whose key equals the
     * entity's id, and an id absent from the table deletes nothing.
     */
    public void deleteByID(Coins data){
        if(getAllData().size()!=0)
        {
            dao.deleteByKey(data.getId());
        }

    }
    /**
     * Changes only a row that already exists, so this never inserts. An entity with a null id
     * matches no stored row.
     */
    public void updateByID(Coins data){
        List<Coins>list= getAllData();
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

    /**
     * Stored ids are never null because _id is the primary key, so equals is always called on a
     * real value.
     */
    private boolean isIdAvailable(List<Coins> list, Coins data) {
        for (Coins coins: list
        ) {
            if(coins.getId().equals(data.getId()))
                return  true;
        }
        return  false;
    }



}
