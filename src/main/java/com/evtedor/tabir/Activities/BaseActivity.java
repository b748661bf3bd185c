/*
 * Both public entry points run one private request. The ad is shown only from the success
 * callback, so a failed request shows nothing.
 */
package com.evtedor.tabir.Activities;

import androidx.appcompat.app.AppCompatActivity;

import com.evtedor.tabir.R;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;

/**
 * The screens' base: requests the interstitial ad and shows it once it is ready.
 */
public class BaseActivity extends AppCompatActivity {

    public void showSplashAd() {
        showInterstitialAd();
    }

    public void showSplashBtnAd() {
        showInterstitialAd();
    }

    private void showInterstitialAd() {
        // The zone id is final so that the anonymous callback can capture it and show the ad in
        // the same zone it was requested for.
        final String zoneId = getResources().getString(R.string.tapsell_interstitial);
        TapsellPlus.requestInterstitial(this, zoneId, new AdRequestCallback() {
            @Override
            public void response() {
                TapsellPlus.showAd(BaseActivity.this, zoneId);
            }

            @Override
            public void error(String message) {
                // no ad to show
            }
        });
    }
}
