/*
 * Drives HomeActivity's song list under Robolectric and checks previews through the static player
 * that RingtonePlayer shares. setUp installs a fresh strict player and registers the third song's
 * stream. Tests then move playback along by advancing the main looper's clock. playRow3 clicks a
 * row's play button and confirms which stream was chosen, and the tests check the player's state
 * and the bar's visibility.
 */
package com.obrevia.aplikasilagupsssleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirelin.javafile.RingtonePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The song list and its previews; the streams are registered with ShadowMediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * This is the third row's stream; setUp registers it with ShadowMediaPlayer so that preparing
     * it succeeds.
     */
    static final String LINK3 =
            "https://archive.org/download/LaguPSSSleman/brigata-curva-sud-jadilah-juara-by-g-vonny.mp3";

    HomeActivity home;
    ListView list;
    View bar;

    @Before
    public void setUp() {
        // A fresh shared player each test, so none is carried over from another test
        RingtonePlayer.mediaPlayer = new MediaPlayer();
        // As on a phone, a call in a state that does not allow it throws
        shadowOf(RingtonePlayer.mediaPlayer).setInvalidStateBehavior(
                ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // MediaInfo gives a 5000 ms duration and a 100 ms preparation delay, so the tests idle 100
        // ms to finish preparing and 5000 ms more to reach the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LINK3),
                new ShadowMediaPlayer.MediaInfo(5000, 100));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = home.findViewById(R.id.list_ringtone);
        bar = home.findViewById(R.id.player_bar);
    }

    View row(int position) {
        // A null convertView makes the adapter build a fresh row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    ShadowMediaPlayer playRow3() {
        // Index 2 is the third song, which is number 3 in HomeActivity's numbering.
        row(2).findViewById(R.id.btn_play1).performClick();
        ShadowMediaPlayer player = shadowOf(RingtonePlayer.mediaPlayer);
        assertEquals(DataSource.toDataSource(LINK3), player.getDataSource());
        return player;
    }

    @Test
    public void listsThe31SongsWithTheirTitles() {
        // There are 31 rows, one per title in ringtone_titles, and the last one, index 30, carries
        // a known title.
        assertEquals(31, list.getAdapter().getCount());
        String[] titles = home.getResources().getStringArray(R.array.ringtone_titles);
        assertEquals(titles[0], ((TextView) row(0).findViewById(R.id.txt_grid_item1)).getText());
        assertEquals("Untukmu Kesayangan",
                ((TextView) row(30).findViewById(R.id.txt_grid_item1)).getText());
    }

    @Test
    public void playPreviewsTheRowsSongAndShowsTheBarUntilCompletion() {
        ShadowMediaPlayer player = playRow3();
        // Until the preparation delay has passed, the bar stays hidden.
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, bar.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // After the 5000 ms duration the player has completed and the bar is hidden again.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pauseAndStopActOnTheSharedPlayer() {
        ShadowMediaPlayer player = playRow3();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        home.findViewById(R.id.btn_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        // Pausing leaves the bar up; only stop or completion hides it.
        assertEquals(View.VISIBLE, bar.getVisibility());

        home.findViewById(R.id.btn_stop).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void serverDiedErrorShowsDataErrorAndPlayStillWorks() {
        ShadowMediaPlayer player = playRow3();
        // Simulates the streaming server dying during a preview; the player's error listener must
        // show the Data Error toast.
        player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals("Data Error", ShadowToast.getTextOfLatestToast());

        // A second play afterwards checks that an error leaves previews working.
        playRow3();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
