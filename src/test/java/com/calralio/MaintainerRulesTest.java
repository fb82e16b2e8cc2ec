/*
 * Feeds bad and good inputs into the maintainer's can and coin dialogs. It then checks the error
 * on each field, whether the dialog stays open and whether the stored row changed. The can cases
 * use the first card, whose can Miranda starts at 0.7 RM and 5 cans, so any save would show in
 * those values. The last test sets coin stocks and reads the cash total from the second tab.
 */
package com.calralio;

import android.support.design.widget.TextInputLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The input checks of the maintainer's can and coin dialogs, the coin columns and the cash total. */
public class MaintainerRulesTest extends AppRunner {
    /**
     * Ids of the quantity and price input layouts, used to read each field's error.
     */
    static final int Q = R.id.textinputlayout_quantity, P = R.id.textinputlayout_price;

    /**
     * Reads the error of a field in the open dialog; null means that field shows no error.
     */
    CharSequence error(int layoutId) {
        return ((TextInputLayout) dialog().getCustomView().findViewById(layoutId)).getError();
    }

    @Test
    public void canDialogShowsEachBadQuantityOrPriceOnItsFieldAndSavesNothing() {
        launch();
        login("123456");
        tapCard(R.id.fragment_maintainer_recycler_cans, 0);
        // Each row holds the quantity, the price, the field that must show the error and the error
        // text. Quantity must be 1 to 20, with 0 and empty giving different messages. Price must
        // be from 0.10 to 21 RM in whole ten-cent steps, so 1.35 and 1.309 fail while the values
        // in the next test pass.
        Object[][] cases = {
                {"", "0.7", Q, "Quantity value is invalid"},
                {"0", "0.7", Q, "Quantity is empty!"},
                {"-1", "0.7", Q, "Quantity value is invalid"},
                {"21", "0.7", Q, "Quantity value is too much!"},
                {"5", ".", P, "Price value is invalid"},
                {"5", "-1", P, "Price value is invalid"},
                {"5", "0", P, "Price value is invalid!"},
                {"5", "0.01", P, "The minimum value is 0.10 RM"},
                {"5", "0.05", P, "The minimum value is 0.10 RM"},
                {"5", "0.09", P, "The minimum value is 0.10 RM"},
                {"5", "0.005", P, "The minimum value is 0.10 RM"},
                {"5", "21.1", P, "Price value is too much!"},
                {"5", "1.35", P, "The price value should take into consideration coins values"},
                {"5", "1.309", P, "The price value should take into consideration coins values"},
        };
        // All cases run in the same open dialog, since a rejected save keeps it showing; both
        // fields are set again each round.
        for (Object[] c : cases) {
            String label = c[0] + " / " + c[1];
            field(R.id.edittext_quantity, (String) c[0]);
            field(R.id.edittext_price, (String) c[1]);
            positive();
            int field = (Integer) c[2];
            assertEquals(label, c[3], String.valueOf(error(field)));
            // The other field must show no error, so one bad value never marks both fields.
            assertNull(label, error(field == Q ? P : Q));
            assertTrue(label, dialog().isShowing());
            assertEquals(label, 0.7f, can("Miranda").getPrice(), 0f);
            assertEquals(label, 5L, (long) can("Miranda").getCount());
        }
    }

    @Test
    public void canDialogSavesPricesInTenCentStepsAndTheLimits() {
        launch();
        login("123456");
        // Each pair is quantity and price. 20 cans and 21 RM are the top limits, 1 can and 0.1 RM
        // the bottom ones, and 2.1 and 19.8 are ten-cent steps in between.
        String[][] cases = {{"20", "21"}, {"1", "0.1"}, {"7", "2.1"}, {"8", "19.8"}};
        for (String[] c : cases) {
            tapCard(R.id.fragment_maintainer_recycler_cans, 0);
            field(R.id.edittext_quantity, c[0]);
            field(R.id.edittext_price, c[1]);
            positive();
            // The price error goes into the label, so a save that was wrongly rejected shows why.
            String label = c[0] + " / " + c[1] + ": " + error(P);
            assertFalse(label, dialog().isShowing());
            assertEquals(label, Float.parseFloat(c[1]), can("Miranda").getPrice(), 0f);
            assertEquals(label, Long.parseLong(c[0]), (long) can("Miranda").getCount());
        }
    }

    @Test
    public void coinDialogRejectsBadCountsAndEachCardWritesItsOwnColumn() {
        launch();
        login("123456");
        tapCard(R.id.fragment_maintainer_recycler_coins, 0);
        String[][] bad = {{"0", "Quantity is empty!"}, {"-1", "Quantity value is invalid"},
                {"21", "Quantity value is too much!"}, {"", "Quantity value is invalid"}};
        for (String[] c : bad) {
            field(R.id.edittext_quantity, c[0]);
            positive();
            assertEquals(c[0], c[1], String.valueOf(error(Q)));
            assertTrue(c[0], dialog().isShowing());
            // The ten-cent count must stay at its stored 10 after every rejected save.
            assertEquals(c[0], 10L, (long) coins().ten_cent);
        }
        // Closed so that each card below opens its own dialog.
        dialog().dismiss();

        // Each card gets a different count, so each column showing its own count proves the
        // mapping: card 0 ten cent, 1 twenty, 2 fifty, 3 one ringgit.
        String[] counts = {"20", "1", "7", "3"};
        for (int card = 0; card < 4; card++) {
            tapCard(R.id.fragment_maintainer_recycler_coins, card);
            field(R.id.edittext_quantity, counts[card]);
            positive();
            assertFalse(dialog().isShowing());
        }
        assertEquals(20L, (long) coins().ten_cent);
        assertEquals(1L, (long) coins().twenty_cent);
        assertEquals(7L, (long) coins().fifty_cent);
        assertEquals(3L, (long) coins().one_rm_cent);
    }

    @Test
    public void cashTotalSumsTheCoinsAndDropsBinaryNoise() {
        launch();
        // Counts in the order one ringgit, fifty, twenty, ten: 3 + 0.5 + 0.4 + 0.1 = 4.0. Three
        // ten-cent coins must show as 0.3, where adding 0.1 three times in doubles gives
        // 0.30000000000000004.
        long[][] stocks = {{3, 1, 2, 1}, {0, 0, 0, 3}};
        String[] totals = {"4.0", "0.3"};
        for (int i = 0; i < stocks.length; i++) {
            setCoins(stocks[i][0], stocks[i][1], stocks[i][2], stocks[i][3]);
            login("123456");
            tab(1);
            assertEquals("The total amount in vending machine is " + totals[i] + " RM", cashText());
            // A fresh activity for the next stock, which the next round logs in to again.
            relaunch();
        }
    }
}
