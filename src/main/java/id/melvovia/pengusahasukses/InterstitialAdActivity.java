/*
 * Shows a full-screen interstitial ad and then opens DetailStoryActivity with the same story
 * extras it received. onCreate starts loading the ad and copies five string extras into fields.
 * When the load succeeds, showInterstitial displays the ad, and either dismissing it or a failure
 * to show calls gotoDetails. When the load fails, gotoDetails is called directly. gotoDetails
 * forwards the stored fields and finishes this activity, so every path leads to the detail screen,
 * and this screen is not kept on the back stack.
 */
package id.melvovia.pengusahasukses;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdActivity extends AppCompatActivity {

    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private String id;
    private String title;
    private String content;
    private String image;
    private String id_favorit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization status is only logged; the ad load below is started without
                // waiting for this callback.
                Log.d("admobLog", "AdMob Sdk Initialize "+ initializationStatus.toString());
            }
        });

        // Create an ad request.
        adRequest = new AdRequest.Builder().build();

        // load ads
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("admobLog", loadAdError.toString());
                        mInterstitialAd = null;
                        // With no ad to show, the user goes straight to the story details.
                        gotoDetails();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("admobLog", "onAdLoaded");
                        showInterstitial();
                    }
                });

        // get data from intent
        Intent intent = getIntent();
        // These fields must be set before gotoDetails runs, because it copies them into the next
        // intent under the same keys.
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        image = intent.getStringExtra("image");
        id_favorit = intent.getStringExtra("favorit");

    }

    /**
     * The five keys match the ones DetailStoryActivity reads, so a missing extra arrives there as
     * null.
     */
    public void gotoDetails(){
        Intent intent = new Intent(InterstitialAdActivity.this, DetailStoryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("image", image);
        intent.putExtra("favorit", id_favorit);

        startActivity(intent);
        // Finishing here means pressing back on the detail screen does not return to this ad
        // screen.
        finish();
    }

    /**
     * Unlike the inline callback in onCreate, this one only stores or clears the ad and neither
     * shows it nor navigates.
     */
    InterstitialAdLoadCallback interstitialCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            mInterstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            mInterstitialAd = null;
        }
    };

    private void showInterstitial() {
        // When no ad is loaded, the method only logs and navigates nowhere.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(InterstitialAdActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("admobLog", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("admobLog", "Ad dismissed fullscreen content.");
                    // The ad is cleared before navigating, so a dismissed ad cannot be shown
                    // again.
                    mInterstitialAd = null;
                    gotoDetails();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e("admobLog", "Ad failed to show fullscreen content.");
                    // A failure to show still leads on to the details, just like a dismissal.
                    mInterstitialAd = null;
                    gotoDetails();
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("admobLog", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("admobLog", "Ad showed fullscreen content.");
                }
            });
        } else {
            Log.d("admobLog", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Starts a new load that reports to interstitialCallback, which only stores the result; the ad
     * is not shown or acted on.
     */
    public void loadInterstitialAd(){
        // ---- Interstitial Ad below ----
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(InterstitialAdActivity.this,getString(R.string.interstitial_full_screen), adRequest, interstitialCallback);
        // ---- Interstitial Ad end -----
    }

}
