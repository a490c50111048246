// Stand-in for the ad network's SDK (see README): a banner is a plain labelled view, and nothing
// goes to a network.
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAd {

    public enum AdSize2 {
        Small
    }

    private final Activity activity;
    private final boolean enabled;
    private View view;

    public BannerAd(Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    /**
     * Puts the banner in the layout; style is a Theme's value.
     */
    public void createView(AdUnit unit, ViewGroup layout, int style) {
        view = createBannerView(unit, layout, Theme.fromValue(style), AdSize2.Small);
        layout.addView(view);
    }

    /**
     * The banner for the caller to place; a disabled one is there but not shown.
     */
    public View createBannerView(AdUnit unit, ViewGroup parent, Theme theme, AdSize2 size) {
        TextView banner = new TextView(activity);
        banner.setText("Ad: " + unit.name());
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(8, 8, 8, 8);
        boolean dark = theme == Theme.Dark;
        banner.setBackgroundColor(dark ? Color.DKGRAY : Color.LTGRAY);
        banner.setTextColor(dark ? Color.WHITE : Color.BLACK);
        banner.setVisibility(enabled ? View.VISIBLE : View.GONE);
        view = banner;
        return banner;
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
