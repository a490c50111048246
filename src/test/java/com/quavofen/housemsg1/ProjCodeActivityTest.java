package com.quavofen.housemsg1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavofen.ace.sids3s.MainActivity;
import com.quavofen.ace.sids3s.SampleApps;
import com.quavofen.libmaterials.AppRegistry;
import com.quavofen.libmaterials.BroadcastActions;
import com.quavofen.libmaterials.ResourceIds;
import com.quavofen.libsids.IdResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjCodeActivityTest {

    @After
    public void awaitQuiet() throws InterruptedException {
        SampleApps.awaitQuiet();
    }

    /** Opens the info screen as the main menu's apps item does. */
    private static ProjCodeActivity openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu click only records the intent; the screen is then built from that same intent
        // and its extras.
        shadowOf(main).clickMenuItem(IdResources.actionApps);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjCodeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ProjCodeActivity.class, started).setup().get();
    }

    /** A user's tap on a ButtonChoice: down and up, then the frames that run its ripple out. */
    private static void tap(View button) {
        // Touches 20 px in from the left, halfway down, so the touch lands inside the button.
        float y = button.getHeight() / 2f;
        // The arguments are downTime, eventTime, action, x, y and metaState.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, y, 0));
        // The button must already be laid out; a zero size makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty frames run the ripple out; the checks after a tap expect the button's action to
        // have happened by then.
        for (int i = 0; i < 40; i++) {
            button.draw(canvas);
        }
    }

    @Test
    public void showsTitleAndTheIconOnlyForTheIconBroadcast() {
        ProjCodeActivity activity = openFromMenu();
        assertEquals("My Apps Uninstaller",
                ((TextView) activity.findViewById(ResourceIds.textAppTitle)).getText().toString());
        ImageButton icon = activity.findViewById(ResourceIds.imageAppIcon);
        Drawable shown = icon.getDrawable();
        // The very bitmap the registry holds, not a copy.
        assertSame(AppRegistry.getAppInfo().getAppIcon(), ((BitmapDrawable) shown).getBitmap());

        // A backoffice broadcast carrying another value must leave the drawable as it was.
        activity.sendBroadcast(new Intent(BroadcastActions.backofficeAction).putExtra("intentKeyBackofficeRetrieve", 1002));
        // Delivers the broadcast before the drawable is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, icon.getDrawable());
    }

    @Test
    @Config(qualifiers = "ja")
    public void showsTheJapaneseTitleOnAJapaneseLocale() {
        ProjCodeActivity activity = openFromMenu();
        assertEquals("マイアプリ アンインストーラー",
                ((TextView) activity.findViewById(ResourceIds.textAppTitle)).getText().toString());
    }

    @Test
    public void emailOffersAChooserOrSaysThereIsNoMailApp() {
        ProjCodeActivity activity = openFromMenu();
        View email = activity.findViewById(ResourceIds.buttonEmail);

        // With checks on, a start that no activity resolves throws, as on a device without a mail
        // app, and a toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(email);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        // With checks off, the start is recorded, so the chooser can be read.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        tap(email);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser; its type here is message/rfc822, not the
        // text/plain of AppInfo's mail.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("About My Apps Uninstaller  Version 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)Disp:Width=.*Please write your message below.*"));
    }

    @Test
    public void downloadAndTheIconOpenTheStorePage() {
        ProjCodeActivity activity = openFromMenu();
        // The button and the icon both lead to this one page.
        String page = "market://details?id=com.quavofen.ace.sids3s";

        tap(activity.findViewById(ResourceIds.buttonDownload));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(page, download.getDataString());

        // The icon takes a plain click, with no ripple frames.
        activity.findViewById(ResourceIds.imageAppIcon).performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
