/*
 * Streams one of 31 remote MP3 files, chosen by song number, through one MediaPlayer that every
 * instance shares, and reports the start and end of playback to the hosting activity. The
 * constructor shows a progress dialog and stops any track that is playing. startPlaying resets the
 * shared player, sets the source and prepares it asynchronously. The MediaPlayer callbacks do the
 * rest: onPrepared starts playback and closes the dialog, and onCompletion and onError finish up.
 * The activity passed in must implement OnTaskCompleted, because TaskCompleted casts it.
 */
package com.brirelin.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

public class RingtonePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{

    int source;
    Activity act;
    /**
     * Static, so a preview started from any row cuts off the previous one, and pausePlaying and
     * stopPlaying need no instance.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public ProgressDialog dialog;
    public static String[] link;
    /**
     * Contract the hosting activity implements: onTaskStart runs once playback begins and
     * onTaskCompleted runs when it ends.
     */
    public interface OnTaskCompleted{

        void onTaskCompleted();

        void onTaskStart();
    }

    int pos;

    /**
     * Song number n in startPlaying selects linkn; a number outside 1 to 31 falls back to link1.
     */
    final String link1 = "https://archive.org/download/LaguPSSSleman/anthem-terbaru-pss-sleman-merindinggg.mp3";
    final String link2 = "https://archive.org/download/LaguPSSSleman/asal-kau-senang-kubahagia.mp3";
    final String link3 = "https://archive.org/download/LaguPSSSleman/brigata-curva-sud-jadilah-juara-by-g-vonny.mp3";
    final String link4 = "https://archive.org/download/LaguPSSSleman/brigata-curva-sud-kau-tak-pernah-sendiri-by-over-distortion-vibiana-rissa.mp3";
    final String link5 = "https://archive.org/download/LaguPSSSleman/chants-bcs-terbaik-untukmu-lirik.mp3";
    final String link6 = "https://archive.org/download/LaguPSSSleman/lagu-mars-pss-sleman-slemania.mp3";
    final String link7 = "https://archive.org/download/LaguPSSSleman/lagu-pss-sleman-super-elja-lirik.mp3";
    final String link8 = "https://archive.org/download/LaguPSSSleman/lajellan-sleman-verde-verde-nacional-ultras-eagles-cover-lirik.mp3";
    final String link9 = "https://archive.org/download/LaguPSSSleman/lyrics-sampai-kau-bisa-pss-sleman.mp3";
    final String link10 = "https://archive.org/download/LaguPSSSleman/merinding-lirik-dan-live-video-lagu-sampai-kau-bisa-pss-sleman-bcs.mp3";
    final String link11 = "https://archive.org/download/LaguPSSSleman/pss-sleman-kulihat-kudukung-kubanggakan-2.mp3";
    final String link12 = "https://archive.org/download/LaguPSSSleman/pss-sleman-tak-mungkin-sendiri-cover-acoustic.mp3";
    final String link13 = "https://archive.org/download/LaguPSSSleman/pss-sleman-walau-hujan-abu-merapi.mp3";
    final String link14 = "https://archive.org/download/LaguPSSSleman/seiring-jejak-langkahku.mp3";
    final String link15 = "https://archive.org/download/untukmukesayangan/akumasihsptygdulu.mp3";
    final String link16 = "https://archive.org/download/untukmukesayangan/away%20days.mp3";
    final String link17 = "https://archive.org/download/untukmukesayangan/dari%20merapi%20untuk%20superelja.mp3";
    final String link18 = "https://archive.org/download/untukmukesayangan/kamiadauntukmu.mp3";
    final String link19 = "https://archive.org/download/untukmukesayangan/kamutakkansendiri.mp3";
    final String link20 = "https://archive.org/download/untukmukesayangan/kaulahpssku.mp3";
    final String link21 = "https://archive.org/download/untukmukesayangan/kitakanberdiri.mp3";
    final String link22 = "https://archive.org/download/untukmukesayangan/saatnyajuara.mp3";
    final String link23 = "https://archive.org/download/untukmukesayangan/sangpunggawaberjuang.mp3";
    final String link24 = "https://archive.org/download/untukmukesayangan/spiritsuperelangjawa.mp3";
    final String link25 = "https://archive.org/download/untukmukesayangan/superelangjawa.mp3";
    final String link26 = "https://archive.org/download/untukmukesayangan/superelja%20kebanggaaankita.mp3";
    final String link27 = "https://archive.org/download/untukmukesayangan/takankubiarkankausndiri.mp3";
    final String link28 = "https://archive.org/download/untukmukesayangan/tetap%20berdiri.mp3";
    final String link29 = "https://archive.org/download/untukmukesayangan/tetaplahjadijuara.mp3";
    final String link30 = "https://archive.org/download/untukmukesayangan/tuhan%20yg%20punya%20kehendak.mp3";
    final String link31 = "https://archive.org/download/untukmukesayangan/untukmukesayangan.mp3";


