package com.bravivia.clockandroidblueCB.androidblueCB;

import android.view.View;

/**
 * Closes the options screen; its onStop then stores the options.
 */
public class OptionsOkListener implements View.OnClickListener {

    /** The options screen this listener belongs to. */
    final watchoptions activity;

    /**
     * @param activity the options screen that owns the clicked view
     */
    public OptionsOkListener(watchoptions activity) {
        this.activity = activity;
    }

    /**
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        // Nothing is stored here. The stop that follows finish stores the boxes, so OK and Cancel
        // differ only in what the boxes hold.
        activity.finish();
    }
}
