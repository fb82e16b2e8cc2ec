/*
 * Runs the customer side of a vending machine screen: the customer picks a can from a two-column
 * grid loaded from the database, inserts coins through a dialog, and each coin is credited after a
 * delay. A further delayed check compares the running total with the can's price, then dispenses
 * the can, moves any change into the coin-return door and resets the transaction. The selected
 * can, last coin, running total, door coin counts and root view live in static fields, some
 * public, that other classes can read and set. Every timed step is posted to one main-thread
 * Handler, so steps run one at a time on the UI thread. onCreateView must run before any click
 * handler, since they all read the static rootView, and onPause cancels every pending timed step.
 */
package com.calralio.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.calralio.R;
import com.calralio.custom_views.GridSpacingItemDecoration;
import com.calralio.db.Provider.Cans_DataHelper;
import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.model.Cans;
import com.calralio.db.model.Coins;
import com.calralio.ui.adapter.Adapter_Cans_Customer;
import com.calralio.util.CoinsAndCashFunctions;
import com.calralio.util.StaticsMethods;
import com.calralio.util.StaticsNames;

import java.util.ArrayList;
import java.util.List;

/**
 * This class shows all customer buying actions
 * Initialize all cans from db and populate it
 */
public class Fragment_Customer extends Fragment {
    /**
     * Static so that the static updateScreen and the posted runnables can reach it; each
     * onCreateView replaces it, so it points at the most recently created layout of any instance.
     */
    static View rootView;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    /**
     * Bound to the main looper, so every delayed step below runs on the UI thread, one after
     * another, and may touch views and the static fields without extra locking; it is shared by
     * all instances and emptied in onPause.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Coins waiting in the return door, one running count per slot, added slot by slot from
     * CoinsAndCashFunctions.returnCoinList; uncollected change from several transactions adds up
     * here until the door is tapped.
     */
    public static List<Long> listCoins = new ArrayList<>(); // four levels list
    /**
     * Can the customer chose; null means no selection, which blocks the insert button and makes
     * the dispense check do nothing. ResetMachine sets it back to null after each sale or refund.
     */
    public static Cans selected_can;
    /**
     * Coin last picked in the dialog, as a StaticsNames constant; 0 after a reset.
     */
    private static int selected_coin = 0;
    /**
     * Amount credited in the current transaction, rounded to hundredths on every credit; 0 means
     * no transaction, which the terminate button checks.
     */
    public static float total_inserted = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume because the help screen changes the same activity toolbar
        // entries.
        initializeToolbar();
    }

    /**
     * The purpose here is to check if amount inserted is more than or equal to the drink price, perform a check for coin availability and dispense the can
     * after the return of the remained amount. Else keep waiting for more coins to get inserted
     *
     * @param view
     */
    private void CheckIfAmountisEnoughAndDispenseTheCan(final View view) {
        // Runs 400 ms after a coin is credited; if the total is still below the price, or an
        // earlier coin's check has already sold the can, nothing happens and the machine waits
        // for more coins.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: a price of 1.00 with 1.50 inserted gives 0.50 of change; with exactly
                // 1.00 inserted the change is 0 and returnMoney adds nothing to the door.
                if (selected_can != null && total_inserted >= selected_can.getPrice()) {
                    float amount_to_return = total_inserted - selected_can.getPrice();
                    // On true, CoinsAndCashFunctions.returnCoinList holds the coins for the
                    // change, which returnMoney then adds into the door counts.
                    if (CoinsAndCashFunctions.CheckCoinsAvailabilityAndInitializeCoinsList(rootView, amount_to_return)) {
                        ((ImageView) rootView.findViewById(R.id.fragment_customer_drink)).setImageResource(selected_can.getLocal_image());  // dispense can
                        returnMoney(rootView, amount_to_return); // return remained amount
                        // Stock is lowered in memory and written back by ID; ResetMachine then
                        // calls notifyDataSetChanged so the grid redraws.
                        selected_can.count = selected_can.count - 1;
                        new Cans_DataHelper(rootView.getContext()).updateByID(selected_can);
                        ((Adapter_Cans_Customer)((RecyclerView) rootView.findViewById(R.id.fragment_customer_recycler)).getAdapter()).updateBackGround(null, null);
                        ((TextView) rootView.findViewById(R.id.fragment_customer_screen)).setText("Pick up your drink please");
                        // Reset comes last because the steps above still read selected_can and use
                        // the change computed from total_inserted.
                        ResetMachine();

                        // Leaves the pick-up message for 2.5 s before prompting for the next
                        // drink.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) rootView.findViewById(R.id.fragment_customer_screen)).setText(rootView.getResources().getString(R.string.select_drink));
                            }
                        }, 2500);
                    } else {
                        ((TextView) rootView.findViewById(R.id.fragment_customer_screen)).setText("Not enough money in VMCS to return!");
                        // When change cannot be made, the sale is dropped: after 1.1 s the
                        // terminate button is clicked, which refunds the whole total_inserted
                        // through the same path as a manual cancel.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rootView.findViewById(R.id.fragment_customer_terminate).performClick();
                            }
                        }, 1100);
                    }
                }
            }
        }, 400);
    }
    /**
     * do some animation for the initial screen after loading it
     *
     * @param view
     */
    private void DoAnimation(View view) {
        /* animate our buttons after screen load*/
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each group is made visible right before its 800 ms bounce-in; the other groups
                // follow at 400, 700 and 1000 ms, so they appear one after another.
                rootView.findViewById(R.id.adapter_popular_btn_following).setVisibility(View.VISIBLE);
                ViewAnimator.animate(rootView.findViewById(R.id.adapter_popular_btn_following)).bounceIn().duration(800).start();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.fragment_customer_recycler).setVisibility(View.VISIBLE);
                ViewAnimator.animate(rootView.findViewById(R.id.fragment_customer_recycler)).bounceIn().duration(800).start();
            }
        }, 400);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.fragment_customer_linear_buttons).setVisibility(View.VISIBLE);
                ViewAnimator.animate(rootView.findViewById(R.id.fragment_customer_linear_buttons)).bounceIn().duration(800).start();
            }
        }, 700);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.bottom_doors).setVisibility(View.VISIBLE);
                ViewAnimator.animate(rootView.findViewById(R.id.bottom_doors)).bounceIn().duration(800).start();
            }
        }, 1000);
    }

    /**
     * initializing both terminate and insert buttons
     *
     * @param view The rootview
     */
    private void InitializeButtons(View view) {
        // The coin dialog is offered only while a drink is selected; otherwise a red toast asks
        // for a selection first.
        view.findViewById(R.id.fragment_customer_coins_insert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_can != null)
                    InitializeClickInsert(rootView, rootView.getContext());
                else
                    StaticsMethods.showMaterialToast_Animate_Red(rootView.getContext(), "Please select your drink first");
            }
        });

        view.findViewById(R.id.fragment_customer_terminate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero total means there is nothing to refund; any other total is returned in
                // full.
                if (total_inserted != 0) {
                    // Called before returnMoney, which reads CoinsAndCashFunctions.returnCoinList,
                    // so the refund uses the coins chosen for the full total.
                    CoinsAndCashFunctions.CheckCoinsAvailabilityAndInitializeCoinsList(rootView, total_inserted);
                    returnMoney(rootView, total_inserted);
                    ResetMachine();
                    ((TextView) rootView.findViewById(R.id.fragment_customer_screen)).setText("Collect your money please");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) rootView.findViewById(R.id.fragment_customer_screen)).setText(rootView.getResources().getString(R.string.select_drink));
                        }
                    }, 2500);
                } else
                    StaticsMethods.showMaterialToast_Animate_Red(rootView.getContext(), "There is no transaction to terminate");
            }
        });
    }
    /**
     * Shows the coin selection dialog and passes the chosen coin on
     *
     * @param rootView rootView
     * @param ctx      context
     */
    @SuppressLint("InflateParams")
    private void InitializeClickInsert(final View rootView, Context ctx) {
        // Translucent theme with no title bar, so only the inflated coin layout is drawn over the
        // machine screen.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.custom_alertdialog_edit_profile, null);
        LinearLayout dollar = dialogView.findViewById(R.id.coin_dollar);
        LinearLayout fifty_cent = dialogView.findViewById(R.id.coin_rm_50);
        LinearLayout twenty_cent = dialogView.findViewById(R.id.coin_rm_20);
        LinearLayout ten_cent = dialogView.findViewById(R.id.coin_rm_10);
        LinearLayout one_rm = dialogView.findViewById(R.id.coin_one_rm);
        LinearLayout france = dialogView.findViewById(R.id.coin_france);
        dialogBuilder.setView(dialogView);

        // Every coin listener below stores its StaticsNames constant, starts the delayed credit in
        // updateTotal and closes the dialog; accepted and rejected coins take the same path here,
        // and updateTotal alone decides whether a coin counts.
        final AlertDialog dialog = dialogBuilder.create();
        // 100 is credited as 1.00.
        one_rm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_coin = StaticsNames.ONERM;
                updateTotal(rootView);
                dialog.cancel();
            }
        });
        // DOLLAR, like FRANCE below, is not one of the four coins updateTotal credits, so it is
        // shown in the coin-return slot instead of being added.
        dollar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_coin = StaticsNames.DOLLAR;
                updateTotal(rootView);
                dialog.cancel();
            }
        });

        fifty_cent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_coin = StaticsNames.FIFTYCENT;
                updateTotal(rootView);
                dialog.cancel();
            }
        });

        twenty_cent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_coin = StaticsNames.TWENTYCENT;
                updateTotal(rootView);
                dialog.cancel();
            }
        });

        ten_cent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_coin = StaticsNames.TENCENT;
                updateTotal(rootView);
                dialog.cancel();
            }
        });
        france.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_coin = StaticsNames.FRANCE;
                updateTotal(rootView);
                dialog.cancel();
            }
        });

        // Tapping the dialog's outer layout closes it without a coin; selected_coin and the total
        // keep their values.
        dialogView.findViewById(R.id.custom_dialog_MainLinear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.AlertDialogStyle);
        dialog.show();
    }

    /**
     * doors functionalities
     *
     * @param view rootView
     */
    private void InitializeDoorsClick(View view) {
        // Tapping the coin-return door collects the change: the slot image is cleared, listCoins
        // is turned into a message, and the list is reset to four zeros so the next refund starts
        // from empty.
        view.findViewById(R.id.fragment_customer_coins_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ImageView) rootView.findViewById(R.id.fragment_customer_coins_return)).setImageDrawable(null);
                String collected_change = StaticsMethods.BuildStringReturnValue(listCoins);
                // When BuildStringReturnValue gives an empty string no toast is shown; rejected
                // dollar or franc coins only set the slot image and are never counted in
                // listCoins.
                if (!collected_change.equals(""))
                    StaticsMethods.showMaterialToast_Animate_Green_Long(rootView.getContext(), "You got " + collected_change);
                // Restores the prompt for the current state, since the screen may still show a
                // change or refund message.
                updateScreen();
                InitializeDoorCoinList(); // reinitialize
            }
        });

        // Tapping the drink door takes the can: the dispensed image is replaced by a transparent
        // one.
        view.findViewById(R.id.fragment_customer_drink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ImageView) rootView.findViewById(R.id.fragment_customer_drink)).setImageResource(android.R.color.transparent);
            }
        });
    }

    /**
     * Set up our recycler view
     */
    private void InitializeRecycler(View view) {
        // Cans are read from the database once, when the view is created.
        List<Cans> cans = new Cans_DataHelper(view.getContext()).getAllData();
        RecyclerView recyclerView = view.findViewById(R.id.fragment_customer_recycler);
        Adapter_Cans_Customer adapter_cans_customer = new Adapter_Cans_Customer(view, cans);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        // Span count 2 matches the two columns of the GridLayoutManager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter_cans_customer);
    }

    /**
     * Init each level coins
     */
    private static void InitializeDoorCoinList() {
        // A fresh list replaces the old one, so a reference taken earlier keeps the old counts;
        // four zero slots match indices 0 to 3 that returnMoney reads from returnCoinList.
        listCoins = new ArrayList<>();
        listCoins.clear();
        listCoins.add(Long.valueOf(0));
        listCoins.add(Long.valueOf(0));
        listCoins.add(Long.valueOf(0));
        listCoins.add(Long.valueOf(0));
    }

    private void initializeToolbar() {
        getActivity().findViewById(R.id.tToolbar).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_maintainer).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_door).setVisibility(View.GONE);
        getActivity().findViewById(R.id.toolbar_settings).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_back).setVisibility(View.GONE);

    }

    /**
     * function to get our coins from the return list and add them to our door list
     *
     * @param rootView  rootview
     * @param remainder remainder
     */
    private void returnMoney(View rootView, float remainder) {
        // Zero change leaves the door as it is; otherwise each return slot is added to the
        // matching door slot, so earlier change not yet collected stays counted. Both callers call
        // CheckCoinsAvailabilityAndInitializeCoinsList just before this, so returnCoinList matches
        // this remainder.
        if (remainder != 0) {
            listCoins.set(0, listCoins.get(0) + CoinsAndCashFunctions.returnCoinList.get(0));
            listCoins.set(1, listCoins.get(1) + CoinsAndCashFunctions.returnCoinList.get(1));
            listCoins.set(2, listCoins.get(2) + CoinsAndCashFunctions.returnCoinList.get(2));
            listCoins.set(3, listCoins.get(3) + CoinsAndCashFunctions.returnCoinList.get(3));
            CoinsAndCashFunctions.UpdateCoins(rootView);
            ((ImageView) rootView.findViewById(R.id.fragment_customer_coins_return)).setImageResource(R.drawable.group_coins_white);
        }
    }

    /**
     * updates our screen
     */
    public static void updateScreen() {
        // Static so it can be called without an instance; it works on the rootView from the latest
        // onCreateView.
        TextView textView = rootView.findViewById(R.id.fragment_customer_screen);
        if (selected_can == null)
            textView.setText(rootView.getResources().getString(R.string.select_drink));
        else {
            textView = rootView.findViewById(R.id.fragment_customer_screen);
            textView.setText(rootView.getResources().getString(R.string.insert_coins));
        }
    }

    /**
     * Here we update the total amount inserted by the customer locally
     */
    private void updateTotal(final View rootView) {
        // The current screen text is saved so a rejected coin can put it back after the not-valid
        // message.
        final String previous = ((TextView) rootView.findViewById(R.id.fragment_customer_screen)).getText().toString();
        ((TextView) rootView.findViewById(R.id.fragment_customer_screen)).setText(R.string.checking);
        // Kept for this check, so a coin inserted before it runs does not change its value.
        final int coin = selected_coin;
        // Each coin is checked 1500 ms after it is picked; quick successive coins each get their
        // own check, run in the order they were picked.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only these four coins are credited; each branch returns, so the rejection code
                // after the chain runs only for other values, including 0.
                if (coin == StaticsNames.FIFTYCENT) {
                    // Adding and then rounding to hundredths stops float drift from building up:
                    // 0.50 plus 0.20 gives about 70 after times 100, rounds to 70, and divides
                    // back to 0.7, shown as Total 0.7 with no trailing zero.
                    total_inserted = Math.round((total_inserted + 0.50f) * 100) / 100f;
                    ((TextView) (rootView.findViewById(R.id.fragment_customer_screen))).setText("Total " + total_inserted);
                    // A credited coin goes into the machine's stock at once: the first row of the
                    // coins table is read, its count for this coin raised by one and written back;
                    // the table needs at least one row or get(0) throws.
                    Coins coins = new Coins_DataHelper(rootView.getContext()).getAllData().get(0);
                    coins.fifty_cent = coins.fifty_cent + 1;
                    new Coins_DataHelper(rootView.getContext()).updateByID(coins);
                    // The can check then runs 400 ms later against the new total.
                    CheckIfAmountisEnoughAndDispenseTheCan(rootView);
                    return;
                } else if (coin == StaticsNames.TENCENT) {
                    total_inserted = Math.round((total_inserted + 0.10f) * 100) / 100f;
                    ((TextView) (rootView.findViewById(R.id.fragment_customer_screen))).setText("Total " + total_inserted);
                    Coins coins = new Coins_DataHelper(rootView.getContext()).getAllData().get(0);
                    coins.ten_cent = coins.ten_cent + 1;
                    new Coins_DataHelper(rootView.getContext()).updateByID(coins);
                    CheckIfAmountisEnoughAndDispenseTheCan(rootView);
                    return;
                } else if (coin == StaticsNames.TWENTYCENT) {
                    total_inserted = Math.round((total_inserted + 0.20f) * 100) / 100f;
                    ((TextView) (rootView.findViewById(R.id.fragment_customer_screen))).setText("Total " + total_inserted);
                    Coins coins = new Coins_DataHelper(rootView.getContext()).getAllData().get(0);
                    coins.twenty_cent = coins.twenty_cent + 1;
                    new Coins_DataHelper(rootView.getContext()).updateByID(coins);
                    CheckIfAmountisEnoughAndDispenseTheCan(rootView);
                    return;
                } else if (coin == StaticsNames.ONERM) {
                    total_inserted = Math.round((total_inserted + 1.00f) * 100) / 100f;
                    ((TextView) (rootView.findViewById(R.id.fragment_customer_screen))).setText("Total " + total_inserted);
                    Coins coins = new Coins_DataHelper(rootView.getContext()).getAllData().get(0);
                    coins.one_rm_cent = coins.one_rm_cent + 1;
                    new Coins_DataHelper(rootView.getContext()).updateByID(coins);
                    CheckIfAmountisEnoughAndDispenseTheCan(rootView);
                    return;
                } else
                    ((TextView) (rootView.findViewById(R.id.fragment_customer_screen))).setText(R.string.coins_not_valid);
                // Rejected dollar and franc coins are shown in the coin-return slot as if given
                // back; other rejected values only get the message.
                if (coin == StaticsNames.DOLLAR)
                    ((ImageView) rootView.findViewById(R.id.fragment_customer_coins_return)).setImageResource(R.drawable.dolar_coins);
                if (coin == StaticsNames.FRANCE)
                    ((ImageView) rootView.findViewById(R.id.fragment_customer_coins_return)).setImageResource(R.drawable.france_coins);
                // The saved text comes back 1.5 s after the rejection, replacing the not-valid
                // message.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) (rootView.findViewById(R.id.fragment_customer_screen))).setText(previous);
                    }
                }, 1500);
            }
        }, 1500);
    }

    /**
     * Function to reset all our static variables for coming transactions
     */
    public void ResetMachine() {
        // Both callers reach this only after returnMoney, since it zeroes the total that the
        // change and refund amounts come from.
        selected_can = null;
        selected_coin = 0;
        total_inserted = 0;
        Adapter_Cans_Customer adapter_cans_customer = (Adapter_Cans_Customer) ((RecyclerView) rootView.findViewById(R.id.fragment_customer_recycler)).getAdapter();
        // Refreshes the grid after the selection is dropped, then clears the highlight of the
        // chosen can.
        adapter_cans_customer.notifyDataSetChanged();
        adapter_cans_customer.updateBackGround(null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaced for every new view, so the static methods and posted runnables work on this
        // layout.
        rootView = inflater.inflate(R.layout.fragment_customer, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPreferences.edit();
        editor.apply();
        // Door counts start at zero for each new view, so coins left uncollected in an earlier
        // view are dropped.
        InitializeDoorCoinList(); // our first initialize of our door list
        InitializeDoorsClick(rootView); // doors
        InitializeButtons(rootView); // initialize terminate and insert buttons
        InitializeRecycler(rootView); // initialize
        selected_coin = 0;
        total_inserted = 0;
        // The entrance animation starts 150 ms later, after onCreateView has returned the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DoAnimation(rootView); // animation
            }
        }, 150);

        return rootView;
    }

    /**
     * makes the animated views visible again and drops pending callbacks
     */
    @Override
    public void onPause() {
        // Every animated group is forced visible, because the reveal runnables may be cancelled
        // below before they run and would otherwise leave views hidden.
        rootView.findViewById(R.id.adapter_popular_btn_following).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_customer_recycler).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_customer_coins_insert).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_customer_terminate).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_customer_door_left).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_customer_door_right).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bottom_doors).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_customer_linear_buttons).setVisibility(View.VISIBLE);
        // Clearing the shared handler cancels pending animations, coin credits, dispense checks
        // and message restores; a coin picked less than 1.5 s before pausing is neither credited
        // nor added to the coin stock.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
