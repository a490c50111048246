package com.quavofen.libmaterials;

import com.quavofen.libsids.R;

/**
 * Drawable resource ids; each is the generated R value.
 */
public final class DrawableResources {
    /**
     * Taken from the libsids R class, not from a libmaterials one.
     */
    public static final int btn_choice_light = R.drawable.btn_choice_light;
}
