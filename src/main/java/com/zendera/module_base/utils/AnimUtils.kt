package com.zendera.module_base.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * View animations that repeat while the view is shown.
 */
object AnimUtils {

    /**
     * Scales the view from `from` to `to` and back, again and again, a round taking duration ms;
     * `end`, where a round ends, is `from`. A new call on the view replaces the last.
     */
    fun scaleAnim(view: View, duration: Long, from: Float, to: Float, end: Float): Animation {
        val animation = ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = duration / 2
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        view.startAnimation(animation)
        return animation
    }
}
