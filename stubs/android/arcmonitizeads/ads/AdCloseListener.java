package arcmonitizeads.ads;

/**
 * Part of the stand-in for the ad service (see AdControllPanel).
 */
public interface AdCloseListener {
    void onAdClosed(boolean shown);
}
