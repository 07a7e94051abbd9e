/*
 * Shows three pages in a ViewPager tied to a TabLayout, gives the offers tab a custom view holding
 * a dot, and asks ISNEWMESSAGE whether that dot shows. It registers with EventBus in init and
 * unregisters in onDestroy. While the screen lives, a true event from the offers page can hide the
 * dot without a new request.
 */
package com.torrotix.glasses.kuaigou.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.eventbus.InformationEvent;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.view.fragment.information.LogisticsListFragment;
import com.torrotix.glasses.kuaigou.view.fragment.information.SpecialOfferFragment;
import com.torrotix.glasses.kuaigou.view.fragment.information.SystemMessagesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心: logistics messages, offers and system messages in tabs. The offers tab shows a dot
 * while an offer is unread (ISNEWMESSAGE); InformationEvent(true), posted once the last unread
 * offer is opened, clears it.
 */
public class InformationActivity extends BasesActivity {
    /**
     * The array also fixes the page count, and getItem maps indices 0, 1 and 2 to the three
     * fragments in this order.
     */
    private final String[] titles = {"物流消息", "特惠信息", "系统消息"};
    private ImageView newPointIv;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_information;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_text)).setText("消息中心");
        findViewById(R.id.title_leftimageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager vpContainer = findViewById(R.id.vp_container);
        // FragmentPagerAdapter calls getItem only for a page it has not made yet; every position
        // past 1 gives SystemMessagesFragment.
        vpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new LogisticsListFragment();
                }
                return position == 1 ? new SpecialOfferFragment() : new SystemMessagesFragment();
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
        TabLayout tab = findViewById(R.id.tab);
        // setupWithViewPager makes one tab per page, so getTabAt(1) has a tab to return only after
        // this call.
        tab.setupWithViewPager(vpContainer);
        TabLayout.Tab offers = tab.getTabAt(1).setCustomView(R.layout.tab_new_point);
        // newPointIv is set here, before initData's answer or an event can touch it.
        newPointIv = offers.getCustomView().findViewById(R.id.new_point_iv);
    }

    @Override
    protected void initData() {
        ApiConstant.getpostNetData(ApiConstant.ISNEWMESSAGE, this, new HttpParams(), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String body) {
                try {
                    // This expects data.status as a boolean. A missing or differently typed field
                    // throws JSONException and leaves the dot as the layout set it.
                    boolean unread = new JSONObject(body).getJSONObject("data").getBoolean("status");
                    newPointIv.setVisibility(unread ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInformationEvent(InformationEvent event) {
        // A false event leaves the dot as it is.
        if (event.isSuccessfu()) {
            newPointIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
