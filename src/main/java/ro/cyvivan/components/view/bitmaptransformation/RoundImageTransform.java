/*
 * A Glide bitmap transformation that crops each loaded image to a circle at the requested output
 * size, using TransformationUtils.circleCrop.
 */
package ro.cyvivan.components.view.bitmaptransformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops a loaded image to a circle (company logos on the job cards). */
public class RoundImageTransform extends BitmapTransformation {
    /**
     * Fixed bytes of the class name. They are fed into the disk cache key, so circle-cropped
     * results are cached apart from other transformations.
     */
    private static final byte[] ID = RoundImageTransform.class.getName().getBytes(StandardCharsets.UTF_8);

    public RoundImageTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    /**
     * Every instance counts as equal, matching hashCode and the fixed cache key, so Glide treats
     * any two as the same transformation.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundImageTransform;
    }

    @Override
    public int hashCode() {
        return RoundImageTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
