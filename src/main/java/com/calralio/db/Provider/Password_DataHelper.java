/*
 * Stores the accepted passwords in the PASSWORDS table and checks input against them. It follows
 * the same pattern as the other data helpers: the constructor binds a DAO to the shared open
 * helper, and each call queries or writes through it.
 */
package com.calralio.db.Provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calralio.db.dao.DaoMaster;
import com.calralio.db.dao.DaoSession;
import com.calralio.db.dao.PasswordsDao;
import com.calralio.db.model.Passwords;

import java.util.List;

public class Password_DataHelper {

    private final String TAG = "Password_DataHelper ";

    private PasswordsDao dao ;
    private SQLiteDatabase db;

    public Password_DataHelper(Context context) {

        DaoMaster.DevOpenHelper helper = DefaultDataBase.openHelper(context);
        db = helper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        dao = daoSession.getPasswordsDao();
    }
    public List<Passwords> getAllData() {


        return dao.queryBuilder().orderDesc(PasswordsDao.Properties.Id).build().list();
    }
    public void insertDataToDB(Passwords data)
    {
        data.setId(null);
        dao.insertOrReplace(data);
    }
    /**
     * Loads every row and returns true on the first exact, case-sensitive match, so a value is
     * valid if any single row holds it. A value one character short of a seeded password matches
     * none. A null argument returns false.
     */
    public boolean isPasswordValid(String password)
    {
        List<Passwords> currentData = getAllData();
        for (Passwords pass:currentData
             ) {
            if(pass.getPassword().equals(password))
            {
                return true;
            }

        }
        return false;
    }
    /**
     * Ids are kept, so entries with existing ids replace those rows and entries with null ids are
     * added.
     */
    public void insertFullDataToDB(List<Passwords> list)
    {

        for (Passwords password:list
                ) {
            dao.insertOrReplace(password);

        }
    }
    /**
     * Skips the delete on an empty table. Otherwise it removes the row keyed by the entity's id.
     */
    public void deleteByID(Passwords data){
        if(getAllData().size()!=0)
        {
            dao.deleteByKey(data.getId());
        }

    }
    /**
     * Only overwrites a password row whose id is already stored. A null or unknown id leaves the
     * table unchanged.
     */
    public void updateByID(Passwords data){
        List<Passwords>list= getAllData();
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

    private boolean isIdAvailable(List<Passwords> list, Passwords data) {
        for (Passwords password: list
        ) {
            if(password.getId().equals(data.getId()))
                return  true;
        }
        return  false;
    }



}
