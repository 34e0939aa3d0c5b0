// Stand-in for the ad SDK (no ad service is reached): a banner that shows as a plain band once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }
}
