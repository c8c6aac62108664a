package com.bravivia.clockandroidblueCB.androidblueCB;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the phone's date and time settings, where the time zone is chosen.
 */
public class OptionsTimezonesListener implements View.OnClickListener {

    /** The options screen this listener belongs to. */
    final watchoptions activity;

    /**
     * @param activity the options screen that owns the clicked view
     */
    public OptionsTimezonesListener(watchoptions activity) {
        this.activity = activity;
    }

    /**
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        // The intent names only an action, so the system picks the settings screen. The options
        // screen stays open beneath it and keeps its boxes.
        activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }
}
