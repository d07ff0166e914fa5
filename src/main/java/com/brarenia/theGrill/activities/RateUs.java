package com.brarenia.theGrill.activities;

import android.app.Activity;

import guy4444.smartrate.SmartRate;

/**
 * Opens the star-rating dialog; the stars picked reach the callback.
 */
public class RateUs {

    /**
     * openStoreFromXStars is the star count from which the store page would open; -1 never opens
     * it.
     */
    public static void Rate(Activity activity, int color, int openStoreFromXStars, SmartRate.CallBack_UserRating callBack) {
        // Title, body and button text are fixed here; callers pass only the color, the store
        // threshold and the callback.
        SmartRate.Rate(activity, "Rate this dish", "Tap the stars, then Submit.", "Submit", color, openStoreFromXStars, callBack);
    }
}
