/*
 * Hosts the app list screen. Before the window is created it applies the current theme and records
 * it; it then inflates the layout, registers a receiver for four broadcast actions and places the
 * first fragment. Progress broadcasts reach the progress bar through a Handler message on the UI
 * thread. Uninstall, paid-feature and confirmation broadcasts open the system uninstall prompt, an
 * app details page or a store dialog. onResume and finish compare the theme recorded at creation
 * with the current one and either restart the activity or offer an exit dialog when they differ.
 */
package com.quavofen.libsids;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;
import ads.BannerAd;
import ads.Theme;
import lib.common.dialog.BaseDialog;
import lib.common.dialog.MessageDialog;
import market.store.AppStore;

import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;

/**
 *  Base activity that shows the list of apps on the device.  It delegates
 *  to the {@link AppListFragment}.
 */
public class BaseActivity extends AppCompatActivity implements BroadcastActions
{
    /**
     * Message kinds sent to MessageHandler, identified by their ordinal in Message.what.
     */
    enum MessageType {

        ProgressVal, TouchActionUp, ReqShareIntent, RetrieveDataStart;

        /**
         * Maps an ordinal back to its constant. For example, 0 gives ProgressVal, and any code
         * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
         */
        public static MessageType fromCode(int code)
        {
            return values()[code];
        }
    }

    /**
     * Created in onCreate with the no-argument Handler constructor, so it is bound to that
     * thread's looper and its messages run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    class MessageHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            MessageType msgType = MessageType.fromCode(msg.what);

            // Only ProgressVal is acted on; the other kinds fall to the default branch and are
            // dropped.
            switch (msgType) {
                case ProgressVal:
                    Bundle bundle = msg.getData();
                    // Reads the value under the same progressExtraKey that sendProgressMessage
                    // writes.
                    int progress = bundle.getInt(progressExtraKey);
                    progressHelper.setProgress(progress);
                    break;

                default:
                    break;
            }
        }
    };

    //##########################################################################
    // Helper class that sets up and updates the progress bar.
    //##########################################################################
    class ProgressHelper
    {
        private Context hostContext;
        private ProgressBar progressBar;

        /**
         * Must be constructed after setContentView, because initProgressBar looks up the bar in
         * the activity's inflated layout.
         */
        ProgressHelper(Context receivedHost)
        {
            hostContext = receivedHost;

            initProgressBar();
        }

        private void initProgressBar()
        {
            // This findViewById is the enclosing activity's method, so the lookup uses the
            // activity's content view, not hostContext.
            progressBar = findViewById(IdResources.ptr_progressS);

            Resources resources = progressBar.getResources();
            int strokeWidth = resources.getDimensionPixelSize(DimenResources.ptr_progress_bar_stroke_width);

            SmoothProgressDrawable.Builder builder;

            // In indeterminate mode the bar shows an animated light gray SmoothProgressDrawable
            // whose stroke width comes from a dimension resource.
            builder = new SmoothProgressDrawable.Builder(hostContext);
            builder.color(Color.LTGRAY);
            builder.strokeWidth(strokeWidth);

            SmoothProgressDrawable smoothProgressDrawable =
                    builder.build();

            progressBar.setIndeterminateDrawable(smoothProgressDrawable);

            ShapeDrawable shapeDrawable = new ShapeDrawable();
            RectShape rectShape = new RectShape();
            shapeDrawable.setShape(rectShape);
            shapeDrawable.getPaint().setColor(Color.WHITE);

            // ProgressBar sets the progress drawable's level between 0 and 10000, and ClipDrawable
            // shows that fraction of the white rectangle from the left edge. For example, with max
            // 100, progress 50 gives level 5000 and a half-width bar.
            ClipDrawable clipDrawable = new ClipDrawable(shapeDrawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL);

            progressBar.setProgressDrawable(clipDrawable);
        }

