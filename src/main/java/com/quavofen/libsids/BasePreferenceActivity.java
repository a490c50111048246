/*
 * Gives preference screens a hook for setting their theme: onCreate calls applyTheme before the
 * superclass creates the window, and the base version does nothing, so a subclass overrides it.
 */
package com.quavofen.libsids;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class BasePreferenceActivity extends PreferenceActivity
{
    //##########################################################################
    public void applyTheme()
    {
    }

    //##########################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        applyTheme();
        super.onCreate(savedInstanceState);
    }
}
