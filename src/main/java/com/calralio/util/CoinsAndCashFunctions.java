/*
 * Decides whether an amount of change can be paid from the coin stock of 1, 0.5, 0.2 and 0.1, kept
 * in the first row from Coins_DataHelper. Each denomination is taken greedily, and the per-coin
 * counts go into returnCoinList at indexes 0 to 3. If a pass starting at the largest coin leaves a
 * remainder, it retries from 0.5, then 0.2, then 0.1 alone, fetching the stock row again and
 * resetting the counts before each pass. UpdateCoins then subtracts those counts from the stored
 * stock, so it belongs after a successful check.
 */
package com.calralio.util;

import android.util.Log;
import android.view.View;

import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.model.Coins;

import java.util.ArrayList;
import java.util.List;

public class CoinsAndCashFunctions {
    /**
     * Reassigned by InitializeReturnCoinList, so a caller that kept the old reference will not see
     * the counts of later passes.
     */
    public static List<Long> returnCoinList = new ArrayList<>();

    /**
     * Working stock for the current pass; decrements here change only this object, not the stored
     * row.
     */
    static Coins coins;


    // Recursively takes coins of the given value out of the stock while they fit into the remaining amount.
    private static double CheckIfThereIsAvailableCoins(View view, double returnprice, double coinValue) {
        // Rounding to two decimals keeps the value matching the 1, 0.5, 0.2 and 0.1 literals in
        // the equality tests below.
        coinValue = Math.round(coinValue * 100) / 100.0;
        Log.i("value ", "" + coinValue);
        Log.i("returnprice", "" + returnprice);
        if (returnprice == 0)
            return returnprice;
        if (returnprice < coinValue)
            return returnprice;

        // Each matching branch takes one coin, lowers the working stock, adds one to the count
        // slot and recurses on the rest. Recursion stops when the remainder is zero, smaller than
        // the coin, or the stock runs out. Example: 0.7 with coin 0.5 leaves 0.2, and the next
        // call returns because 0.2 < 0.5.
        if (coinValue == 1 && coins.one_rm_cent != 0) {
            returnprice = Math.round((returnprice - coinValue) * 100) / 100.0;
            coins.one_rm_cent = coins.one_rm_cent - 1;
            returnCoinList.set(0, returnCoinList.get(0) + 1);
            returnprice = CheckIfThereIsAvailableCoins(view, returnprice, coinValue);

        }
        Log.i("return", " " + returnprice);
        if (coinValue == 0.5 && coins.fifty_cent != 0) {
            returnprice = Math.round((returnprice - coinValue) * 100) / 100.0;
            coins.fifty_cent = coins.fifty_cent - 1;
            returnCoinList.set(1, returnCoinList.get(1) + 1);

            returnprice = CheckIfThereIsAvailableCoins(view, returnprice, coinValue);

        }
        if (coinValue == 0.20 && coins.twenty_cent != 0) {
            returnprice = Math.round((returnprice - coinValue) * 100) / 100.0;
            coins.twenty_cent = coins.twenty_cent - 1;
            returnCoinList.set(2, returnCoinList.get(2) + 1);

            returnprice = CheckIfThereIsAvailableCoins(view, returnprice, coinValue);

        }
        if (coinValue == 0.10 && coins.ten_cent != 0) {
            returnprice = Math.round((returnprice - coinValue) * 100) / 100.0;
            coins.ten_cent = coins.ten_cent - 1;
            returnCoinList.set(3, returnCoinList.get(3) + 1);
            returnprice = CheckIfThereIsAvailableCoins(view, returnprice, coinValue);
        }

        return returnprice;
    }

    /**
     * Example with a stock of one 0.5 coin, three 0.2 coins and no 0.1 coins, for 0.6. Pass one
     * takes the 0.5 and strands 0.1. Pass two does the same. Pass three takes three 0.2 coins down
     * to 0, so the result is true with counts [0,0,3,0].
     */
    public static boolean CheckCoinsAvailabilityAndInitializeCoinsList(View view, double amount) {
        Log.i("before round", "" + amount);
        amount = Math.round(amount * 100) / 100.0;
        Log.i("after round ", "" + amount);
        InitializeReturnCoinList();
        // Fetches the row again into coins at the start of each pass, since the previous pass
        // lowered the counts on the object it used.
        coins = new Coins_DataHelper(view.getContext()).getAllData().get(0);
        double returnvalue1 = CheckIfThereIsAvailableCoins(view, amount, 1);
        returnvalue1 = CheckIfThereIsAvailableCoins(view, returnvalue1, 0.5);
        double returnvalue2 = CheckIfThereIsAvailableCoins(view, returnvalue1, 0.2);
        Log.i("out what ", "" + returnvalue2);

        double returnvalue3 = CheckIfThereIsAvailableCoins(view, returnvalue2, 0.1);
        // An exact test against 0 works because each subtraction is rounded to two decimals.
        if (returnvalue3 == 0) {
            Log.i("resetPrisce 1", "" + returnvalue3);

            return true;
        }
        // Second pass skips the 1 coin.
        InitializeReturnCoinList();
        coins = new Coins_DataHelper(view.getContext()).getAllData().get(0);
        double returnvalue100 = CheckIfThereIsAvailableCoins(view, amount, .5);
        returnvalue100 = CheckIfThereIsAvailableCoins(view, returnvalue100, .2);
        double returnvalue101 = CheckIfThereIsAvailableCoins(view, returnvalue100, .1);

        if (returnvalue101 == 0) {
            Log.i("resetPrisce 2", "" + returnvalue101);

            return true;
        }
        // Third pass uses only 0.2 and 0.1.
        InitializeReturnCoinList();
        coins = new Coins_DataHelper(view.getContext()).getAllData().get(0);
        double returnvalue200 = CheckIfThereIsAvailableCoins(view, amount, .2);
        double returnvalue201 = CheckIfThereIsAvailableCoins(view, returnvalue200, .1);
        if (returnvalue201 == 0) {
            Log.i("resetPrisce 3", "" + returnvalue201);

            return true;
        }
        // Last pass uses only 0.1. On false, returnCoinList is left with this pass's counts.
        InitializeReturnCoinList();
        coins = new Coins_DataHelper(view.getContext()).getAllData().get(0);
        double returnvalue22 = CheckIfThereIsAvailableCoins(view, amount, .1);
        if (returnvalue22 == 0) {
            Log.i("resetPrisce 4", "" + returnvalue22);

            return true;
        }

        Log.i("resetPrisce ", "FALSE!!");
        return false;
    }

    /**
     * Four zero slots, in order for 1, 0.5, 0.2 and 0.1.
     */
    private static void InitializeReturnCoinList() {
        returnCoinList = new ArrayList<>();
        returnCoinList.clear();
        returnCoinList.add(0L);
        returnCoinList.add(0L);
        returnCoinList.add(0L);
        returnCoinList.add(0L);
    }

    /**
     * Throws if no check has run yet, because the initial list is empty. Each call subtracts the
     * same counts again from the freshly read row and writes it back through updateByID.
     */
    public static void UpdateCoins(View view) {
        Coins coins = new Coins_DataHelper(view.getContext()).getAllData().get(0);
        coins.one_rm_cent = coins.one_rm_cent - returnCoinList.get(0);
        coins.fifty_cent = coins.fifty_cent - returnCoinList.get(1);
        coins.twenty_cent = coins.twenty_cent - returnCoinList.get(2);
        coins.ten_cent = coins.ten_cent - returnCoinList.get(3);
        new Coins_DataHelper(view.getContext()).updateByID(coins);

    }
}
