/*
 * Adapts the list of app entries to expandable cards. Each card's title row holds the app icon,
 * its name and action buttons, and its content shows per-category privacy icons plus a summary.
 * Buttons carry the package name in their view tag, which the click handlers read to launch,
 * uninstall, open settings or open a store page. Section indexing maps a fixed set of digit,
 * letter and "other" sections to the first matching row. Filtering works on a snapshot of
 * Common.getAppEntries() taken when getFilter is first called after setEntries, and then refills
 * the adapter with the matches.
 */
package com.quavofen.libsids;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.datetime.DateTimeLog;
import app.util.FontHelper;
import market.store.AppStore;
import com.quavofen.libsids.loader.AppEntry;
import com.quavofen.libsids.loader.AppStateManager;
import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.DrawableHelper;
import com.quavofen.mylib.android.Prefs;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends ExpandableListItemAdapter<AppEntry> implements SectionIndexer, Filterable {

    /**
     * Section character for labels starting with a digit; the index is checked before the letter
     * sections.
     */
    private static char DIGIT_SECTION_MARK = '1';

    private static char LAST_SECTION_CHAR = 'z';

    private static char OTHER_SECTION_MARK = '.';

    /**
     * Builds 28 sections: index 0 is the digit mark, 1 to 26 are 'a' to 'z', and 27 is the mark
     * for labels sorting after 'z'. getSections and getPositionForSection both index into this
     * string.
     */
    private static String SECTION_CHARS = String.valueOf(DIGIT_SECTION_MARK)
            + "abcdefghijklmnopqrstuvwxy" + String.valueOf(LAST_SECTION_CHAR)
            + String.valueOf(OTHER_SECTION_MARK);

    /**
     * Card layout and the ids of its title and content containers, handed to the base adapter,
     * which places getTitleView and getContentView output in them.
     */
    private static int CARD_LAYOUT = R.layout.activity_expandablelistitem_card;

    private static int CARD_TITLE_ID = R.id.activity_expandablelistitem_card_title;

    private static int CARD_CONTENT_ID = R.id.activity_expandablelistitem_card_content;
    private Context context;
    private AppListFragment.EntryCallback listener;
    private LayoutInflater inflater;
    /**
     * Cached filter; null means the next getFilter call builds a new snapshot.
     */
    private AppEntryFilter<AppEntry> filter;
    /**
     * Shown in place of an entry's icon until that icon has loaded.
     */
    private Drawable defaultIcon;
    private EntryActions entryActions;

    public AppListAdapter(Context context) {
        super(context, CARD_LAYOUT, CARD_TITLE_ID, CARD_CONTENT_ID);
        CommonUtils.logLocation();

        setContext(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultIcon = DrawableHelper.getDrawable(context.getResources(), R.drawable.ic_unknown);
        // Base adapter limit on expanded cards, set to two.
        setLimit(2);
        entryActions = new EntryActions();
    }

    /**
     * Caches the title row's child views so a recycled row skips findViewById; it is stored as the
     * row's tag.
     */
    private static class ItemViewHolder {
        ImageView iconView;
        ImageButton appButton;
        TextView nameText;
        ImageButton infoButton;
        ImageButton uninstallButton;
        ImageButton storeButton;
        ImageButton amazonStoreButton;
    }


    /**
     * Builds or reuses a title row, then binds it to the entry at position. Listeners are attached
     * only when a row is inflated; they read the package name from the clicked view's tag at click
     * time, so a recycled row acts on whatever entry it was last bound to.
     */
    @Override
    public View getTitleView(int position, View convertView, ViewGroup parent) {
        AppEntry entry = null;
        ItemViewHolder holder = null;
        View view;
        // A recycled view without a tag has no holder, so it is treated like a missing view and a
        // new row is inflated.
        if (convertView == null || (convertView.getTag() == null)) {
            view = inflater.inflate(R.layout.list_row_item, parent, false);
            holder = new ItemViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.imageHandle);
            holder.appButton = (ImageButton) view.findViewById(R.id.btnApp);
            holder.nameText = (TextView) view.findViewById(R.id.textName);
            Typeface font = FontHelper.getRobotoTypeface(Common.getAppContext());
            holder.nameText.setTypeface(font);
            holder.infoButton = (ImageButton) view.findViewById(R.id.buttonInfo);
            holder.uninstallButton = (ImageButton) view.findViewById(R.id.buttonUninstall);
            holder.storeButton = (ImageButton) view.findViewById(R.id.buttonStore);
            holder.amazonStoreButton = (ImageButton)view.findViewById(R.id.buttonAmazonStore);

            // Tap launches the app; long press opens the entry menu.
            holder.appButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchApp(view);
                }
            });

            holder.appButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return showEntryMenu(view);
                }
            });

            holder.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAppSettings(view);
                }
            });
            holder.uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uninstallApp(view);
                }
            });

            holder.uninstallButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return onUninstallLongClick(view);
                }
            });

            holder.storeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPlayStore(view);
                }
            });

            holder.amazonStoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAmazonStore(view);
                }
            });

            // The store and Amazon store buttons share the third color.
            int color1 = AppIconResolver.getColor(getContext(), 128, 1);
            int color2 = AppIconResolver.getColor(getContext(), 128, 2);
            int color3 = AppIconResolver.getColor(getContext(), 128, 3);

            holder.infoButton.setBackgroundColor(color1);
            holder.uninstallButton.setBackgroundColor(color2);
            holder.storeButton.setBackgroundColor(color3);
            holder.amazonStoreButton.setBackgroundColor(color3);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }

        // When position is out of range, entry stays null and the row shows the placeholders
        // below.
        if (position >= 0 && position <= getCount())
            entry = this.getEntry(position);

        DateTimeLog.log("pos=" + position + " count=" + getCount());

        // use default icon if actual one is not ready yet
        Drawable icon = defaultIcon;
        if (entry != null) {
            icon = entry.getIcon();
            if (icon == null) {
                icon = defaultIcon;
            }
        }

        // placeholders shown while the entry is not loaded yet
        String label = "updating..";
        String packageName = "xxx.xxx.xxxx";

        if (entry != null) {
            label = entry.getLabel();
            packageName = entry.getPackageName();
        }

        boolean labelEmpty = false;
        if (entry != null) {
            labelEmpty = entry.isLabelEmpty();
        }

        boolean isSystemApp = false;
        if (entry != null) {
            isSystemApp = entry.isSystemApp();
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim1);
        boolean isActive = false;
        if (entry != null)
            isActive = entry.isActive();

        // The handle icon shows the system or non-system icon that AppIconResolver picks, not the
        // app's own icon.
        int systemIconId = AppIconResolver.getSystemIcon(getContext(), isSystemApp);
        Drawable systemIcon = DrawableHelper.getDrawable(getContext().getResources(), systemIconId);
        holder.iconView.setImageDrawable(systemIcon);

        // An entry whose label is empty gets no buttons and blank text; a missing entry counts as
        // non-empty and is drawn with the placeholders.
        if (!labelEmpty) {
            final String prefItemSelectHandle = "prefItemSelectHandle";
            final String prefItemSelectAppInfo = "prefItemSelectAppInfo";
            final String prefItemSelectAppUninstall = "prefItemSelectAppUninstall";
            final String prefItemSelectAppStore = "prefItemSelectAppStore";
            final String prefItemSelectAmazonAppStore = "prefItemSelectAmazonAppStore";

            // Each button's visibility comes from a preference that defaults to true, so all
            // buttons show until the user turns them off.
            boolean handleVisible = Prefs.getBoolean(getContext(), prefItemSelectHandle, true);

            boolean infoVisible = Prefs.getBoolean(getContext(), prefItemSelectAppInfo, true);

            boolean uninstallVisible = Prefs.getBoolean(getContext(), prefItemSelectAppUninstall, true);

            boolean storeVisible = Prefs.getBoolean(getContext(), prefItemSelectAppStore, true);

            boolean amazonAppStoreVisible = Prefs.getBoolean(getContext(), prefItemSelectAmazonAppStore, true);

            // Only the Uninstall mode forces the store button off; UninstallPaid keeps the
            // preference value.
            if (Common.getListMode() == Common.ListMode.Uninstall) {
                storeVisible = false;
            }

            if (handleVisible)
                holder.iconView.setVisibility(View.VISIBLE);
            else
                holder.iconView.setVisibility(View.GONE);

            holder.appButton.setVisibility(View.VISIBLE);
            holder.appButton.setImageDrawable(icon);
            holder.appButton.setTag(packageName);
            boolean isAnimate = true;
            // In the List, ListPaid, Uninstall and UninstallPaid modes the button's animation is
            // left untouched; in other modes active entries get the animation and inactive ones
            // have it cleared.
            switch (Common.getListMode()) {
                case List:
                case ListPaid:
                case Uninstall:
                case UninstallPaid:
                    isAnimate = false;
                    break;
            }
            if (isAnimate) {
                if (isActive) {
                    holder.appButton.setAnimation(animation);
                } else {
                    holder.appButton.clearAnimation();
                }
            }


            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(label);

            if (infoVisible) {
                holder.infoButton.setVisibility(View.VISIBLE);
                holder.infoButton.setTag(packageName);
                holder.infoButton.setImageResource(AppIconResolver.getInfoIcon(getContext()));
            } else
                holder.infoButton.setVisibility(View.GONE);

            if (uninstallVisible) {
                holder.uninstallButton.setVisibility(View.VISIBLE);
                holder.uninstallButton.setTag(packageName);
                // A selected entry shows the notify variant of the delete icon, marking it for
                // batch uninstall.
                if (entry != null && entry.isSelected())
                    holder.uninstallButton.setImageResource(R.drawable.ic_btn_delete3_notify);
                else
                    holder.uninstallButton.setImageResource(AppIconResolver.getUninstallIcon(getContext()));
            } else
                holder.uninstallButton.setVisibility(View.GONE);

            if (storeVisible) {
                holder.storeButton.setVisibility(View.VISIBLE);
                holder.storeButton.setTag(packageName);
                holder.storeButton.setImageResource(AppIconResolver.getStoreIcon(getContext()));
            } else
                holder.storeButton.setVisibility(View.GONE);

            if (amazonAppStoreVisible) {
                holder.amazonStoreButton.setVisibility(View.VISIBLE);
                holder.amazonStoreButton.setTag(packageName);
                holder.amazonStoreButton.setImageResource(AppIconResolver.getAmazonStoreIcon(getContext()));
            } else
                holder.amazonStoreButton.setVisibility(View.GONE);

        } else {
            // When the label is empty no button of the row is shown.
            holder.appButton.setVisibility(View.GONE);
            holder.infoButton.setVisibility(View.GONE);
            holder.uninstallButton.setVisibility(View.GONE);
            holder.storeButton.setVisibility(View.GONE);
            holder.amazonStoreButton.setVisibility(View.GONE);
            holder.nameText.setText("");
        }
        return view;
    }


    /**
     * Opens the package's launch intent; any exception from the lookup or startActivity is
     * swallowed, so a failed launch does nothing.
     */
    private void launchApp(View view) {
        try {
            String packageName = (String) view.getTag();
            CommonUtils.logDebug(packageName);
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            getContext().startActivity(intent);
        } catch (Exception ex) {
        }
    }


    /**
     * Returns false, leaving the long press unconsumed, when the package name contains the app's
     * own id; otherwise shows the entry actions and consumes it.
     */
    private boolean showEntryMenu(View view) {
        CommonUtils.logLocation();
        String packageName = (String) view.getTag();
        AppEntry entry = findEntry(packageName);
        if (packageName.indexOf(Common.getAppId()) >= 0)
            return false;

        entryActions.show(getContext(), entry);

        return true;
    }

    /**
     * Long press on uninstall toggles the entry's selection for batch uninstall. That needs a paid
     * mode or the Uninstall mode; otherwise a broadcast asks to confirm the paid function.
     */
    private boolean onUninstallLongClick(View view) {
        CommonUtils.logLocation();
        final boolean isLicensed = Common.getListMode().isPaid()
                || (Common.getListMode() == Common.ListMode.Uninstall);

        if (!isLicensed) {
            Intent intent = new Intent(BroadcastActions.confirmPaidFunctionAction);
            Common.getAppContext().sendBroadcast(intent);
        } else {
            if (getListener() != null) {
                String packageName = (String) view.getTag();
                if (packageName.indexOf(Common.getAppId()) >= 0)
                    return false;
                AppEntry entry = findEntry(packageName);
                // Flipping the selection changes the icon drawn by getTitleView for this entry;
                // the listener is told about the new state.
                entry.setSelected(!entry.isSelected());
                getListener().onEntry(entry);
            }
        }
        // Returns true even when no listener is set, so the long press is consumed without any
        // change.
        return true;
    }

    /**
     * Delegates to CommonUtils.openAppDetails with the Amazon store.
     */
    private void openAmazonStore(View view) {
        String packageName = (String) view.getTag();
        CommonUtils.openAppDetails(getContext(),
                packageName, AppStore.AmazonAppStore);
    }

    /**
     * Tries the market scheme first; if no activity handles it, the Play Store web page for the
     * package is opened instead.
     */
    private void openPlayStore(View view) {
        String packageName = (String) view.getTag();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName));
            getContext().startActivity(intent);
        }
    }

    /**
     * With entries selected, a tap starts a batch uninstall by setting the loader state and
     * broadcasting the start action. Without any selection, it opens the system uninstall screen
     * for the tapped package. The app's own package is skipped, and exceptions are swallowed.
     */
    private void uninstallApp(View view) {
        CommonUtils.logLocation();
        try {
            if (Common.getAppLoader().hasSelected()) {
                Common.getAppLoader().setState(AppStateManager.UninstallState.BatchUninstalling);
                Intent intent = new Intent(BroadcastActions.batchUninstallStartAction);
                Common.getAppContext().sendBroadcast(intent);
            } else {

                String packageName = (String) view.getTag();
                CommonUtils.logDebug(packageName);

                if (packageName.indexOf(Common.getAppId()) >= 0)
                    return;

                Uri packageURI = Uri.fromParts("package", packageName, null);
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                        packageURI);
                getContext().startActivity(uninstallIntent);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * set new entry list
     */
    public void setEntries(List<AppEntry> entries) {
        // Replaces all items and drops the cached filter, so the next getFilter call takes a fresh
        // snapshot. A null list just leaves the adapter empty.
        CommonUtils.logLocation();
        this.clear();
        filter = null;
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                add(entries.get(i));
            }
        }
    }


    /**
     * Caches the detail row's views: one icon per privacy category, the summary text and the risk
     * level text.
     */
    private static class DetailViewHolder {
        ImageView systemIcon;
        ImageView coinIcon;
        ImageView accountsIcon;
        ImageView batteryIcon;
        ImageView appIcon;
        ImageView audioIcon;
        ImageView bluetoothIcon;
        ImageView cameraIcon;
        ImageView displayIcon;
        ImageView locationIcon;
        ImageView messagesIcon;
        ImageView microphoneIcon;
        ImageView networkIcon;
        ImageView personalInfoIcon;
        ImageView phoneIcon;
        ImageView screenLockIcon;
        ImageView socialInfoIcon;
        ImageView statusBarIcon;
        ImageView storageIcon;
        ImageView syncIcon;
        ImageView systemClockIcon;
        ImageView systemToolsIcon;
        ImageView userDictReadIcon;
        ImageView userDictWriteIcon;
        ImageView wallPaperIcon;
        TextView detailText;
        TextView riskLevelText;
    }

    /**
     * Builds or reuses the expanded content for position. A holder is made only when a view is
     * inflated; the risk level text is hidden at that time in the List and Uninstall modes and
     * stays hidden for that view.
     */
    private View getDetailView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder = null;
        View view;
        if (convertView != null && (convertView.getTag() != null)) {
            holder = (DetailViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.list_row_detail, parent, false);
            holder = new DetailViewHolder();
            holder.systemIcon = (ImageView) view.findViewById(R.id.icSystem);
            holder.coinIcon = (ImageView) view.findViewById(R.id.icCoin);
            holder.accountsIcon = (ImageView) view.findViewById(R.id.icAccounts);
            holder.batteryIcon = (ImageView) view.findViewById(R.id.icBattery);
            holder.appIcon = (ImageView) view.findViewById(R.id.icApp);
            holder.audioIcon = (ImageView) view.findViewById(R.id.icAudio);
            holder.bluetoothIcon = (ImageView) view.findViewById(R.id.icBluetooth);
            holder.cameraIcon = (ImageView) view.findViewById(R.id.icCamera);
            holder.displayIcon = (ImageView) view.findViewById(R.id.icDisplay);
            holder.locationIcon = (ImageView) view.findViewById(R.id.icLocation);
            holder.messagesIcon = (ImageView) view.findViewById(R.id.icMessages);
            holder.microphoneIcon = (ImageView) view.findViewById(R.id.icMicrophone);
            holder.networkIcon = (ImageView) view.findViewById(R.id.icNetwork);
            holder.personalInfoIcon = (ImageView) view.findViewById(R.id.icPersonalInfo);
            holder.phoneIcon = (ImageView) view.findViewById(R.id.icPhone);
            holder.screenLockIcon = (ImageView) view.findViewById(R.id.icScreenLock);
            holder.socialInfoIcon = (ImageView) view.findViewById(R.id.icSocialInfo);
            holder.statusBarIcon = (ImageView) view.findViewById(R.id.icStatusBar);
            holder.storageIcon = (ImageView) view.findViewById(R.id.icStorage);
            holder.syncIcon = (ImageView) view.findViewById(R.id.icSync);
            holder.systemClockIcon = (ImageView) view.findViewById(R.id.icSystemClock);
            holder.systemToolsIcon = (ImageView) view.findViewById(R.id.icSystemTools);
            holder.userDictReadIcon = (ImageView) view.findViewById(R.id.icUserDictRead);
            holder.userDictWriteIcon = (ImageView) view.findViewById(R.id.icUserDictWrite);
            holder.wallPaperIcon = (ImageView) view.findViewById(R.id.icWallPaper);

            holder.detailText = (TextView) view.findViewById(R.id.textViewDetail);
            holder.detailText.setTypeface(FontHelper.getSecondaryRobotoTypeface(context));
            holder.detailText.setTextSize(16);
            holder.riskLevelText = (TextView) view.findViewById(R.id.textViewRiskLevel);
            holder.riskLevelText.setTypeface(FontHelper.getSecondaryRobotoTypeface(context));
            switch (Common.getListMode()) {
                case List:
                case ListPaid:
                case Uninstall:
                case UninstallPaid:
                    holder.riskLevelText.setVisibility(View.GONE);
                    break;
            }

            view.setTag(holder);
        }

        AppEntry entry = this.getEntry(position);

        // Each category icon takes whatever visibility value categoryPenalty returns for that
        // category; the system icon shows only for system apps.
        if (entry != null) {

            int visibility = View.GONE;
            if (entry.isSystemApp())
                visibility = View.VISIBLE;
            holder.systemIcon.setVisibility(visibility);
            holder.coinIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Coin));
            holder.accountsIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Accounts));
            holder.batteryIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Battery));
            holder.appIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.AppInfo));
            holder.audioIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.AudioSettings));
            holder.bluetoothIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Bluetooth));
            holder.cameraIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Camera));
            holder.displayIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Display));
            holder.locationIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Location));
            holder.messagesIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Messages));
            holder.microphoneIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Microphone));
            holder.networkIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Network));
            holder.personalInfoIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.PersonalInfo));
            holder.phoneIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Phone));
            holder.screenLockIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.ScreenLock));
            holder.socialInfoIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.SocialInfo));
            holder.statusBarIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.StatusBar));
            holder.storageIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.StatusBar));
            holder.storageIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Storage));
            holder.syncIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.Sync));
            holder.systemClockIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.SystemClock));
            holder.systemToolsIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.SystemTools));
            holder.userDictReadIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.UserDictRead));
            holder.userDictWriteIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.UserDictWrite));
            holder.wallPaperIcon.setVisibility(entry.getStats().categoryPenalty(PrivacyScanner.Category.WallPaper));

        }

        String message = "updating..";
        if (entry != null) {


            // A freshly inflated view has not been laid out yet, so its width is 0 and the label
            // is put before the summary. A reused view wider than 480 pixels shows the summary
            // alone, falling back to the placeholder when it is empty.
            boolean displayAppName = false;
            // if the width is too small, prepend "appname" on own line
            if (view.getWidth() <= 480) {
                displayAppName = true;
            }
            if (displayAppName) {
                message = entry.getLabel() + "\n";
                message += entry.getSummary();
                holder.detailText.setText(message);
            } else {
                message = entry.getSummary();
                if (TextUtils.isEmpty(message))
                    message = "updating..";
                holder.detailText.setText(message);
            }

            // In the risk modes the risk level text shows the stats value, and the detail text is
            // blanked for entries with empty labels.
            switch (Common.getListMode()) {
                case Risk:
                case RiskPaid:
                    holder.riskLevelText.setText("Level=" + entry.getStatsValue());
                    if (entry.isLabelEmpty()) {
                        holder.detailText.setText("");
                    }
                    break;
            }

        } else {
            holder.detailText.setText("updating..");
        }
        return view;
    }


    private Context getContext() {
        return this.context;
    }

    private AppEntry getEntry(int position) {
        return this.getItem(position);
    }

    /**
     * Searches Common.getAppEntries() linearly, not the adapter's current items, so entries hidden
     * by the filter are still found. Returns null when the list is null or no package name
     * matches.
     */
    private AppEntry findEntry(String packageName) {
        List<AppEntry> list = Common.getAppEntries();
        if (list == null) {
            return null;
        }
        for (AppEntry entry : list) {
            if (entry.getPackageName().equals(packageName)) {
                return entry;
            }
        }
        CommonUtils.logDebug("notFound:" + packageName);
        return null;
    }

    /**
     * Opens the system details screen for the tagged package; any exception is swallowed.
     */
    private void openAppSettings(View view) {
        try {
            String packageName = (String) view.getTag();
            CommonUtils.logDebug(packageName);
            Intent intent = new Intent();
            // Below API level 9 the intent keeps no action or data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", packageName, null));
            }
            getContext().startActivity(intent);
        } catch (Exception ex) {
        }
    }

    @Override
    public Filter getFilter() {
        CommonUtils.logLocation();

        // The filter copies the entry list when it is first requested after the entries were set.
        if (filter == null) {
            filter = new AppEntryFilter<AppEntry>(Common.getAppEntries());
        }
        return filter;
    }

    /**
     * Returns the first row whose label belongs to the section, or -1 if none does. Example:
     * section 3 is 'c', giving the first row whose lowercased label starts with 'c'. The digit
     * section instead returns 0 as soon as a label is empty.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        if (SECTION_CHARS.charAt(section) == DIGIT_SECTION_MARK) {
            for (int i = 0; i < getCount(); i++) {
                AppEntry ai = getEntry(i);
                if (ai != null) {
                    String item = ai.getLabel().toLowerCase();
                    if (item == null) {
                        CommonUtils.logDebug("item=null");
                        return 0;
                    }
                    if (item.length() <= 0) {
                        CommonUtils.logDebug("length=zero");
                        return 0;
                    }
                    char ch = item.charAt(0);
                    if (ch >= '0' && ch <= '9') {
                        return i;
                    }
                }
            }
        } else if (SECTION_CHARS.charAt(section) == OTHER_SECTION_MARK) {
            // Uses the default-locale Collator, so the other section starts at the first label
            // that collates after "z", such as one in another script.
            Collator collator = Collator.getInstance();
            String lastLetter = String.valueOf(LAST_SECTION_CHAR);

            for (int i = 0; i < getCount(); i++) {
                AppEntry ai = getEntry(i);
                if (ai != null) {
                    String item = ai.getLabel();
                    int rc = collator.compare(item, lastLetter);
                    if (rc > 0) {
                        CommonUtils.logDebug(item);
                        return i;
                    }
                }
            }

        } else {
            // Letter sections compare only the first lowercased character and skip empty labels.
            for (int i = 0; i < getCount(); i++) {
                AppEntry ai = getEntry(i);
                if (ai != null) {
                    String item = ai.getLabel();
                    if (TextUtils.isEmpty(item))
                        continue;

                    char ch = item.toLowerCase().charAt(0);
                    if (ch == SECTION_CHARS.charAt(section)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Always returns section 0, whatever the position.
     */
    @Override
    public int getSectionForPosition(int position) {
        Log.d("ListView", "Get section");
        return 0;
    }

    /**
     * Filters a copy of the entry list taken at construction, so later changes to the source list
     * do not reach it. Filtering runs on Filter's worker thread, and the results are published on
     * the UI thread.
     */
    private class AppEntryFilter<T> extends Filter {
        private ArrayList<T> items = new ArrayList<T>();

        public AppEntryFilter(List<T> list) {
            synchronized (this) {
                items.addAll(list);
            }
        }

        private boolean isNonEmpty(CharSequence s) {
            return (s != null && s.length() > 0);
        }

        /**
         * An empty or null constraint returns the whole snapshot. Otherwise it keeps items whose
         * lowercased toString contains the lowercased constraint; for example, "Cam" keeps an item
         * whose text has "camera".
         */
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            ArrayList<T> filteredList = null;
            if (isNonEmpty(constraint)) {
                CommonUtils.logDebug("start filtering.." + constraint);
                filteredList = new ArrayList<T>();
                String filterString = constraint.toString().toLowerCase();
                for (T item : items) {
                    if (matches(filterString, item)) {
                        filteredList.add(item);
                    }
                }
                result.values = filteredList;
                result.count = filteredList.size();
            } else {
                CommonUtils.logDebug("start all..");
                synchronized (this) {
                    result.values = items;
                    result.count = items.size();
                }
            }
            CommonUtils.logDebug("done. count=" + result.count);

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            CommonUtils.logLocation();
            ArrayList<T> filtered = (ArrayList<T>) results.values;
            // The adapter is emptied and refilled with the results. An exception while copying is
            // printed, and the list is still told that its data changed.
            clear();
            try {
                for (int i = 0; i < filtered.size(); i++) {
                    AppEntry ai = (AppEntry) filtered.get(i);
                    add(ai);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        /**
         * Case-insensitive substring test on the item's toString, lowercased with the default
         * locale.
         */
        @SuppressLint("DefaultLocale")
        private boolean matches(String filter, T item) {
            if (item.toString().toLowerCase().contains(filter)) {
                return true;
            }
            return false;
        }
    }


    /**
     * Returns one single-character string per entry of SECTION_CHARS, in the same order, so
     * section indexes match getPositionForSection.
     */
    @Override
    public Object[] getSections() {
        String[] sections = new String[SECTION_CHARS.length()];
        for (int i = 0; i < SECTION_CHARS.length(); i++) {
            sections[i] = "" + SECTION_CHARS.charAt(i);
        }
        return sections;
    }

    /**
     * The base adapter asks for a card's expanded part here; it is built by getDetailView.
     */
    @Override
    public View getContentView(int position, View convertView, ViewGroup parent) {
        return getDetailView(position, convertView, parent);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private AppListFragment.EntryCallback getListener() {
        return this.listener;
    }

    /**
     * This callback is told about selection toggles made by long-pressing uninstall; while it is
     * null, those long presses change nothing.
     */
    public void setListener(AppListFragment.EntryCallback listener){
        this.listener = listener;
    }
}
