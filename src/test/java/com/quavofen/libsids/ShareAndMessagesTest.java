package com.quavofen.libsids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.mylib.android.Prefs;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareAndMessagesTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    /**
     * Starts the main screen with the list's quick mode off, so the rows appear only once the
     * loader's result has been delivered (and its progress and share request sent).
     */
    private static MainActivity startLoaded(int rows) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        SampleApps.installSamples(app);
        // Written before the activity is built, which reads it at start.
        Prefs.putBoolean(app, "prefKeyQuickMode", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SampleApps.awaitRows(activity, rows);
        return activity;
    }

    private static void idleFor(int seconds) {
        // Moves the looper's clock, so a delay of seconds passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The perceived lightness, 0 to 255, of a pixel of the picture. */
    static int lightness(BufferedImage image, int x, int y) {
        int rgb = image.getRGB(x, y);
        // Weights are per thousand and sum to 1000. White gives 255000 / 1000 = 255; pure red
        // gives 76245 / 1000 = 76.
        return ((rgb >> 16 & 255) * 299 + (rgb >> 8 & 255) * 587 + (rgb & 255) * 114) / 1000;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareItemGetsTheScreenImageThreeSecondsAfterTheListLoadsOrACardExpands() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        // Mail takes image sends and is the only share target, so it is item 0 of the submenu
        // below.
        SampleApps.install(app, mail.getPackageName(), "Mail", false, System.currentTimeMillis());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sends);

        // Six rows: the five samples plus Mail.
        MainActivity activity = startLoaded(6);
        File png = new File(Environment.getExternalStorageDirectory(), "My Apps Uninstaller.png");
        // Nothing is written until the three seconds have passed.
        assertFalse(png.exists());
        idleFor(3);
        View base = activity.findViewById(IdResources.layoutBase);
        BufferedImage image = ImageIO.read(png);
        // The picture covers exactly the base layout.
        assertEquals(base.getWidth(), image.getWidth());
        assertEquals(base.getHeight(), image.getHeight());
        // Light behind the rows, and the first app's name drawn dark on it.
        int background = lightness(image, 0, 0);
        assertTrue(background > 200);
        TextView name = activity.findViewById(R.id.textName);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        int[] origin = new int[2];
        base.getLocationInWindow(origin);
        int darkest = 255;
        // Window positions are made relative to the base's origin, because the picture starts at
        // the base's top-left corner.
        for (int x = at[0] - origin[0]; x < at[0] - origin[0] + name.getWidth(); x++) {
            for (int y = at[1] - origin[1]; y < at[1] - origin[1] + name.getHeight(); y++) {
                darkest = Math.min(darkest, lightness(image, x, y));
            }
        }
        // The name's darkest pixel must be over 100 below the background.
        assertTrue(background - darkest > 100);

        // Removed so the next file proves a new write after the card expands.
        assertTrue(png.delete());
        ListView list = activity.findViewById(android.R.id.list);
        assertTrue(list.getChildAt(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Expanding a card writes nothing at once; only after another three seconds.
        assertFalse(png.exists());
        idleFor(3);
        assertTrue(png.exists());

        // The user picks the mail app from the share item: it gets the image, subject and text.
        Menu menu = shadowOf(activity).getOptionsMenu();
        MenuItem share = menu.findItem(IdResources.menuShareProviderAction);
        assertTrue(share.isVisible());
        // Opening the share item fills its submenu with the targets.
        menu.performIdentifierAction(share.getItemId(), 0);
        SubMenu targets = share.getSubMenu();
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mail, sent.getComponent());
        assertEquals("image/png", sent.getType());
        // It opens the image through a content URI that the intent lets it read.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The read grant lets the receiving app open the content URI.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(base.getWidth(), ImageIO.read(in).getWidth());
        }
        String subject = sent.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject, subject.startsWith("My Apps "));
        // Throws if what follows "My Apps " (8 characters) is not a short date and time in the
        // default locale.
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).parse(subject.substring(8));
        assertEquals("Created By My Apps Uninstaller", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void croutonBroadcastShowsItsTextAndNothingWithoutText() throws Exception {
        Crouton.cancelAllCroutons(); // a Crouton left queued by another test would hold this one back
        MainActivity activity = startLoaded(5);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();

        // This first broadcast has no text and should add nothing.
        activity.sendBroadcast(new Intent(BroadcastActions.croutonMsgAction));
        activity.sendBroadcast(new Intent(BroadcastActions.croutonMsgAction)
                .putExtra("keyIntentCroutonText", "Camera was uninstalled"));
        shadowOf(Looper.getMainLooper()).idle();

        // Of both broadcasts, only the one with text adds a view.
        assertEquals(views + 1, content.getChildCount());
        ArrayList<View> shown = new ArrayList<>();
        content.getChildAt(views).findViewsWithText(shown, "Camera was uninstalled",
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // Cleared so this Crouton cannot hold back one in a later test.
        Crouton.cancelAllCroutons();
    }

    @Test
    public void introducePaidBroadcastOpensTheStorePageOfTheLicenceKeysApp() throws Exception {
        // The last argument names the licence keys package whose store page the broadcast opens.
        SampleApps.common(Common.ListMode.UninstallPaid, true, "com.quavofen.ace.sids3s.key");
        MainActivity activity = startLoaded(5);

        activity.sendBroadcast(new Intent(BroadcastActions.introducePaidAction));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.quavofen.ace.sids3s.key"), started.getData());
    }

    @Test
    public void progressBroadcastMovesTheProgressBar() throws Exception {
        MainActivity activity = startLoaded(5);
        ProgressBar bar = activity.findViewById(IdResources.ptr_progressS);
        // Starts at 0, so the 42 below can only come from the broadcast.
        assertEquals(0, bar.getProgress());

        activity.sendBroadcast(new Intent(BroadcastActions.progressValueAction)
                .putExtra("keyIntentProgressVal", 42));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(42, bar.getProgress());
    }
}
