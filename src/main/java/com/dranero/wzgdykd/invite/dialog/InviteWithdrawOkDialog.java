/*
 * Shows a withdrawal success dialog built in its constructor that displays the amount with 元 and
 * an optional check label. The close icon reports type 0 and the main button reports type 1 to an
 * optional callback, and each records a click point and dismisses.
 */
package com.dranero.wzgdykd.invite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranero.wzgdykd.R;
import com.zendera.module_base.burypoint.BusyPointConstant;
import com.zendera.module_base.utils.SimpleUtils;

public class InviteWithdrawOkDialog extends Dialog {
    /**
     * Set after construction through setCallBack and may stay null, so both handlers check it.
     */
    private OnCallBack onCallBack;
    public InviteWithdrawOkDialog(Context context, String rmb, boolean showCheck) {
        super(context, R.style.CustomDialog);

        // The content is set in the constructor, so the findViewById calls below work right away.
        setContentView(R.layout.invite_dialog_withdraw_ok);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView tv_rmb = findViewById(R.id.tv_rmb);
        tv_rmb.setText(rmb+"元");


        TextView tv_check = findViewById(R.id.tv_check);

        // GONE also removes the label's layout space when showCheck is false.
        if(showCheck){
            tv_check.setVisibility(View.VISIBLE);
        }else{
            tv_check.setVisibility(View.GONE);
        }


        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCallBack!=null)
                    onCallBack.callback(0);

                SimpleUtils.clickPointAll(BusyPointConstant.yq_txcg_click_jxzq_gb);
                dismiss();
            }
        });


        findViewById(R.id.rl_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCallBack!=null)
                    onCallBack.callback(1);

                SimpleUtils.clickPointAll(BusyPointConstant.yq_txcg_click_jxzq);
                dismiss();
            }
        });


    }

    /**
     * Replaces any earlier callback; it takes effect for any click after this call.
     */
    public void setCallBack(OnCallBack callback){
        onCallBack = callback;
    }

    public interface OnCallBack{
        void callback(int type);
    }
}
