/*
 * EditText that gives every instance a font loaded from the app assets plus fake bold; all three
 * constructors call init.
 */
package com.dranero.wzgdykd.invite;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;

public class InviteEditView extends EditText {

    /**
     * Shared by all instances, so the asset font is loaded only on the first init and reused after
     * that.
     */
    private static Typeface typeface;

    public InviteEditView(Context context) {
        super(context);
        init();
    }

    public InviteEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InviteEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "font/invite_font.ttf");
        }
        setTypeface(typeface);
        getPaint().setFakeBoldText(true);
    }
}
