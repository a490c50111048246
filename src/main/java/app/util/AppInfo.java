/*
 * Gathers details about the running app and device from the given Activity, and uses them both to
 * start a plain-text email intent and to answer the info screen's queries. The package info is
 * read once in the constructor, so the version name stays fixed from then on, while app name,
 * device details and email text are rebuilt on each call. Only loadContent fills the icon bitmap,
 * so getAppIcon returns null before that call.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import app.datetime.DateTimeLog;

import com.quavofen.libmaterials.BroadcastActions;
import com.quavofen.libsids.StringRes;

import java.util.Locale;

/**
 * Get Application information. It is also this app's content for the info screen, in the current
 * locale's resources whichever language is asked for.
 */
public class AppInfo implements com.quavofen.housemsg1.AppInfo {
    private PackageInfo packageInfo;
    private Activity activity;
    private Bitmap appIcon;

    /**
     * Throws NameNotFoundException if the package manager cannot find the app's own package name;
     * GET_ACTIVITIES also requests the activity list in the returned info.
     */
    public AppInfo(Activity p_mainActivity) throws PackageManager.NameNotFoundException {
        this.activity = p_mainActivity;
        String packageName = activity.getPackageName();
        packageInfo = p_mainActivity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    }

    public String getVersionName() {
        return packageInfo.versionName;
    }

    public String getAppName() {
        return activity.getResources().getString(StringRes.appName);
    }

    private String getScreenSize() {

        DisplayMetrics displaymetrics = FontHelper.getDisplayMetrics(activity);
        return "Width=" + displaymetrics.widthPixels + " Height=" + displaymetrics.heightPixels;
    }

    /**
     * Produces one line such as Disp:Width=1080 Height=1920 Locale:en_US, from the default
     * display's pixel size and the default locale at the time of the call.
     */
    public String getDeviceInfo() {

        StringBuilder deviceInfo = new StringBuilder("");
        deviceInfo.append("Disp:");
        deviceInfo.append(getScreenSize());
        deviceInfo.append(" Locale:");
        deviceInfo.append(Locale.getDefault().toString());

        return deviceInfo.toString();

    }

    public String getSupportEmail() {
        return "support@mail.example";
    }


    /**
     * The device line comes first, then the localized contact message, then two line separators.
     */
    private String buildEmailBody() {

        StringBuilder body = new StringBuilder("");
        body.append(getDeviceInfo() + DateTimeLog.LINE_SEPARATOR);
        body.append(activity.getResources().getString(StringRes.contactMsg1));
        body.append(DateTimeLog.LINE_SEPARATOR + DateTimeLog.LINE_SEPARATOR);

        return body.toString();
    }

    private String buildSubject() {
        StringBuilder subject = new StringBuilder("");
        // With app name Notes and version 1.2 this yields Notes  Version 1.2, with two spaces
        // before Version because of the separate space literals.
        subject.append(getAppName() + " " + " Version" + " " + getVersionName());
        return subject.toString();
    }

    public void sendEmail() {
        // ACTION_SEND with type text/plain lets the system choose the sending app; EXTRA_EMAIL
        // takes an array even for one address.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getSupportEmail()});
        intent.putExtra(Intent.EXTRA_SUBJECT, "About " + buildSubject());
        intent.putExtra(Intent.EXTRA_TEXT, buildEmailBody());
        intent.setType("text/plain");
        activity.startActivity(intent);
    }

    /**
     * Draws the app's icon into a bitmap, then tells the info screen that it is there.
     */
    @Override
    public void loadContent(boolean japanese) {
        Drawable icon = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so each side is clamped to at least one pixel.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        appIcon = bitmap;

        // The broadcast goes out only after appIcon is assigned, so a receiver that calls
        // getAppIcon sees the new bitmap.
        Intent intent = new Intent(BroadcastActions.backofficeAction);
        intent.putExtra("intentKeyBackofficeRetrieve", 1001);
        activity.sendBroadcast(intent);
    }

    @Override
    public Bitmap getAppIcon() {
        return appIcon;
    }

    @Override
    public String getAppTitle(boolean japanese) {
        return getAppName();
    }

    @Override
    public String getEmailSubject(boolean japanese) {
        return "About " + buildSubject();
    }

    @Override
    public String getEmailBody(boolean japanese) {
        return buildEmailBody();
    }

    @Override
    public String getContactEmail() {
        return getSupportEmail();
    }

    /**
     * The package whose store page the download button opens.
     */
    @Override
    public String getDownloadUrl() {
        return activity.getPackageName();
    }
}
