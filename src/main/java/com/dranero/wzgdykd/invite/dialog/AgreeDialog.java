/*
 * Shows a full-screen consent dialog whose text is joined from five spannable pieces, two of them
 * clickable titles that open CommonWebViewActivity with "url" and "title" extras. The agree button
 * calls ClickListener.doConfirm and then dismisses. The decline button dismisses and calls
 * AppPageManager.AppExit. init builds everything from onCreate, then stretches the window to fill
 * the screen.
 */
package com.dranero.wzgdykd.invite.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dranero.wzgdykd.R;
import com.zendera.module_base.config.BaseConstants;
import com.zendera.module_base.manager.AppPageManager;
import com.zendera.module_base.ui.web.CommonWebViewActivity;

/**
 * 使用提示dialog: full-screen, it asks the user to accept the user agreement and privacy policy.
 */
public class AgreeDialog extends AlertDialog {
    /**
     * Used both to inflate the layout and to start the web pages from the link spans.
     */
    private Context context;
    /**
     * May be null; the agree handler checks it before calling.
     */
    private ClickListener clickListener;

    public AgreeDialog(Context context,  ClickListener clickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agree, null);
        setContentView(view);

        SpannableStringBuilder spanBuilder1 = new SpannableStringBuilder("感谢您信任并选择我们游戏!\n我们非常重视您的个人信息和隐私保护，为了保障您的个人权益，在您进入游戏前，请务必审慎阅读");
        SpannableStringBuilder spanBuilder2 = new SpannableStringBuilder("《用户协议》");
        // The span covers the whole bracketed title, and SPAN_EXCLUSIVE_EXCLUSIVE stops text added
        // at either end from joining the link.
        spanBuilder2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", BaseConstants.userAgreement);
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);

            }

            // Overriding without calling super drops ClickableSpan's default style, so the link is
            // blue but not underlined.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3072F6"));

            }
        }, 0, spanBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spanBuilder3 = new SpannableStringBuilder("与");

        SpannableStringBuilder spanBuilder4 = new SpannableStringBuilder("《隐私政策》");
        spanBuilder4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", BaseConstants.privacyAgreement);
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3072F6"));
            }
        }, 0, spanBuilder4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The closing text names both documents again, but only the spans on pieces 2 and 4 react
        // to taps.
        SpannableStringBuilder spanBuilder5 = new SpannableStringBuilder("内的所有条款，尤其是:\n\n1、我们可能会申请电话权限，以保障软件服务的安全运营及效率、完成广告和信息的推送和统计。请您放心，我们不会通过该权限获取您的电话号码、通话内容，也不会在您不知情的情况下拨打电话。\n您点击“同意”的行为即表示您已阅读完毕并同意《用户协议》及《隐私政策》的全部内容。");

        TextView desc = view.findViewById(R.id.desc);
        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick handlers.
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        // append grows spanBuilder1 in place and carries over each piece's spans, so the links
        // keep their offsets in the joined text.
        desc.setText(spanBuilder1.append(spanBuilder2).append(spanBuilder3).append(spanBuilder4).append(spanBuilder5));

        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining confirms nothing: the dialog closes and the app's pages with it.
                dismiss();
                AppPageManager.getInstance().AppExit(context, false);
            }
        });

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The confirm callback runs before dismiss.
                    clickListener.doConfirm();
                }
                dismiss();
            }
        });

        // Set after setContentView so that MATCH_PARENT on both sides replaces the dialog window's
        // default size.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }


    public interface ClickListener {
        void doConfirm();
    }

}
