package com.bravivia.clockandroidblueCB.androidblueCB;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * Options screen for the WATCH application.
 * <p/>
 * This activity allow an user to change the initial mode of running the
 * WATCH application.
 * <p/>
 * By default, no wall paper is automatically selected upon startup.
 * The user may want to have the WATCH application start with a
 * wallpaper picture.  That option is set by this activity, as is
 * hiding the date.
 *
 */

public class watchoptions extends Activity {

    /** Constant used by the WATCH application.  */
    public static final String PREF_FILE_NAME = "androidblueCB.conf";

    /**
     * Name of the preferences used to store the options of this screen.
     *
     */
    public static final String androidblueCBPREFS_NAME = "androidblueCBOptions";
    /**
     * Reference to the currently instantiated activity.
     */
    final watchoptions activity = this;
    private CheckBox wallpaperCheckBox;
    private CheckBox hideDateCheckBox;

    /**
     * This method is called at the very beginning of the lifecycle
     * of an activity.
     * When called, this methods initializes the view and the check boxes
     * from the stored options.
     *
     * @param savedInstanceState The activity's previously saved state.
     *                           If null, activity is just being created.
     * @see android.view.LayoutInflater
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is called last, after the views and listeners have been set up.
        setContentView(R.layout.watchoptions);
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        ((Button) findViewById(R.id.ok))
                .setOnClickListener(new OptionsOkListener(this));
        ((Button) findViewById(R.id.cancel))
                .setOnClickListener(new OptionsCancelListener(this));
        ((Button) findViewById(R.id.timezones))
                .setOnClickListener(new OptionsTimezonesListener(this));


        ((Button) findViewById(R.id.wallpaper))
                .setOnClickListener(new OptionsWallpaperListener(this));
        // The same view id is used for the wallpaper button and the wallpaper checkbox, so that
        // view must be a CheckBox, which is a Button subclass.
        wallpaperCheckBox = (CheckBox) findViewById(R.id.wallpaper);

        // The hide-date checkbox reuses the timezones view id, so that one view both opens the
        // timezones listener and holds the hide-date state.
        hideDateCheckBox = (CheckBox) findViewById(R.id.timezones);

        // The keys read here must match the ones onStop saves.
        SharedPreferences settings = getSharedPreferences(androidblueCBPREFS_NAME, MODE_PRIVATE);
        // Missing keys default to false, so a fresh install starts with no automatic wallpaper and
        // the date shown.
        boolean autoWallpaperMode = settings.getBoolean("autowallpaperMode", false);
        boolean hideDate = settings.getBoolean("hideDate", false);


        wallpaperCheckBox.setChecked(autoWallpaperMode);
        hideDateCheckBox.setChecked(hideDate);
        ((Button) findViewById(R.id.showpictures))
                .setOnClickListener(new OptionsShowPicturesListener(this));
        super.onCreate(savedInstanceState);
    }


    /**
     * Called when a key was pressed down and not handled by any of the views
     * inside of the activity.
     * If the user presses the BACK key, the activity is finished.
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     * @return If you handled the event, return true. If you want to allow
     *         the event to be handled by the next receiver, return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //               Back key is pushed, close the activity
                activity.finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * This method stores the current setting of the Wallpaper and hide date
     * Checkboxes and restarts the update service of the main activity.
     * These settings are qualified, interpreted, and used in the main activity class.
     *
     * @see watch
     */
    @Override
    protected void onStop() {
        // Re-inflating the layout does not replace the checkbox fields, which still refer to the
        // views from onCreate, so their checked state is what gets saved.
        setContentView(R.layout.watchoptions);
        SharedPreferences setup = getSharedPreferences(androidblueCBPREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = setup.edit();
        editor.putBoolean("autowallpaperMode",
                wallpaperCheckBox.isChecked());
        editor.putBoolean("hideDate",
                hideDateCheckBox.isChecked());
        // commit() writes synchronously, so the values are on disk before the service below is
        // restarted.
        editor.commit();

        // The update service is restarted only when the main activity has stored a context;
        // otherwise the new settings are read on its next start.
        if (watch.androidblueCBextern_context != null) {
            watch.androidblueCBextern_context.startService(new Intent(watch.androidblueCBextern_context,
                    watch.androidblueCBUpdateService.class));
        }

        super.onStop();
    }

    /**
     * Losing focus to any window, such as a dialog, closes the options screen, and onStop then
     * saves the settings.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            activity.finish();
        }
    }
}
