package com.torrotix.glasses.kuaigou.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.view.fragment.shoppingcart.ShoppingCartFragment;
import com.torrotix.glasses.kuaigou.bean.modle.BackHome;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.view.activity.login.LoginActivity;
import com.torrotix.glasses.kuaigou.view.fragment.classification.ClassificationFragment;
import com.torrotix.glasses.kuaigou.view.fragment.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: a tab bar over home, classification, cart and mine. A BackHome or SkipEven with
 * tab 1 to 4 switches to that tab. With no token stored, it hands over to LoginActivity.
 */
public class MainActivity extends BasesActivity {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_classification, R.id.tab_cart, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int current = -1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        if (TextUtils.isEmpty(PreferencesUtils.getString(this, "token"))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    @Override
    protected void initData() {
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new ClassificationFragment();
            case 2:
                return new ShoppingCartFragment();
            case 3:
                return new MineFragment();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        if (index < 0 || index >= TAB_IDS.length || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            if (fragments[index] != null) {
                transaction.add(R.id.main_container, fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackHome(BackHome event) {
        showTab(event.getTabIndex() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
