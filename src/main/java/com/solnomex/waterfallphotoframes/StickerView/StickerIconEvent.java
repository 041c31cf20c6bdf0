package com.solnomex.waterfallphotoframes.StickerView;

import android.view.MotionEvent;

/**
 * What a touch on a sticker icon does.
 */
public interface StickerIconEvent {
    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
