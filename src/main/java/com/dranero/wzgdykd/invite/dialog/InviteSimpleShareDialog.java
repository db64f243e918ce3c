/*
 * Shows a dialog that the back key and outside taps can't close, with WeChat and QQ entries. Both
 * WeChat entries only launch WeChat through its open SDK, and the QQ entry starts QQ's launch
 * intent. Each check first asks ShareTools whether the app is installed and shows a toast if not.
 * The close icon and the WeChat entries dismiss and then call onDissmiss; the QQ entry does
 * neither.
 */
package com.dranero.wzgdykd.invite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dranero.wzgdykd.OnSafeClickListener;
import com.dranero.wzgdykd.R;
import com.dranero.wzgdykd.invite.ShareTools;
import com.zendera.module_base.config.SdkAccount;
import com.zendera.module_base.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class InviteSimpleShareDialog extends Dialog {
  /**
   * Called with no null check, so the constructor must get a non-null callback.
   */
  private SimpleShareCallabck simpleShareCallabck;

  public InviteSimpleShareDialog(@NonNull Context context,SimpleShareCallabck callabck) {
    super(context, R.style.CustomDialog);
    this.simpleShareCallabck = callabck;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_invite_simple_share);
    // With cancel turned off, the close icon and the two WeChat entries are the only ways the
    // dialog is dismissed.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
        simpleShareCallabck.onDissmiss();
      }
    });

    // The moments entry and the chat entry behave the same; neither passes any content, they only
    // open the app.
    findViewById(R.id.ll_pengyouquan).setOnClickListener(new OnSafeClickListener() {
      @Override
      protected void onSafeClick(View view) {
        openWx();
        // Dismisses even when WeChat is missing, because openWx returns right after the toast.
        dismiss();
        simpleShareCallabck.onDissmiss();
      }
    });

    findViewById(R.id.ll_wechat).setOnClickListener(new OnSafeClickListener() {
      @Override
      protected void onSafeClick(View view) {
        openWx();
        dismiss();
        simpleShareCallabck.onDissmiss();
      }
    });
    findViewById(R.id.ll_qq).setOnClickListener(new OnSafeClickListener() {
      @Override
      protected void onSafeClick(View view) {
        // Doesn't dismiss or call back, so the dialog is still open when the user returns from QQ.
        openQQ();
      }
    });
  }

  private void openWx() {
    if (!ShareTools.isAppAvilible(getContext(), "com.tencent.mm")) {
      ToastUtils.show("您还没有安装微信");
      return;
    }
    // A fresh API object is made on each call with the key from SdkAccount and is only used to
    // open the app.
    IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), SdkAccount.INSTANCE.getWX_APP_KEY());
    wxApi.openWXApp();
  }

  private void openQQ() {
    if (!ShareTools.isAppAvilible(getContext(), "com.tencent.mobileqq")) {
      ToastUtils.show("您还没有安装QQ");
      return;
    }
    Intent i = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
    getContext().startActivity(i);
  }

  public interface SimpleShareCallabck {
    void onDissmiss();
  }
}
