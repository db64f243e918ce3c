/*
 * addDanmaku takes a matching view from the recycled pool or has the adapter build one, adds and
 * measures it, picks a row and starts a 6-second linear slide. When the slide ends the view is
 * removed, pooled and passed to destroyView. setAdapter must run before the first addDanmaku. Row
 * choice uses the current height, so items added before layout (height 0) all go in row 0.
 */
package com.dranero.wzgdykd.view.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A barrage: each item added moves across from the right edge to out past the left one, in rows
 * taken in turn. A view that has left is handed back through destroyView and reused for a later item.
 */
public class CBarrageView<T> extends FrameLayout {

    private static final long DURATION = 6000;

    private CBarrageDataAdapter<T> adapter;
    /**
     * Views whose animation has ended, waiting to be handed to createView again.
     */
    private final List<View> recycled = new ArrayList<>();
    private int nextRow = 0;

    public CBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CBarrageDataAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void addDanmaku(T data) {
        View convertView = null;
        for (View v : recycled) {
            if (adapter.isViewFromObject(v, data)) {
                convertView = v;
                break;
            }
        }
        // When no view matched, remove(null) changes nothing and createView gets null.
        recycled.remove(convertView);
        View view = adapter.createView(this, convertView, data);
        addView(view);
        // Measured without constraints, so its natural size sets both the row height and how far
        // it must travel to leave.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int rowHeight = Math.max(1, view.getMeasuredHeight());
        int rows = Math.max(1, getHeight() / rowHeight);
        // The row advances before use, so with several rows the first item goes in row 1; e.g.
        // height 300 and rows of 100 give 3 rows, used 1, 2, 0, 1.
        nextRow = (nextRow + 1) % rows;
        view.setTranslationY(nextRow * rowHeight);
        // Starts at the container's width, just past the right edge, and ends at minus the view's
        // own width, where its right side meets the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -view.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                recycled.add(view);
                adapter.destroyView(CBarrageView.this, data, view);
            }
        });
        animator.start();
    }
}
