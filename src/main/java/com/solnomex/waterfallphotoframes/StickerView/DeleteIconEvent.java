package com.solnomex.waterfallphotoframes.StickerView;

import android.view.MotionEvent;

/**
 * Deletes the current sticker on release.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
