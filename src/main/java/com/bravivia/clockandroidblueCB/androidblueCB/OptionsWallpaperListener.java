package com.bravivia.clockandroidblueCB.androidblueCB;

import android.content.Intent;
import android.view.View;

/**
 * Opens the phone's wallpaper chooser.
 */
public class OptionsWallpaperListener implements View.OnClickListener {

    /** The options screen this listener belongs to. */
    final watchoptions activity;

    /**
     * @param activity the options screen that owns the clicked view
     */
    public OptionsWallpaperListener(watchoptions activity) {
        this.activity = activity;
    }

    /**
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        // This only opens the chooser. Whether the watch shows the wallpaper depends on the
        // autowallpaperMode box, which is stored when the options screen stops.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
