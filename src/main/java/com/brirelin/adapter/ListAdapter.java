/*
 * Feeds a list view with one row per RingtoneDetails entry, showing its title and wiring a play
 * button and a setting button. getCount and getItem read straight from the shared list. getView
 * builds or reuses a row and gives each button a new ListviewBtnClickListner that carries the
 * entry's ringtone id, the row position and the activity.
 */
package com.brirelin.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obrevia.aplikasilagupsssleman.R;
import com.brirelin.javafile.ListviewBtnClickListner;
import com.brirelin.javafile.RingtoneDetails;

import java.util.List;

public class ListAdapter extends BaseAdapter{

    private Activity mContext;
    private LayoutInflater inflater;

    /**
     * Public and read again on every getCount and getView, so edits to this list appear once the
     * list view redraws.
     */
    public List<RingtoneDetails> ringtoneDetails ;


    public ListAdapter(Activity context, List<RingtoneDetails> ringtoneDetails){

        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.ringtoneDetails = ringtoneDetails;

    }

    @Override
    public int getCount() {
        return ringtoneDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return ringtoneDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView and is inflated only when none is given; its
        // listeners are replaced below, so a reused row never acts for its previous item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_ringtome_list_items, parent, false);
        }

        // Initialize the views in the row

        TextView textView = (TextView) convertView.findViewById(R.id.txt_grid_item1);
        Button btn_play = (Button)convertView.findViewById(R.id.btn_play1);
        Button btn_setting = (Button)convertView.findViewById(R.id.btn_setting1);

        //listen for button's action on each item in the list
        btn_play.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));
        // Both buttons get the same listener class, which tells them apart by view id, btn_play1
        // or btn_setting1.
        btn_setting.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));

        // Set the title text in each item

        textView.setText(ringtoneDetails.get(position).getTitle());
        Log.i("media_url", "" + ringtoneDetails.get(position).getTitle());

        return convertView;
    }


}
