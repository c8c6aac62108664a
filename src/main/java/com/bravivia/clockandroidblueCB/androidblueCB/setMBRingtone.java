package com.bravivia.clockandroidblueCB.androidblueCB;

import android.app.Activity;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class is a part of the watch application. Its intent is to change the
 * default alarm sound to the sound bundled in the raw folder of the resources.
 *
 */

public class setMBRingtone extends Activity {
    /** Name of file name extensions to be used. */
    public static String soundextension = ".ogg";
    /** Directory of the alarm/ringtone directory. */
    static String alarmDirectory = "/sdcard/media/audio/alarms/";
    /** Reference to this activity */
    final setMBRingtone activity = this;
    /** An other way of referencing this activity */
    final setMBRingtone hostActivity = this;


    /**
     * Save the resoure file
     *
     * @param bytes   the bytes of the file
     * @param resource the resource
     * @return full path name of file
     */
    private String saveResourceToFile(byte[] bytes, Integer resource) {
        // Stays null when any step throws, so a null return means nothing was written; a failure
        // after the path is built returns the path even though the file may be partial.
        String filePathName = null;
        try {
            String file = this.getResources().getResourceEntryName(resource);
            filePathName = alarmDirectory + file + soundextension;
            // Overwrites any existing file of the same name; fails with FileNotFoundException when
            // the alarm directory does not exist, which is why onStart creates it first.
            FileOutputStream fos = new FileOutputStream(filePathName);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Closed whether or not the write succeeds.
            try (bos) {
                bos.write(bytes);
                bos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            //             Alert the user
            Toast.makeText(this, "FileNotFound : " + e.toString(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            //             Alert the user
            Toast.makeText(this, "IO : " + e.toString(),
                    Toast.LENGTH_LONG).show();
        }
        return filePathName;
    }

    /**
     * Read the resource file
     *
     * @param resource name of resource
     * @return bytes
     */
    private byte[] readRawResource(Integer resource) {
        // Throws Resources.NotFoundException, which is not caught here, if the id is not a raw
        // resource.
        InputStream iS = this.getResources().openRawResource(resource);
        byte[] b = null;
        try (iS) {
            // The buffer is sized from available() and filled by a single read(), so the whole
            // resource is assumed to be readable in one call.
            b = new byte[iS.available()];
            iS.read(b);
        } catch ( IOException e) {
            e.printStackTrace();
        }

        // Null when the read failed before the array was allocated; saveResourceToFile would then
        // fail on write and report it through its IOException toast.
        return b;

    }


    /***
     * Copy the bundled sound to the alarm directory if needed, register it in
     * the media store and make it the default alarm sound.
     */
       public void check_own_ringtones() {
        String ringtonetitle = getResources().getString(R.string.ringtone_classictv_title);
        String ringtoneauthor = getResources().getString(R.string.ringtone_classictv_authors);

        // The file name comes from the resource entry name plus the extension, so it matches the
        // name saveResourceToFile builds for the same id.
        final String outFile = getResources().getResourceEntryName(R.raw.oeffnung) + soundextension;

        // An existing file is never rewritten, so a changed bundled sound only reaches disk once
        // the old file is gone.
        boolean fileExist = new File(alarmDirectory, outFile).exists();

                       if (!fileExist) {
                           // not on disk yet, so copy the raw resource there
                           saveResourceToFile(readRawResource(R.raw.oeffnung),R.raw.oeffnung);

                       }


        final File sound = new File(alarmDirectory + outFile);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sound.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, ringtonetitle);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        values.put(MediaStore.Audio.Media.ARTIST, ringtoneauthor);
        // Flagged as an alarm only, not as a ringtone, notification or music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        values.put(MediaStore.Audio.Media.ALBUM, "Alarmtone");
        values.put(MediaStore.Audio.Media.ARTIST, ringtoneauthor);
        // Picks the internal or external audio table from the file path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sound.getAbsolutePath());


        // Rows with the same title are removed first so repeated runs do not pile up duplicate
        // entries.
        activity.getContentResolver().delete(uri, MediaStore.MediaColumns.TITLE + "=?", new String[]{ringtonetitle});
        Uri soundUri = activity.getContentResolver().insert(uri, values);
          // The default is left as it was when the insert returns null.
          if (soundUri != null) {
              RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM,
                      soundUri);
          }

    }

       /***
        * Setup the alarm directory, set the ringtone, and finish activity
        */
       @Override
    protected void onStart() {
        // Must run before check_own_ringtones, because the copy opens a file inside this
        // directory.
        File alarmPath = new File(alarmDirectory);
        if (!alarmPath.exists()) {
            alarmPath.mkdirs();
        }

        check_own_ringtones();
           super.onStart();
           // The activity has no screen of its own; it does its work in onStart and closes
           // straight away.
           finish();
    }


}
