package com.solnomex.waterfallphotoframes.StickerView;

import android.view.MotionEvent;

/**
 * Dragging scales and rotates the current sticker.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
