/*
 * Fills withdrawal history rows with the record's pay description, its amount followed by 元, and
 * its creation time, plus a fixed "提现到账" badge, showing a top spacer view only on the first row.
 */
package com.dranero.wzgdykd.invite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranero.wzgdykd.R;
import com.dranero.wzgdykd.invite.vo.RecordItemEntity;
import com.zendera.module_base.base.BaseRecyclerAdapter;

import java.util.List;

public class WithdrawRecordAdapter extends BaseRecyclerAdapter<RecordItemEntity, WithdrawRecordAdapter.RecordHolder> {
    public WithdrawRecordAdapter(Context context, List<RecordItemEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(RecordHolder holder, RecordItemEntity data, int position) {
        holder.tv_title.setText(data.getPayDesc());

        holder.tv_rmb.setText(data.rmb+"元");

        holder.tv_time.setText(data.getCreateTime());
        // The badge background and text are the same for every record, whatever the record holds.
        holder.rl_mark.setBackgroundResource(R.drawable.shap_round_withdraw4);
        holder.tv_mark.setText("提现到账");
        // Both branches set v_top because holders are recycled, and a row reused from position 0
        // would otherwise keep the spacer.
        if(position==0){
            holder.v_top.setVisibility(View.VISIBLE);
        }else{
            holder.v_top.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so that RecyclerView can add the view itself.
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    /**
     * Looks up each view once per holder so that bindData needn't call findViewById on every bind.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_mark;

        TextView tv_rmb;
        TextView tv_title;
        TextView tv_time;

        TextView tv_mark;

        View v_top;


        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            rl_mark = itemView.findViewById(R.id.rl_mark);

            tv_rmb = itemView.findViewById(R.id.tv_rmb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);

            tv_mark = itemView.findViewById(R.id.tv_mark);

            v_top = itemView.findViewById(R.id.v_top);
        }
    }

}
