/*
 * Turns Barrage items into invite barrage views. Each item gets an inflated or recycled layout
 * that shows a circular header image loaded through Glide and the item's description, and the view
 * is sized to fit that text. Items whose views are destroyed are queued in mLoopBarrage, and
 * createView takes an item back out of that queue when it is shown again.
 */
package com.dranero.wzgdykd.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dranero.wzgdykd.R;
import com.dranero.wzgdykd.view.barrage.Barrage;
import com.dranero.wzgdykd.view.barrage.CBarrageDataAdapter;
import com.zendera.module_base.utils.ScreenUtils;
import com.zendera.module_base.utils.glide.GlideLoadUtils;

import java.util.ArrayDeque;
import java.util.Queue;

public class BarrageInviteAdapter extends CBarrageDataAdapter<Barrage> {

    private Context mContext;

    /**
     * Holds items whose views were destroyed, in the order destroyView received them; remove takes
     * out only the first equal element.
     */
    private Queue<Barrage> mLoopBarrage = new ArrayDeque<Barrage>();

    private FrameLayout.LayoutParams layoutParams;

    public BarrageInviteAdapter(Context context) {
        mContext = context;
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View createView(ViewGroup parent, View convertView, Barrage data) {
        // An item that loops back is no longer waiting in mLoopBarrage.
        mLoopBarrage.remove(data);
        return createTextBarrage(parent, convertView, data);
    }

    @Override
    public boolean isViewFromObject(View view, Barrage data) {
        // Returns true for every view and item pair.
        return true;
    }

    @Override
    public void destroyView(ViewGroup parent, Barrage data, View view) {
        mLoopBarrage.add(data);
    }

    private View createTextBarrage(ViewGroup parent, View convertView,
                                   Barrage danmu) {
        // A recycled view keeps whatever x translation it had last, so it is moved back to 0
        // before reuse.
        if (convertView != null) {
            convertView.setX(0);
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_barrage_layout, null);
        }

        InviteTextView textView = convertView.findViewById(R.id.barrage_text);
        ImageView imageView = convertView.findViewById(R.id.barrage_header);
        GlideLoadUtils.getInstance().glideLoadImgCircle(parent.getContext(),danmu.getHeadUrl(),imageView,null);
        String desc = danmu.getDesc();
        textView.setText(desc);

        // The width is the measured text width plus 40dp converted to pixels by ScreenUtils. For
        // example, if 40dp converts to 80px, then 200px of text gives a view 280px wide. The
        // height wraps its content.
        int textWidth = (int) textView.getPaint().measureText(desc);
        int dipDiff = ScreenUtils.dip2px(parent.getContext(),40);
        convertView.setLayoutParams(new FrameLayout.LayoutParams(textWidth + dipDiff, FrameLayout.LayoutParams.WRAP_CONTENT));
        convertView.setTag("text");
        return convertView;
    }
}
