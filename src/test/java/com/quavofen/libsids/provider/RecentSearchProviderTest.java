package com.quavofen.libsids.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentSearchProviderTest {

    /**
     * This authority must be the one passed to SearchRecentSuggestions below, or the query reads a
     * different provider.
     */
    private static final Uri SUGGESTIONS =
            Uri.parse("content://sids3s.recentsearch/" + SearchManager.SUGGEST_URI_PATH_QUERY);

    /**
     * The typed text goes in as the first selection argument. Every row that matches must be the
     * saved "camera".
     */
    private static int count(ContentResolver resolver, String typed) {
        try (Cursor cursor = resolver.query(SUGGESTIONS, null, null, new String[]{typed}, null)) {
            if (cursor.moveToFirst()) {
                assertEquals("camera", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)));
            }
            return cursor.getCount();
        }
    }

    @Test
    public void suggestsTheSavedQueriesThatMatch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Saved on a thread of its own, as the search screen saves it.
        new SearchRecentSuggestions(context, "sids3s.recentsearch", RecentSearchProvider.DATABASE_MODE_QUERIES)
                .saveRecentQuery("camera", null);

        ContentResolver resolver = context.getContentResolver();
        // The query is saved on another thread, so the test polls for at most 100 × 50 ms = 5 s
        // and idles the main looper between tries.
        for (int i = 0; i < 100 && count(resolver, "cam") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, count(resolver, "cam"));
        // A prefix that no saved query has gives no rows.
        assertEquals(0, count(resolver, "notes"));
    }
}
