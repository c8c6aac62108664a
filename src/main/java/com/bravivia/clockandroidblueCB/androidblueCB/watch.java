package com.bravivia.clockandroidblueCB.androidblueCB;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * Main activity of the WATCH application.
 * <p/>
 * It shows a clock and today's date, and starts the update service that
 * applies the options stored by the options screen.
 *
 * @see watchoptions
 */
public class watch extends Activity {

    /**
     * The watch screen currently shown, used by the options screen and the
     * update service to reach it.
     */
    public static Context androidblueCBextern_context;

    /**
     * Shows the watch screen, remembers it and starts the update service.
     *
     * @param savedInstanceState The activity's previously saved state.
     *                           If null, activity is just being created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch);
        // This is stored before the service starts, because the service casts this field to an
        // Activity to find the date view. A null field fails there.
        androidblueCBextern_context = this;
        // The service applies the stored options once and stops. It must be started again after
        // the options change.
        startService(new Intent(this, androidblueCBUpdateService.class));
    }

    /**
     * Service that reads the stored options and applies them to the watch
     * screen: the date, hidden or shown, and the wallpaper behind the clock.
     */
    public static class androidblueCBUpdateService extends Service {

        /**
         * Applies the stored options to the watch screen, then stops.
         *
         * @param intent  the intent that started the service
         * @param startId identifier of this start
         */
        @Override
        public void onStart(Intent intent, int startId) {
            SharedPreferences settings = getSharedPreferences(watchoptions.androidblueCBPREFS_NAME, MODE_PRIVATE);
            boolean hideDate = settings.getBoolean("hideDate", false);
            boolean autoWallpaperMode = settings.getBoolean("autowallpaperMode", false);

            // The screen is reached only through the static field, so a watch screen must have
            // been created first. Any other kind of context fails this cast.
            Activity screen = (Activity) androidblueCBextern_context;
            TextView date = (TextView) screen.findViewById(R.id.date);
            // The date text is written on every start, so it is current as of that start.
            date.setText(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()));
            // GONE, not INVISIBLE, so a hidden date also frees its space in the layout.
            date.setVisibility(hideDate ? View.GONE : View.VISIBLE);
            // The flag is set or cleared on each start, so turning the option off takes effect on
            // the running screen.
            if (autoWallpaperMode) {
                screen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            } else {
                screen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            }
            // The service stops at once. Each start reads the options from storage again.
            stopSelf();
        }

        /**
         * The service is only started, never bound.
         *
         * @param intent not used
         * @return null
         */
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
