package com.quavofen.mylib.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    public static Drawable toDrawable(Resources resources, Bitmap bitmap) {
        // Passing the resources gives the drawable the screen's density.
        return new BitmapDrawable(resources, bitmap);
    }
}
