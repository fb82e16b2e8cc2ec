/*
 * Hosts the maintainer screen as a fragment that inflates its layout, builds a two-tab bar for
 * check-and-edit and cash child fragments, and sets the host activity's toolbar buttons each time
 * it resumes. onCreateView stores the default preferences in static fields and must assign
 * easyTabs before the tab bar is built. The static main-looper handler carries one delayed icon
 * update, which onPause cancels. The public static fields are shared by every instance.
 */
package com.calralio.ui.fragment;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralio.R;
import com.calralio.custom_views.EasyTabs;
import com.calralio.custom_views.EasyTabsBuilder;
import com.calralio.db.model.Cans;
import com.calralio.util.StaticsNames;

import goldzweigapps.tabs.Items.TabItem;

public class Fragment_Maintainer extends Fragment {
    public static float total_inserted = 0;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static int selected_coin = 0;
    public static Cans selected_can;

    EasyTabs easyTabs;
    /**
     * Static and bound to the main looper, so every instance posts to the same queue and delayed
     * runnables run on the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Dereferences easyTabs, so it needs the view lookup done first; the tabs are hosted by the
     * child fragment manager, so they belong to this fragment rather than the activity.
     */
    private void InitializeTabBar(View view) {

        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(),
                StaticsNames.AppFontPath_bold);

        final EasyTabsBuilder easybuilder = EasyTabsBuilder.with(easyTabs, getChildFragmentManager())
                .addTabs(

                        new TabItem(new Fragment_CheckAndEdit(), view.getResources().getString(R.string.tab_check_edit)),

                        new TabItem(new Fragment_Cash(), view.getResources().getString(R.string.tab_cash))

                )
                .setTextColors(ContextCompat.getColor(view.getContext(), R.color.white),
                        ContextCompat.getColor(view.getContext(), R.color.whitetransprant))

                .setCustomTypeface(typeface)

                .setTabsBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimary))

                .setIndicatorColor(ContextCompat.getColor(view.getContext(), R.color.white));
                easybuilder.Build();
                easybuilder.Build();

        // FILL gravity with FIXED mode gives both tabs an equal share of the bar's width instead
        // of a scrolling strip.
        easyTabs.getTabLayout().setTabGravity(TabLayout.GRAVITY_FILL);
        easyTabs.getTabLayout().setTabMode(TabLayout.MODE_FIXED);
        easyTabs.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The selected fragment is looked up when the runnable runs, 50 ms later, not when it is
        // posted; onPause drops the runnable if the fragment pauses first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                easybuilder.setIconNotFadeCustom(easybuilder.getSelectedFragment(), 128);
            }
        }, 50);
    }

    /**
     * Runs from onResume, so every return to this screen shows the main, door and settings
     * controls and hides the maintainer and back ones; it needs a host activity that contains all
     * five ids.
     */
    private void initializeToolbar(){
        getActivity().findViewById(R.id.tToolbar).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_maintainer).setVisibility(View.GONE);
        getActivity().findViewById(R.id.toolbar_door).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_settings).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_back).setVisibility(View.GONE);
    }

    public Fragment_Maintainer() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintainer, container, false);
        // The preferences and editor are static, so each new view overwrites the values left by
        // any earlier instance.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();
        editor.apply();
        // Has to come before InitializeTabBar, which uses easyTabs straight away.
        easyTabs = view.findViewById(R.id.easyTabs);
        InitializeTabBar(view);
        return view;
    }

    @Override
    public void onPause() {
        // A null token removes every pending callback on the shared handler, including ones posted
        // by other instances.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeToolbar();
    }
}
