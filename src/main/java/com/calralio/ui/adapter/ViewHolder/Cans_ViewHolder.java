/*
 * Caches the views of one can card in a RecyclerView row, looking them up once in the constructor
 * so binding code can reuse them without repeated findViewById calls. It holds the card, its
 * image, name and price texts, and a green and a red dot frame.
 */
package com.calralio.ui.adapter.ViewHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralio.R;

public class Cans_ViewHolder extends RecyclerView.ViewHolder {

    public final CardView card_main_ui;

    public final FrameLayout card_green_dot, card_red_dot;

    public final ImageView can_image;
    public final TextView txt_name, txt_price;

    public Cans_ViewHolder(View itemView) {
        super(itemView);
        card_main_ui = itemView.findViewById(R.id.adapter_cans_main_card);

        card_green_dot = itemView.findViewById(R.id.adapter_cans_green_dot);
        card_red_dot = itemView.findViewById(R.id.adapter_cans_red_dot);

        can_image = itemView.findViewById(R.id.adapter_cans_img);
        txt_name = itemView.findViewById(R.id.adapter_cans_txt_name);
        txt_price = itemView.findViewById(R.id.adapter_cans_txt_price);

    }
}
