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
        long end = System.currentTimeMillis() + millis;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash);
        assertEquals(15, main.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void splashOpensTheSubjectListAfterItsWait() throws InterruptedException {
        Splashscreen splash = start(launcher());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        waitForMain(splash, 5000);
    }

    @Test
    public void tapOnTheLogoSkipsTheWait() throws InterruptedException {
        Splashscreen splash = start(launcher());
        splash.findViewById(R.id.splash).performClick();
        waitForMain(splash, 1000);
    }
}
