/*
 * A Glide bitmap transformation whose cache identity is the class ID plus the corner radius in
 * pixels. transform center-crops first, so the rounded corners fall on the final bitmap. equals,
 * hashCode and updateDiskCacheKey all use the same radius, so Glide reuses a cached result only
 * for the same radius.
 */
package com.gz.tfw.healthysports.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to the target size and rounds its corners (6 dp).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.gz.tfw.healthysports.ui.view.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 6 dp to pixels: at density 3.0 the radius is 18 px, and the cast drops any
        // fraction.
        radius = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Including the radius keeps results made at different screen densities apart in the disk
        // cache.
        messageDigest.update((ID + radius).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
