package com.misatra.weapongun2;

import android.app.Activity;

/**
 * Helper that MainActivity creates with itself in onCreate; nothing else is called on it.
 */
public class SFun {

    /**
     * Keeps no reference to the activity it is given.
     */
    public SFun(Activity activity) {
    }
}
