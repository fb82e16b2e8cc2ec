/*
 * Drives the app's shared helpers through a launched activity and checks what they leave behind.
 * It covers the warning view added to the fragment container and its timed states, and the
 * fragments the add and replace helpers put in the container with their tags, bundles and
 * back-stack entries. It also covers the rows the three data helpers store, list, update and
 * delete. The warning test keeps its own start time and steps the looper to offsets from it. The
 * other two tests each run one chain of calls whose later asserts rely on the earlier steps.
 */
package com.calralio;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.calralio.custom_views.DropDownWarning;
import com.calralio.db.Provider.Cans_DataHelper;
import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.Provider.Password_DataHelper;
import com.calralio.db.model.Cans;
import com.calralio.db.model.Coins;
import com.calralio.db.model.Passwords;
import com.calralio.ui.fragment.Fragment_AboutApp;
import com.calralio.ui.fragment.Fragment_Customer;
import com.calralio.ui.fragment.Fragment_Help;
import com.calralio.util.StaticsMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The drop-down warning, the fragment helpers and the data helpers. */
public class HelpersJobsTest extends AppRunner {

    /**
     * Uptime in ms taken just before the warning is shown; at() measures every offset from here,
     * so it must be set before the first at() call.
     */
    long start;

    /** Runs the main looper until this many ms after start. */
    void at(long ms) {
        // Idles only for the time still left to the target, so offsets are absolute rather than
        // added up. For example, at(500) right after at(300) waits about 200 ms, not 500. Math.max
        // keeps the wait at zero when the clock is already past the target.
        idle(Math.max(0, start + ms - SystemClock.uptimeMillis()));
    }

    /**
     * The warning is read as the container's newest child, so this finds the one just shown only
     * if nothing else was added to the container in between.
     */
    DropDownWarning last(ViewGroup parent) {
        return (DropDownWarning) parent.getChildAt(parent.getChildCount() - 1);
    }

    /**
     * The asserts bracket each switch with a 200 ms window. The warning is still gone at 300 ms
     * and visible at 500 ms, then still active at 4300 ms and inactive and gone at 4500 ms. This
     * pins the show near 400 ms and the hide near 4400 ms without depending on an exact frame.
     */
    @Test
    public void dropDownWarningShowsAt400msHidesAt4400msAndOnHideToast() {
        launch();
        ViewGroup parent = (ViewGroup) view(R.id.fragment_place);
        start = SystemClock.uptimeMillis();
        StaticsMethods.showToastWithTimer(activity, parent, "Watch out");
        DropDownWarning warning = last(parent);
        assertEquals("Watch out", warning.getText().toString());
        at(300);
        assertEquals(View.GONE, warning.getVisibility());
        at(500);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertTrue(warning.isActivated());
        at(4300);
        assertTrue(warning.isActivated());
        at(4500);
        assertFalse(warning.isActivated());
        assertEquals(View.GONE, warning.getVisibility());

        // The second warning starts well after the first has gone, so hideToast acts on it alone.
        // hideToast drops the activated state at once, while the view turns gone only after some
        // idling, here within 1000 ms.
        at(5000);
        StaticsMethods.showToastWithTimer(activity, parent, "Again");
        DropDownWarning again = last(parent);
        assertEquals("Again", again.getText().toString());
        idle(500);
        assertTrue(again.isActivated());
        StaticsMethods.hideToast();
        assertFalse(again.isActivated());
        idle(1000);
        assertEquals(View.GONE, again.getVisibility());
    }

    /**
     * The fragment must be found under its class name as tag, be the very instance passed in, sit
     * in the fragment_place container and be the one shown. When data is given, it must come back
     * from the arguments under the same class-name key; null skips that check.
     */
    void assertPlaced(Fragment fragment, String data) {
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        assertSame(fragment, found);
        assertEquals(R.id.fragment_place, found.getId());
        assertSame(fragment, shown());
        if (data != null)
            assertEquals(data, found.getArguments().getSerializable(fragment.getClass().getName()));
    }

