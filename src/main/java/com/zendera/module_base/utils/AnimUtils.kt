package com.zendera.module_base.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * View animations that repeat while the view is shown.
 */
object AnimUtils {

    /** Scales the view through the given scales, again and again, each round taking duration ms. */
    fun scaleAnim(view: View, duration: Long, vararg scales: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, *scales),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, *scales)
        )
        animator.duration = duration
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        return animator
    }
}
