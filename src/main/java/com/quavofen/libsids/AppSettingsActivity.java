package com.quavofen.libsids;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.view.MenuItem;

import androidx.core.app.NavUtils;

import com.quavofen.mylib.android.CommonUtils;

import java.util.List;

/**
 * A {@link android.preference.PreferenceActivity} that presents a set of
 * application settings. On handset devices, settings are presented as a single
 * list. On tablets, settings are split by category, with category headers shown
 * to the left of the list of settings.
 * <p>
 * See <a href="http://developer.android.com/design/patterns/settings.html">
 * Android Design: Settings</a> for design guidelines and the <a
 * href="http://developer.android.com/guide/topics/ui/settings.html">Settings
 * API Guide</a> for more information on developing a Settings UI.
 */
@SuppressWarnings("deprecation")
public class AppSettingsActivity extends BasePreferenceActivity
                implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener,
                BroadcastActions
{
    /**
     * Handles changes of the preferences that need a broadcast or a restart.
     */
    class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener
    {
        private Activity activity;

        PreferenceChangeHandler(Activity receivedActivity) {
            activity = receivedActivity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object value)
        {
            String key = preference.getKey();

            CommonUtils.logDebug(key);

            // Restarts only when the new background flag differs from the theme the activity is
            // currently using, so toggling back to the active value causes no restart.
            if (key.equals("prefKeyThemeBackground")) {
                // The value is cast to Boolean, so this key must be bound to a boolean preference
                // such as a checkbox or switch.
                boolean enabled = (Boolean)value;
                ThemeInfo themeInfo = AppIconResolver.getThemeFor(activity);
                if (themeInfo.isEnabled() != enabled) {
                    AppActivityUtils.restartActivity(activity);
                }
            } else if (key.equals("prefKeyShowSysApp")) {
                // Changing system-app visibility needs the list reloaded, so this sends the
                // refresh action rather than the invalidate action used for the item-select keys.
                Intent broadcastIntent = new Intent(dataRefreshAction);
                // Sent through the static activity field, which onCreate sets before any
                // preference can change.
                AppSettingsActivity.activity.sendBroadcast(broadcastIntent);
            } else if (key.equals("prefItemSelectHandle")) {
                // All item-select keys send the same invalidate broadcast, so listeners redraw
                // items without reloading data.
                sendSettingsBroadcast();
            } else if (key.equals("prefItemSelectAppInfo")) {
                sendSettingsBroadcast();
            } else if (key.equals("prefItemSelectAppUninstall")) {
                sendSettingsBroadcast();
            } else if (key.equals("prefItemSelectAppStore")) {
                sendSettingsBroadcast();
            } else if (key.equals("prefItemSelectAmazonAppStore")) {
                sendSettingsBroadcast();
            }

            // Always accepts the change, so the new value is stored even when no branch matches
            // the key.
            return true;
        }
    }

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static Preference.OnPreferenceChangeListener  sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener()
    {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value)
        {
            // The value must be non-null here, or toString throws.
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference)preference;
                // findIndexOfValue returns -1 when the stored value is not among the entry values,
                // for example the empty default, and then the summary is cleared instead of
                // indexing out of bounds.
                int index = listPreference.findIndexOfValue(stringValue);
                String description = index < 0 ? null : listPreference.getEntries()[index].toString();

                // Set the summary to reflect the new value.
                preference.setSummary(index < 0 ? null : description);

            } else if (preference instanceof RingtonePreference) {
            	// Do nothing for ringtone preference.
            } else {
                // For all other preferences, set the summary to the value's simple string representation.
                preference.setSummary(stringValue);
            }

            // This runs for every bound preference, including the initial call from
            // bindPreferenceSummaryToValue, so opening the screen can also check the theme.
            restartIfThemeChanged(preference, value);
            // Returning true lets the preference persist the new value after the summary is
            // updated.
            return true;
        }
    };

    /**
     * These are static so that the static nested fragments can attach the same handler and reach
     * the activity; onCreate assigns both before any preference is built.
     */
    private static AppSettingsActivity.PreferenceChangeHandler preferenceChangeListener = null;
    private static Activity                                    activity = null;
    private SharedPreferences                                  sharedPreferences = null;

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    private static void bindPreferenceSummaryToValue(Preference preference)
    {
        // A missing key in the inflated XML gives null here, and the method then does nothing.
        if (preference == null) return;

        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        String key = preference.getKey();

        Context context = preference.getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultValue = "";
        // The stored value is read as a String, so only string-backed preferences such as list
        // preferences may be bound here; the empty default gives an empty summary for list
        // preferences.
        String value = sharedPreferences.getString(key, defaultValue);

        // Trigger the listener immediately with the preference's current value.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, value);
    }

    /**
     * Helper method to determine if the device has a large or larger screen.
     */
    private static boolean isLargeScreen(Context context)
    {
        // Masks out the size bits and compares them, so both large and xlarge layouts count as
        // large.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Determines whether the simplified settings UI should be shown. This is
     * true if we cannot create fragments (because they are not available), or
     * if the screen is not large.
     */
    private static boolean isSimplePreferences(Context context)
    {
        // Single-pane is used either below Honeycomb, where fragments cannot be used, or on a
        // screen smaller than large.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                || !isLargeScreen(context);
    }

    /**
     * Restarts the activity when the selected theme differs from the current one.
     */
    private static void restartIfThemeChanged(Preference preference, Object value)
    {
        String preferenceKey = preference.getKey();
        // Only the "theme" preference triggers a restart; all other bound keys return here.
        if (!preferenceKey.equals("theme")) return;

        // The theme value is stored as a numeric string, for example "1", which is parsed and
        // mapped to a ThemeKind; a non-numeric value throws NumberFormatException.
        AppIconResolver.ThemeKind themeKind = AppIconResolver.ThemeKind.fromCode(Integer.parseInt((String)value));
        // No restart when the chosen kind equals the kind currently in effect, which also covers
        // the initial bind call.
        if (themeKind == AppIconResolver.getThemeFor(activity).getKind()) return;

        AppActivityUtils.restartActivity(activity);
    }

    private void sendSettingsBroadcast()
    {
        Intent broadcastIntent = new Intent(dataInvalidateAction);
        activity.sendBroadcast(broadcastIntent);
    }

    private void setupPreferencesIfSinglePane()
    {
        // In two-pane mode the fragments build these preferences, so the screen is built here only
        // for the single-pane layout.
        if (!isSimplePreferences(this)) return;

        buildPreferenceScreen();
    }

    private void buildPreferenceScreen()
    {
        // In the simplified UI, fragments are not used at all and we instead
        // use the older PreferenceActivity APIs.

        addPreferencesFromResource(XmlResources.pref_theme);
        // Binding happens after inflation so that findPreference can find the "theme" key.
        bindPreferenceSummaryToValue(findPreference("theme"));
        findPreference("prefKeyThemeBackground").setOnPreferenceChangeListener(preferenceChangeListener);

        // A category is added before each XML block so the single list is split into the same
        // sections as the two-pane headers.
        PreferenceCategory generalCategory = new PreferenceCategory(this);
        generalCategory.setTitle(StringRes.pref_header_general);
        getPreferenceScreen().addPreference(generalCategory);
        addPreferencesFromResource(XmlResources.pref_general);
        findPreference("prefKeyShowSysApp").setOnPreferenceChangeListener(preferenceChangeListener);

        PreferenceCategory itemSelectCategory = new PreferenceCategory(this);
        itemSelectCategory.setTitle(StringRes.prefItemSelectItem);
        getPreferenceScreen().addPreference(itemSelectCategory);

        addPreferencesFromResource(XmlResources.pref_selectitem);

        Preference handlePreference = findPreference("prefItemSelectHandle");
        Preference appInfoPreference = findPreference("prefItemSelectAppInfo");
        Preference appUninstallPreference = findPreference("prefItemSelectAppUninstall");
        Preference appStorePreference = findPreference("prefItemSelectAppStore");
        Preference amazonAppStorePreference = findPreference("prefItemSelectAmazonAppStore");

        handlePreference.setOnPreferenceChangeListener(preferenceChangeListener);
        appInfoPreference.setOnPreferenceChangeListener(preferenceChangeListener);
        appUninstallPreference.setOnPreferenceChangeListener(preferenceChangeListener);

        // In Uninstall list mode the store items are shown but disabled and get no listener, so
        // they cannot be changed from this screen.
        if (Common.getListMode() == Common.ListMode.Uninstall) {
            appStorePreference.setEnabled(false);
            amazonAppStorePreference.setEnabled(false);
        } else {
            appStorePreference.setOnPreferenceChangeListener(preferenceChangeListener);
            amazonAppStorePreference.setOnPreferenceChangeListener(preferenceChangeListener);
        }
    }

    //##########################################################################
    /**
     * Only the settings fragments of this activity may be loaded.
     */
    @Override
    protected boolean isValidFragment(String fragmentName)
    {
        // Any fragment name not listed here is rejected, so a new settings fragment must be added
        // to this check before its header can open it.
        if (fragmentName.equals(ThemePreferenceFragment.class.getName())) {
            return (true);
        }

        if (fragmentName.equals(GeneralPreferenceFragment.class.getName())) {
            return (true);
        }

        if (fragmentName.equals(SelectItemPreferenceFragment.class.getName())) {
            return (true);
        }

        return false;
    }

    //##########################################################################
    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resId, boolean first) {
        // Always forces the style over existing attributes so a theme set by applyTheme overrides
        // any earlier values.
        theme.applyStyle(resId, true);
    }

    //##########################################################################
    @Override
    public void onBackPressed() {
        NavUtils.navigateUpFromSameTask(AppSettingsActivity.this);
    }

    //##########################################################################
    /**
     * Headers are loaded only when the two-pane settings UI is used.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target)
    {
        // Loading headers in single-pane mode would show a header list in place of the preferences
        // built by buildPreferenceScreen.
        if (!isSimplePreferences(this)) {
            loadHeadersFromResource(XmlResources.pref_headers, target);
        }
    }

    //##########################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate because the static listeners and fragments read this field.
        activity = this;

        CommonUtils.logLocation();

        super.onCreate(savedInstanceState);

        // Transparent background and cache hint let the themed window background show through the
        // list while scrolling.
        getListView().setBackgroundColor(Color.TRANSPARENT);
        getListView().setCacheColorHint(Color.TRANSPARENT);

        // Created before any preference is inflated, since the single-pane build in onPostCreate
        // and the fragments attach this handler.
        preferenceChangeListener = new PreferenceChangeHandler(this);

        sharedPreferences = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    //##########################################################################
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onIsMultiPane() {
        // Two-pane only when the screen is large and the simplified UI is not used.
        return isLargeScreen(this) && !isSimplePreferences(this);
    }

    //##########################################################################
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //##########################################################################
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The single-pane screen is built here, after onCreate, so the list view and theme are
        // already in place.
        setupPreferencesIfSinglePane();
    }

    //##########################################################################
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        CommonUtils.logLocation();

        return true;
        
    }

    //##########################################################################
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        CommonUtils.logLocation();
    }

    //##########################################################################
    @Override
    public void applyTheme()
    {
        // Called from BasePreferenceActivity before super.onCreate so the theme takes effect
        // before views are created.
        setTheme(AppIconResolver.getThemeResource(this));
    }

    //##########################################################################
    /**
     * This fragment shows theme preferences only. It is used when the
     * activity is showing a two-pane settings UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class ThemePreferenceFragment extends PreferenceFragment
    {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(XmlResources.pref_theme);
            bindPreferenceSummaryToValue(findPreference("theme"));
            // The handler is read from the static field, so this fragment relies on the activity's
            // onCreate having run first.
            findPreference("prefKeyThemeBackground").setOnPreferenceChangeListener(preferenceChangeListener);
        }
    }

    //##########################################################################
    /**
     * This fragment shows item selection preferences only. It is used when the
     * activity is showing a two-pane settings UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class SelectItemPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(XmlResources.pref_selectitem);

            Preference handlePreference = findPreference("prefItemSelectHandle");
            Preference appInfoPreference = findPreference("prefItemSelectAppInfo");
            Preference appUninstallPreference = findPreference("prefItemSelectAppUninstall");
            Preference appStorePreference = findPreference("prefItemSelectAppStore");
            Preference amazonAppStorePreference = findPreference("prefItemSelectAmazonAppStore");

            handlePreference.setOnPreferenceChangeListener(preferenceChangeListener);
            appInfoPreference.setOnPreferenceChangeListener(preferenceChangeListener);
            appUninstallPreference.setOnPreferenceChangeListener(preferenceChangeListener);

            // Same rule as the single-pane screen: store items are disabled in Uninstall mode.
            if (Common.getListMode() == Common.ListMode.Uninstall) {
                appStorePreference.setEnabled(false);
                amazonAppStorePreference.setEnabled(false);
            } else {
                appStorePreference.setOnPreferenceChangeListener(preferenceChangeListener);
                amazonAppStorePreference.setOnPreferenceChangeListener(preferenceChangeListener);
            }
        }
    }
    
    //##########################################################################
    /**
     * This fragment shows general preferences only. It is used when the
     * activity is showing a two-pane settings UI.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment
    {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(XmlResources.pref_general);
            findPreference("prefKeyShowSysApp").setOnPreferenceChangeListener(preferenceChangeListener);
        }
    }
}
