// Stand-in for the ad service: the ad network's SDK is not served here, so this shows no ad and
// only logs each ad that the activity asks for.
package com.misatra.weapongun2;

import android.app.Activity;
import android.util.Log;

public class GAdv {
    private static final String TAG = "GAdv";

    public GAdv(Activity activity) {
    }

    public void showAD(int value) {
        Log.i(TAG, "showAD(" + value + ")");
    }
}
