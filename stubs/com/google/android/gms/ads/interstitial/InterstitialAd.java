// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: no network, no real ads.
// Every load serves an ad that is shown and dismissed at once, unless a test calls setLoadsFail.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private static boolean loadsFail;
    private FullScreenContentCallback fullScreenContentCallback;

    /** For tests only: makes later loads fail, as a load with no ad to fill does. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** Answers later on the main thread, as the SDK does. */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        final boolean fail = loadsFail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    callback.onAdFailedToLoad(new LoadAdError("No ad to show for " + adUnitId));
                } else {
                    callback.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Posts the full-screen callbacks, so one set right after show still gets them. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Without a callback nothing happens, unlike the SDK, which still shows the ad.
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                    fullScreenContentCallback.onAdImpression();
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
