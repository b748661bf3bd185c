// Stand-in for the Tapsell Plus ad SDK, which no registry here serves. There is no ad network
// here: every request answers error(...) and logs it, and no ad is ever shown.
package ir.tapsell.plus;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class TapsellPlus {

    public static void showBannerAd(Activity activity, ViewGroup container, String zoneId,
                                    TapsellPlusBannerType type, AdRequestCallback callback) {
        noAdNetwork(zoneId, callback);
    }

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        noAdNetwork(zoneId, callback);
    }

    public static void showAd(Activity activity, String zoneId) {
        // no ad is ever ready here, so there is nothing to show
    }

    private static void noAdNetwork(String zoneId, AdRequestCallback callback) {
        // This answers at once, on the caller's thread, whereas the real SDK answers after a
        // network request.
        String message = "no ad network here for zone " + zoneId;
        Log.w("TapsellPlus", message);
        callback.error(message);
    }
}
