/*
 * Slides a list row into place: vertically from 200 px below (goesDown true) or 200 px above to 0
 * over 500 ms, while it swings horizontally from -50 to 50 and back to 0 over 1000 ms, with both
 * animations started together.
 */
package com.tech.prabhansh.computersciencefaqs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;

public class AnimationUtil{

    public static void animate(RecyclerView.ViewHolder holder, boolean goesDown) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, "translationY", goesDown == true ? 200 : -200, 0);
        animatorTranslateY.setDuration(500);
        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(holder.itemView, "translationX", -50,50,0);
        animatorTranslateX.setDuration(1000);
        animatorSet.playTogether(animatorTranslateX, animatorTranslateY);
        animatorSet.start();
    }

}
