package app.rating;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 *
 * A class for creating solid colored images
 *
 *
 */
public class SolidBitmapFactory {

    /**
     * Takes width of bitmap, the height and a color integer which will fill the image
     * @param width The width of the image
     * @param height The height of the image
     * @param color An Android color integer
     */
    public Bitmap createColoredBitmap(int width, int height, int color) {
        // createBitmap throws IllegalArgumentException when width or height is zero or negative.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // ARGB_8888 keeps alpha, so a translucent color leaves the whole image translucent.
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        canvas.drawRect(new RectF(width, 0, width, height), paint);
        return bitmap;
    }
}
