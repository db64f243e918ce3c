/*
 * onCreate wires the views, their adapters and click handlers, then loadData issues three
 * independent GET requests whose results fill the barrage, the withdrawal amounts and the records.
 * Each list is owned by the activity and handed to its adapter once, so updates change that same
 * list and call notifyDataSetChanged rather than swapping it. Tapping an amount stores it in
 * selected, which withdraw needs before it posts; a successful withdrawal prepends the returned
 * record and opens the success dialog. onDestroy clears the barrage handler's queue so nothing
 * posted keeps running after the activity ends.
 */
package com.dranero.wzgdykd.invite;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranero.wzgdykd.R;
import com.dranero.wzgdykd.invite.adapter.InviteWithdrawRmbAdapter;
import com.dranero.wzgdykd.invite.adapter.SpacingDecoration;
import com.dranero.wzgdykd.invite.adapter.WithdrawRecordAdapter;
import com.dranero.wzgdykd.invite.dialog.InviteWithdrawOkDialog;
import com.dranero.wzgdykd.invite.vo.InviteWithdrawItem;
import com.dranero.wzgdykd.invite.vo.RecordItemEntity;
import com.dranero.wzgdykd.view.barrage.Barrage;
import com.dranero.wzgdykd.view.barrage.CBarrageView;
import com.zendera.module_base.retrofit.RetrofitRequest;
import com.zendera.module_base.retrofit.Subscriber;
import com.zendera.module_base.utils.ScreenUtils;
import com.zendera.module_base.utils.ToastUtils;

import org.cocos2dx.javascript.InviteCodeSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The invite page: the invite barrage, the share poster, the invite withdrawal amounts and records,
 * and the invitation code field. Its data comes from the server's /invite/friends/ endpoints.
 */
public class InviteActivity extends FragmentActivity {

    public CBarrageView<Barrage> cBarrageView;
    public List<Barrage> danmuList = new ArrayList<>();

    private InviteBarrageHandler barrageHandler;
    /**
     * Backs withdrawAdapter, which was given this instance in onCreate, so it must not be
     * replaced.
     */
    private final List<InviteWithdrawItem> withdrawItems = new ArrayList<>();
    private final List<RecordItemEntity> records = new ArrayList<>();
    private InviteWithdrawRmbAdapter withdrawAdapter;
    private WithdrawRecordAdapter recordAdapter;
    /**
     * Null until the user taps an amount; withdraw refuses to post while it is null.
     */
    private InviteWithdrawItem selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        cBarrageView = findViewById(R.id.cBarrageView);
        cBarrageView.setAdapter(new BarrageInviteAdapter(this));

        InviteShareView shareView = findViewById(R.id.invite_share_view);
        // Both share paths take the activity; only share reports its outcome, through the toast.
        findViewById(R.id.tv_share).setOnClickListener(v -> shareView.simpleShare(this));
        findViewById(R.id.tv_share_wx).setOnClickListener(v -> shareView.share(this,
                ok -> ToastUtils.show(ok ? "分享成功" : "分享失败")));

        RecyclerView rvWithdraw = findViewById(R.id.rv_withdraw);
        // Three amounts per row, with 10dp converted to pixels for this screen as the spacing
        // between them.
        rvWithdraw.setLayoutManager(new GridLayoutManager(this, 3));
        int spacing = ScreenUtils.dip2px(this, 10);
        rvWithdraw.addItemDecoration(new SpacingDecoration(spacing, spacing, true));
        withdrawAdapter = new InviteWithdrawRmbAdapter(this, true, withdrawItems);
        withdrawAdapter.setOnItemClickListener(this::select);
        rvWithdraw.setAdapter(withdrawAdapter);
        findViewById(R.id.tv_withdraw).setOnClickListener(v -> withdraw());

        RecyclerView rvRecord = findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new WithdrawRecordAdapter(this, records);
        rvRecord.setAdapter(recordAdapter);

        TextView etCode = findViewById(R.id.et_invite_code);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            // The typed code is trimmed, so leading and trailing spaces are not sent.
            params.put("invitationCode", etCode.getText().toString().trim());
            params.put("place", 2);
            RetrofitRequest.INSTANCE.sendPostRequest("/invite/friends/input/invitationCode", params, new InviteCodeSubscriber() {
                @Override
                public void onResult(String msg) {
                    // super.onResult keeps InviteCodeSubscriber's own handling before the toast
                    // shows the message.
                    super.onResult(msg);
                    ToastUtils.show(msg);
                }
            });
        });

        loadData();
    }

    private void loadData() {
        // One empty map serves all three requests; none of them adds parameters to it.
        Map<String, Object> params = new HashMap<>();
        RetrofitRequest.INSTANCE.sendGetRequest("/invite/friends/barrage", params, new Subscriber<List<Barrage>>() {
            @Override
            public void onResult(List<Barrage> data) {
                // Returns without starting the handler when there is nothing to show or the
                // activity is already destroyed when the response arrives.
                if (data == null || data.isEmpty() || isDestroyed()) {
                    return;
                }
                danmuList.addAll(data);
                // The handler exists only once data has arrived, which is why onDestroy checks it
                // for null.
                barrageHandler = new InviteBarrageHandler(InviteActivity.this, danmuList);
                barrageHandler.postDanRunable();
            }
        });
        RetrofitRequest.INSTANCE.sendGetRequest("/invite/friends/withdraw/list", params, new Subscriber<List<InviteWithdrawItem>>() {
            @Override
            public void onResult(List<InviteWithdrawItem> data) {
                // clear then addAll keeps the adapter's list instance; addAll throws on a null
                // list, so data must be non-null here.
                withdrawItems.clear();
                withdrawItems.addAll(data);
                withdrawAdapter.notifyDataSetChanged();
                withdrawAdapter.showHandGuide(true);
            }
        });
        RetrofitRequest.INSTANCE.sendGetRequest("/invite/friends/withdraw/record", params, new Subscriber<List<RecordItemEntity>>() {
            @Override
            public void onResult(List<RecordItemEntity> data) {
                records.clear();
                records.addAll(data);
                recordAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks exactly one item with select 1 and the rest with 0, e.g. position 1 of three items
     * gives 0, 1, 0, then hides the hand guide and redraws the whole grid.
     */
    private void select(int position) {
        for (int i = 0; i < withdrawItems.size(); i++) {
            withdrawItems.get(i).setSelect(i == position ? 1 : 0);
        }
        selected = withdrawItems.get(position);
        withdrawAdapter.isShowHand = false;
        withdrawAdapter.notifyDataSetChanged();
    }

    /**
     * Sends only the chosen item's awardNum; with no choice it shows the prompt toast and posts
     * nothing.
     */
    private void withdraw() {
        if (selected == null) {
            ToastUtils.show("请选择提现金额");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("awardNum", selected.getAwardNum());
        RetrofitRequest.INSTANCE.sendPostRequest("/invite/friends/withdraw", params, new Subscriber<RecordItemEntity>() {
            @Override
            public void onResult(RecordItemEntity record) {
                if (isDestroyed()) {
                    return;
                }
                // New records go to the top, so the list reads newest first without reloading.
                records.add(0, record);
                recordAdapter.notifyDataSetChanged();
                new InviteWithdrawOkDialog(InviteActivity.this, record.rmb, true).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so the barrage stops posting
        // once the activity is destroyed.
        if (barrageHandler != null) {
            barrageHandler.removeCallbacksAndMessages(null);
        }
    }
}
