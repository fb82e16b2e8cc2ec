/*
 * Builds the maintainer's check-and-edit screen from two database tables: a two-column grid of
 * cans and a two-column grid of coin denominations. The coin grid reads the first row of the coins
 * table and turns it into four models, ordered ten, twenty and fifty cents, then one RM. Its
 * RecyclerView sits in a public static field so Fragment_Cash can refresh the coin adapter after
 * handing coins back, which only works once this fragment has created its view.
 */
package com.calralio.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralio.R;
import com.calralio.custom_views.GridSpacingItemDecoration;
import com.calralio.db.Provider.Cans_DataHelper;
import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.model.Cans;
import com.calralio.db.model.Coins;
import com.calralio.ui.adapter.Adapter_Cans_Maintainer;
import com.calralio.ui.adapter.Adapter_Coins_Maintainer;
import com.calralio.util.CoinsModel;

import java.util.ArrayList;
import java.util.List;

public class Fragment_CheckAndEdit extends Fragment {

    static Handler handler = new Handler(Looper.getMainLooper());

    private static int selected_coin = 0;

    public static RecyclerView recyclerView_coins;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * Loads every can row and shows it in a grid; the adapter receives the root view as well as
     * the list.
     */
    private void InitializeRecycler_Cans(View view) {
        List<Cans> list = new Cans_DataHelper(view.getContext()).getAllData();

        RecyclerView recyclerView = view.findViewById(R.id.fragment_maintainer_recycler_cans);
        Adapter_Cans_Maintainer adapter = new Adapter_Cans_Maintainer(view, list);

        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void InitializeRecycler_Coins(View view) {
        List<Coins> coinsList_all = new Coins_DataHelper(view.getContext()).getAllData();
        List<CoinsModel> coinsModels_list = Initialize_CoinsList(coinsList_all);

        // Assigned to the static field before the adapter is set; the field always refers to the
        // grid from the most recently created view.
        recyclerView_coins = view.findViewById(R.id.fragment_maintainer_recycler_coins);
        Adapter_Coins_Maintainer adapter = new Adapter_Coins_Maintainer(view, coinsModels_list);

        recyclerView_coins.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        recyclerView_coins.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        recyclerView_coins.setItemAnimator(new DefaultItemAnimator());
        recyclerView_coins.setAdapter(adapter);
    }

    /**
     * Reads only coins.get(0), so the list must hold at least one row. Each model pairs a label, a
     * face value in RM as a float, the stored count and a drawable; for example, a row with
     * ten_cent 4 yields a first model with count 4 and value 0.1.
     */
    private List<CoinsModel> Initialize_CoinsList(List<Coins> coins) {
        List<CoinsModel> models = new ArrayList<>();
        models.clear();

        //ten cents
        CoinsModel coinsModel_ten_cent = new CoinsModel();
        coinsModel_ten_cent.name = "0.1c";
        coinsModel_ten_cent.value = 0.1F;
        coinsModel_ten_cent.count = coins.get(0).ten_cent;
        coinsModel_ten_cent.image = R.drawable.rm_10;
        models.add(coinsModel_ten_cent);

        //twenty cents
        CoinsModel coinsModel_twenty_cent = new CoinsModel();
        coinsModel_twenty_cent.name = "0.2c";
        coinsModel_twenty_cent.value = 0.2F;
        coinsModel_twenty_cent.count = coins.get(0).twenty_cent;
        coinsModel_twenty_cent.image = R.drawable.rm_20;
        models.add(coinsModel_twenty_cent);

        //fifty cents
        CoinsModel coinsModel_fifty_cent = new CoinsModel();
        coinsModel_fifty_cent.name = "0.5c";
        coinsModel_fifty_cent.value = 0.5F;
        coinsModel_fifty_cent.count = coins.get(0).fifty_cent;
        coinsModel_fifty_cent.image = R.drawable.rm_50;
        models.add(coinsModel_fifty_cent);

        //one rm
        CoinsModel coinsModel_one_rm = new CoinsModel();
        coinsModel_one_rm.name = "1RM";
        coinsModel_one_rm.value = 1F;
        // The one RM count comes from the one_rm_cent column, the same column Fragment_Cash counts
        // as whole RM.
        coinsModel_one_rm.count = coins.get(0).one_rm_cent;
        coinsModel_one_rm.image = R.drawable.one_rm;
        models.add(coinsModel_one_rm);

        // Logs the first model's name, which is always the ten-cent label because that model is
        // added first.
        Log.i("coinsModels_list ", models.get(0).name);

        return models;
    }

    private void initializeToolbar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Create view
        View view = inflater.inflate(R.layout.fragment_maintainer_check_edit, container, false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();
        editor.apply();

        InitializeRecycler_Cans(view);
        InitializeRecycler_Coins(view);
        //View returned.
        return view;
    }


    @Override
    public void onPause() {
        // Drops any pending work on this class's static handler when the screen leaves the
        // foreground.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeToolbar();
    }
}
