/*
 * Robolectric tests of the topic detail screen. One test follows a link in an answer to its topic
 * page, opens the page's picture in a dialog, and zooms it in and out with double taps. The other
 * opens a topic that has no picture, straight from a view intent.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TopicTest extends AppTest {

    /**
     * Reads the horizontal scale factor from the view's current image matrix.
     */
    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Four events share one down time and are spaced 50 to 100 ms apart, close enough to count as
     * a double tap.
     */
    private static void doubleTap(ImageView view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {0, 50, 150, 200};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + times[i], actions[i], x, y, 0));
        }
    }

    @Test
    public void aTopicLinkInAnAnswerOpensItsPageWhosePictureADoubleTapEnlarges() {
        QuestionAnswerActivity questions = openSubject(1);
        // The question is clicked before the answer's link spans are read.
        item(questions.recyclerView, 0, R.id.question).performClick();
        TextView answer = (TextView) item(questions.recyclerView, 0, R.id.answer);
        ((Spanned) answer.getText()).getSpans(0, answer.length(), URLSpan.class)[0].onClick(answer);
        DetailActivity topic = follow(questions);
        assertEquals("Activity", ((CollapsingToolbarLayout) topic.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        assertTrue(text(topic.findViewById(R.id.Topic_Detail)).startsWith("An activity is one screen"));

        topic.findViewById(R.id.app_bar_image).performClick();
        idle();
        TouchImageView picture = latestDialog().findViewById(R.id.dialog_imageview);
        // The dialog must show the very Bitmap object held by the activity, not just an equal one.
        assertSame(topic.localBitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        float fitted = scale(picture);
        doubleTap(picture, 10, 10);
        // The first double tap zooms to 2.5 times the fitted scale, so a fitted 0.4 becomes 1.0.
        assertEquals(fitted * 2.5f, scale(picture), 0.001f);
        doubleTap(picture, 10, 10);
        // A second double tap returns the picture to its fitted scale type.
        assertEquals(ImageView.ScaleType.FIT_CENTER, picture.getScaleType());
    }

    @Test
    public void aTopicWithoutAPictureHidesTheImage() {
        startMain();
        // The main screen is started first. DetailActivity is then opened directly from a view
        // intent whose URI carries the topic name between backticks.
        DetailActivity topic = start(new Intent(Intent.ACTION_VIEW, Uri.parse("com.prabhansh.new://`Pointer`")));
        assertEquals("Pointer", text(topic.findViewById(R.id.Topic_Heading)));
        // The image is GONE, not just invisible, so it takes up no room.
        assertEquals(android.view.View.GONE, topic.findViewById(R.id.app_bar_image).getVisibility());
    }
}
