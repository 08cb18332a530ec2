/*
 * Shows an animated splash image and text, then opens MainActivity after about 2.5 seconds, or
 * sooner if the image is tapped. A background thread raises a shared AtomicInteger in 100 ms
 * steps. The image's click listener, running on the UI thread, can set that value straight to the
 * limit.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class Splashscreen extends Activity {

    Thread splashTread;
    /**
     * Milliseconds waited so far, in 100 ms sleep steps; reaching 2500 ends the wait.
     */
    final AtomicInteger i = new AtomicInteger();

    private void StartAnimations() {
        Animation anim_img = AnimationUtils.loadAnimation(this, R.anim.translate);

        Animation anim_text = AnimationUtils.loadAnimation(this, R.anim.alpha);

        anim_img.reset();
        anim_text.reset();
        ImageView iv = (ImageView) findViewById(R.id.splash);
        TextView mProgressTextView=(TextView) findViewById(R.id.splash_txt);
        iv.clearAnimation();
        mProgressTextView.clearAnimation();
        iv.startAnimation(anim_img);
        mProgressTextView.startAnimation(anim_text);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the limit makes the loop exit after its current sleep, at most about 100
                // ms later.
                i.set(2500);
            }
        });

        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop sleeps 100 ms up to 25 times. Real time can exceed 2500 ms, because
                    // each sleep is a minimum.
                    while (i.get() < 2500) {
                        sleep(100);
                        i.addAndGet(100);
                    }
                    Intent intent = new Intent(Splashscreen.this,
                            MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                    finish();

                } catch (InterruptedException e) {

                } finally {

                    // Runs on both the normal and the interrupted path, so the splash closes
                    // either way.
                    finish();

                }
            }
        };
        splashTread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //load theme here
        ThemeChanger.themeLoader(Splashscreen.this);
        setContentView(R.layout.activity_splashscreen);
        // Builds the animations and starts the timer thread, so it must run after setContentView
        // for findViewById to find the views.
        StartAnimations();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen stops the wait, so MainActivity does not open afterwards.
        splashTread.interrupt();
    }


}
