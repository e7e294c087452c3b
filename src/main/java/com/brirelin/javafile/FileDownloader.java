/*
 * Copies one bundled raw sound resource into a new MP3 file at the external storage root while a
 * dialog shows the progress, then opens SettingDialog with the new file's path. startDownload must
 * be the entry point. It builds the dialog and its views on the calling thread before a worker
 * thread runs downloadFile, and the worker touches those views only through runOnUiThread. The
 * fields hold the state the two threads share: byte counts, views and the saved path. On any
 * exception the dialog is closed and a toast shows the error.
 */
package com.brirelin.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevia.aplikasilagupsssleman.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Download selected file from the raw folder as ringtone
 * */

public class FileDownloader {

    /**
     * Bytes written so far. Only the copy loop adds to it and nothing resets it, so an instance
     * serves one copy.
     */
    int downloadedSize = 0;
    /**
     * Length of the raw resource, taken from its file descriptor; it is the progress bar's maximum
     * and the divisor for the percentage.
     */
    int totalSize = 0;
    TextView cur_val;
    ProgressBar pb;
    Dialog dialog;
    String localStoreFilePath;
    Activity activity;
    String downloadedFileName;
    int dwnload_file_id;

    public FileDownloader(Activity context, int file_id) {
        activity = context;
        dwnload_file_id = file_id;
    }

    /**
     * Must be called on the UI thread, because showProgress creates and shows the dialog there;
     * only the copy runs off it.
     */
    public void startDownload() {
        showProgress(dwnload_file_id);
        new Thread(new Runnable() {
            public void run() {
                downloadFile();
            }
        }).start();
    }

    void downloadFile() {
        try {
            // Get external storage directory path
            File SDCardRoot = Environment.getExternalStorageDirectory();
            //file name
            downloadedFileName = "tone" + SystemClock.elapsedRealtime()+".mp3"; // Name file with time since boot

            File file;
            FileOutputStream fileOutput;

            file = new File(SDCardRoot, downloadedFileName);
            // Kept in a field so the UI-thread runnable at the end can pass the full path to
            // SettingDialog.
            localStoreFilePath = file.getAbsolutePath();

            fileOutput = new FileOutputStream(file);

            //Open input stream from sourcefile in raw folder.
            InputStream inputStream = activity.getResources().openRawResource(dwnload_file_id);
            // The stream supplies the bytes, and this second handle only supplies the length; it
            // is closed after the loop as well.
            AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(dwnload_file_id);
            totalSize = (int) sampleFD.getLength();

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    pb.setMax(totalSize);
                }
            });

            // create a buffer...
            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            // Copies up to 1024 bytes at a time until read returns -1 at the end of the stream.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;

                // One UI update is posted per chunk, and each one reads the shared counter when it
                // runs, so it may show a later count than the chunk that posted it.
                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        pb.setProgress(downloadedSize);
                        // Float division avoids integer truncation: 51200 of 204800 bytes gives
                        // 0.25 * 100 = 25, shown as "Downloaded 50KB / 200KB (25%)".
                        float per = ((float) downloadedSize / totalSize) * 100;
                        cur_val.setText("Downloaded " + downloadedSize / 1024
                                + "KB / " + totalSize / 1024 + "KB (" + (int) per
                                + "%)");
                    }
                });
            }

            // Only reached on success; on an exception showError closes the dialog, which is not
            // cancelable.
            fileOutput.close();
            inputStream.close();
            sampleFD.close();
            // The dismiss and the opening of SettingDialog both run on the UI thread, in that
            // order.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    dialog.dismiss();
                    SettingDialog setting = new SettingDialog(activity, localStoreFilePath);
                    setting.showDialog();
                }
            });

        } catch (Exception e) {
            showError("Error : Please check your internet connection "+ e);
        }

    }

    /**
     * Called from the worker thread, so the dismiss and the toast are posted to the UI thread; it
     * relies on showProgress having already set dialog.
     */
    void showError(final String err) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                dialog.dismiss();
                Toast.makeText(activity, err, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * The file_id argument is not used.
     */
    void showProgress(int file_id) {

        // Built before the worker starts, so pb and cur_val are set before any posted update reads
        // them.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.myprogressdialog);
        dialog.setTitle("Download Progress");
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv1)).setText("Downloading... ");
        cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
        cur_val.setText("Starting download...");
        dialog.show();
        pb = (ProgressBar) dialog.findViewById(R.id.progress_bar);
        pb.setProgress(0);
        pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));

    }
}
