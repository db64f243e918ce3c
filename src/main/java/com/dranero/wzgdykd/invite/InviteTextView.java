/*
 * TextView whose three constructors all call init, which sets fake bold on the paint.
 */
package com.dranero.wzgdykd.invite;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class InviteTextView extends TextView {

    private static Typeface typeface;

    public InviteTextView(Context context) {
        super(context);
        init();
    }

    public InviteTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InviteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // BarrageInviteAdapter measures text width with this same paint, so the widths it computes
        // already include the fake bold setting.
        getPaint().setFakeBoldText(true);
    }
}
