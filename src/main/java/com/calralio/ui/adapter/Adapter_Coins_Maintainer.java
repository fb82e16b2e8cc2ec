/*
 * Lets a maintainer see and edit how many of each coin the machine holds. Each card shows a coin's
 * image, name and count from a CoinsModel list. A click opens a one-field dialog. A valid count
 * from 1 to 20 is written into the list and into the matching column of the first stored Coins
 * row, which is saved back. Fragment_Cash then redraws its total. updateValue pulls the stored
 * counts back into the list for refresh from outside.
 */
package com.calralio.ui.adapter;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.calralio.R;
import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.model.Coins;
import com.calralio.ui.adapter.ViewHolder.Cans_ViewHolder_Maintainer;
import com.calralio.ui.fragment.Fragment_Cash;
import com.calralio.util.CoinsModel;
import com.calralio.util.StaticsMethods;
import com.calralio.util.StaticsNames;

import java.util.List;

public class Adapter_Coins_Maintainer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not static, unlike the can adapters, so each instance owns its own list.
     */
    public List<CoinsModel> list_coins;
    private final AppCompatActivity context;
    private final View view;
    private static Handler handler;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private  String format = "%.0f";

    public Adapter_Coins_Maintainer(View view, List<CoinsModel> list_coins) {
        this.list_coins = list_coins;
        context = (AppCompatActivity) view.getContext();
        this.view=view;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.apply();
        handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public int getItemCount() {
        return list_coins.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not reused across different coins.
        return position;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Coins reuse the maintainer can holder class, bound to the coin layout instead.
        final Cans_ViewHolder_Maintainer coinHolder = (Cans_ViewHolder_Maintainer) holder;

        Glide.with(context.getApplicationContext())
                .load(list_coins.get(position).image)
                .into(coinHolder.can_image);


        InitializeData(coinHolder,position);


        coinHolder.card_main_ui.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialog(coinHolder,position);
                    }
                });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Cans_ViewHolder_Maintainer(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coins_maintainer, parent, false));
    }


    /**
     * Shows the count as a bare number, with no unit, unlike the can adapter.
     */
    private void InitializeData(Cans_ViewHolder_Maintainer coinHolder, int position) {

        coinHolder.txt_name.setText(list_coins.get(position).name);
        coinHolder.txt_quantity.setText(""+list_coins.get(position).count);

    }

    /**
     * Reloads counts from the first stored Coins row. This relies on the list order of
     * Fragment_CheckAndEdit: 0 = 10 cent, 1 = 20 cent, 2 = 50 cent, 3 = 1 RM. The list needs at
     * least four entries and the table at least one row, or get() throws.
     */
    public void updateValue(){

        List<Coins> coinsData = new Coins_DataHelper(view.getContext()).getAllData();

        list_coins.get(0).count = coinsData.get(0).ten_cent;
        list_coins.get(1).count = coinsData.get(0).twenty_cent;
        list_coins.get(2).count = coinsData.get(0).fifty_cent;
        list_coins.get(3).count = coinsData.get(0).one_rm_cent;

        notifyDataSetChanged();
    }


    /**
     * Builds the edit dialog for one coin, with only a quantity field; the fonts are loaded from
     * assets on every call.
     */
    private void ShowDialog(final Cans_ViewHolder_Maintainer coinHolder, final int position) {

        Typeface regularFont = Typeface.createFromAsset(view.getContext().getAssets(), StaticsNames.AppFontPath);
        Typeface boldFont = Typeface.createFromAsset(view.getContext().getAssets(), StaticsNames.AppFontPath_bold);

        View view_dialog = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_one_edittext, null);
        final TextInputLayout txt_layout_quantity = view_dialog.findViewById(R.id.textinputlayout_quantity);
        final EditText et_quantity = view_dialog.findViewById(R.id.edittext_quantity);

        et_quantity.setText(""+list_coins.get(position).count);

        TextChange_EditText(et_quantity,txt_layout_quantity);


        MaterialDialog dialog = new MaterialDialog.Builder(view.getContext())
                .title(R.string.update_value_coins)
                .positiveText(R.string.dialog_positive_update)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRangeRes(3, 18, R.color.red)
                .customView(view_dialog, true)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                        // Input that is not a whole number stops here with the invalid message and
                        // leaves the dialog open, because autoDismiss is off.
                        String value_q = et_quantity.getText().toString();
                        int q;
                        try {
                            q = Integer.parseInt(value_q);
                        } catch (NumberFormatException e) {
                            txt_layout_quantity.setError("Quantity value is invalid");
                            return;
                        }

                        // An accepted count runs from 1 to 20, the same range as can stock. A
                        // count of 0 is rejected, so a coin can't be emptied from this dialog.
                        if (q == 0) {
                            txt_layout_quantity.setError("Quantity is empty!");
                            return;
                        }
                        if (q < 0) {
                            txt_layout_quantity.setError("Quantity value is invalid");
                            return;
                        }
                        if (q > 20) {
                            txt_layout_quantity.setError("Quantity value is too much!");
                            return;
                        }



                        // The list is updated first, so the card shows the new count even before
                        // the stored row is written.
                        list_coins.get(position).count = (long) q;

                        // Reads every stored row but edits and saves only the first; get(0) throws
                        // if the table is empty.
                        List<Coins> coinsData = new Coins_DataHelper(context).getAllData();


                        // The column is chosen by exact float equality with the coin value. A
                        // value of 0.5f, for example, sets only fifty_cent. A value equal to none
                        // of the four changes no column, yet the row is still saved unchanged.
                        if(list_coins.get(position).value == 0.1f){
                            coinsData.get(0).setTen_cent((long) q);
                        }
                        if(list_coins.get(position).value == 0.2f){
                            coinsData.get(0).setTwenty_cent((long) q);
                        }
                        if(list_coins.get(position).value == 0.5f){
                            coinsData.get(0).setFifty_cent((long) q);
                        }
                        if(list_coins.get(position).value == 1.0f){
                            coinsData.get(0).setOne_rm_cent((long) q);
                        }

                        new Coins_DataHelper(context).updateByID(coinsData.get(0));

                        InitializeData(coinHolder,position);

                        notifyDataSetChanged();

                        // A static call, so the cash screen's total is refreshed without any
                        // reference to that fragment.
                        Fragment_Cash.updateScreenTotalAmountText();

                       StaticsMethods.showMaterialToast_Animate_Green(view.getContext(), "The data has been updated successfully");

                        // Only reached after the save and the refresh, so any failed check above
                        // leaves the dialog open with its error.
                        dialog.dismiss();

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                       dialog.dismiss();
                    }
                })
                .negativeText(R.string.dialog_negative)
                .typeface(boldFont, regularFont)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.colorPrimary)
                .show();
    }


    /**
     * Clears the quantity error as soon as the text changes, so an error message lasts only until
     * the next edit.
     */
    private void TextChange_EditText(final EditText et_quantity, final TextInputLayout txt_layout_quantity) {

        et_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                txt_layout_quantity.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }







}
