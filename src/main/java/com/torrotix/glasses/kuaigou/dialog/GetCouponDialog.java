/*
 * Dialog that lists the coupons of a ReceiveCouponBean in a vertical RecyclerView and reports a
 * tap on its single button through OnCancelListener.pay(). The constructor sets the layout and
 * builds the adapter over the datas list; initData then refills that same list and notifies the
 * adapter, so it can be called again with new data. The dialog never dismisses itself, and the
 * listener is called without a null check, so setOnCancelListener must come before the button is
 * tapped.
 */
package com.torrotix.glasses.kuaigou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.GiftBagAdapter;
import com.torrotix.glasses.kuaigou.bean.home.ReceiveCouponBean;

import java.util.ArrayList;
import java.util.List;

public class GetCouponDialog extends Dialog implements View.OnClickListener{

    private TextView get_red_packet;
    private GetCouponDialog.OnCancelListener mOnCancelListener;
    private RecyclerView mRecyclerView;
    /**
     * The adapter keeps this list instance, so it is changed in place and never reassigned.
     */
    private List<ReceiveCouponBean.DataBean.CouponVoListBean> datas = new ArrayList<>();
    private ReceiveCouponBean receiveCouponBean;
    private GiftBagAdapter mAdapter;

    public GetCouponDialog(@NonNull Context context) {
        super(context, R.style.myDialog);
        setContentView(R.layout.pop_coupon_bounced);
        initView();
    }

    /**
     * mcoupon and its getData() must be non-null. The old items are always cleared and the
     * adapter notified, then notified again when the new list has items.
     */
    public void initData(ReceiveCouponBean mcoupon){
        if (datas != null){
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<ReceiveCouponBean.DataBean.CouponVoListBean> couponVoList = mcoupon.getData().getCouponVoList();
        if (couponVoList!=null && couponVoList.size()>0){
            datas.addAll(couponVoList);
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initView() {
        get_red_packet = findViewById(R.id.get_red_packet);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        get_red_packet.setOnClickListener(this);

        // Built in the constructor, so initData can notify it at any point after construction.
        mAdapter = new GiftBagAdapter(R.layout.item_get_coupon,datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
             case R.id.get_red_packet:
                 mOnCancelListener.pay();
                break;
        }
    }
    public void setOnCancelListener(GetCouponDialog.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }
    public interface OnCancelListener {
        void pay();
    }
}
