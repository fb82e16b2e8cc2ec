/*
 * Shows the cans a customer can buy as a grid of cards, and handles the choice of one can. Each
 * card shows the can's image, name, price in RM and a green or red dot for whether any stock is
 * left. A click writes the chosen can into the static Fragment_Customer.selected_can and asks that
 * fragment to redraw. The adapter then shades only the chosen card gray. Every holder that has
 * been bound is kept so that the shading can be reset across all cards.
 */
package com.calralio.ui.adapter;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.calralio.R;
import com.calralio.db.Provider.Coins_DataHelper;
import com.calralio.db.model.Cans;
import com.calralio.ui.adapter.ViewHolder.Cans_ViewHolder;
import com.calralio.ui.fragment.Fragment_Customer;
import com.calralio.util.StaticsMethods;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Cans_Customer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every instance reads the list passed to the most recently built adapter, and
     * click handlers look up their can in it by position.
     */
    public static List<Cans> list_cans;
    private final AppCompatActivity context;
    private final View view;
    private static Handler handler;
    /**
     * Holds every holder that has been bound, added to on each bind, so a holder can appear more
     * than once; updateBackGround walks all of them to clear the old highlight.
     */
    List<Cans_ViewHolder> holders =new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private  String format = "%.0f";

    public Adapter_Cans_Customer(View view, List<Cans> list_cans) {
        this.list_cans = list_cans;
        context = (AppCompatActivity) view.getContext();
        this.view=view;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.apply();
        holders =new ArrayList<>();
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

        final Cans_ViewHolder canHolder = (Cans_ViewHolder) holder;
        holders.add(canHolder);

        Glide.with(context.getApplicationContext())
                .load(list_cans.get(position).getLocal_image())
                .into(canHolder.can_image);

        canHolder.txt_name.setText(list_cans.get(position).getName());
        canHolder.txt_price.setText(list_cans.get(position).getPrice() +" RM");

        // A count of exactly 0 shows the red dot; any other count, including a negative one, shows
        // the green dot.
        if (list_cans.get(position).getCount() == 0) {
            canHolder.card_green_dot.setVisibility(View.GONE);
            canHolder.card_red_dot.setVisibility(View.VISIBLE);
        } else {
            canHolder.card_green_dot.setVisibility(View.VISIBLE);
            canHolder.card_red_dot.setVisibility(View.GONE);
        }


          canHolder.card_main_ui.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

              }
          });
        canHolder.card_main_ui.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A selection only goes through when the can is in stock, the machine is
                        // not full and no money has been inserted yet. In all other cases the
                        // click is ignored, except that a full machine shows a red toast.
                        if(list_cans.get(position).getCount() !=0) {

                            if (new Coins_DataHelper(context).isMachineFull() == false) {
                                // Once total_inserted is non-zero, the chosen can is locked, so
                                // further clicks change nothing.
                                if (Fragment_Customer.total_inserted == 0) {

                                    Fragment_Customer.selected_can = list_cans.get(position);
                                    Fragment_Customer.updateScreen();
                                    updateBackGround(canHolder, position);

                                }

                            }
                          else
                            {
                                StaticsMethods.showMaterialToast_Animate_Red(view.getContext(),"Sorry the machine full, cannot accept more coins");

                            }
                        }

                    }
                });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Cans_ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cans, parent, false));
    }

    /**
     * Paints every card white and then, only when the clicked position holds the can now stored as
     * selected_can (compared by id), paints that card gray. A null position or null selection
     * leaves all cards white.
     */
    public void updateBackGround(final Cans_ViewHolder holder,final Integer position) {
        for (Cans_ViewHolder item : holders) {

            item.card_main_ui.setCardBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));

        }

        if (position != null &&
                Fragment_Customer.selected_can != null &&
                list_cans.get(position).getId().equals(Fragment_Customer.selected_can.getId()))
            holder.card_main_ui.setCardBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.gray));
    }

}
