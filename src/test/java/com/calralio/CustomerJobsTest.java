/*
 * Drives the customer screen through AppRunner's helpers and checks what a user would see, along
 * with Fragment_Customer's static fields and the counts saved through the data helpers. Time
 * passes only through idle: 9000 ms covers start-up, 1500 ms the coin check in insert, and about
 * 400 ms more the sale that follows. Tests that change stored cans or coins call relaunch, so the
 * screen is built again from the new data.
 */
package com.calralio;

import android.app.ActivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calralio.db.Provider.Cans_DataHelper;
import com.calralio.db.Provider.Password_DataHelper;
import com.calralio.db.model.Cans;
import com.calralio.ui.activity.MainActivity;
import com.calralio.ui.fragment.Fragment_Customer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The customer side. */
public class CustomerJobsTest extends AppRunner {

    /**
     * Checks the first start, then that a second start on the same data finds 5 cans, 10 of each
     * coin and 4 passwords, so nothing is seeded twice.
     */
    @Test
    public void startSeedsOnceAndShowsTheCanGridAfterTheSplash() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Right after setup the splash is up and no fragment sits in fragment_place until the 9000
        // ms have passed.
        assertEquals(View.VISIBLE, view(R.id.splash_ui).getVisibility());
        assertNull(shown());
        idle(9000);
        assertTrue(shown() instanceof Fragment_Customer);
        relaunch();

