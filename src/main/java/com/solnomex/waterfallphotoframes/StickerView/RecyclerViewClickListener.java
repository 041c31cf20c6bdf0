package com.solnomex.waterfallphotoframes.StickerView;

/**
 * Told of a tap on a font or colour item; type tells which list it came from.
 */
public interface RecyclerViewClickListener {
    void onCenterImageChange(int position, int type);
}
