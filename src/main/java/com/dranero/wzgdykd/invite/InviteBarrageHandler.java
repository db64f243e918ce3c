package com.dranero.wzgdykd.invite;

import android.os.Handler;
import android.os.Message;

import com.dranero.wzgdykd.view.barrage.Barrage;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Drives the invite barrage loop. Each message posts the next item after 500ms, and each item
 * sends the next message, so the loop keeps running until the activity is destroyed.
 */
public class InviteBarrageHandler extends Handler {

    WeakReference<InviteActivity> weakReference;
    List<Barrage> list;

    int curBarragePosition = 0;

    InviteActivity inviteActivity;

    public InviteBarrageHandler(InviteActivity invite, List<Barrage> list) {
        weakReference = new WeakReference<>(invite);
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        inviteActivity = weakReference.get();
        // The loop stops once the activity is destroyed or collected, and lets go of it.
        if (inviteActivity == null || inviteActivity.isDestroyed()) {
            inviteActivity = null;
            return;
        }

        if (inviteActivity.cBarrageView != null) {
            postDelayed(danRunable, 500);
        }
    }

    Runnable danRunable = new Runnable() {
        @Override
        public void run() {
            inviteActivity.cBarrageView.addDanmaku(list.get(curBarragePosition));
            // Sending the message is what schedules the next item.
            sendEmptyMessage(curBarragePosition);
            // The index wraps to 0 after the last entry of danmuList.
            if (curBarragePosition < inviteActivity.danmuList.size() - 1) {
                curBarragePosition++;
            } else {
                curBarragePosition = 0;
            }
        }
    };

    public void postDanRunable() {
        inviteActivity = weakReference.get();
        if (inviteActivity == null) {
            removeCallbacks(danRunable);
            return;
        }
        post(danRunable);
    }
}
