package com.quavofen.material2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorsTest {

    @Test
    public void blackGoesOnLightColoursAndWhiteOnDarkOnes() {
        assertEquals(Color.BLACK, Colors.getBaseColor(Color.WHITE));
        assertEquals(Color.BLACK, Colors.getBaseColor(Color.YELLOW));
        // A grey of 131 is just over the bar of 130, so it still counts as light.
        assertEquals(Color.BLACK, Colors.getBaseColor(Color.rgb(131, 131, 131)));
        // Mid grey weighs 128, under the bar of 130.
        assertEquals(Color.WHITE, Colors.getBaseColor(Color.rgb(128, 128, 128)));
        // Blue weighs little: full blue is dark.
        assertEquals(Color.WHITE, Colors.getBaseColor(Color.BLUE));
        assertEquals(Color.WHITE, Colors.getBaseColor(Color.BLACK));
    }
}
