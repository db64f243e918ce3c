package com.dranero.wzgdykd.view.barrage;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the views of a CBarrageView's items.
 */
public abstract class CBarrageDataAdapter<T> {

    /** The item's view; convertView is a recycled view to fill, or null. */
    public abstract View createView(ViewGroup parent, View convertView, T data);

    /** Whether the recycled view may show the item. */
    public abstract boolean isViewFromObject(View view, T data);

    /** The item's view has left the barrage. */
    public abstract void destroyView(ViewGroup parent, T data, View view);
}
