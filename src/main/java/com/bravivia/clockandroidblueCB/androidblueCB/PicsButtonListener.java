package com.bravivia.clockandroidblueCB.androidblueCB;

import android.view.View;

/**
 * Sets the selected picture as the wallpaper and closes the pictures screen.
 */
public class PicsButtonListener implements View.OnClickListener {

    /** The pictures screen this listener belongs to. */
    final watchpics pics;

    /**
     * @param pics the pictures screen whose selection is set as wallpaper
     */
    public PicsButtonListener(watchpics pics) {
        this.pics = pics;
    }

    /**
     * Sets the selected picture as the wallpaper, then closes the screen.
     *
     * @param v the clicked button
     */
    @Override
    public void onClick(View v) {
        // selectedPosition holds the last position the gallery adapter recorded through getItem or
        // getItemId. The wallpaper is applied before the screen finishes.
        pics.selectWallpaper(pics.selectedPosition);
        pics.finish();
    }
}
