/*
 * Shows a full-screen splash layout for about four seconds, then opens HomeActivity and finishes
 * itself. It first checks the network through InternetConnection. For either result it starts a
 * background thread that sleeps in 50 ms steps and does the hand-off in a finally block.
 */
package com.obrevia.aplikasilagupsssleman;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirelin.javafile.InternetConnection;

public class SplashScreen extends Activity {

    private TextView status = null;
    String statuText = "";

    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or Android throws an exception,
        // and the calls below keep that order.
        super.onCreate(savedInstanceState);

        // hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set full screen view
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set view
        setContentView(R.layout.splash_layout);

        // Set status text
        status = (TextView) findViewById(R.id.statusInfo);


        // The result only chooses which branch runs, and each branch starts the same timed
        // hand-off.
        boolean isInternetPresent = InternetConnection
                .checkNetworkConnection(this);
        // check for Internet status
        if (!isInternetPresent) {

            Thread runTime = new Thread() {

                @Override
                public void run() {
                    super.run();
                    try {
                        int wait = 0;

                        // 80 sleeps of 50 ms make 4000 ms in all; an InterruptedException from
                        // sleep jumps straight to the finally block.
                        while (wait < 4000) {
                            sleep(50);
                            wait += 50;

                        }

                    } catch (Exception e) {
                        // interrupted: open the home screen right away
                    } finally {

                        //intent between activity
                        Intent i = new Intent(SplashScreen.this,
                                HomeActivity.class);

                        // In finally, so the home screen opens even if the wait throws, unless
                        // the user has left the splash meanwhile.
                        if (!isFinishing()) {
                            // Called from the worker thread rather than the UI thread.
                            startActivity(i);
                        }
                        // finish runs even when the splash is already finishing, so the splash
                        // does not stay on the back stack after the hand-off.
                        SplashScreen.this.finish();
                    }
                }
            };

            runTime.start();

        } else {


            // The same 4000 ms timer and hand-off as the offline branch.
            Thread runTime = new Thread() {

                @Override
                public void run() {
                    super.run();
                    try {
                        int wait = 0;

                        while (wait < 4000) {
                            sleep(50);
                            wait += 50;

                        }

                    } catch (Exception e) {
                        // interrupted: open the home screen right away
                    } finally {

                        Intent i = new Intent(SplashScreen.this,
                                HomeActivity.class);

                        if (!isFinishing()) {
                            startActivity(i);
                        }
                        SplashScreen.this.finish();

                    }
                }
            };

            runTime.start();
        }


    }

    /**
     * Only calls the superclass. The worker thread is not stopped here, and the isFinishing check
     * in its finally block is what stops it from opening the home screen after the user has left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
