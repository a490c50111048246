// Stand-in for the app's ad manager over the ad network's SDK (see README): it hands out the
// stand-in banners and talks to no network.
package app.ads;

import android.app.Activity;

import ads.BannerAd;

public class AdManager {

    public enum AdNetwork {
        Admob
    }

    public enum AdPlacement {
        MyAppList
    }

    private boolean adEnabled;

    public AdManager(AdPlacement placement, boolean tracking, boolean verbose) {
    }

    /**
     * No network is reached here, so there is none to choose.
     */
    public void setNetwork(AdNetwork network) {
    }

    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public BannerAd getBannerAd(Activity activity) {
        return new BannerAd(activity, adEnabled);
    }

    /**
     * The banner for the activity now in front.
     */
    public BannerAd setActivity(Activity activity) {
        return getBannerAd(activity);
    }
}
