package com.solnomex.waterfallphotoframes.StickerView;

import android.view.MotionEvent;

/**
 * Deletes the current sticker on release.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