    /**
     * Entries are compared in order from the oldest, each named after its fragment class; calling
     * this with no classes asserts an empty stack.
     */
    void assertStack(Class<?>... names) {
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals(names.length, fm.getBackStackEntryCount());
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i].getName(), fm.getBackStackEntryAt(i).getName());
    }

    @Test
    public void fragmentHelpersPlaceTheFragmentUnderItsClassName() {
        launch();
        assertStack();
        Fragment help = new Fragment_Help();
        StaticsMethods.FragmentAdd(help, activity, "Animation_FADE", true, false);
        // Each step idles 1000 ms so the posted transaction work has run before the asserts.
        idle(1000);
        assertPlaced(help, null);
        assertStack(Fragment_Help.class);
        // A second, new Fragment_Help with the same tag leaves the first instance shown and adds
        // no back-stack entry, so an add whose tag is already present changes nothing.
        StaticsMethods.FragmentAdd(new Fragment_Help(), activity, "Animation_FADE", true, false);
        idle(1000);
        assertPlaced(help, null);
        assertStack(Fragment_Help.class);

        Fragment about = new Fragment_AboutApp();
        // The string is stored as a serializable argument keyed by the class name, which
        // assertPlaced reads back.
        StaticsMethods.FragmentAddWithBundle(about, activity, "Animation_Swipe_to_right", true, "about data");
        idle(1000);
        assertPlaced(about, "about data");
        assertStack(Fragment_Help.class, Fragment_AboutApp.class);

        Fragment customer = new Fragment_Customer();
        // With false as the fourth argument the replace pushes no back-stack entry, so the stack
        // keeps its two earlier names while the customer page is shown.
        StaticsMethods.FragmentReplace(customer, activity, "Animation_FADE", false, false);
        idle(1000);
        assertPlaced(customer, null);
        assertStack(Fragment_Help.class, Fragment_AboutApp.class);

        Fragment help2 = new Fragment_Help();
        // A replace with true pushes the class name again, so the same name can appear twice in
        // the stack, once per push.
        StaticsMethods.FragmentReplaceWithBundle(help2, activity, "Animation_Swipe_to_left", true, "help data");
        idle(1000);
        assertPlaced(help2, "help data");
        assertStack(Fragment_Help.class, Fragment_AboutApp.class, Fragment_Help.class);
    }

    /**
     * Each helper goes through the same order. It inserts two rows, lists them with the later
     * insert first, and updates a stored object. It then sends an update with id 999, which
     * matches no row and must neither add nor change one, then a delete and a delete-all.
     */
    @Test
    public void dataHelpersInsertListNewestFirstUpdateStoredIdsAndDelete() {
        Context app = RuntimeEnvironment.getApplication();

        Cans_DataHelper cans = new Cans_DataHelper(app);
        // The id starts as null; the later updateByID and deleteByID find this row only if insert
        // writes the new row id back into the object.
        Cans cola = new Cans(null, 5L, R.drawable.cocacola, "Coca-Cola", 0.6f);
        Cans fanta = new Cans(null, 4L, R.drawable.fanta, "Fanta", 0.7f);
        cans.insertDataToDB(cola);
        cans.insertDataToDB(fanta);
        assertEquals("Fanta", cans.getAllData().get(0).getName());
        assertEquals("Coca-Cola", cans.getAllData().get(1).getName());
        cola.setCount(2L);
        cans.updateByID(cola);
        // No row has id 999, so the list still holds two rows and the Pepsi values appear nowhere.
        cans.updateByID(new Cans(999L, 9L, R.drawable.pepsi, "Pepsi", 0.7f));
        List<Cans> canList = cans.getAllData();
        assertEquals(2, canList.size());
        // Index 1 is the older Coca-Cola row, since the newest comes first; its count has gone
        // from 5 to 2.
        assertEquals(Long.valueOf(2), canList.get(1).getCount());
        cans.deleteByID(fanta);
        assertEquals("Coca-Cola", cans.getAllData().get(0).getName());
        assertEquals(1, cans.getAllData().size());
        cans.deleteAllDB();
        assertEquals(0, cans.getAllData().size());

        Coins_DataHelper coins = new Coins_DataHelper(app);
        Coins old = new Coins(null, 1L, 1L, 1L, 1L);
        Coins recent = new Coins(null, 2L, 2L, 2L, 2L);
        coins.insertDataToDB(old);
        coins.insertDataToDB(recent);
        // Ids are compared here rather than values; recent, inserted last, comes first.
        assertEquals(recent.getId(), coins.getAllData().get(0).getId());
        old.setTen_cent(7L);
        coins.updateByID(old);
        coins.updateByID(new Coins(999L, 3L, 3L, 3L, 3L));
        assertEquals(2, coins.getAllData().size());
        assertEquals(Long.valueOf(7), coins.getAllData().get(1).getTen_cent());
        coins.deleteByID(recent);
        assertEquals(old.getId(), coins.getAllData().get(0).getId());
        coins.deleteAllDB();
        assertEquals(0, coins.getAllData().size());

        Password_DataHelper passwords = new Password_DataHelper(app);
        Passwords first = new Passwords(null, "111111");
        Passwords second = new Passwords(null, "222222");
        passwords.insertDataToDB(first);
        passwords.insertDataToDB(second);
        assertEquals("222222", passwords.getAllData().get(0).getPassword());
        first.setPassword("333333");
        passwords.updateByID(first);
        passwords.updateByID(new Passwords(999L, "999999"));
        assertEquals(2, passwords.getAllData().size());
        assertEquals("333333", passwords.getAllData().get(1).getPassword());
        passwords.deleteByID(second);
        assertEquals("333333", passwords.getAllData().get(0).getPassword());
        assertEquals(1, passwords.getAllData().size());
        passwords.deleteAllDB();
        assertEquals(0, passwords.getAllData().size());
    }
}
