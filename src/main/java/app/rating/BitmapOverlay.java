package app.rating;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A class for overlaying images on top of each other
 *
 */
public class BitmapOverlay {

    /**
     * Draws the second bitmap centred on top of the first one
     * and returns the result as a new bitmap
     */
    public Bitmap overlay(Bitmap[] bitmaps) {
        // The result takes the first bitmap's size; only indices 0 and 1 are read.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmaps[0].getWidth(), bitmaps[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmaps[0], 0, 0, null);
        // Example: base 100 wide, overlay 60 wide gives left 20; a larger overlay gives a negative
        // offset.
        int left = (bitmaps[0].getWidth() - bitmaps[1].getWidth()) / 2;
        int top = (bitmaps[0].getHeight() - bitmaps[1].getHeight()) / 2;
        canvas.drawBitmap(bitmaps[1], left, top, null);
        return bmOverlay;
    }
}
