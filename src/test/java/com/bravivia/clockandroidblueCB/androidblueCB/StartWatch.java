package com.bravivia.clockandroidblueCB.androidblueCB;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the watch screen as the phone would, runs the update service it starts and prints what
 * the screen shows: {@code mvn -q test -Dtest=StartWatch}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWatch {

    @Test
    public void start() {
        watch screen = Robolectric.buildActivity(watch.class).setup().get();
        // Robolectric only records the service start, so without this the screen shows only its
        // layout's defaults.
        watchTest.runUpdateService(screen);
        TextView date = screen.findViewById(R.id.date);
        System.out.println("date: " + date.getText());
        System.out.println("date shown: " + (date.getVisibility() == View.VISIBLE));
        // Window flags are a bit set, so only the wallpaper bit is tested.
        System.out.println("wallpaper shown: "
                + ((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0));
    }
}
