/*
 * Shows the point total passed in the intent and a two-page pager of IntegralFragment instances,
 * one for each menu bean type, 0 and 1. Tab titles come from the bean names through getPageTitle.
 * init must bind the views before it sets up the tabs and pager; initData does nothing.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.IntegralRecordMenuBean;
import com.torrotix.glasses.kuaigou.view.fragment.mine.IntegralFragment;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BasesActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    /**
     * Points shown in the header; this is 0 when the intent has no integral extra.
     */
    private int integral;
    /**
     * Menu entries whose order sets the page order and count; they are filled in init before the
     * adapter is set, so getCount returns 2.
     */
    private List<IntegralRecordMenuBean> datas=new ArrayList<>();

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent!=null){
            integral = intent.getIntExtra("integral", 0);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        titleText.setText("积分记录");
        tvIntegral.setText(String.valueOf(integral));
        datas.add(new IntegralRecordMenuBean("积分记录",0));
        datas.add(new IntegralRecordMenuBean("使用记录",1));
        // setupWithViewPager watches for the adapter set a few lines later and builds one tab per
        // page from getPageTitle, so the tabs appear even though the adapter is attached after
        // this call.
        tab.setupWithViewPager(vpContainer);
        // This extra listener moves the pager to the tapped tab; the reselect and unselect
        // callbacks are left empty.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpContainer.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment for that position is
                // already in the manager; for example, position 1 creates a fragment for type 1.
                return IntegralFragment.newInstance(datas.get(position).getType());
            }

            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return datas.get(position).getName();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.title_leftimageview)
    public void onViewClicked() {
        finish();
    }
}
