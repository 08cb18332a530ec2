/*
 * Starts the app from its launcher intent. It checks that the splash screen finishes into the list
 * of 15 subjects, either after its wait or at once when the logo is tapped.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tech.prabhansh.computersciencefaqs");
    }

    private static void waitForMain(Splashscreen splash, long millis) throws InterruptedException {
        // Polls the wall clock with 20 ms sleeps instead of idling the looper, and stops waiting
        // after millis.
        long end = System.currentTimeMillis() + millis;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash);
        assertEquals(15, main.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void splashOpensTheSubjectListAfterItsWait() throws InterruptedException {
        long started = System.nanoTime();
        Splashscreen splash = start(launcher());
        waitForMain(splash, 10000);
        // At least 2,400 ms must have passed, counted in nanoseconds as 2400 × 1,000,000.
        assertTrue(System.nanoTime() - started >= 2400 * 1000000L);
    }

    @Test
    public void tapOnTheLogoSkipsTheWait() throws InterruptedException {
        Splashscreen splash = start(launcher());
        splash.findViewById(R.id.splash).performClick();
        // The one-second limit shows that the tap ends the wait early.
        waitForMain(splash, 1000);
    }
}
