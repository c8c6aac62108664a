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

public class watchringtone extends Activity {
    /** Name of file name extensions to be used. */
    public static String androidblueCBsoundextension = ".ogg";
    /** Directory of the alarm/ringtone directory. */
    static String alarmDirectory = "/sdcard/media/audio/alarms/";
    /** Reference to this activity */
    final watchringtone activity = this;
    /** An other way of referencing this activity */
    final watchringtone hostActivity = this;


    /**
     * Save the resoure file
     *
     * @param bytes   the bytes of the file
     * @param resource the resource
     * @return full path name of file
     */
    private String saveResourceToFile(byte[] bytes, Integer resource) {
        // Stays null when any step throws; a failure after the path is built still returns that
        // path.
        String filePathName = null;
        try {
            String file = this.getResources().getResourceEntryName(resource);
            filePathName = alarmDirectory + file + androidblueCBsoundextension;
            // Overwrites an existing file; throws FileNotFoundException if the alarm directory is
            // absent, so onStart creates it first.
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
        // Resources.NotFoundException for an invalid id is not caught here.
        InputStream iS = this.getResources().openRawResource(resource);
        byte[] b = null;
        try (iS) {
            // available() sets the buffer size and one read() is expected to fill it completely.
            b = new byte[iS.available()];
            iS.read(b);
        } catch ( IOException e) {
            e.printStackTrace();
        }

        // Null if the read failed before allocation; the later write then fails and shows the IO
        // toast.
        return b;

    }


    /***
     * Copy the bundled sound to the alarm directory if needed, register it in
     * the media store and make it the default alarm sound.
     */
       public void check_own_ringtones() {
        String ringtonetitle = getResources().getString(R.string.ringtone_classictv_title);
        String ringtoneauthor = getResources().getString(R.string.ringtone_classictv_authors);

        // The name matches the one saveResourceToFile builds for the same id, so the existence
        // check and the copy refer to one file.
        final String outFile = getResources().getResourceEntryName(R.raw.oeffnung) + androidblueCBsoundextension;

        // An existing file is kept as it is, never rewritten.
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
        // Unlike setMBRingtone, this entry is flagged as both a ringtone and an alarm.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        values.put(MediaStore.Audio.Media.ALBUM, "Alarmtone");
        values.put(MediaStore.Audio.Media.ARTIST, ringtoneauthor);
        // The content table, internal or external, is chosen from the file path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sound.getAbsolutePath());


        // Earlier rows with this title are deleted first so reruns leave only one entry.
        activity.getContentResolver().delete(uri, MediaStore.MediaColumns.TITLE + "=?", new String[]{ringtonetitle});
        Uri soundUri = activity.getContentResolver().insert(uri, values);
          // Only the alarm default is changed, and only when the insert returned a row.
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
        // Created before the copy, which needs the directory to exist.
        File alarmPath = new File(alarmDirectory);
        if (!alarmPath.exists()) {
            alarmPath.mkdirs();
        }

        check_own_ringtones();
           super.onStart();
           // Does its work and closes immediately; there is no user interface.
           finish();
    }


}
