package com.bravivia.clockandroidblueCB.androidblueCB;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class display the sample wallpaper pictures
 * available to the user, manage the chosen picture,
 * manage the user interactions.
 * All picture are bundled up with the watch.apk.
 *
 */
public class watchpics extends Activity
        implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Thumbnails shown in the gallery.
     *
     */
    static final Integer[] thumbnailIds = {
            R.drawable.colorwheel_th,
            R.drawable.manamid_th,
            R.drawable.tomap_th
    };

    /**
     * This index is used to find the wallpaper full
     * screen picture.
     * This list must be in sync with the thumbnails.
     *
     */
    private static final Integer[] fullImageIds = {
            R.drawable.colorwheel,
            R.drawable.manamid,
            R.drawable.tomap
    };

    /** Uses this Object to manage the display of the thumbnails gallery. */
    private Gallery gallery;

    /**
     * Position of the currently selected picture.
     *
     */
    int selectedPosition = 0;
    /**
     * Read during construction, before onCreate runs.
     */
    int initialOrientation = this.getRequestedOrientation();
    /**
     * Used to manage picture selection and wallpaper loading synchronization.
     *
     */
    private boolean selectionLocked = false;


    /**
     * This method is called at the very beginning of the lifecycle
     * of an activity.
     * When called, this methods invokes the initializes the view.
     *
     * @param savedInstanceState The activity's previously saved state.
     *                           If null, activity is just being created.
     * @see android.view.LayoutInflater
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes when the orientation no longer matches the value captured at construction; the
        // view is still built because there is no return.
        if (this.getRequestedOrientation() != initialOrientation) {
            finish();
        }

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.watchpics);

        gallery = (Gallery) findViewById(R.id.gallery);
        // The adapter writes selectedPosition whenever the gallery asks for an item or an item id.
        gallery.setAdapter(new androidblueCBImageAdapter(this, this));
        gallery.setOnItemSelectedListener(this);
        gallery.setOnItemClickListener(this);

        ((Button) findViewById(R.id.setwallpaper))
                .setOnClickListener(new PicsButtonListener(this));
    }

    /**
     * The user clicked on a thumbnail.  Remember its position.
     *
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        selectedPosition = position;
    }


    /**
     * A thumnail (button) has been selected, show the larger version
     * (from the resources).
     *
     *
     * @param position position of the image in the view, starting from 0.
     *
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        ImageView imageView = (ImageView) findViewById(R.id.wallimage);

        try {
            // Position indexes fullImageIds, so this array must have the same length and order as
            // thumbnailIds; an out-of-range or undecodable entry falls into the catch.
            imageView.setImageBitmap(BitmapFactory.decodeResource(v.getResources(), fullImageIds[position]));
        selectedPosition = position;

        } catch (Exception e) {
            selectedPosition = position;
        }
        // The position is recorded on every path, whether or not the image was shown.
        selectedPosition = position;
    }


    /**
     * This method is required but not used.
     *
     * @param view not used
     *
     */
    @Override
    public void onNothingSelected(AdapterView view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any lock is released when the activity comes back to the foreground.
        selectionLocked = false;
    }

    /**
     * Remember the gallery's current selection and consume the event.
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectedPosition = gallery.getSelectedItemPosition();
        // Returning true consumes every touch that reaches the activity.
        return true;
    }


    /**
     * Persist the wall paper to be the full size of the
     * picture selected.
     *
     *
     * @param position position of the image in the view, starting from 0.
     *
     */
    public synchronized void selectWallpaper(int position) {
        // Ignores the request while locked; the lock is only ever reset in this class, never set.
        if (selectionLocked) {
            return;
        }
        // Throws ArrayIndexOutOfBoundsException, which is not caught, for a position outside
        // fullImageIds.
        try (InputStream picture = getResources().openRawResource(fullImageIds[position])) {
            setWallpaper(picture);

            // RESULT_OK is set only when the wallpaper call succeeded.
            setResult(RESULT_OK);
            selectedPosition = position;


        } catch (IOException e) {
            Log.e("androidblueCB", "Failed set wallpaper " + e);
        }
        selectedPosition = position;
    }


}
