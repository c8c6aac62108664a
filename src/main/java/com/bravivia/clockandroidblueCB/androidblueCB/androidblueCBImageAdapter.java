/*
 * Builds one framed thumbnail view per entry of the static thumbnail array in watchpics for its
 * gallery, and writes every position asked of getItem or getItemId back into that activity's
 * selectedPosition.
 */
package com.bravivia.clockandroidblueCB.androidblueCB;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Renders the thumbnails of the sample wallpaper pictures in the gallery
 * and records the touched position in the owning activity.
 */
public class androidblueCBImageAdapter extends BaseAdapter
{

    final watchpics pics;
    private Context context;

    public androidblueCBImageAdapter(watchpics pics, Context c)
    {
        super();
        this.pics = pics;
        context = c;
    }

    @Override
    public int getCount()
    {
        return watchpics.thumbnailIds.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Both lookups store the position in the activity as a side effect and return it
        // unchanged, so position 2 yields 2.
        pics.selectedPosition = position;
        return pics.selectedPosition;
    }

    @Override
    public long getItemId(int position)
    {
        pics.selectedPosition = position;
        return pics.selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView v = new ImageView(context);
        v.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Position ranges from 0 to getCount() minus one because both read the same array.
        v.setImageResource(watchpics.thumbnailIds[position]);
        v.setBackgroundResource(android.R.drawable.picture_frame);
        v.setAdjustViewBounds(true);
        return v;
    }
}
