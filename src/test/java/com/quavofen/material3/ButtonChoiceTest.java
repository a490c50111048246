package com.quavofen.material3;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.quavofen.libmaterials.LayoutIds;
import com.quavofen.libmaterials.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make draw() write real pixels, which frame() then reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonChoiceTest {

    private ButtonChoice button;
    private int clicks;

    @Before
    public void inflate() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.activity_proj_code, null);
        // The button needs a size before frame() can make a bitmap of it, because a zero width or
        // height makes createBitmap throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        button = root.findViewById(ResourceIds.buttonEmail);
        button.setOnClickListener(v -> clicks++);
    }

    private void touch(int action, float x) {
        // Down and event times are 0 and y is 24, which lies inside the button. Only x and the
        // action vary between touches.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 24, 0));
    }

    /** Draws one frame and gives the colour left of the text, where the touches land. */
    private int frame() {
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // Reads the pixel at (22, 25), close to where touches land at x = 20.
        return bitmap.getPixel(22, 25);
    }

    private void runFrames() {
        // Forty frames let the ripple run to its end, which is when the click is delivered.
        for (int i = 0; i < 40; i++) {
            frame();
        }
    }

    @Test
    public void touchDrawsTheRippleAndTheClickComesWhenItEnds() {
        assertEquals("Email", button.getTextView().getText().toString());
        // The resting colour of the button.
        assertEquals(0xFFBBDEFB, frame());

        touch(MotionEvent.ACTION_DOWN, 20);
        // While pressed, each channel is 30 lower: 0xBB → 157, 0xDE → 192, 0xFB → 221.
        assertEquals(Color.rgb(0xBB - 30, 0xDE - 30, 0xFB - 30), frame());
        touch(MotionEvent.ACTION_UP, 20);
        // Releasing does not click by itself; the click waits for the ripple to end.
        assertEquals(0, clicks);
        runFrames();
        assertEquals(1, clicks);
        assertEquals(0xFFBBDEFB, frame());
    }

    @Test
    public void disabledItIsGreyAndSilentAndEnabledItGetsItsColourBack() {
        button.setEnabled(false);
        // A disabled button draws this grey in place of its own colour.
        assertEquals(0xFFE2E2E2, frame());
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_UP, 20);
        runFrames();
        assertEquals(0, clicks);

        button.setEnabled(true);
        assertEquals(0xFFBBDEFB, frame());
    }

    @Test
    public void rippleDropsEachChannelBy30DownToZero() {
        button.setBackgroundColor(0xFF1488E5);
        touch(MotionEvent.ACTION_DOWN, 20);
        // Red 0x14 = 20 minus 30 stops at 0 instead of wrapping. Green is 0x88 − 30 = 106 and blue
        // is 0xE5 − 30 = 199.
        assertEquals(Color.rgb(0, 0x88 - 30, 0xE5 - 30), frame());
    }

    @Test
    public void releaseOutsideTheBoundsDeliversNoClick() {
        touch(MotionEvent.ACTION_DOWN, 20);
        // A release 5 px past the right edge is outside the button, so no click follows.
        touch(MotionEvent.ACTION_UP, button.getWidth() + 5);
        runFrames();
        assertEquals(0, clicks);
    }
}
