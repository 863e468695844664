/*
 * Shows one full-screen interstitial ad and then closes itself. onCreate hides the status bar,
 * sets a global child-directed ad request configuration, and starts an asynchronous load. If the
 * load succeeds, the callback attaches a full-screen content callback and shows the ad; if it
 * fails, the screen finishes. Every exit path ends in finish(), and the screen has no input of its
 * own, so it stays up only while an ad is loading or showing.
 */
package com.jalvoza.zookids.data;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvoza.zookids.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial ad screen that AnimalActivity opens on every second visit. It loads one
 * interstitial and shows it; it closes when the ad is dismissed, fails to show, or none loads.
 */
public class AdModActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the ad screen fills the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad_mob);

        // Same child-directed request configuration as the banner and the winner screen.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        // MobileAds keeps this configuration globally, so it has to be set before the load below
        // for this request to carry the child-directed tag and the G rating.
        MobileAds.setRequestConfiguration(configuration);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The callback is attached before show(), so both a dismissal and a
                        // failure to show reach finish() and the screen cannot be left empty.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                finish();
                            }
                        });
                        interstitialAd.show(AdModActivity.this);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // With no ad to show, the screen closes at once rather than waiting on a
                        // blank layout.
                        finish();
                    }
                });
    }
}
