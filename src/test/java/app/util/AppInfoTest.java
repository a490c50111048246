package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    @Test
    public void sendsTheSupportMailWithVersionAndDeviceInfo() throws Exception {
        // setup() brings the activity to resumed, so the started mail intent is recorded by its
        // shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppInfo(activity).sendEmail();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("About My Apps Uninstaller  Version 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Width and height take any digits, since they come from Robolectric's display; the locale
        // must be the JVM default.
        String device = "Disp:Width=\\d+ Height=\\d+ Locale:" + Locale.getDefault();
        // (?s) lets the pattern span lines and \R takes any line break; the body must end with
        // exactly two breaks after the prompt.
        assertTrue(body, body.matches("(?s)" + device + "\\R+Please write your message below\\.\\R\\R"));
    }

    @Test
    public void fontHelperLoadsEachFontFromTheAssetsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The fonts are cached in static fields that outlive a test; clearing them makes this call
        // a first load whatever ran before.
        FontHelper.robotoTypeface = null;
        FontHelper.dinTypeface = null;
        FontHelper.secondaryRobotoTypeface = null;

        Typeface roboto = FontHelper.getRobotoTypeface(activity);
        Typeface din = FontHelper.getDinTypeface(activity);
        Typeface secondary = FontHelper.getSecondaryRobotoTypeface(activity);
        assertNotSame(roboto, din);
        assertNotSame(roboto, secondary);
        // Same instance on a second call: each font is read from the assets once and then served
        // from its field.
        assertSame(roboto, FontHelper.getRobotoTypeface(activity));
        assertSame(din, FontHelper.getDinTypeface(activity));
        assertSame(secondary, FontHelper.getSecondaryRobotoTypeface(activity));
    }
}
