/*
 * Picks black or white as the contrasting base for a color by testing its weighted brightness.
 */
package com.quavofen.material2;

import android.graphics.Color;

public class Colors
{
    public static int getBaseColor(int color)
    {
        if (isLight(color))
        {
            return Color.BLACK;

        }
        else
        {
            return Color.WHITE;
        }
    }

    public static boolean isLight(int color)
    {
        // The weights sum to 1.0, so white gives 255 > 130 and returns black, while pure blue
        // gives sqrt(65025 * .068) ≈ 66.5 and returns white.
        return Math.sqrt(
                       Color.red(color) * Color.red(color) * .241 +
                       Color.green(color) * Color.green(color) * .691 +
                       Color.blue(color) * Color.blue(color) * .068) > 130;
    }
}
