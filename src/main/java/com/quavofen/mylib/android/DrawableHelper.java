package com.quavofen.mylib.android;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DrawableHelper {

    public static Drawable getDrawable(Resources resources, int id) {
        // A null theme loads the drawable without applying theme attributes.
        return resources.getDrawable(id, null);
    }
}
