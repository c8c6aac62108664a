/*
 * Checks that the watch activity starts its update service when created and that each run of that
 * service writes the full date into the date view and sets the date's visibility and the window's
 * wallpaper flag from the stored options. Robolectric records started services without running
 * them, so runUpdateService pops the next recorded start and runs it by hand; StartWatch and
 * watchoptionsTest use it as well.
 */
package com.bravivia.clockandroidblueCB.androidblueCB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.DateFormat;
import java.util.Date;

/**
 * The watch screen and its update service, as the phone runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class watchTest {

    /** Runs the update service that the given screen started, as the phone would. */
    static void runUpdateService(watch screen) {
        // Pops the oldest recorded start, so each startService call has to be matched by one call
        // here or later calls would read a stale intent.
        Intent started = Shadows.shadowOf(screen).getNextStartedService();
        assertEquals(watch.androidblueCBUpdateService.class.getName(), started.getComponent().getClassName());
        // Creating and starting the service runs its onStart, which reads the preferences and
        // changes the screen held in the static field.
        Robolectric.buildService(watch.androidblueCBUpdateService.class, started).create().startCommand(0, 1);
    }

    /**
     * Commits both options, then starts and runs the service again; commit rather than apply makes
     * the values written before the service reads them.
     */
    private static void store(watch screen, boolean hideDate, boolean autowallpaperMode) {
        screen.getSharedPreferences(watchoptions.androidblueCBPREFS_NAME, 0).edit()
                .putBoolean("hideDate", hideDate).putBoolean("autowallpaperMode", autowallpaperMode).commit();
        screen.startService(new Intent(screen, watch.androidblueCBUpdateService.class));
        runUpdateService(screen);
    }

    @Test
    public void showsTheDateAndAppliesTheStoredOptions() {
        watch screen = Robolectric.buildActivity(watch.class).setup().get();
        assertSame(screen, watch.androidblueCBextern_context);
        runUpdateService(screen);
        TextView date = screen.findViewById(R.id.date);
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()), date.getText().toString());
        assertEquals(View.VISIBLE, date.getVisibility());
        // Masks the flag: with nothing stored both options read as false, so the date shows and
        // the flag is clear.
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);

        store(screen, true, true);
        assertEquals(View.GONE, date.getVisibility());
        assertEquals(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER,
                screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);

        // Storing false after true checks that the service also clears the flag and shows the date
        // again, not only sets them.
        store(screen, false, false);
        assertEquals(View.VISIBLE, date.getVisibility());
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
    }
}
