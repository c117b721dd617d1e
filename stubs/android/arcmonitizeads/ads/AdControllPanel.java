package arcmonitizeads.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad. The banner stays empty,
 * and an ad asked for on back is reported closed at once, so that back goes on.
 */
public class AdControllPanel {
    public AdControllPanel(Activity activity) {
    }

    public void setAdsInterval(int interval) {
    }

    public void loadBanner(LinearLayout adView) {
    }

    public void showOnAdLoadIfReward(AdCloseListener listener, boolean reward) {
        listener.onAdClosed(false);
    }
}