        public void setProgress(int progress)
        {
            progressBar.setProgress(progress);
        }
    };


    /**
     * Bundle key shared by sendProgressMessage and MessageHandler for the progress value.
     */
    private String progressExtraKey = "ProgressVal";
    protected ProgressHelper progressHelper;
    /**
     * Theme captured in applyThemeBeforeCreate; canFinishNow compares the current theme against
     * it.
     */
    private ThemeInfo appTheme;
    protected Handler messageHandler;

    //##########################################################################
    private void finishWithCode(int resultCode)
    {
        // The result code is only logged; finishing does not depend on it.
        CommonUtils.logDebug("finish! " + resultCode);

        super.finish();
    }

    //##########################################################################
    private void sendProgressMessage(int progress)
    {
        // what keeps its default of 0, which MessageType.fromCode maps to ProgressVal, so the
        // handler treats every message from here as a progress update.
        Message message = new Message();
        Bundle bundle = new Bundle();

        bundle.putInt(progressExtraKey, progress);
        message.setData(bundle);

        // Posting through the handler moves the update onto the UI thread, whichever thread called
        // updateProgress.
        messageHandler.sendMessage(message);
    }

    //##########################################################################
    private void showBatchUninstallDialog()
    {
        MessageDialog.Builder dialogBuilder;
        MessageDialog dialogExit;

        Resources resources = getResources();
        // Shown when the confirm-paid-function broadcast arrives. The dialog has no title and a
        // store label on the positive button, and confirming finishes the activity with code 4.
        String dialogTxt = resources.getString(StringRes.confirmBatchUninstallFree);
        String dialogPos = resources.getString(StringRes.labelStore);
        String dialogNeg = resources.getString(StringRes.labelCancel);
        boolean appdark = AppIconResolver.isDarkBackground();

        dialogBuilder = new MessageDialog.Builder(this, null, dialogPos);
        dialogBuilder.setNegativeText(dialogNeg);
        dialogBuilder.setDarkTheme(appdark);
        dialogBuilder.setTypeface(null);
        dialogBuilder.setTitleSize(20);
        dialogBuilder.setTextAlign(BaseDialog.TextAlign.LEFT);
        dialogBuilder.setMessage(dialogTxt);
        dialogBuilder.setPadding(10);
        dialogBuilder.setMessageSize(12);
        dialogBuilder.setPositiveColor(CommonUtils.getColorCompat(this, ColorResources.orange1));
        dialogBuilder.setNegativeColor(CommonUtils.getColorCompat(this, ColorResources.gray2));

        dialogExit = dialogBuilder.build("tagDlgExit");
        dialogExit.setListener(new BaseDialog.Listener()
        {
            @Override
            public void onConfirmed(String tag)
            {
                finishWithCode(4);
            }

            @Override
            public void onCanceled()
            {
            }

            @Override
            public void onDismissed()
            {
            }
        });

        dialogExit.show();
    }

    //##########################################################################
    /**
     * Receives the progress, uninstall and paid feature broadcasts.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();

            // Each action is compared with a BroadcastActions constant; the IntentFilter built in
            // onCreate admits only these four actions.
            if (action.equals(progressValueAction)) {
                onProgressIntent(intent);
            } else if (action.equals(packageUninstallAction)) {
                uninstallPackage(intent);
            } else if (action.equals(introducePaidAction)) {
                openAppInfo();
            } else if (action.equals(confirmPaidFunctionAction)) {
                showBatchUninstallDialog();
            }
        }
    };

    //##########################################################################
    public boolean canFinishNow()
    {
        // Returns true only when the theme in effect now matches the one recorded at creation,
        // which means no theme setting changed while this activity lived.
        ThemeInfo curTheme = AppIconResolver.getThemeFor(this);

        if (curTheme.matches(appTheme)) return true;

        return false;
    }

    //##########################################################################
    public void updateProgress(int percentDone)
    {
        // Ignores calls that arrive before onCreate has built the progress helper.
        if (progressHelper == null) return;

        sendProgressMessage(percentDone);
    }

    //##########################################################################
    @Override
    public void finish()
    {
        // With the theme unchanged the activity simply finishes. With a changed theme, the exit
        // dialog with a banner appears only when the list mode is unpaid and the app is a paid
        // version; otherwise the activity finishes with code 3.
        try {
            if (canFinishNow()) {
                super.finish();

                finishWithCode(0);

            } else {
                if (!Common.getListMode().isPaid() && Common.isPaidVersion()) {
                    showExitDialog();

                } else {
                    finishWithCode(3);
                }
            }

        } catch (Exception exception) {
            // Any exception while checking the theme or building a dialog still ends in a plain
            // finish.
            exception.printStackTrace();
            super.finish();
        }
    }

    //##########################################################################
    protected void showPrivacyPolicy()
    {
        // Confirming stores prefKeyPrivatePolicyDone as true in the app context's preferences;
        // cancelling or dismissing leaves that flag unchanged.
        MessageDialog.Builder dialogBuilder;
        MessageDialog dialog;

        Resources resources = getResources();
        String dialogTitle = resources.getString(StringRes.privacyPolicy);
        String dialogTxt = resources.getString(StringRes.privacyMsg1);
        String dialogPos = resources.getString(StringRes.labelConfirm);
        String dialogNeg = resources.getString(StringRes.labelClose);
        boolean appdark = AppIconResolver.isDarkBackground();

        dialogBuilder = new MessageDialog.Builder(this, dialogTitle, dialogPos);
        dialogBuilder.setNegativeText(dialogNeg);
        dialogBuilder.setDarkTheme(appdark);
        dialogBuilder.setTypeface(null);
        dialogBuilder.setTitleSize(20);
        dialogBuilder.setTextAlign(BaseDialog.TextAlign.LEFT);
        dialogBuilder.setMessage(dialogTxt);
        dialogBuilder.setPadding(10);
        dialogBuilder.setMessageSize(12);
        dialogBuilder.setPositiveColor(CommonUtils.getColorCompat(this, ColorResources.orange1));
        dialogBuilder.setNegativeColor(CommonUtils.getColorCompat(this, ColorResources.gray2));

        dialog = dialogBuilder.build("tagDlgExit");
        dialog.setListener(new BaseDialog.Listener()
        {
            @Override
            public void onConfirmed(String tag)
            {
                Prefs.putBoolean(Common.getAppContext(), "prefKeyPrivatePolicyDone", true);
            }

            @Override
            public void onCanceled()
            {
            }

            @Override
            public void onDismissed()
            {
            }
        });

        dialog.show();
    }

    //##########################################################################
    private void showExitDialog()
    {
        MessageDialog.Builder dialogBuilder;
        MessageDialog dialogExit;

        Resources resources = getResources();
        String appName = resources.getString(StringRes.app_name);
        String dialogTitle = resources.getString(StringRes.exitApp);
        String dialogPos = resources.getString(StringRes.labelExit);
        String dialogNeg = resources.getString(StringRes.labelCancel);
        // The title joins the app name and the exit text with ": ", and the message is a single
        // space; the banner view is added below as the extra view.
        String dialogTxt = appName + ": " + dialogTitle;
        boolean appdark = AppIconResolver.isDarkBackground();

        dialogBuilder = new MessageDialog.Builder(this, dialogTxt, dialogPos);
        dialogBuilder.setNegativeText(dialogNeg);
        dialogBuilder.setDarkTheme(appdark);
        dialogBuilder.setTypeface(null);
        dialogBuilder.setTitleSize(20);
        dialogBuilder.setTextAlign(BaseDialog.TextAlign.LEFT);
        dialogBuilder.setMessage(" ");
        dialogBuilder.setPadding(10);
        dialogBuilder.setMessageSize(12);
        dialogBuilder.setPositiveColor(CommonUtils.getColorCompat(this, ColorResources.orange1));
        dialogBuilder.setNegativeColor(CommonUtils.getColorCompat(this, ColorResources.gray2));

        dialogExit = dialogBuilder.build("tagDlgExit");

        // The banner comes from the shared AdManager that Common.onCreate builds, using the second
        // ad unit in a small, dark layout.
        View bannerView =
                Common.getAdManager().getBannerAd(this).createBannerView(Common.getSecondUnit(), null, Theme.Dark, BannerAd.AdSize2.Small);

        dialogExit.setExtraView(bannerView);

        dialogExit.setListener(new BaseDialog.Listener()
        {
            @Override
            public void onConfirmed(String tag)
            {
                // Confirming exit finishes with code 4, which finishWithCode only logs.
                finishWithCode(4);
            }

            @Override
            public void onCanceled()
            {
            }

            @Override
            public void onDismissed()
            {
            }
        });

        dialogExit.show();
    }

    //##########################################################################
    protected Fragment createInitialFragment()
    {
        // Subclasses may override this to supply another fragment; returning null makes onCreate
        // skip the fragment transaction.
        return new AppListFragment();
    }

    //##########################################################################
    private void openAppInfo()
    {
        // The license key from Common is passed as the package name, and the configured store
        // decides where the details open.
        String packageName = Common.getLicenseKey();
        AppStore appStore = Common.getAdConfig();

        CommonUtils.openAppDetails(this, packageName, appStore);
    }

    //##########################################################################
    private void setupActionBar()
    {
        // Gives the support action bar a transparent background, an empty title and no up arrow.
        // onStart calls this, so the setup is reapplied each time the activity becomes visible.
        int background = Color.TRANSPARENT;
        ActionBar actionBar = getSupportActionBar();
        String title = "";

        actionBar.setBackgroundDrawable(new ColorDrawable(background));
        setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setTitle(title);
    }

    //##########################################################################
    private void applyThemeBeforeCreate()
    {
        // Must run before the layout is inflated so that views use this theme; the recorded value
        // is the baseline for canFinishNow.
        appTheme = AppIconResolver.getThemeFor(this);
        super.setTheme(AppIconResolver.getThemeResource(this));
    }

    //##########################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        CommonUtils.logDebug("Start...");

        applyThemeBeforeCreate();

        // The layout is inflated before ProgressHelper is created, because the helper looks up the
        // progress bar in it.
        setContentView(LayoutResources.activity_main);
        super.onCreate(savedInstanceState);

        messageHandler = new MessageHandler();

        IntentFilter broadcastFilter = new IntentFilter(progressValueAction);

        broadcastFilter.addAction(packageUninstallAction);
        broadcastFilter.addAction(introducePaidAction);
        broadcastFilter.addAction(confirmPaidFunctionAction);

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so it only gets
        // broadcasts from this app; older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, broadcastFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, broadcastFilter);
        }

        progressHelper = new ProgressHelper(this);

        // Initialize fragment.
        Fragment fragment = createInitialFragment();
        if (fragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The fragment is placed in android.R.id.content, the activity's root content
            // container.
            ft.replace(android.R.id.content, fragment);
            ft.commit();
        }

        CommonUtils.logDebug("done.");
    }

    //#########################################################
    @Override
    protected void onDestroy()
    {
        CommonUtils.logLocation();

        if (broadcastReceiver != null) {
            CommonUtils.logDebug("receiver unregister");
            unregisterReceiver(broadcastReceiver);
        } else {
            CommonUtils.logDebug("receiver null");
        }

        super.onDestroy();
    }

    //##########################################################################
    @Override
    public void onResume()
    {
        CommonUtils.logLocation();

        super.onResume();

        // Picks up a theme change made elsewhere, such as in AppSettingsActivity, by restarting so
        // the new theme is applied.
        if (!canFinishNow()) {
            AppActivityUtils.restartActivity(this);
        }
    }

    //##########################################################################
    @Override
    protected void onStart()
    {
        CommonUtils.logLocation();

        super.onStart();

        setupActionBar();
    }

    //##########################################################################
    /**
     * Handler for intents received by the receiver.
     * Updates the progress bar.
     */
    private void onProgressIntent(Intent intent)
    {
        Bundle bundle = intent.getExtras();
        // The progress comes from the "keyIntentProgressVal" extra; a missing key reads as 0.
        int progress = bundle.getInt("keyIntentProgressVal");

        updateProgress(progress);
    }

    //########################################################################
    private void uninstallPackage(Intent intent)
    {
        String packageName = intent.getStringExtra("keyIntentUninstallPackage");
        // Builds a package: URI from the "keyIntentUninstallPackage" extra; ACTION_DELETE with
        // that URI opens the system uninstall prompt for the package.
        Uri packageUri = Uri.fromParts("package", packageName, null);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);

        startActivity(uninstallIntent);
    }
}
