/*
 * Checks saving a song's bundled sound from the list and making it a default sound. Clicking a
 * row's set button shows a progress dialog. The tests wait for the save by alternating real sleeps
 * with idling the main looper until the next dialog or a toast appears. The saved file is compared
 * byte for byte with the raw resource and, after Ringtone is chosen, with the MediaStore entry the
 * ringtone setting points at.
 */
package com.obrevia.aplikasilagupsssleman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;

import com.brirelin.javafile.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Set on a row saves the song's bundled sound and SettingDialog makes it the ringtone. */
@RunWith(RobolectricTestRunner.class)
public class SaveRingtoneTest {

    HomeActivity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Reads a whole stream and closes it, even when reading throws.
     */
    static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void setSavesTheSongAndMakesItTheRingtone() throws Exception {
        ListView list = home.findViewById(R.id.list_ringtone);
        // Row index 4 is song number 5, whose bundled sound is raw ringtone5.
        list.getAdapter().getView(4, null, list).findViewById(R.id.btn_setting1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Waits up to 100 rounds of 50 ms, about 5 s, for another dialog to replace the progress
        // one.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == progress; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        AlertDialog setting = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(setting.isShowing());

        File[] saved = Environment.getExternalStorageDirectory().listFiles(
                (dir, name) -> name.startsWith("tone") && name.endsWith(".mp3"));
        // Exactly one file named tone*.mp3 must land in external storage.
        assertEquals(1, saved.length);
        byte[] song = read(home.getResources().openRawResource(R.raw.ringtone5));
        assertArrayEquals(song, Files.readAllBytes(saved[0].toPath()));

        // Item 0 is Ringtone, so setAs(0) writes the RINGTONE setting and the toast reads
        // "Ringtone set".
        shadowOf(setting).clickOnItem(0);
        String ringtone = Settings.System.getString(home.getContentResolver(), Settings.System.RINGTONE);
        assertNotNull(ringtone);
        // The setting holds the new MediaStore entry's content URI, and that entry's bytes must
        // equal the raw sound.
        assertTrue(ringtone.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
        assertArrayEquals(song, read(home.getContentResolver().openInputStream(Uri.parse(ringtone))));
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStorageFailureClosesTheProgressAndIsTold() throws Exception {
        // Points external storage at a directory that does not exist, so saving there fails.
        ShadowEnvironment.setExternalStorageDirectory(home.getCacheDir().toPath().resolve("absent"));
        ListView list = home.findViewById(R.id.list_ringtone);
        list.getAdapter().getView(4, null, list).findViewById(R.id.btn_setting1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();

        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertFalse(progress.isShowing());
        // The progress dialog is still the latest one, so no SettingDialog was shown after the
        // failure.
        assertEquals(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMissingFileIsToldAndSetsNothing() {
        // Built directly on a path that was never created.
        new SettingDialog(home, new File(home.getCacheDir(), "gone.mp3").getPath()).showDialog();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        // RINGTONE is unset in a fresh environment, so null shows that setAs never reached the
        // default.
        assertNull(Settings.System.getString(home.getContentResolver(), Settings.System.RINGTONE));
    }
}