        assertEquals(5, new Cans_DataHelper(activity).getAllData().size());
        assertEquals(Arrays.asList(10L, 10L, 10L, 10L), stock());
        assertEquals(4, new Password_DataHelper(activity).getAllData().size());
        RecyclerView recycler = (RecyclerView) view(R.id.fragment_customer_recycler);
        assertEquals(5, recycler.getAdapter().getItemCount());
        View first = card(R.id.fragment_customer_recycler, 0);
        assertEquals("Miranda", ((TextView) first.findViewById(R.id.adapter_cans_txt_name)).getText().toString());
        assertEquals("0.7 RM", ((TextView) first.findViewById(R.id.adapter_cans_txt_price)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.adapter_cans_green_dot).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.adapter_cans_red_dot).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.toolbar_maintainer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.toolbar_settings).getVisibility());
        assertEquals(View.GONE, view(R.id.toolbar_door).getVisibility());
        // The label shown in the recent tasks list is read from the activity's private
        // mTaskDescription field by reflection.
        ActivityManager.TaskDescription recent = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("VMS", recent.getLabel());

        // An activity destroyed at once is still run past the splash time, and its splash image is
        // expected to end up INVISIBLE.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        idle(9000);
        assertEquals(View.INVISIBLE, closed.findViewById(R.id.image_splash).getVisibility());
    }

    @Test
    public void tappingACanInStockSelectsIt() {
        launch();
        tapCan("Pepsi");
        assertEquals("Pepsi", Fragment_Customer.selected_can.getName());
        // A selected card turns grey, and the screen asks for coins.
        assertEquals(ContextCompat.getColor(activity, R.color.gray), ((CardView) canItem("Pepsi").findViewById(R.id.adapter_cans_main_card)).getCardBackgroundColor().getDefaultColor());
        assertEquals(activity.getString(R.string.insert_coins), text(R.id.fragment_customer_screen));
    }

    @Test
    public void aSoldOutCanIsIgnoredAndAFullMachineRefuses() {
        launch();
        Cans pepsi = can("Pepsi");
        // Pepsi's count is set to 0 and the app is relaunched, so the grid shows it sold out.
        pepsi.setCount(0L);
        new Cans_DataHelper(activity).updateByID(pepsi);
        relaunch();
        assertEquals(View.VISIBLE, canItem("Pepsi").findViewById(R.id.adapter_cans_red_dot).getVisibility());
        tapCan("Pepsi");
        assertNull(Fragment_Customer.selected_can);
        assertEquals(activity.getString(R.string.select_drink), text(R.id.fragment_customer_screen));

        // With 26 ten-cent coins stored, the machine is expected to count as full and to turn down
        // a new selection with a red toast.
        setCoins(10, 10, 10, 26);
        tapCan("Fanta");
        assertNull(Fragment_Customer.selected_can);
        assertEquals(RED, background(message("Sorry the machine full, cannot accept more coins")));
    }

    @Test
    public void insertingCoins() {
        launch();
        tap(R.id.fragment_customer_coins_insert);
        assertEquals(RED, background(message("Please select your drink first")));

        tapCan("Pepsi");
        // The ten-cent stock goes from 10 to 11 right after the check, before any sale.
        insert(R.id.coin_rm_10);
        assertEquals("Total 0.1", text(R.id.fragment_customer_screen));
        assertEquals(11L, (long) coins().ten_cent);

        tap(R.id.fragment_customer_coins_insert);
        ShadowDialog.getLatestDialog().findViewById(R.id.coin_dollar).performClick();
        // The "checking" text shows right after the click, before the 1500 ms check runs.
        assertEquals(activity.getString(R.string.checking), text(R.id.fragment_customer_screen));
        idle(1500);
        assertEquals(activity.getString(R.string.coins_not_valid), text(R.id.fragment_customer_screen));
        assertEquals(R.drawable.dolar_coins, imageRes(R.id.fragment_customer_coins_return));
        // 1500 ms after the rejection the screen goes back to the running total.
        idle(1500);
        assertEquals("Total 0.1", text(R.id.fragment_customer_screen));

        insert(R.id.coin_france);
        assertEquals(R.drawable.france_coins, imageRes(R.id.fragment_customer_coins_return));
        // The foreign coin is also rejected, so the total stays at 0.1.
        assertEquals(0.1f, Fragment_Customer.total_inserted, 0.001f);
    }

    @Test
    public void enoughCoinsBuyTheCanAndGiveTheChange() {
        launch();
        tapCan("Pepsi");
        insert(R.id.coin_one_rm);
        idle(400);
        assertEquals(R.drawable.pepsi, imageRes(R.id.fragment_customer_drink));
        assertEquals(R.drawable.group_coins_white, imageRes(R.id.fragment_customer_coins_return));
        assertEquals(Arrays.asList(0L, 0L, 1L, 1L), Fragment_Customer.listCoins);
        assertEquals("Pick up your drink please", text(R.id.fragment_customer_screen));
        assertEquals(4L, (long) can("Pepsi").getCount());
        // The stock gains the one RM coin and loses one twenty and one ten cent coin, 0.3 RM of
        // change, which matches a 0.7 Pepsi.
        assertEquals(Arrays.asList(11L, 10L, 9L, 9L), stock());
        assertNull(Fragment_Customer.selected_can);

        tapCan("Fanta");
        for (int coin : new int[]{R.id.coin_rm_50, R.id.coin_rm_20}) {
            tap(R.id.fragment_customer_coins_insert);
            ShadowDialog.getLatestDialog().findViewById(coin).performClick();
        }
        // Both coins go in before any idle, so one 1900 ms wait covers the 1500 ms check plus the
        // 400 ms sale.
        idle(1900);
        assertEquals(R.drawable.fanta, imageRes(R.id.fragment_customer_drink));
        assertEquals(Arrays.asList(0L, 0L, 1L, 2L), Fragment_Customer.listCoins);
    }

    @Test
    public void anExactPaymentGivesTheCanAndNoChange() {
        launch();
        int tray = imageRes(R.id.fragment_customer_coins_return);
        tapCan("Pepsi");
        // 0.5 + 0.1 + 0.1 makes exactly 0.7, so no change is given and the tray keeps its first
        // image.
        insert(R.id.coin_rm_50);
        insert(R.id.coin_rm_10);
        insert(R.id.coin_rm_10);
        assertEquals("Total 0.7", text(R.id.fragment_customer_screen));
        idle(400);
        assertEquals(R.drawable.pepsi, imageRes(R.id.fragment_customer_drink));
        assertEquals(tray, imageRes(R.id.fragment_customer_coins_return));
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L), Fragment_Customer.listCoins);

        Cans miranda = can("Miranda");
        // A price of 2.2 is paid exactly by 1 + 0.1 + 1 + 0.1.
        miranda.setPrice(2.2f);
        new Cans_DataHelper(activity).updateByID(miranda);
        relaunch();
        tapCan("Miranda");
        for (int coin : new int[]{R.id.coin_one_rm, R.id.coin_rm_10, R.id.coin_one_rm, R.id.coin_rm_10})
            insert(coin);
        idle(400);
        assertEquals(R.drawable.mirinda, imageRes(R.id.fragment_customer_drink));
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L), Fragment_Customer.listCoins);
    }

    @Test
    public void changeThatCantBeMadeGivesTheMoneyBack() {
        launch();
        // Only one RM coins are left, so the 0.3 change for Pepsi can't be made from the stock.
        setCoins(10, 0, 0, 0);
        tapCan("Pepsi");
        insert(R.id.coin_one_rm);
        idle(400);
        assertEquals("Not enough money in VMCS to return!", text(R.id.fragment_customer_screen));
        // 1100 ms after the warning, the refund message shows. No can is sold, and the stock ends
        // as it was set.
        idle(1100);
        assertEquals("Collect your money please", text(R.id.fragment_customer_screen));
        assertEquals(Arrays.asList(1L, 0L, 0L, 0L), Fragment_Customer.listCoins);
        assertEquals(0, imageRes(R.id.fragment_customer_drink));
        assertEquals(5L, (long) can("Pepsi").getCount());
        assertEquals(Arrays.asList(10L, 0L, 0L, 0L), stock());
    }

    @Test
    public void terminateReturnsTheInsertedMoney() {
        launch();
        tap(R.id.fragment_customer_terminate);
        // Without a selection, terminate only shows a red toast.
        assertEquals(RED, background(message("There is no transaction to terminate")));

        tapCan("Pepsi");
        insert(R.id.coin_rm_50);
        idle(400);
        tap(R.id.fragment_customer_terminate);
        // Terminating returns the fifty cent coin, leaves the stock at 10 of each coin, and clears
        // the selection and the total; 2500 ms later the screen asks for a drink again.
        assertEquals("Collect your money please", text(R.id.fragment_customer_screen));
        assertEquals(R.drawable.group_coins_white, imageRes(R.id.fragment_customer_coins_return));
        assertEquals(Arrays.asList(0L, 1L, 0L, 0L), Fragment_Customer.listCoins);
        assertEquals(Arrays.asList(10L, 10L, 10L, 10L), stock());
        assertNull(Fragment_Customer.selected_can);
        assertEquals(0f, Fragment_Customer.total_inserted, 0f);
        idle(2500);
        assertEquals(activity.getString(R.string.select_drink), text(R.id.fragment_customer_screen));
    }

    @Test
    public void collectingTheChangeAndTheDrink() {
        launch();
        tapCan("Fanta");
        insert(R.id.coin_one_rm);
        idle(400);
        tap(R.id.fragment_customer_coins_return);
        // message matches by prefix, so only the start of the green toast's text is checked;
        // collecting empties the tray and listCoins.
        assertEquals(GREEN, background(message("You got 2 of twenty cent")));
        assertEquals(0, imageRes(R.id.fragment_customer_coins_return));
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L), Fragment_Customer.listCoins);

        // Taking the drink leaves the transparent colour resource in its ImageView.
        tap(R.id.fragment_customer_drink);
        assertEquals(android.R.color.transparent, imageRes(R.id.fragment_customer_drink));
    }
}
