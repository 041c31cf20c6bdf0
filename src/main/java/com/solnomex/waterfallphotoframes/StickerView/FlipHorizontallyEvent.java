package com.solnomex.waterfallphotoframes.StickerView;

import android.view.MotionEvent;

/**
 * Mirrors the current sticker on release.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
