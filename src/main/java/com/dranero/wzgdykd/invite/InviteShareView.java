/*
 * Builds an invite share card that starts out invisible. On creation it inflates its layout, wires
 * the buttons and asks the server for share info, then fills in the QR code, greeting text and
 * header image when the reply arrives. simpleShare shows the card with its bottom bar. Tapping a
 * share button asks for storage permission, saves a bitmap of rl_share_view and opens a simple
 * share dialog, which hides the card when it is dismissed. share instead renders the same region
 * to a bitmap, sends it through the Umeng helper to the WEIXIN target and reports the result
 * through ShareCallBack.
 */
package com.dranero.wzgdykd.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dranero.wzgdykd.R;
import com.dranero.wzgdykd.invite.dialog.InviteSimpleShareDialog;
import com.dranero.wzgdykd.invite.vo.InviteShareInfo;
import com.zendera.module_base.listener.umeng.ShareContentType;
import com.zendera.module_base.listener.umeng.ShareContentVo;
import com.zendera.module_base.listener.umeng.UMShareHelper;
import com.zendera.module_base.retrofit.RetrofitRequest;
import com.zendera.module_base.retrofit.Subscriber;
import com.zendera.module_base.utils.AppUtils;
import com.zendera.module_base.utils.ToastUtils;
import com.zendera.module_base.utils.ViewUtils;
import com.zendera.module_base.utils.glide.GlideLoadUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteShareView extends FrameLayout implements View.OnClickListener {

    private ImageView iv_qrCode;
    private RelativeLayout rl_root;

    public InviteShareView(@NonNull Context context) {
        super(context);
        init();
    }

    public InviteShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InviteShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // INVISIBLE, rather than GONE, keeps the card measured and laid out while it is hidden.
        setVisibility(INVISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.invite_share_view, this);
        //获取控件
        initView();
        // The request is sent at construction time and the reply arrives asynchronously. Until
        // preShareUI runs, the card shows only what the layout itself defines.
        getShareInfo();
    }

    private LinearLayout ll_pengyouquan;
    private RelativeLayout rl_share_view;
    private LinearLayout ll_wechat;
    private LinearLayout ll_qq;
    private RelativeLayout rl_bottom;
    private TextView tv_describe;
    private ImageView iv_header;
    private ImageView iv_close;

    //获取控件
    private void initView() {
        iv_qrCode = findViewById(R.id.iv_qrCode);
        rl_share_view = findViewById(R.id.rl_share_view);
        iv_header = findViewById(R.id.iv_header);
        tv_describe = findViewById(R.id.tv_describe);

        rl_bottom = findViewById(R.id.rl_bottom);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_qq = findViewById(R.id.ll_qq);
        ll_pengyouquan = findViewById(R.id.ll_pengyouquan);

        // All three buttons go to the same onClick, so each one runs the same save-and-dialog
        // flow, and none of them picks a share target.
        ll_wechat.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_pengyouquan.setOnClickListener(this);

        rl_root = findViewById(R.id.rl_root);
        iv_close = findViewById(R.id.iv_close);

        // Giving the backdrop a click listener makes it consume taps, so they do not reach the
        // views beneath the card.
        rl_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //  空白处点击,不做任何处理
            }
        });

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the card; the share info already loaded stays in place for
                // the next show.
                setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Saving the image needs WRITE_EXTERNAL_STORAGE, so saving waits for the grant. If
        // permission is denied, only a toast is shown and the card stays visible.
        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                         // The bitmap is taken from rl_share_view as it is drawn right now, so it
                         // includes whatever preShareUI has filled in by this point.
                         final Bitmap bmp = ViewUtils.createBitmapFromView(rl_share_view);
                        ShareTools.saveBitmapToSdCard(getContext(),bmp);
                        ToastUtils.show("分享图片已保存在手机相册");
                        // Dismissing the dialog hides this card and ends the flow.
                        new InviteSimpleShareDialog(getContext(), new InviteSimpleShareDialog.SimpleShareCallabck() {
                            @Override
                            public void onDissmiss() {
                                setVisibility(INVISIBLE);
                            }
                        }).show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.show("请先授予存储权限~");
                    }
                }).start();
    }

    //获取分享信息
    private void getShareInfo() {
        Map<String, String> params = new HashMap<>();
        // The empty params map sends the GET with no query parameters. onAfterFailure is empty, so
        // on failure the card keeps its layout defaults.
        RetrofitRequest.INSTANCE.sendGetRequest("/invite/friends/share/info", params, new Subscriber<InviteShareInfo>() {
            @Override
            public void onResult(InviteShareInfo inviteShareInfo) {
                preShareUI(inviteShareInfo);
            }

            @Override
            public void onAfterFailure(int errorCode, String errorMessage) {

            }
        });
    }

    private void preShareUI(InviteShareInfo inviteShareInfo) {
        // The QR code image is generated from the getArCode value the server returned.
        ViewUtils.createQRcodeImage(iv_qrCode, inviteShareInfo.getArCode());
        String des = "Hi,我是%s 快来《我在古代有块地》赚钱吧！！！";
        // %s is replaced by the nickname; a null nickname prints as the text null.
        String desc = String.format(des, inviteShareInfo.getNickName());
        tv_describe.setText(desc);
        GlideLoadUtils.getInstance().glideLoadImgCircle(getContext(), inviteShareInfo.getHeadImg(), iv_header, null);
    }

    //开始分享
    public void simpleShare(FragmentActivity activity) {
        // Shows the bottom share bar together with the card itself.
        rl_bottom.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void share(FragmentActivity context, final ShareCallBack inviteShareListener) {
        // If AppUtils.isWxInstall returns false, the callback gets false at once and nothing is
        // rendered.
        if (!AppUtils.isWxInstall(getContext())) {
            inviteShareListener.onShareFinish(false);
            return;
        }
        Bitmap bitmap = ViewUtils.createBitmapFromView(rl_share_view);
        // A null bitmap from ViewUtils is also reported as false, and the share helper is never
        // called.
        if (bitmap == null) {
            inviteShareListener.onShareFinish(false);
            return;
        }
        ShareContentVo shareContentVo = new ShareContentVo();
        shareContentVo.setShareContentType(ShareContentType.IMAGE);
        shareContentVo.setTitle(getContext().getString(R.string.app_name));
        shareContentVo.setBitmapImage(bitmap);
        shareContentVo.setIconSource(R.mipmap.ic_launcher);
        //开始分享到微信
        UMShareHelper.getInstance().shareContent(context, SHARE_MEDIA.WEIXIN, shareContentVo, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                inviteShareListener.onShareFinish(true);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                inviteShareListener.onShareFinish(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                inviteShareListener.onShareFinish(false);
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
        });
    }

    /**
     * Gets true only when the share helper reports a result. It gets false for every early exit,
     * error or cancel.
     */
    public interface ShareCallBack {
        void onShareFinish(boolean isSuccess);
    }
}
