/*
 * Runs the options activity with its two check boxes, OK, cancel and pictures buttons, and checks
 * what lands in shared preferences, which activities and services it starts, and what a reopened
 * options screen shows. The watch screen is reached through the static
 * watch.androidblueCBextern_context, so a setup step clears it and only the OK test builds a watch
 * to update. Stored values are read through the application's preferences under the same name the
 * watch update service uses.
 */
package com.bravivia.clockandroidblueCB.androidblueCB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The options screen, as the phone runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class watchoptionsTest {

    /**
     * Same preferences name as the options screen and the update service, so reads here see what
     * they wrote.
     */
    private SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(watchoptions.androidblueCBPREFS_NAME, 0);
    }

    @Before
    public void noWatchYet() {
        // Clears the static screen so tests that build no watch do not find one left over from an
        // earlier test.
        watch.androidblueCBextern_context = null;
    }

    @Test
    public void okStoresTheBoxesAndRestartsTheWatchUpdate() {
        watch screen = Robolectric.buildActivity(watch.class).setup().get();
        // Drops the service start made by the watch's own onCreate, so the runUpdateService call
        // below runs the start made after OK.
        Shadows.shadowOf(screen).getNextStartedService();
        ActivityController<watchoptions> controller = Robolectric.buildActivity(watchoptions.class).setup();
        watchoptions options = controller.get();
        CheckBox wallpaper = options.findViewById(R.id.wallpaper);
        // The box with id timezones is the one stored as hideDate, as the assertions after OK
        // show.
        CheckBox hideDate = options.findViewById(R.id.timezones);
        assertFalse(wallpaper.isChecked());
        assertFalse(hideDate.isChecked());

        // Clicking each box also starts an outside activity: the hide-date box opens the date
        // settings and the wallpaper box opens the wallpaper chooser.
        hideDate.performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, Shadows.shadowOf(options).getNextStartedActivity().getAction());
        wallpaper.performClick();
        assertEquals(Intent.ACTION_SET_WALLPAPER, Shadows.shadowOf(options).getNextStartedActivity().getAction());
        options.findViewById(R.id.ok).performClick();
        assertTrue(options.isFinishing());
        // Storing happens when the screen stops, not on the click, so the controller has to move
        // through pause and stop before the preferences are read.
        controller.pause().stop();

        assertTrue(stored().getBoolean("hideDate", false));
        assertTrue(stored().getBoolean("autowallpaperMode", false));
        // Runs the next recorded start, which must come from the options screen stopping, and
        // checks that it hid the date.
        watchTest.runUpdateService(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.date).getVisibility());

        // A new options screen must read the stored values back into its boxes.
        watchoptions reopened = Robolectric.buildActivity(watchoptions.class).setup().get();
        assertTrue(((CheckBox) reopened.findViewById(R.id.wallpaper)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.timezones)).isChecked());
    }

    @Test
    public void cancelLeavesTheStoredOptions() {
        // Stores the wallpaper option as true beforehand, so cancel has a non-default value to
        // keep.
        stored().edit().putBoolean("autowallpaperMode", true).commit();
        ActivityController<watchoptions> controller = Robolectric.buildActivity(watchoptions.class).setup();
        watchoptions options = controller.get();
        assertTrue(((CheckBox) options.findViewById(R.id.wallpaper)).isChecked());
        options.findViewById(R.id.wallpaper).performClick();
        options.findViewById(R.id.timezones).performClick();
        // Cancel puts the boxes back to the stored values before finishing.
        options.findViewById(R.id.cancel).performClick();
        assertTrue(options.isFinishing());
        controller.pause().stop();
        assertTrue(stored().getBoolean("autowallpaperMode", false));
        // The default true makes an absent key fail, so this passes only if stopping wrote
        // hideDate as false from the reset box.
        assertFalse(stored().getBoolean("hideDate", true));
        // Checked on the application's shadow: cancel must start no update service at all.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void showPicturesOpensThePicturesAndBackCloses() {
        watchoptions options = Robolectric.buildActivity(watchoptions.class).setup().get();
        options.findViewById(R.id.showpictures).performClick();
        ShadowActivity shadow = Shadows.shadowOf(options);
        assertEquals(watchpics.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertFalse(options.isFinishing());
        // The back key alone must finish the screen, without OK or cancel.
        options.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(options.isFinishing());
    }
}
