/*
 * Takes the order's productIds and totalPrice from the intent, posts them as JSON to
 * COUPON_ORDERCOUPON and fills datas, the list the adapter shows, from the answer. initData relies
 * on handleIntent having set both fields first. A tap on an item's coupon_layout returns RESULT_OK
 * with that coupon's amount and id. Leaving by the back arrow calls finish without setResult, so
 * the caller gets RESULT_CANCELED.
 */
package com.torrotix.glasses.kuaigou.view.activity.coupon;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.coupon.CouponAvailableBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 可用优惠券: the coupons usable for the order's products and total (extras productIds, totalPrice).
 * A tapped coupon is handed back as usedAmount and couponId.
 */
public class CouponAvailableActivity extends BasesActivity {
    /**
     * This is null when the caller passed no productIds extra.
     */
    private ArrayList<Integer> productIds;
    /**
     * This is 0 when the extra is missing.
     */
    private double totalPrice;
    /**
     * The list is passed to the adapter in init; initData adds to it and then notifies the
     * adapter, which is how rows appear.
     */
    private List<CouponAvailableBean.DataBean> datas = new ArrayList<>();
    private BaseQuickAdapter<CouponAvailableBean.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_coupon_available;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        productIds = intent.getIntegerArrayListExtra("productIds");
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("选择优惠券");
        findViewById(R.id.title_leftimageview).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mAdapter = new BaseQuickAdapter<CouponAvailableBean.DataBean, BaseViewHolder>(R.layout.item_coupon_available, datas) {
            @Override
            protected void convert(BaseViewHolder helper, CouponAvailableBean.DataBean item) {
                // Amount, minimum spend and end time are shown as the server sends them, with no
                // formatting.
                helper.setText(R.id.amount_tv, "￥" + item.getAmount())
                        .setText(R.id.name_tv, item.getName())
                        .setText(R.id.condition_tv, "满" + item.getMinAmount() + "元可用")
                        .setText(R.id.end_time_tv, "有效期至：" + item.getEndTime())
                        .addOnClickListener(R.id.coupon_layout);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The blank page shows while datas is empty, which includes a failed request or an answer
        // with no coupons.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) recyclerView.getParent());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, the list the adapter was built on, so the tapped row's
                // coupon is the one returned.
                Intent intent = new Intent();
                intent.putExtra("usedAmount", datas.get(position).getAmount());
                intent.putExtra("couponId", datas.get(position).getCouponId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // productIds is wrapped in a JSONArray so that the request carries it as a JSON array.
        params.put("productIds", new org.json.JSONArray(productIds));
        params.put("totalPrice", totalPrice);
        ApiConstant.getpostUpNetData(ApiConstant.COUPON_ORDERCOUPON, this, JSONObjectUtil.ObjectUtil(params),
                new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String body) {
                        try {
                            // A body that fails to parse, or a null data list that addAll rejects,
                            // is caught below and leaves the list as it was.
                            datas.addAll(GsonUtils.fromJson(body, CouponAvailableBean.class).getData());
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
