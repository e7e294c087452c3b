/*
 * Handles taps on a list row's buttons by view id. The play button streams the song through a new
 * RingtonePlayer, and the setting button copies the matching bundled raw sound through
 * FileDownloader. Each instance keeps the song number, row position and activity that the adapter
 * gave it.
 */
package com.brirelin.javafile;

import android.app.Activity;
import android.view.View;

import com.obrevia.aplikasilagupsssleman.R;

public class ListviewBtnClickListner implements View.OnClickListener {
    int position;
    int ringtoneId;
    Activity activity;
    private RingtonePlayer player;

    public ListviewBtnClickListner(final int ringtoneId, final int position, Activity activity) {
        this.position = position;
        this.activity = activity;
        this.ringtoneId = ringtoneId;
    }
    public void onClick(View v) {
        // Any other view id matches no case, and nothing happens.
        switch (v.getId()) {
            case R.id.btn_play1:
                player = new RingtonePlayer(ringtoneId, activity);
                player.startPlaying();
                break;
            case R.id.btn_setting1:
                // The song's number 1 to 31 names its bundled sound, raw/ringtone1 to ringtone31.
                FileDownloader fileDownloader = new FileDownloader(activity, activity.getResources()
                        .getIdentifier("ringtone" + ringtoneId, "raw", activity.getPackageName()));
                fileDownloader.startDownload();
                break;

        }
    }
}
