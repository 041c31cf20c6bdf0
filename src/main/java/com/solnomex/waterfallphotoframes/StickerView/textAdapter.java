/*
 * Reuses FontAdapter's square cells and tap wiring, but fills each cell with a colour parsed from
 * items. A tap passes the parsed colour value, not the position, as the first argument of
 * onCenterImageChange.
 */
package com.solnomex.waterfallphotoframes.StickerView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One square swatch per colour; a tap reports the colour value.
 */
public class textAdapter extends FontAdapter {
    public textAdapter(Context context, String[] colors, RecyclerViewClickListener listener, int type) {
        super(context, colors, listener, type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // parseColor throws IllegalArgumentException for a colour string it does not recognise.
        int color = Color.parseColor(items[position]);
        holder.itemView.setBackgroundColor(color);
        click(holder.itemView, color);
    }
}
