package com.quavofen.mylib.android;

import android.content.Context;

public class LocaleUtils {

    public enum SupportedLanguage {
        En, Ja
    }

    /**
     * Japanese for a Japanese locale, English for every other one.
     */
    public static SupportedLanguage detectLanguage(Context context) {
        // Only the first configured locale counts and its region is ignored, so both ja and ja-JP
        // give Ja.
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return "ja".equals(language) ? SupportedLanguage.Ja : SupportedLanguage.En;
    }
}
