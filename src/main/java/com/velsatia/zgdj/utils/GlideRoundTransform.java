/*
 * transform returns a bitmap of the cropped size and paints the crop into a rounded rectangle
 * through a clamped shader, so the corners outside the radius are not drawn. getId gives Glide's
 * cache a key that differs with the radius, so results for different radii are cached apart.
 */
package com.velsatia.zgdj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops an image Glide loads to the view's size, centred, and rounds its corners; the radius is
 * in dp. (bitmapTransform replaces a centerCrop set before it, so the crop is done here.)
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        // Converted from dp to pixels here: 4 dp at density 2.0 gives 8 px.
        radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // When the input already has the target size, centerCrop can return the input itself,
        // which is why the recycle below checks for that.
        Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled bitmap of the right size is reused when there is one; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Only the crop made here is recycled. The input bitmap belongs to Glide.
        if (source != toTransform) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The radius is in pixels here, so 4 dp on a density-2.0 screen gives the class name
        // followed by "8.0".
        return getClass().getName() + radius;
    }
}
