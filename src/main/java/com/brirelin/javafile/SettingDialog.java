/*
 * Offers a three-item dialog and makes the audio file at the given path the default ringtone,
 * notification or alarm. The chosen index picks matching entries from three parallel arrays: a
 * label, a RingtoneManager type and a MediaStore flag column. setAs copies the file into a new
 * MediaStore audio entry, points the chosen default at it and reports the outcome in a toast.
 */
package com.brirelin.javafile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks whether the saved sound becomes the ringtone, the notification or the alarm, and sets it.
 */
public class SettingDialog {

    /**
     * All three arrays are read with the same index, so their order and length must stay matched;
     * index 1, for example, gives "Notification", TYPE_NOTIFICATION and IS_NOTIFICATION.
     */
    static final String[] NAMES = {"Ringtone", "Notification", "Alarm"};
    static final int[] TYPES = {RingtoneManager.TYPE_RINGTONE,
            RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
    static final String[] COLUMNS = {MediaStore.Audio.Media.IS_RINGTONE,
            MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};

    Activity activity;
    String path;

    public SettingDialog(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Set as")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setAs(which);
                    }
                })
                .show();
    }

    /**
     * Adds the file to MediaStore, copies its bytes there, and makes it the default sound of the
     * chosen type.
     */
    void setAs(int which) {
        try {
            File file = new File(path);
            // Opened first, so a missing file adds nothing to MediaStore
            InputStream in = new FileInputStream(file);

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            // Only the chosen type's flag is written; the other two are not put.
            values.put(COLUMNS[which], true);

            ContentResolver resolver = activity.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = resolver.openOutputStream(uri);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the file, so a 2500-byte file copies as 1024, 1024 and
            // 452 bytes.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            in.close();

            // This runs only after the copy has succeeded, so an earlier exception leaves the
            // default sound unchanged.
            RingtoneManager.setActualDefaultRingtoneUri(activity, TYPES[which], uri);
            Toast.makeText(activity, NAMES[which] + " set", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Error : " + e, Toast.LENGTH_LONG).show();
        }
    }
}
