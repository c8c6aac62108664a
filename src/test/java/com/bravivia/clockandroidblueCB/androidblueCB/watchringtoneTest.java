/*
 * Runs the ringtone activity with its static alarm directory in a temporary folder and reuses the
 * helpers from setMBRingtoneTest to check the copied file, the single media store insert and the
 * default alarm. Unlike the alarm tone activity, its entry must be flagged both as alarm and as
 * ringtone.
 */
package com.bravivia.clockandroidblueCB.androidblueCB;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.media.RingtoneManager;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The ringtone activity, as the phone runs it, with the alarm directory in a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public class watchringtoneTest {

    /**
     * A fresh directory for each test, so a tone copied by one test is never found by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiesTheToneAndRegistersItAsRingtoneAndAlarm() throws Exception {
        // Set before the activity is built, because the copy and registration happen during setup.
        watchringtone.alarmDirectory = folder.getRoot() + "/alarms/";
        watchringtone activity = Robolectric.buildActivity(watchringtone.class).setup().get();
        File sound = new File(folder.getRoot(), "alarms/oeffnung.ogg");
        // The copied file must hold exactly the bytes of the bundled raw sound.
        assertArrayEquals(setMBRingtoneTest.bundledSound(), Files.readAllBytes(sound.toPath()));
        ContentValues values = setMBRingtoneTest.registeredTone(activity, sound);
        assertEquals(Boolean.TRUE, values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        // Both flags true, where the alarm tone activity sets the ringtone flag to false.
        assertEquals(Boolean.TRUE, values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
    }

    @Test
    public void keepsTheDefaultAlarmWhenTheMediaStoreRefusesTheTone() {
        // Installs the media store whose insert returns null before the activity runs.
        setMBRingtoneTest.refuseMediaStoreInserts();
        watchringtone.alarmDirectory = folder.getRoot() + "/alarms/";
        Robolectric.buildActivity(watchringtone.class).setup();
        // A refused insert must leave the default alarm unset, so null is read back.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_ALARM));
    }
}
