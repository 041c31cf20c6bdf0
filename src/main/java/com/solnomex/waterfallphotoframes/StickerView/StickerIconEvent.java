package com.solnomex.waterfallphotoframes.StickerView;

import android.view.MotionEvent;

/**
 * What a touch on a sticker icon does.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
