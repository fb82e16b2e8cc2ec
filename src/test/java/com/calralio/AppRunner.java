package com.calralio;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calralio.custom_views.EasyTabs;
import com.calralio.db.Provider.Cans_DataHelper;
import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.model.Cans;
import com.calralio.db.model.Coins;
import com.calralio.ui.activity.MainActivity;
import com.calralio.ui.fragment.Fragment_Cash;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the host does and drives it the way a user does: taps, dialogs, tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppRunner {
    static final int GREEN = 0xFF4CAF50;
    static final int RED = 0xFFF44336;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Launches the app and waits out the splash and the customer screen's reveal. */
    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(9000);
    }

    /** Closes the app and starts it again on the same data. */
    void relaunch() {
        controller.pause().stop().destroy();
        launch();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        idle(0);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int imageRes(int id) {
        ImageView image = (ImageView) view(id);
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /** The card of the given position in a grid of cans or coins. */
    View card(int recyclerId, int position) {
        RecyclerView recycler = (RecyclerView) view(recyclerId);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    void tapCard(int recyclerId, int position) {
        card(recyclerId, position).performClick();
        idle(0);
    }

    /** Types into a field of the open dialog's custom view. */
    void field(int id, String value) {
        ((EditText) dialog().getCustomView().findViewById(id)).setText(value);
    }

    /** The Cash tab's text; its ids repeat those of the customer screen. */
    static String cashText() {
        return ((TextView) Fragment_Cash.view.findViewById(R.id.fragment_customer_screen)).getText().toString();
    }

    /** The customer's can item that shows this name. */
    View canItem(String name) {
        RecyclerView recycler = (RecyclerView) view(R.id.fragment_customer_recycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View card = recycler.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) card.findViewById(R.id.adapter_cans_txt_name)).getText().toString().equals(name))
                return card;
        }
        throw new AssertionError("no can " + name);
    }

    void tapCan(String name) {
        canItem(name).findViewById(R.id.adapter_cans_main_card).performClick();
        idle(0);
    }

    /** Insert button, then the coin in the coin dialog, then the 1.5 s check. */
    void insert(int coinId) {
        tap(R.id.fragment_customer_coins_insert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(coinId).performClick();
        idle(1500);
    }

    /** The visible message (toast or screen text) that starts with this text, or null. */
    TextView message(String start) {
        return find(activity.getWindow().getDecorView(), start);
    }

    private static TextView find(View view, String start) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), start);
                if (found != null) return found;
            }
        return null;
    }

    static int background(TextView view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    void positive() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(0);
    }

    /** Toolbar maintainer button, the password, then the dialog's positive button. */
    void login(String password) {
        tap(R.id.toolbar_maintainer);
        dialog().getInputEditText().setText(password);
        positive();
        idle(1000);
    }

    /** Selects a maintainer tab: 0 Check & Edit, 1 Cash. */
    void tab(int position) {
        ((EasyTabs) view(R.id.easyTabs)).getTabLayout().getTabAt(position).select();
        idle(1000);
    }

    Coins coins() {
        return new Coins_DataHelper(RuntimeEnvironment.getApplication()).getAllData().get(0);
    }

    void setCoins(long oneRm, long fifty, long twenty, long ten) {
        Coins coins = coins();
        coins.one_rm_cent = oneRm;
        coins.fifty_cent = fifty;
        coins.twenty_cent = twenty;
        coins.ten_cent = ten;
        new Coins_DataHelper(activity).updateByID(coins);
    }

    /** The stored coin counts: one RM, fifty, twenty, ten cent. */
    List<Long> stock() {
        Coins coins = coins();
        return Arrays.asList(coins.one_rm_cent, coins.fifty_cent, coins.twenty_cent, coins.ten_cent);
    }

    Cans can(String name) {
        for (Cans can : new Cans_DataHelper(activity).getAllData())
            if (can.getName().equals(name)) return can;
        throw new AssertionError("no can " + name);
    }
}
