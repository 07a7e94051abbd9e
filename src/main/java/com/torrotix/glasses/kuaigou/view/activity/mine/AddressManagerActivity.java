/*
 * Shows the user's delivery addresses in a pull-to-refresh list, where each row can be set as
 * default, edited or deleted; a dialog form serves both new and edited addresses. Every change
 * goes through change, which posts AddressEvent once the server accepts it. onAddressEvent then
 * reloads through initData, which refills datas in place and redraws the adapter. When the screen
 * is started with isback=true, tapping a row returns that address to the caller with RESULT_OK.
 * The EventBus registration from init is removed in onDestroy.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.AddressListBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.eventbus.AddressEvent;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址管理: list, add, edit, delete and the default address. Started with isback=true, a tapped
 * address is handed back (name, mobile, address, addressId) and the screen closes.
 */
public class AddressManagerActivity extends BasesActivity {
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.new_address)
    TextView newAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * False unless the starting intent sets it; while it is false, tapping the row body does
     * nothing.
     */
    private boolean isback;
    /**
     * Shared with the adapter and only cleared and refilled, never replaced, so the adapter always
     * sees the current list.
     */
    private List<AddressListBean.DataBean> datas = new ArrayList<>();
    private BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        isback = intent.getBooleanExtra("isback", false);
    }

    @Override
    protected void init() {
        // The binding must come before any of the bound fields below is used.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("收货地址");
        // Only refresh is offered, because initData loads the whole list in one request.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation ends after Constant.REFRESH_TIME, not when the request
                // answers.
                initData();
                refreshLayout.finishRefresh(Constant.REFRESH_TIME);
            }
        });
        mAdapter = new BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder>(R.layout.item_address, datas) {
            @Override
            protected void convert(BaseViewHolder helper, AddressListBean.DataBean item) {
                // Example: isDefault 1 shows 默认地址 and any other value shows 设为默认. The default
                // button stays clickable either way and sends ADDRESS_DEFAULT in both cases.
                helper.setText(R.id.name_tv, item.getName() + "  " + item.getMobile())
                        .setText(R.id.address_tv, item.getAddress())
                        .setText(R.id.default_tv, item.getIsDefault() == 1 ? "默认地址" : "设为默认")
                        .addOnClickListener(R.id.address_layout).addOnClickListener(R.id.default_tv)
                        .addOnClickListener(R.id.edit_tv).addOnClickListener(R.id.delete_tv);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Shown in place of the rows whenever datas is empty; the RecyclerView's parent is passed
        // for the empty view's layout.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) recyclerView.getParent());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly. params is built for every child click, but only
                // the default and delete cases send it.
                AddressListBean.DataBean item = datas.get(position);
                HttpParams params = new HttpParams();
                params.put("addressId", item.getAddressId());
                switch (view.getId()) {
                    case R.id.address_layout:
                        // Outside selection mode, a tap on the row body is ignored.
                        if (isback) {
                            Intent intent = new Intent();
                            intent.putExtra("name", item.getName());
                            intent.putExtra("mobile", item.getMobile());
                            intent.putExtra("address", item.getAddress());
                            intent.putExtra("addressId", item.getAddressId());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    case R.id.default_tv:
                        change(ApiConstant.ADDRESS_DEFAULT, params);
                        break;
                    case R.id.delete_tv:
                        change(ApiConstant.ADDRESS_DELETE, params);
                        break;
                    case R.id.edit_tv:
                        edit(item);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The list is fetched with empty params. Errors in parsing the body are only printed.
        ApiConstant.getpostNetData(ApiConstant.ADDRESS_LIST, this, new HttpParams(), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String body) {
                try {
                    AddressListBean addressBean = GsonUtils.fromJson(body, AddressListBean.class);
                    // Clearing and refilling the same list, then calling notifyDataSetChanged,
                    // redraws every row from the new answer.
                    datas.clear();
                    datas.addAll(addressBean.getData());
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Sends an address change; the list reloads once the server took it. */
    private void change(String url, HttpParams params) {
        ApiConstant.getpostNetData(url, this, params, new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String body) {
                // The list reloads through onAddressEvent rather than directly, so any other
                // AddressEvent subscriber also learns of the change.
                EventBus.getDefault().post(new AddressEvent(true));
            }
        });
    }

    /** The form of a new address (item null) or of the item to edit. */
    private void edit(final AddressListBean.DataBean item) {
        // Inflated with no parent because the dialog supplies the container.
        final View form = View.inflate(this, R.layout.dialog_address_edit, null);
        final EditText name = form.findViewById(R.id.edit_name);
        final EditText mobile = form.findViewById(R.id.edit_mobile);
        final EditText address = form.findViewById(R.id.edit_address);
        if (item != null) {
            name.setText(item.getName());
            mobile.setText(item.getMobile());
            address.setText(item.getAddress());
        }
        new AlertDialog.Builder(this).setTitle(item == null ? "新增地址" : "编辑地址").setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    HttpParams params = new HttpParams();
                    // A new address is sent with addressId 0, and both add and edit use
                    // address_add. Example: editing id 42 sends addressId=42 with the typed
                    // fields, which are sent as they stand, empty ones included.
                    params.put("addressId", item == null ? 0 : item.getAddressId());
                    params.put("name", name.getText().toString());
                    params.put("mobile", mobile.getText().toString());
                    params.put("address", address.getText().toString());
                    change(ApiConstant.address_add, params);
                }).show();
    }

    @OnClick({R.id.title_leftimageview, R.id.new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.new_address:
                // Passing null opens the empty form titled 新增地址.
                edit(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        // Only a successful event triggers a reload.
        if (event.isSuccessfu()) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
