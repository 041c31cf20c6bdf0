/*
 * Builds one 48 dp square TextView per entry in items and sets its typeface from the asset at that
 * path. A tap calls listener.onCenterImageChange with the position and the type given at
 * construction. textAdapter reuses holder, click and items to show colours instead.
 */
package com.solnomex.waterfallphotoframes.StickerView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One "Abc" sample per font; a tap reports the font's position.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so textAdapter can read its colour strings.
     */
    final String[] items;
    private final RecyclerViewClickListener listener;
    private final int type;

    public FontAdapter(Context context, String[] items, RecyclerViewClickListener listener, int type) {
        this.items = items;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("Abc");
        // holder gives every cell the same fixed square size.
        return holder(view);
    }

    RecyclerView.ViewHolder holder(View view) {
        int size = (int) (48 * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // Each entry is an asset path; a new Typeface is created on every bind, and
        // createFromAsset throws when the asset cannot be read as a font.
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), items[position]));
        click(view, position);
    }

    void click(View view, final int value) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value is captured at each bind, so a recycled view reports the item it was last
                // bound to.
                listener.onCenterImageChange(value, type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
