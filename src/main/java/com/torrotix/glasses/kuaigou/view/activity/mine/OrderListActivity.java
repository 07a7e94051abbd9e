package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.view.fragment.order.OrderListFragment;

/**
 * 我的订单: one tab of OrderListFragment per order status; the "position" extra picks the first
 * tab shown.
 */
public class OrderListActivity extends BasesActivity {
    /** Tab titles in the order OrderListFragment.setState maps positions to statuses. */
    private static final String[] TITLES = {"全部订单", "待付款", "待发货", "待收货", "已完成", "退款"};
    private int position;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
        }
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("我的订单");
        findViewById(R.id.title_leftimageview).setOnClickListener(v -> finish());
        TabLayout tab = findViewById(R.id.tab);
        ViewPager vpContainer = findViewById(R.id.vp_container);
        // Every tab keeps its page, whose list goes on from the page it has loaded.
        vpContainer.setOffscreenPageLimit(TITLES.length);
        vpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return OrderListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tab.setupWithViewPager(vpContainer);
        vpContainer.setCurrentItem(position);
    }

    @Override
    protected void initData() {
    }
}
