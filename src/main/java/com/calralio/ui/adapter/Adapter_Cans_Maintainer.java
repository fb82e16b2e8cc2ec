/*
 * Lets a maintainer see and edit the price and stock of each can. Each card shows the can's name,
 * price and count, and a click opens a dialog with two fields already filled in. When the update
 * button is pressed, the input is parsed and range-checked, and the price is tested against the
 * coin steps. The new values are then written into the static list, stored through
 * Cans_DataHelper.updateByID, and every row is rebound. If a check fails, the dialog stays open
 * with an error under the field.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.calralio.R;
import com.calralio.db.Provider.Cans_DataHelper;
import com.calralio.db.model.Cans;
import com.calralio.ui.adapter.ViewHolder.Cans_ViewHolder_Maintainer;
import com.calralio.util.StaticsMethods;
import com.calralio.util.StaticsNames;

import java.util.List;

public class Adapter_Cans_Maintainer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so the list from the last adapter that was built is the one all instances and their
     * dialogs edit.
     */
    public static List<Cans> list_cans;
    private final AppCompatActivity context;
    private final View view;
    private static Handler handler;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private  String format = "%.0f";

    public Adapter_Cans_Maintainer(View view, List<Cans> list_cans) {
        this.list_cans = list_cans;
        context = (AppCompatActivity) view.getContext();
        this.view=view;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.apply();
        handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public int getItemCount() {
        return list_cans.size();
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Cans_ViewHolder_Maintainer canHolder = (Cans_ViewHolder_Maintainer) holder;

        Glide.with(context.getApplicationContext())
                .load(list_cans.get(position).getLocal_image())
                .into(canHolder.can_image);

        canHolder.txt_name.setText(list_cans.get(position).getName());

        // Fills name, price and quantity; the name set just above is written again here, so both
        // texts match.
        InitializeData(canHolder,position);


        canHolder.card_main_ui.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ShowDialog(canHolder,position);

                    }
                });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Cans_ViewHolder_Maintainer(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cans_maintainer, parent, false));
    }


    /**
     * Reads straight from list_cans at the given position, so calling it after the list changes
     * shows the new values. For example, a count of 12 is shown as "12 Cans".
     */
    private void InitializeData(Cans_ViewHolder_Maintainer canHolder, int position) {

        canHolder.txt_name.setText(list_cans.get(position).getName());
        canHolder.txt_price.setText(list_cans.get(position).getPrice() +" RM");
        canHolder.txt_quantity.setText(list_cans.get(position).getCount() +" Cans");




    }


    /**
     * Builds and shows the edit dialog for one can. The fonts are loaded from assets on every
     * call.
     */
    private void ShowDialog(final Cans_ViewHolder_Maintainer canHolder, final int position) {

        Typeface regularFont = Typeface.createFromAsset(view.getContext().getAssets(), StaticsNames.AppFontPath);
        Typeface boldFont = Typeface.createFromAsset(view.getContext().getAssets(), StaticsNames.AppFontPath_bold);

        View view_dialog = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_two_edittext, null);
        final TextInputLayout txt_layout_price = view_dialog.findViewById(R.id.textinputlayout_price);
        final TextInputLayout txt_layout_quantity = view_dialog.findViewById(R.id.textinputlayout_quantity);

        final EditText et_price = view_dialog.findViewById(R.id.edittext_price);
        final EditText et_quantity = view_dialog.findViewById(R.id.edittext_quantity);

        // The fields are filled through string concatenation, so a price of 1.5f shows as "1.5".
        et_price.setText(list_cans.get(position).getPrice()+"");
        et_quantity.setText(list_cans.get(position).getCount()+"");

        // Wires the fields so that editing either one clears its own error message.
        TextChange_EditText(et_quantity,et_price,txt_layout_quantity,txt_layout_price);


        // autoDismiss(false) is what keeps the dialog open when the positive handler returns
        // early; only the final dismiss closes it after a successful update.
        MaterialDialog dialog = new MaterialDialog.Builder(view.getContext())
                .title(R.string.update_value)
                .positiveText(R.string.dialog_positive_update)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRangeRes(3, 18, R.color.red)
                .customView(view_dialog, true)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                        String value_q = et_quantity.getText().toString();
                        String value_p = et_price.getText().toString();

                        int q;
                        float p;
                        // Both fields are parsed before any range check. Text that is not a
                        // number, such as "" or "1.2" in the quantity field, stops at the parse
                        // step with the invalid message.
                        try {
                            q = Integer.parseInt(value_q);
                        } catch (NumberFormatException e) {
                            txt_layout_quantity.setError("Quantity value is invalid");
                            return;
                        }
                        try {
                            p = Float.parseFloat(value_p);
                        } catch (NumberFormatException e) {
                            txt_layout_price.setError("Price value is invalid");
                            return;
                        }



                        // An accepted quantity runs from 1 to 20. A value of 0 gets its own
                        // "empty" message, and a negative value gets the invalid one.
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


                        // An accepted price is above 0 and at most 21. Prices above 0 and below
                        // 0.10 get their own minimum message.
                        if (p < 0.0f) {
                            txt_layout_price.setError("Price value is invalid");
                            return;
                        }

                        if (p == 0f) {
                            txt_layout_price.setError("Price value is invalid!");
                            return;
                        }
                        // below the smallest coin (0.10 RM)
                        if (p < 0.1f) {
                            txt_layout_price.setError("The minimum value is 0.10 RM");
                            return;
                        }
                        if (p > 21f) {
                            txt_layout_price.setError("Price value is too much!");
                            return;
                        }


                        // The price is passed on only after the range checks. For example, 0.10
                        // passes them and then still has to line up with a coin step here.
                        if(isPriceAccepted(p)) {

                            // The in-memory can is changed before it is stored, because updateByID
                            // is given that same object.
                            list_cans.get(position).setCount((long) q);
                            list_cans.get(position).setPrice(p);

                            new Cans_DataHelper(context).updateByID(list_cans.get(position));

                            InitializeData(canHolder,position);

                            // Rebinds every row on top of the direct refresh of this holder above.
                            notifyDataSetChanged();
                            StaticsMethods.showMaterialToast_Animate_Green(view.getContext(), "The data has been updated successfully");

                        }else {

                            // Leaves the entered values unsaved and the dialog open.
                            txt_layout_price.setError("The price value should take into consideration coins values");
                            return;
                        }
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
     * Quantity errors are cleared as the text changes and price errors after it changes; either
     * way, any edit removes the message left by the last failed update.
     */
    private void TextChange_EditText(final EditText et_quantity, final EditText et_price, final TextInputLayout txt_layout_quantity, final TextInputLayout txt_layout_price) {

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

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                txt_layout_price.setError(null);

            }
        });

    }



    /**
     * Converts the price to cents, rounded to a thousandth of a cent so that float noise (2.1f *
     * 100 gives 209.99998) does not shift a cent while a fraction of a cent stays and is rejected,
     * and tests it against the coin steps. Example: 1.30f * 100 gives 130, and 130 % 10 == 0, so
     * it is accepted. 1.35 gives 135, which leaves 5, 15, 35 and 35, so it is rejected.
     */
    private boolean isPriceAccepted( float price) {

        //convert price value to Cents
        double inCents = Double.parseDouble(String.valueOf(price*100.0f));

        float price_cent = Math.round(inCents * 1000) / 1000f;

        Log.i("price ",price_cent+"");

        // Remainder of the cent amount by each coin step. A price is accepted when at least one
        // remainder is exactly 0.
        float rest10 = price_cent%StaticsNames.TENCENT;
        if (rest10 == 0) {
            Log.i("decimal "," 10");
        }

        float rest20 = price_cent%StaticsNames.TWENTYCENT;
        if (rest20 == 0){
            Log.i("decimal "," 20");
        }
        float rest50 = price_cent%StaticsNames.FIFTYCENT;
        if (rest50 == 0){
            Log.i("decimal "," 50");
        }
        float rest100 = price_cent%StaticsNames.ONERM;
        if (rest100 == 0){
            Log.i("decimal "," 100");
        }



        // Accepts if the amount is a whole multiple of any one step, so a price only has to line
        // up with one coin, not with all of them.
        return rest10 == 0 || rest20 == 0 || rest50 == 0 || rest100 == 0;

    }

}
