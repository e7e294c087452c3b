package com.obrevia.aplikasilagupsssleman;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brirelin.adapter.ListAdapter;
import com.brirelin.javafile.RingtoneDetails;
import com.brirelin.javafile.RingtonePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The song list; its bar of Pause and Stop shows while RingtonePlayer plays a preview.
 */
public class HomeActivity extends Activity implements RingtonePlayer.OnTaskCompleted {

    /**
     * Shown when a preview starts, hidden by Stop and on completion.
     */
    View playerBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        playerBar = findViewById(R.id.player_bar);

        // Song numbers 1 to 31 follow the order of the titles and of RingtonePlayer's links
        String[] titles = getResources().getStringArray(R.array.ringtone_titles);
        List<RingtoneDetails> ringtones = new ArrayList<RingtoneDetails>();
        for (int i = 0; i < titles.length; i++) {
            // Numbers start at 1, so the first title is song 1.
            ringtones.add(new RingtoneDetails(i + 1, titles[i]));
        }
        ListView listView = (ListView) findViewById(R.id.list_ringtone);
        listView.setAdapter(new ListAdapter(this, ringtones));
    }

    // Pause button, set in home_layout
    public void pausePlaying(View v) {
        // Pause leaves the bar shown; only Stop and completion hide it.
        RingtonePlayer.pausePlaying();
    }

    // Stop button, set in home_layout
    public void stopPlaying(View v) {
        RingtonePlayer.stopPlaying();
        playerBar.setVisibility(View.GONE);
    }

    @Override
    public void onTaskStart() {
        // The bar stays hidden until this call, not at the click of Play.
        playerBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTaskCompleted() {
        playerBar.setVisibility(View.GONE);
    }
}
