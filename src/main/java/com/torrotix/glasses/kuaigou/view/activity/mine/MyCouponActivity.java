/*
 * Shows two coupon lists in a swipeable pager with matching tabs. Each page is a
 * CouponListFragment created with its position, so page 0 (未使用) gets 0 and page 1 (已失效) gets 1.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.view.fragment.mine.CouponListFragment;

/**
 * 我的优惠券: a tab per coupon list; tab i asks for the coupons of type (overdue) i.
 */
public class MyCouponActivity extends BasesActivity {
    /**
     * The array's length sets the page count and its order sets the tab titles; adding a title
     * adds a page whose fragment receives the new index.
     */
    private final String[] titles = {"未使用", "已失效"};

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("我的优惠券");
        findViewById(R.id.title_leftimageview).setOnClickListener(v -> finish());
        ViewPager vpContainer = findViewById(R.id.vp_container);
        vpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so
                // getItem is not called again for a position whose fragment still exists.
                return CouponListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(vpContainer);
    }

    @Override
    protected void initData() {
    }
}
