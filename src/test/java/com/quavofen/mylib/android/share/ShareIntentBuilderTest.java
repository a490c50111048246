package com.quavofen.mylib.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quavofen.ace.sids3s.SampleApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareIntentBuilderTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    @Test
    public void onlyALaidOutViewIsCapturedAndSharedAsAPngFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setId(View.generateViewId());
        // These 200 × 100 layout params set the size of the captured bitmap.
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 100));
        ShareMenuHelper helper = new ShareMenuHelper(activity, 0);
        helper.setFileName("screen.png");
        // The file name set above is where the image is written, under external storage.
        File png = new File(Environment.getExternalStorageDirectory(), "screen.png");

        // Not laid out yet (and a view that is missing): nothing to capture, no file written.
        assertNull(helper.captureView(view.getId()));
        assertNull(helper.buildCapturedIntent("Subject", "Text", view.getId()));
        assertNull(helper.captureView(View.generateViewId()));
        assertFalse(png.exists());

        // Idling runs the pending layout pass. After it the view has a size and can be captured.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = helper.captureView(view.getId());
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());

        // Building the intent writes the PNG file before it returns.
        Intent intent = helper.buildImageIntent("Subject", "Text", bitmap);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/png", intent.getType());
        assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(png.exists());
        // The image is shared through a content URI, not a file URI.
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Decoding the stream back proves it is a valid image of the captured size.
        BufferedImage image = ImageIO.read(activity.getContentResolver().openInputStream(stream));
        assertEquals(200, image.getWidth());
        assertEquals(100, image.getHeight());
    }

    @Test
    public void textIntentsCarryTheSubjectAndTextWithoutAStream() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareMenuHelper helper = new ShareMenuHelper(activity, 0);

        // A null bitmap falls back to a plain text share that carries no stream.
        for (Intent intent : new Intent[] {helper.buildTextIntent("Subject", "Text"),
                helper.buildImageIntent("Subject", "Text", null)}) {
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals("text/plain", intent.getType());
            assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("Text", intent.getStringExtra(Intent.EXTRA_TEXT));
            assertFalse(intent.hasExtra(Intent.EXTRA_STREAM));
        }
    }
}
