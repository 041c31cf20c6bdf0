package com.solnomex.waterfallphotoframes.StickerView;

/**
 * Holds the text colour picked for the next text sticker (0 while none is).
 */
public class Containers {
    private static int colors;

    public static int getColors() {
        return colors;
    }

    public static void setColors(int colors) {
        Containers.colors = colors;
    }
}
