package com.dranero.wzgdykd;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming within 500ms of the last one it took.
 */
public abstract class OnSafeClickListener implements View.OnClickListener {

    private long lastClick = -1000;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) {
            return;
        }
        lastClick = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View view);
}