    /**
     * Shows a progress dialog at once; it is dismissed in onPrepared, on a player error or when
     * starting fails.
     */
    public RingtonePlayer(int ringtoneId, final Activity activity){


        dialog = new ProgressDialog(activity);
        dialog.setMessage("Preparing...");
        dialog.show();
        // Stopping here, before startPlaying runs, ends the previous preview even if the new one
        // then fails to load.
        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        source = ringtoneId;
        act = activity;
    }

    public void startPlaying() {
        try {
            // reset brings the shared player back to the idle state from whatever state the last
            // preview left, which setDataSource requires; without it a second preview would throw
            // IllegalStateException and end in the catch below.
            mediaPlayer.reset();

            // Example: source 17 picks link17, while 0 or 32 reaches the final else and plays
            // link1.
            if (source == 1){
                mediaPlayer.setDataSource(link1);
            }else if (source == 2){
                mediaPlayer.setDataSource(link2);
            }else if (source == 3){
                mediaPlayer.setDataSource(link3);
            }else if (source == 4){
                mediaPlayer.setDataSource(link4);
            }else if (source == 5){
                mediaPlayer.setDataSource(link5);
            }else if (source == 6){
                mediaPlayer.setDataSource(link6);
            }else if (source == 7){
                mediaPlayer.setDataSource(link7);
            }else if (source == 8){
                mediaPlayer.setDataSource(link8);
            }else if (source == 9){
                mediaPlayer.setDataSource(link9);
            }else if (source == 10){
                mediaPlayer.setDataSource(link10);
            }else if (source == 11){
                mediaPlayer.setDataSource(link11);
            }else if (source == 12){
                mediaPlayer.setDataSource(link12);
            }else if (source == 13){
                mediaPlayer.setDataSource(link13);
            }else if (source == 14){
                mediaPlayer.setDataSource(link14);
            }else if (source == 15){
                mediaPlayer.setDataSource(link15);
            }else if (source == 16){
                mediaPlayer.setDataSource(link16);
            }else if (source == 17){
                mediaPlayer.setDataSource(link17);
            }else if (source == 18){
                mediaPlayer.setDataSource(link18);
            }else if (source == 19){
                mediaPlayer.setDataSource(link19);
            }else if (source == 20){
                mediaPlayer.setDataSource(link20);
            }else if (source == 21){
                mediaPlayer.setDataSource(link21);
            }else if (source == 22){
                mediaPlayer.setDataSource(link22);
            }else if (source == 23){
                mediaPlayer.setDataSource(link23);
            }else if (source == 24){
                mediaPlayer.setDataSource(link24);
            }else if (source == 25){
                mediaPlayer.setDataSource(link25);
            }else if (source == 26){
                mediaPlayer.setDataSource(link26);
            }else if (source == 27){
                mediaPlayer.setDataSource(link27);
            }else if (source == 28){
                mediaPlayer.setDataSource(link28);
            }else if (source == 29){
                mediaPlayer.setDataSource(link29);
            }else if (source == 30){
                mediaPlayer.setDataSource(link30);
            }else if (source == 31){
                mediaPlayer.setDataSource(link31);
            }else
                mediaPlayer.setDataSource(link1);


            // Listeners are set on every call because onError may have replaced the shared player,
            // and the callbacks must reach this instance's dialog and activity.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // prepareAsync returns at once; loading goes on in the background, and onPrepared or
            // onError follows later.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            // No callback fires after this, so the dialog is closed and the failure told here.
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static helpers on the shared player; MediaPlayer throws IllegalStateException when pause or
     * stop is called in a state that does not allow it.
     */
    public static void pausePlaying(){
        mediaPlayer.pause();

    }

    public static void stopPlaying(){
        mediaPlayer.stop();

    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        TaskCompleted task = new TaskCompleted();
        task.onTaskCompleted();

    }

    /**
     * Forwards both callbacks to the activity. The cast in its constructor throws
     * ClassCastException when the activity does not implement OnTaskCompleted.
     */
    class TaskCompleted implements OnTaskCompleted {
        OnTaskCompleted listener;
        public TaskCompleted() {
            listener = (OnTaskCompleted) act;
        }
        public void onTaskCompleted() {
            listener.onTaskCompleted();
        }
        public void onTaskStart() { listener.onTaskStart();}
    }

    /**
     * Buffering progress arrives here but is not shown.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mPlayer, int percent) {
    }

    @Override
    public void onPrepared(MediaPlayer mPlayer) {

        // Playback starts first, then the activity gets onTaskStart, and the dialog closes last.
        mPlayer.start();
        TaskCompleted task = new TaskCompleted();
        task.onTaskStart();

        // The check skips the dismiss when the dialog is already closed, for example after the
        // user cancels it with back.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Only a server-died error rebuilds the player; any other error leaves the shared instance
        // in place for the next reset.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();

            // A released player cannot be used again, so the next preview gets a new shared one.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }

        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion.
        return false;
    }

    public void putExtra(String string, int source) {

    }
}
