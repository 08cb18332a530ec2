/*
 * Handles touches with a GestureDetector. A double tap switches between the fitted picture and a
 * 2.5x zoom centred on the tap, and drags pan the picture only while it is zoomed. The matrix
 * field holds the zoomed transform across events, and zoomed decides which case each gesture
 * takes.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that a double tap enlarges around the tapped point and a second double tap fits
 * again. While enlarged, dragging moves the picture.
 */
public class TouchImageView extends ImageView {
    private static final float ZOOM = 2.5f;
    private final GestureDetector gestureDetector;
    private final Matrix matrix = new Matrix();
    private boolean zoomed = false;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture at ACTION_DOWN. Otherwise the view gets no
                // further events of that gesture, and neither double taps nor drags would be seen.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomed) {
                    // Setting FIT_CENTER again makes the view compute the fitted matrix anew,
                    // which drops the zoom and any panning.
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    // Starts from the fitted picture's matrix, so the tapped point stays in place.
                    matrix.set(getImageMatrix());
                    // Scaling about the tap point keeps that point fixed. With a tap at x 100, a
                    // picture point at x 140 moves to 100 + 2.5 × 40 = 200.
                    matrix.postScale(ZOOM, ZOOM, e.getX(), e.getY());
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                }
                zoomed = !zoomed;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoomed) {
                    // distanceX is the old position minus the new, so a drag 30 px to the right
                    // gives -30 and therefore a shift of +30.
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                // Returns false while the picture is fitted, so drags on it are not consumed.
                return zoomed;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
