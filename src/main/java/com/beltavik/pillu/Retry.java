/*
 * Ends a round by showing the score passed in the SCORE extra, updating the stored high score, and
 * offering a restart. The GAMEDATA preferences entry HISCORE is shared with Menu, which reads it.
 * A banner ad loads at once and an interstitial is preloaded. The retry button goes through
 * checkAd, so Start is launched either right away or once the interstitial is closed.
 */
package com.beltavik.pillu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Retry extends AppCompatActivity {
    TextView tumarascore,badascore;
    Button retry;
    private InterstitialAd mInterstitialAd;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retry);
        // Initialises the ads SDK with the app id from resources before any ad is requested.
        MobileAds.initialize(this,getString(R.string.pillukiappid));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstialretrybuttonid));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        tumarascore=findViewById(R.id.tumarascore);
        badascore=findViewById(R.id.badascore);
        retry=findViewById(R.id.retryyy);
        Intent intent=getIntent();
        // A missing extra yields 0.
        int kilascore=intent.getIntExtra("SCORE",0);
        tumarascore.setText("Your SCORE: "+kilascore);
        SharedPreferences sharedPreferences = getSharedPreferences("GAMEDATA", Context.MODE_PRIVATE);
        int gettingScore = sharedPreferences.getInt("HISCORE", 0);
        // Only a strictly higher score is saved: 12 against a stored 15 shows 15 and writes
        // nothing, while 20 replaces it.
        if(kilascore>gettingScore){
            badascore.setText("HiScore: "+kilascore);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HISCORE", kilascore);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }else{
            badascore.setText("HiScore: "+gettingScore);
        }
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               checkAd();
            }
        });


       // Relaunches Start once the interstitial is dismissed, which completes the path begun when
       // checkAd shows the ad.
       mInterstitialAd.setAdListener(new AdListener(){
           @Override
           public void onAdClosed() {
               startActivity(new Intent(getApplicationContext(), Start.class));
               finish();
           }
       });
    }
    // Shows the interstitial if ready; otherwise restarts the game directly
    private void checkAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startActivity(new Intent(getApplicationContext(), Start.class));
            finish();
        }
    }

}
