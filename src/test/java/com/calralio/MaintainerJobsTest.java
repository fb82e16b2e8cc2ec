/*
 * Walks the maintainer's screens as a user would and checks both the stored rows and the text on
 * screen after each action. The first test checks the password dialog itself; every other test
 * logs in first. Those tests edit a can or coin card on the first tab, read or empty the cash on
 * the second tab, or leave through the door dialog. Expected coin values start from a stock of ten
 * of each coin, as the tray message shows.
 */
package com.calralio;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.calralio.custom_views.EasyTabs;
import com.calralio.ui.fragment.Fragment_Cash;
import com.calralio.ui.fragment.Fragment_Customer;
import com.calralio.ui.fragment.Fragment_Maintainer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maintainer side. */
public class MaintainerJobsTest extends AppRunner {

    /**
     * Reads a text view inside the card at that position of the given recycler.
     */
    String cardText(int recyclerId, int position, int textId) {
        return ((TextView) card(recyclerId, position).findViewById(textId)).getText().toString();
    }

    /**
     * A toast is matched by both its text and its background colour, so a correct text in the
     * wrong colour fails.
     */
    void assertToast(String text, int colour) {
        TextView toast = message(text);
        assertEquals(text, toast.getText().toString());
        assertEquals(colour, background(toast));
    }

    @Test
    public void loginOpensTheMaintainerScreenOnlyForAStoredPassword() {
        launch();
        // An empty input and a six-digit password that is not stored must both give the red toast
        // and keep the customer page. The 3000 ms at the end of each round waits before the
        // toolbar button is tapped again.
        for (String wrong : new String[]{"", "111111"}) {
            tap(R.id.toolbar_maintainer);
            if (!wrong.isEmpty()) dialog().getInputEditText().setText(wrong);
            positive();
            idle(1000);
            assertFalse(dialog().isShowing());
            assertToast("The password is incorrect!", RED);
            assertTrue(shown() instanceof Fragment_Customer);
            idle(3000);
        }

        tap(R.id.toolbar_maintainer);
        View logIn = dialog().getActionButton(DialogAction.POSITIVE);
        // The log-in button is enabled only for exactly six characters: inputs of 1, 5 and 7
        // characters leave it disabled. The input is the assert message, so a failure names its
        // case.
        for (String input : new String[]{"1", "12345", "1234567", "123456"}) {
            dialog().getInputEditText().setText(input);
            assertEquals(input, input.length() == 6, logIn.isEnabled());
        }
        // A second accepted password; the other tests log in with 123456.
        dialog().getInputEditText().setText("654321");
        positive();
        idle(1000);
        assertToast("The password is correct!", GREEN);
        assertTrue(shown() instanceof Fragment_Maintainer);
        TabLayout tabs = ((EasyTabs) view(R.id.easyTabs)).getTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals("Check & Edit", tabs.getTabAt(0).getText().toString());
        assertEquals("Cash", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void editACanSavesPriceAndQuantity() {
        launch();
        login("123456");
        tab(0);
        tapCard(R.id.fragment_maintainer_recycler_cans, 0);
        field(R.id.edittext_price, "1.5");
        field(R.id.edittext_quantity, "10");
        positive();
        idle(500);

        assertFalse(dialog().isShowing());
        // Miranda is the can on card 0, so editing the first card changes its row.
        assertEquals(1.5f, can("Miranda").getPrice(), 0f);
        assertEquals(10L, (long) can("Miranda").getCount());
        assertEquals("1.5 RM", cardText(R.id.fragment_maintainer_recycler_cans, 0, R.id.adapter_cans_txt_price));
        assertEquals("10 Cans", cardText(R.id.fragment_maintainer_recycler_cans, 0, R.id.adapter_cans_txt_quantity));
        assertToast("The data has been updated successfully", GREEN);
    }

    @Test
    public void editACoinCountSavesItAndUpdatesTheCashTotal() {
        launch();
        login("123456");
        tab(0);
        tapCard(R.id.fragment_maintainer_recycler_coins, 0);
        field(R.id.edittext_quantity, "5");
        positive();
        idle(500);

        assertFalse(dialog().isShowing());
        // Card 0 is the ten-cent column; the one-ringgit count staying at 10 shows that only that
        // column changed.
        assertEquals(5L, (long) coins().ten_cent);
        assertEquals(10L, (long) coins().one_rm_cent);
        assertEquals("5", cardText(R.id.fragment_maintainer_recycler_coins, 0, R.id.adapter_cans_txt_quantity));
        // Five ten-cent coins fewer than the 18.0 RM stock: 18.0 - 5 x 0.1 = 17.5.
        assertEquals("The total amount in vending machine is 17.5 RM", cashText());
        assertToast("The data has been updated successfully", GREEN);
    }

    @Test
    public void cashDispensesTheStockAndTheTrayHandsItOut() {
        launch();
        login("123456");
        tab(1);
        // Ten of each coin: 10 x 1 + 10 x 0.5 + 10 x 0.2 + 10 x 0.1 = 18.0 RM.
        assertEquals("The total amount in vending machine is 18.0 RM", cashText());

        // The insert button on the cash tab empties all four coin columns and puts the coins in
        // the return tray.
        Fragment_Cash.view.findViewById(R.id.fragment_customer_coins_insert).performClick();
        idle(0);
        assertEquals("Collect your money please", cashText());
        assertEquals(0L, coins().one_rm_cent + coins().fifty_cent + coins().twenty_cent + coins().ten_cent);
        ImageView tray = (ImageView) Fragment_Cash.view.findViewById(R.id.fragment_customer_coins_return);
        assertEquals(R.drawable.group_coins_white, shadowOf(tray.getDrawable()).getCreatedFromResId());
        // After 3000 ms the message goes back to the total, now 0.0 RM.
        idle(3000);
        assertEquals("The total amount in vending machine is 0.0 RM", cashText());

        // The ten-cent count is set to 5 before the tray is collected, so the tray message can be
        // told apart from the current stock: it still reports the ten of each that were dispensed.
        tab(0);
        tapCard(R.id.fragment_maintainer_recycler_coins, 0);
        field(R.id.edittext_quantity, "5");
        positive();
        idle(3000);
        tab(1);
        tray.performClick();
        idle(500);

        assertToast("You got 10 of one ringgit & 10 of fifty cent & 10 of twenty cent & 10 of ten cent", GREEN);
        // Collecting the tray clears its image.
        assertNull(tray.getDrawable());
        idle(0);
        assertEquals("5", cardText(R.id.fragment_maintainer_recycler_coins, 0, R.id.adapter_cans_txt_quantity));
        // Card 3, the one-ringgit column, is still 0, so collecting the tray puts no coins back
        // into stock.
        assertEquals("0", cardText(R.id.fragment_maintainer_recycler_coins, 3, R.id.adapter_cans_txt_quantity));
    }

    @Test
    public void doorConfirmLeavesTheMaintainerScreenAndCancelStays() {
        launch();
        login("123456");
        tap(R.id.toolbar_door);
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        idle(1000);
        assertFalse(dialog().isShowing());
        assertTrue(shown() instanceof Fragment_Maintainer);

        tap(R.id.toolbar_door);
        positive();
        idle(1000);
        assertFalse(dialog().isShowing());
        assertTrue(shown() instanceof Fragment_Customer);
    }
}
