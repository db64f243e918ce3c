/*
 * Binds withdrawal amount options into tiles for a RecyclerView, turning each item's award into a
 * yuan label and choosing a selected or unselected look from getSelect(). Outside invite mode a
 * tile also shows how many tries are left today. Only position 0 can show an animated hand guide,
 * which showHandGuide switches by storing the flag and rebinding that first item.
 */
package com.dranero.wzgdykd.invite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranero.wzgdykd.R;
import com.dranero.wzgdykd.invite.vo.InviteWithdrawItem;
import com.zendera.module_base.base.BaseRecyclerAdapter;
import com.zendera.module_base.config.BaseConstants;
import com.zendera.module_base.utils.AnimUtils;
import com.zendera.module_base.utils.StringUtils;

import java.util.List;

public class InviteWithdrawRmbAdapter extends BaseRecyclerAdapter<InviteWithdrawItem, InviteWithdrawRmbAdapter.RedbagHolder> {

    /**
     * Read by bindData for position 0 only; change it through showHandGuide so that the first item
     * is rebound.
     */
    public boolean isShowHand = false;
    /**
     * Keeps the one hand animation so that it is created once and can be cancelled when the guide
     * is hidden.
     */
    private Animation handAnimo = null;
    /**
     * When true, the remaining-count label is always hidden.
     */
    private boolean isInvite = false;

    public InviteWithdrawRmbAdapter(Context context, boolean isInvite, List<InviteWithdrawItem> dataList) {
        super(context, dataList);
        this.isInvite = isInvite;
    }


    @Override
    protected void bindData(RedbagHolder holder, InviteWithdrawItem data, int position) {
        if(isInvite){
            holder.tv_mark.setVisibility(View.INVISIBLE);
        }else{
            // Only a positive count shows the label; zero or less hides it, and INVISIBLE keeps
            // its layout space.
            if(data.getSurplusNum()>0){
                holder.tv_mark.setVisibility(View.VISIBLE);
                holder.tv_mark.setText("今日剩余"+data.getSurplusNum()+"次");
            }else{
                holder.tv_mark.setVisibility(View.INVISIBLE);
            }
        }

        String txt;
        // Awards below BaseConstants.ratio go through StringUtils.toRmb; larger ones are divided
        // by ratio and cut to an int, so an award of 2.5 times ratio shows as 2元.
        if(data.getAwardNum()<BaseConstants.ratio){
            txt = StringUtils.toRmb(data.getAwardNum(),1)+"元";
        }else {
            txt = ((int)(data.getAwardNum()*1.0f/BaseConstants.ratio)) + "元";
        }

        holder.tv_rmb.setText(txt);

        // Only a select value of 1 gives white text and the btn2 background; any other value gives
        // the unselected look.
        holder.tv_rmb.setTextColor(Color.parseColor(data.getSelect()==1?"#FFFFFF":"#772816"));
        holder.rl_item_bg.setBackgroundResource(data.getSelect()==1?R.mipmap.withdraw_item_btn2:R.mipmap.withdraw_item_btn1);

        if(position==0){
            if(isShowHand){
                // Built only while null, so later rebinds keep the animation attached to the view
                // it was first created on.
                if(handAnimo==null)
                    handAnimo = AnimUtils.INSTANCE.scaleAnim(holder.iv_hand,800,1,1.2f,1);
                holder.iv_hand.setVisibility(View.VISIBLE);
            }else{
                holder.iv_hand.setVisibility(View.GONE);
                if(handAnimo!=null){
                    // Cancel and drop the reference so that the next show builds a new animation
                    // for whichever holder is then at position 0.
                    handAnimo.cancel();
                    handAnimo=null;

                }
            }
        }

    }


    public void showHandGuide(boolean b) {
        isShowHand = b;

        // Rebinds only position 0, because that is the only item that can show the hand.
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public RedbagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching to RecyclerView.
        return new RedbagHolder(LayoutInflater.from(context).inflate(R.layout.item_redbag, parent, false));
    }

    static class RedbagHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_bg;
        TextView tv_rmb;
        TextView tv_mark;

        ImageView iv_hand;

        public RedbagHolder(@NonNull View itemView) {
            super(itemView);
            rl_item_bg = itemView.findViewById(R.id.rl_item_bg);
            tv_rmb = itemView.findViewById(R.id.tv_rmb);
            tv_mark = itemView.findViewById(R.id.tv_mark);

            iv_hand = itemView.findViewById(R.id.iv_hand);
        }
    }

}
