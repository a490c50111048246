package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libsids.loader.AppListLoader.SortOption;
import com.quavofen.mylib.android.Prefs;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FastSearchListViewTest {

    /**
     * Runs after every test, so whatever SampleApps.awaitQuiet waits for ends before the next test
     * starts.
     */
    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    /** Labels besides the samples, so the list is longer than the screen; the last sorts past "z". */
    private static final String[] EXTRA = {"Alpha", "Bravo", "Delta", "Echo", "Golf", "Hotel",
            "Kilo", "Lima", "Oscar", "Papa", "Quebec", "Romeo", "Tango", "Victor", "Whiskey",
            "Yankee", "Zulu", "カメラ"};

    /**
     * The five sample apps plus the 18 extras: 23 rows.
     */
    private static final int ROWS = EXTRA.length + 5;

    /** Records what the list draws: the strip's letters, the bubble's letter, the track's height. */
    private static class Recorder extends Canvas {
        /**
         * Text drawn right of the middle counts as the strip's, text left of it as the bubble's.
         */
        final int stripX;
        final StringBuilder strip = new StringBuilder();
        final StringBuilder bubble = new StringBuilder();
        float pathHeight;

        Recorder(ListView list) {
            stripX = list.getWidth() / 2;
            // Drawing in the constructor means each new Recorder holds one frame of the list as it
            // is now.
            list.draw(this);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            (x > stripX ? strip : bubble).append(text);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // Keeps the tallest path, so the track is recorded even when smaller paths are drawn
            // in the same frame.
            pathHeight = Math.max(pathHeight, bounds.height());
        }
    }

    private static ListView start(SortOption sort) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Stored by ordinal and read when the list starts, so it must be written before start;
        // reordering SortOption changes which sort this picks.
        Prefs.putInt(context, "keyModeSort", sort.ordinal());
        SampleApps.installSamples(context);
        long now = System.currentTimeMillis();
        for (int i = 0; i < EXTRA.length; i++) {
            // Each extra is a minute older than the one before (extra 3 is three minutes older
            // than extra 0), so time sorts see distinct times.
            SampleApps.install(context, "com.example.extra" + i, EXTRA[i], false, now - i * 60000L);
        }
        // A finger on the screen puts the window in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return SortSearchTest.start(ROWS).findViewById(android.R.id.list);
    }

    /** A touch on the strip, on the right edge of the list. */
    private static void touch(ListView list, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Width minus 5 lands on the strip at the right edge; down time and event time are the
        // same instant.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, list.getWidth() - 5, y, 0));
        // Advances the main looper's clock 50 ms so work the touch posts runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The middle of the strip's row for the section drawn at the given place. */
    private static float letterY(ListView list, int place) {
        // 28 rows ("1", A to Z, "."), with the row height rounded down; place + 0.5 aims at the
        // row's middle, e.g. height 840 gives 30 per row and place 11 gives 345.
        return (list.getHeight() / 28) * (place + 0.5f);
    }

    private static String label(ListView list, int position) {
        return list.getItemAtPosition(position).toString();
    }

    @Test
    public void touchingALetterJumpsToItsSectionAndShowsTheBubbleForThreeSeconds() throws Exception {
        ListView list = start(SortOption.AlphaA);
        Recorder drawn = new Recorder(list);
        assertEquals("1ABCDEFGHIJKLMNOPQRSTUVWXYZ.", drawn.strip.toString());
        assertEquals("", drawn.bubble.toString());

        // K is the twelfth letter; the list shows the row before its first row at the top.
        touch(list, MotionEvent.ACTION_DOWN, letterY(list, 11));
        assertEquals("Hotel", label(list, list.getFirstVisiblePosition()));
        assertEquals("Kilo", label(list, list.getFirstVisiblePosition() + 1));
        assertEquals("K", new Recorder(list).bubble.toString());

        touch(list, MotionEvent.ACTION_UP, letterY(list, 11));
        // Still shown 2900 ms after the finger lifts, gone by 3100 ms: the bubble hides about
        // three seconds after ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("K", new Recorder(list).bubble.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("", new Recorder(list).bubble.toString());
    }

    @Test
    public void touchesPastTheStripEndsTakeTheFirstAndLastSections() throws Exception {
        ListView list = start(SortOption.AlphaA);
        new Recorder(list);

        // Twice the height is below the strip and takes the last section ".", where "カメラ" sorts.
        touch(list, MotionEvent.ACTION_DOWN, list.getHeight() * 2);
        assertEquals("カメラ", label(list, list.getLastVisiblePosition()));
        assertEquals(".", new Recorder(list).bubble.toString());

        // A negative y is above the strip and takes the first section "1".
        touch(list, MotionEvent.ACTION_DOWN, -list.getHeight());
        assertEquals(0, list.getFirstVisiblePosition());
        assertEquals("1", new Recorder(list).bubble.toString());
    }

    @Test
    public void zToADrawsTheLettersReversedAndMapsTouchesToThem() throws Exception {
        ListView list = start(SortOption.AlphaZ);
        Recorder drawn = new Recorder(list);
        assertEquals(".ZYXWVUTSRQPONMLKJIHGFEDCBA1", drawn.strip.toString());

        // S is drawn ninth from the top.
        touch(list, MotionEvent.ACTION_DOWN, letterY(list, 8));
        assertEquals("Settings", label(list, list.getFirstVisiblePosition() + 1));
        assertEquals("S", new Recorder(list).bubble.toString());
    }

    @Test
    public void otherSortsDrawATrackAndScrollToTheTouchedFraction() throws Exception {
        ListView list = start(SortOption.DurationLong);
        Recorder drawn = new Recorder(list);
        assertEquals("", drawn.strip.toString());
        // Within half a pixel, the track spans the whole list height.
        assertEquals(list.getHeight(), drawn.pathHeight, 0.5f);

        touch(list, MotionEvent.ACTION_DOWN, list.getHeight() / 2f);
        // Half the height scrolls to row 23 / 2 = 11.
        assertEquals(ROWS / 2, list.getFirstVisiblePosition());

        // Touches past either end of the track are clamped to the last and the first row.
        touch(list, MotionEvent.ACTION_DOWN, list.getHeight() * 2);
        assertEquals(ROWS - 1, list.getLastVisiblePosition());
        touch(list, MotionEvent.ACTION_DOWN, -list.getHeight());
        assertEquals(0, list.getFirstVisiblePosition());
        // These sorts show no bubble.
        assertEquals("", new Recorder(list).bubble.toString());
    }
}
