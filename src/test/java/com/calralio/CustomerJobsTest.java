package com.calralio;

import android.app.ActivityManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calralio.db.Provider.Cans_DataHelper;
import com.calralio.db.Provider.Password_DataHelper;
import com.calralio.ui.activity.MainActivity;
import com.calralio.ui.fragment.Fragment_Customer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs J1 to J6 of the customer side. */
public class CustomerJobsTest extends AppRunner {

    @Test
    public void j1_startSeedsOnceAndShowsTheCanGridAfterTheSplash() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(View.VISIBLE, view(R.id.splash_ui).getVisibility());
        assertNull(shown());
        idle(9000);
        assertTrue(shown() instanceof Fragment_Customer);
        relaunch();

        assertEquals(5, new Cans_DataHelper(activity).getAllData().size());
        assertEquals(Arrays.asList(10L, 10L, 10L, 10L), Arrays.asList(coins().one_rm_cent, coins().fifty_cent, coins().twenty_cent, coins().ten_cent));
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
        ActivityManager.TaskDescription recent = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("VMS", recent.getLabel());
    }
}
