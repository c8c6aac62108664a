/*
 * Drives the alarm tone activity through Robolectric with its static alarm directory pointed into
 * a JUnit temporary folder, then checks the file left there, the single media store insert and the
 * default alarm setting. registeredTone and bundledSound are shared with watchringtoneTest, which
 * runs the same checks on the ringtone activity. Each test sets alarmDirectory before building the
 * activity, because the activity has already done its work and is finishing by the time setup
 * returns.
 */
package com.bravivia.clockandroidblueCB.androidblueCB;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * The alarm tone activity, as the phone runs it, with the alarm directory in a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public class setMBRingtoneTest {

    /**
     * Gives each test a fresh directory, deleted afterwards, so a file written by one test cannot
     * make another test see a tone that is already there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Checks what a tone activity registered in the media store and as the default alarm; returns
     * the entry's values.
     */
    static ContentValues registeredTone(Activity activity, File sound) {
        // Precondition of the checks below: the activity does its work at once and finishes, so it
        // must already be finishing when it is handed in.
        assertTrue(activity.isFinishing());
        ShadowContentResolver resolver = Shadows.shadowOf(activity.getContentResolver());
        // Exactly one insert is expected; a second registration, or none at all, fails here.
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(sound.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(activity.getString(R.string.ringtone_classictv_title), values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals("audio/ogg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The insert must target the audio table that MediaStore picks for the file's own path,
        // not a fixed table.
        Uri table = MediaStore.Audio.Media.getContentUriForPath(sound.getAbsolutePath());
        assertEquals(table, inserts.get(0).getUri());
        Uri alarm = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM);
        // Rebuilding the URI from that table and the id parsed off the stored default gives back
        // the stored default only if it is that table plus one numeric id; an unset default fails
        // in parseId rather than in the assert.
        assertEquals(ContentUris.withAppendedId(table, ContentUris.parseId(alarm)), alarm);
        return values;
    }

    /** Puts a media store in place that refuses every new entry: its insert returns null. */
    static void refuseMediaStoreInserts() {
        // Registers a provider for the media store authority whose insert returns null, so the
        // activity sees the store refuse the tone; the other methods only satisfy the abstract
        // class.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /**
     * Reads the raw resource the activity is expected to copy, so the tests compare exact bytes
     * rather than a size or a name.
     */
    static byte[] bundledSound() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.oeffnung)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void copiesTheToneAndMakesItTheDefaultAlarm() throws Exception {
        // Must be set before the activity is built, since the copy happens during setup.
        setMBRingtone.alarmDirectory = folder.getRoot() + "/alarms/";
        setMBRingtone activity = Robolectric.buildActivity(setMBRingtone.class).setup().get();
        File sound = new File(folder.getRoot(), "alarms/oeffnung.ogg");
        // The file at the configured directory must hold the bundled sound byte for byte.
        assertArrayEquals(bundledSound(), Files.readAllBytes(sound.toPath()));
        ContentValues values = registeredTone(activity, sound);
        // These two flags tell this activity's entry apart from the ringtone activity's, which
        // sets both to true.
        assertEquals(Boolean.TRUE, values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals(Boolean.FALSE, values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
    }

    @Test
    public void leavesAToneThatIsThereAlready() throws Exception {
        // Puts a three-byte file where the tone would go, so any copy over it would show in the
        // assertion below.
        File sound = new File(folder.newFolder("alarms"), "oeffnung.ogg");
        Files.write(sound.toPath(), new byte[] {1, 2, 3});
        setMBRingtone.alarmDirectory = folder.getRoot() + "/alarms/";
        setMBRingtone activity = Robolectric.buildActivity(setMBRingtone.class).setup().get();
        // The existing file is left as it was, yet the registration checks still have to pass for
        // it.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(sound.toPath()));
        registeredTone(activity, sound);
    }

    @Test
    public void keepsTheDefaultAlarmWhenTheMediaStoreRefusesTheTone() {
        // The refusing provider must be in place before the activity is built, since it inserts
        // during setup.
        refuseMediaStoreInserts();
        setMBRingtone.alarmDirectory = folder.getRoot() + "/alarms/";
        Robolectric.buildActivity(setMBRingtone.class).setup();
        // With no entry to point at, the default alarm must stay unset;
        // getActualDefaultRingtoneUri returns null only when nothing was written.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_ALARM));
    }
}
