/*
 * Runs the maintainer's cash screen. It shows the stored coin total, moves the whole coin row into
 * a pending list when the insert-coins button is pressed, and hands those coins out when the
 * return tray is tapped. Static fields carry the state: view is the live layout used by the static
 * methods, listCoins holds counts waiting in the tray, and the tray click refreshes the coin grid
 * owned by Fragment_CheckAndEdit. onCreateView must run before any static method is called, and
 * onDestroyView clears view again.
 */
package com.calralio.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralio.R;
import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.model.Coins;
import com.calralio.ui.adapter.Adapter_Coins_Maintainer;
import com.calralio.util.StaticsMethods;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Cash extends Fragment {

    static Handler handler = new Handler(Looper.getMainLooper());

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private void InitializeClickDispense(final View view) {
        view.findViewById(R.id.fragment_customer_coins_insert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the stored balance is zero, leaving listCoins and the database
                // row untouched.
                if (getMachineTotalBalance() != 0) {
                    ((TextView) Fragment_Cash.view.findViewById(R.id.fragment_customer_screen)).setText("Collect your money please");

                    // Only the first row of the coins table is used, so getAllData must return at
                    // least one row or get(0) throws.
                    List<Coins> coins_list = new Coins_DataHelper(Fragment_Cash.view.getContext()).getAllData();
                    // Counts go in at positions 0 to 3 as one RM, fifty, twenty and ten, ahead of
                    // any counts still waiting from an earlier press; the return tray handler
                    // reads this list.
                    listCoins.add(0, coins_list.get(0).one_rm_cent);
                    listCoins.add(1, coins_list.get(0).fifty_cent);
                    listCoins.add(2, coins_list.get(0).twenty_cent);
                    listCoins.add(3, coins_list.get(0).ten_cent);

                    // Zeroing and saving the row takes the coins out of the machine total, so the
                    // delayed refresh below reports 0.0 RM.
                    coins_list.get(0).setOne_rm_cent(0L);
                    coins_list.get(0).setFifty_cent(0L);
                    coins_list.get(0).setTwenty_cent(0L);
                    coins_list.get(0).setTen_cent(0L);

                    new Coins_DataHelper(Fragment_Cash.view.getContext()).updateByID(coins_list.get(0));
                    ((ImageView) Fragment_Cash.view.findViewById(R.id.fragment_customer_coins_return)).setImageResource(R.drawable.group_coins_white);
                    // The total is redrawn after 3000 ms so the collect message shows first.
                    // onPause removes this callback, so it cannot run after onDestroyView has
                    // cleared view.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateScreenTotalAmountText();
                        }
                    }, 3000);
                }
            }
        });
    }

    private void initializeToolbar() {
    }


    /**
     * Reads Fragment_Cash.view, so it works only from onCreateView to onDestroyView. Example: 3
     * one-RM, 1 fifty, 2 twenty and 1 ten coin give 3 + 0.5 + 0.4 + 0.1 = 4.0 RM.
     */
    public static Double getMachineTotalBalance() {
        List<Coins> coinsList_all = new Coins_DataHelper(Fragment_Cash.view.getContext()).getAllData();

        double one_rm = Double.valueOf(coinsList_all.get(0).one_rm_cent);
        double fifty_cent = Double.valueOf(coinsList_all.get(0).fifty_cent) * 0.5;
        double twenty_cent = Double.valueOf(coinsList_all.get(0).twenty_cent) * 0.2;
        double ten_cent = Double.valueOf(coinsList_all.get(0).ten_cent) * 0.1;
        double value = one_rm + fifty_cent + twenty_cent + ten_cent;
        // Rounds to two decimals to hide binary float error: three ten-cent coins give
        // 0.30000000000000004, which times 100 rounds to 30, giving 0.3.
        return Double.valueOf(Math.round(value * 100)) / 100;
    }

    /**
     * Writes the rounded total into the screen text; it needs view to be set and the coins table
     * to have a row.
     */
    public static void updateScreenTotalAmountText() {
        ((TextView) Fragment_Cash.view.findViewById(R.id.fragment_customer_screen)).setText("The total amount in vending machine is " + getMachineTotalBalance() + " RM");
    }

    public static View view;
    /**
     * Coin counts waiting in the return tray, in the order one RM, fifty, twenty, ten;
     * onCreateView recreates it empty.
     */
    public static List<Long> listCoins = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Create view
        view = inflater.inflate(R.layout.fragment_maintainer_cash, container, false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();
        editor.apply();

        // A fresh list for each new view, so counts left from an earlier view are not handed out
        // on this one.
        listCoins = new ArrayList<>();
        InitializeClickDispense(view);
        InitializeDoorsClick(view);
        updateScreenTotalAmountText();

        //View returned.
        return view;
    }


    @Override
    public void onDestroyView() {
        // Releases the static view, so it keeps neither this view nor its activity alive.
        view = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeToolbar();
    }

    private void InitializeDoorsClick(final View rootView) {

        rootView.findViewById(R.id.fragment_customer_coins_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when counts are waiting: it clears the tray image, reports the coins,
                // and empties the list so a second tap does nothing.
                if (listCoins.size() != 0) {
                    ((ImageView) rootView.findViewById(R.id.fragment_customer_coins_return)).setImageDrawable(null);
                    final String data = StaticsMethods.BuildStringReturnValue(listCoins);
                    StaticsMethods.showMaterialToast_Animate_Green_Long(rootView.getContext(), "You got " + data);
                    listCoins.clear();
                    ((AppCompatActivity) rootView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((Adapter_Coins_Maintainer) Fragment_CheckAndEdit.recyclerView_coins.getAdapter()).updateValue();
                        }
                    });
                }
            }
        });
    }
}
