package com.quavofen.libmaterials;

import com.quavofen.libsids.R;

/**
 * Layout resource ids; each is the generated R value.
 */
public final class LayoutIds {
    /**
     * Taken from the libsids R class, not from a libmaterials one.
     */
    public static final int activity_proj_code = R.layout.activity_proj_code;
}
