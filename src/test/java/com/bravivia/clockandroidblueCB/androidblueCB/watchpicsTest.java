/*
 * Runs the wallpaper pictures activity, selects the third of its three gallery pictures and checks
 * that it appears in the large image and, after the click, becomes the system wallpaper with an OK
 * result and a finishing screen. Bitmaps are compared by the single pixel at (80, 80) against the
 * drawable decoded straight from resources.
 */
package com.bravivia.clockandroidblueCB.androidblueCB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wallpaper pictures screen, as the phone runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class watchpicsTest {

    @Test
    public void selectedPictureIsShownAndBecomesTheWallpaper() {
        watchpics pics = Robolectric.buildActivity(watchpics.class).setup().get();
        Gallery gallery = pics.findViewById(R.id.gallery);
        assertEquals(3, gallery.getAdapter().getCount());
        // Decodes the expected drawable directly, so its pixel at (80, 80) serves as the reference
        // for both comparisons below.
        int tomap = BitmapFactory.decodeResource(pics.getResources(), R.drawable.tomap).getPixel(80, 80);

        gallery.setSelection(2);
        // Lets queued main-thread work, such as the selection callback, run before the large image
        // is read.
        ShadowLooper.idleMainLooper();
        Bitmap shown = ((BitmapDrawable) ((ImageView) pics.findViewById(R.id.wallimage)).getDrawable()).getBitmap();
        assertEquals(tomap, shown.getPixel(80, 80));

        pics.findViewById(2131099703).performClick();
        // The shadow wallpaper manager keeps the bitmap set for the system wallpaper; its pixel
        // must match the picture selected above.
        Bitmap wallpaper = Shadows.shadowOf(WallpaperManager.getInstance(pics)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(tomap, wallpaper.getPixel(80, 80));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pics).getResultCode());
        assertTrue(pics.isFinishing());
    }
}
