package com.bravivia.clockandroidblueCB.androidblueCB;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

/**
 * Puts the check boxes back to the stored options and closes the options
 * screen, so that nothing changes.
 */
public class OptionsCancelListener implements View.OnClickListener {

    /** The options screen this listener belongs to. */
    final watchoptions activity;

    /**
     * @param activity the options screen that owns the clicked view
     */
    public OptionsCancelListener(watchoptions activity) {
        this.activity = activity;
    }

    /**
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        // The screen's onStop stores whatever the boxes show, so they are put back to the stored
        // values first. Otherwise Cancel would save the clicks it should discard. The false
        // defaults match the service's.
        SharedPreferences settings = activity.getSharedPreferences(watchoptions.androidblueCBPREFS_NAME, Context.MODE_PRIVATE);
        ((CheckBox) activity.findViewById(R.id.wallpaper))
                .setChecked(settings.getBoolean("autowallpaperMode", false));
        ((CheckBox) activity.findViewById(R.id.timezones))
                .setChecked(settings.getBoolean("hideDate", false));
        activity.finish();
    }
}
