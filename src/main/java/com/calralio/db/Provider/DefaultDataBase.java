/*
 * Fills the CANS, COINS and PASSWORDS tables with starting rows by building one entity per table
 * and saving it one or more times through the matching data helper. It also hands out the open
 * helper those helpers are built on. openHelper serves the helpers' constructors. Each initializer
 * relies on insertDataToDB clearing the id, so that every save becomes a new row.
 */
package com.calralio.db.Provider;

import android.content.Context;

import com.calralio.R;
import com.calralio.db.dao.DaoMaster;
import com.calralio.db.model.Cans;
import com.calralio.db.model.Coins;
import com.calralio.db.model.Passwords;
import com.calralio.util.StaticsNames;

/**
 * Seeds the three tables with starting rows. Every call inserts again and does not check for rows
 * already present. Also holds the one open helper that the three data helpers share.
 */
public class DefaultDataBase {

    // One open helper per application, shared by the three data helpers, so the file is opened once.
    private static Context helperContext;
    private static DaoMaster.DevOpenHelper sharedHelper;

    /**
     * Keyed on the application context. While the same application context comes in, the cached
     * helper is returned. A different one replaces it with a new helper on StaticsNames.DB_Name
     * and the default cursor factory.
     */
    static DaoMaster.DevOpenHelper openHelper(Context context) {
        if (helperContext != context.getApplicationContext()) {
            helperContext = context.getApplicationContext();
            sharedHelper = new DaoMaster.DevOpenHelper(helperContext, StaticsNames.DB_Name, null);
        }
        return sharedHelper;
    }


    /**
     * Saves five cans from one reused object. The id is reset before each save because the
     * previous insert wrote its new row id back into the object. With that id left in place,
     * insertOrReplace would overwrite the same row. Each can starts with a count of 5. Because
     * getAllData sorts by descending id, the fifth can, saved last, is listed first.
     */
    public  static  void InitializeDBCans(Context context)
    {
        Cans_DataHelper helper= new Cans_DataHelper(context);
        Cans defaultData  =new Cans();
        defaultData.setId(null);
        defaultData.setCount(5L);
        defaultData.setLocal_image(R.drawable.cocacola);
        defaultData.setName("Coca-Cola");
        defaultData.setPrice(0.6f);
        helper.insertDataToDB(defaultData);
        defaultData.setId(null);
        defaultData.setCount(5L);
        defaultData.setLocal_image(R.drawable.fanta);
        defaultData.setName("Fanta");
        defaultData.setPrice(0.6f);
        helper.insertDataToDB(defaultData);
        defaultData.setId(null);
        defaultData.setCount(5L);
        defaultData.setLocal_image(R.drawable.pepsi);
        defaultData.setName("Pepsi");
        defaultData.setPrice(0.7f);
        helper.insertDataToDB(defaultData);
        defaultData.setId(null);
        defaultData.setCount(5L);
        defaultData.setLocal_image(R.drawable.sevenup);
        defaultData.setName("Seven Up");
        defaultData.setPrice(0.7f);
        helper.insertDataToDB(defaultData);
        defaultData.setId(null);
        defaultData.setCount(5L);
        defaultData.setLocal_image(R.drawable.mirinda);
        defaultData.setName("Miranda");
        defaultData.setPrice(0.7f);
        helper.insertDataToDB(defaultData);




    }
    /**
     * Adds one row with 10 of each coin. isMachineFull, which reads the newest row, reports this
     * row as not full since 10 is below 26.
     */
    public static void InitializeDBCoins(Context context)
    {

        Coins_DataHelper helper= new Coins_DataHelper(context);
        Coins defaultData =new Coins();
        defaultData.setId(null);
        long value = 10;
        defaultData.setTen_cent(value);
        defaultData.setTwenty_cent(value);
        defaultData.setFifty_cent(value);
        defaultData.setOne_rm_cent(value);
        helper.insertDataToDB(defaultData);

    }
    /**
     * Only the first save resets the id here. The later saves still get new rows because
     * insertDataToDB clears the id itself, giving four rows. isPasswordValid then accepts any of
     * the four values.
     */
    public static void InitializeDBPasswords(Context context)
    {

        Password_DataHelper helper= new Password_DataHelper(context);
        Passwords defaultData =new Passwords();
        defaultData.setId(null);
        defaultData.setPassword("123456");
        helper.insertDataToDB(defaultData);
        defaultData.setPassword("123654");
        helper.insertDataToDB(defaultData);
        defaultData.setPassword("654321");
        helper.insertDataToDB(defaultData);
        defaultData.setPassword("000000");
        helper.insertDataToDB(defaultData);
    }

    /**
     * Seeds cans, then coins, then passwords. Each initializer makes its own data helper on the
     * database.
     */
    public static void InitializeDBDefault(Context context) {
        InitializeDBCans(context);
        InitializeDBCoins(context);
        InitializeDBPasswords(context);
    }
}
