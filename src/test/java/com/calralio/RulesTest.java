/*
 * Tests the rules under the customer and maintainer jobs directly, without launching the activity.
 * It covers how change is chosen from the coin stock, how the chosen coins leave the stock, the
 * change text, the machine-full limit and the password check. Each addStock call adds a new coins
 * row, and the newest row is the stock later calls read, so one test can stack several stocks in
 * turn.
 */
package com.calralio;

import android.content.Context;
import android.view.View;

import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.Provider.Password_DataHelper;
import com.calralio.db.model.Coins;
import com.calralio.db.model.Passwords;
import com.calralio.util.CoinsAndCashFunctions;
import com.calralio.util.StaticsMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under the jobs: change making, the change text, machine full and passwords. */
public class RulesTest extends AppRunner {

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * A plain view to pass to the change functions, which take a view as argument.
     */
    final View view = new View(app);

    /** Makes this the stock the change is taken from (the newest coins row). */
    void addStock(long oneRm, long fifty, long twenty, long ten) {
        Coins coins = new Coins();
        coins.one_rm_cent = oneRm;
        coins.fifty_cent = fifty;
        coins.twenty_cent = twenty;
        coins.ten_cent = ten;
        new Coins_DataHelper(app).insertDataToDB(coins);
    }

    /**
     * Boxes the counts so the list compares equal to the helpers' Long lists.
     */
    static List<Long> list(long... counts) {
        Long[] boxed = new Long[counts.length];
        for (int i = 0; i < counts.length; i++) boxed[i] = counts[i];
        return Arrays.asList(boxed);
    }

    /**
     * The check both returns whether change is possible and leaves its attempt in the static
     * returnCoinList, which is compared too.
     */
    void assertChange(boolean possible, double amount, List<Long> coins) {
        assertEquals(possible, CoinsAndCashFunctions.CheckCoinsAvailabilityAndInitializeCoinsList(view, amount));
        assertEquals(coins, CoinsAndCashFunctions.returnCoinList);
    }

    @Test
    public void changeIsTakenFromTheFirstTryThatPaysTheAmountExactly() {
        addStock(10, 10, 10, 10);
        // 1.8 = 1 + 0.5 + 0.2 + 0.1, one of each.
        assertChange(true, 1.8, list(1, 1, 1, 1));
        addStock(1, 1, 4, 0);
        // No ten-cent coins, so 1 + 0.2 + 0.1 cannot be paid. 0.5 + 4 x 0.2 = 1.3 is taken
        // instead, which shows the choice is not plain largest-coin-first.
        assertChange(true, 1.3, list(0, 1, 4, 0));
        addStock(0, 1, 4, 0);
        // Taking the fifty would leave 0.3 to pay with twenties only, so four twenties pay the
        // 0.8.
        assertChange(true, 0.8, list(0, 0, 4, 0));
        addStock(0, 0, 0, 3);
        // Three ten-cent coins cannot pay 0.35, so the check fails. The list still holds the last
        // attempt, and the stock is unchanged.
        assertChange(false, 0.35, list(0, 0, 0, 3));
        assertEquals(list(0, 0, 0, 3), stock());
    }

    @Test
    public void updateCoinsSavesTheStockLessTheChange() {
        addStock(10, 10, 10, 10);
        assertTrue(CoinsAndCashFunctions.CheckCoinsAvailabilityAndInitializeCoinsList(view, 1.8));
        // The check alone leaves the stock as it was; only UpdateCoins takes away the one of each,
        // 10 - 1 = 9.
        assertEquals(list(10, 10, 10, 10), stock());
        CoinsAndCashFunctions.UpdateCoins(view);
        assertEquals(list(9, 9, 9, 9), stock());
    }

    @Test
    public void changeTextJoinsTheNonZeroCountsWithoutALeadingSeparator() {
        // Zero counts are skipped and the rest are joined with " & ", with no separator before the
        // first part even when leading kinds are zero.
        assertEquals("1 of one ringgit & 2 of fifty cent & 1 of ten cent", StaticsMethods.BuildStringReturnValue(list(1, 2, 0, 1)));
        assertEquals("2 of fifty cent & 1 of twenty cent", StaticsMethods.BuildStringReturnValue(list(0, 2, 1, 0)));
        assertEquals("2 of twenty cent & 1 of ten cent", StaticsMethods.BuildStringReturnValue(list(0, 0, 2, 1)));
        assertEquals("3 of ten cent", StaticsMethods.BuildStringReturnValue(list(0, 0, 0, 3)));
        assertEquals("", StaticsMethods.BuildStringReturnValue(list(0, 0, 0, 0)));
        assertEquals("", StaticsMethods.BuildStringReturnValue(Collections.<Long>emptyList()));
    }

    @Test
    public void machineIsFullFrom26CoinsOfAKind() {
        // 25 coins of one kind is not yet full; 26 is.
        addStock(10, 10, 10, 25);
        assertFalse(new Coins_DataHelper(app).isMachineFull());
        addStock(10, 10, 10, 26);
        assertTrue(new Coins_DataHelper(app).isMachineFull());
    }

    @Test
    public void onlyAStoredPasswordExactlyAsTypedIsValid() {
        Password_DataHelper passwords = new Password_DataHelper(app);
        passwords.insertDataToDB(new Passwords(null, "123456"));
        passwords.insertDataToDB(new Passwords(null, "abcDEF"));
        assertTrue(passwords.isPasswordValid("123456"));
        assertFalse(passwords.isPasswordValid("123457"));
        // Case counts: abcdef does not match the stored abcDEF.
        assertFalse(passwords.isPasswordValid("abcdef"));
    }
}
