/*
 * Sets up recent search suggestions that save past queries under the authority returned by Common.
 */
package com.quavofen.libsids.provider;

import android.content.SearchRecentSuggestionsProvider;

import com.quavofen.libsids.Common;

public class RecentSearchProvider extends SearchRecentSuggestionsProvider
{
    public RecentSearchProvider()
    {
        setupSuggestions(Common.getSearchAuthority(), DATABASE_MODE_QUERIES);
    }
}
