/*
 * Caches the views of one can card for the maintainer's list, looked up once when the holder is
 * built. It reads the same card, image, name and price ids as Cans_ViewHolder, adds a quantity
 * text, and has no dot frames.
 */
package com.calralio.ui.adapter.ViewHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralio.R;

public class Cans_ViewHolder_Maintainer extends RecyclerView.ViewHolder {

    public final CardView card_main_ui;

    public final ImageView can_image;
    public final TextView txt_name, txt_price, txt_quantity;

    public Cans_ViewHolder_Maintainer(View itemView) {
        super(itemView);
        card_main_ui = itemView.findViewById(R.id.adapter_cans_main_card);
        can_image = itemView.findViewById(R.id.adapter_cans_img);
        txt_name = itemView.findViewById(R.id.adapter_cans_txt_name);
        txt_price = itemView.findViewById(R.id.adapter_cans_txt_price);
        txt_quantity = itemView.findViewById(R.id.adapter_cans_txt_quantity);
    }

}
