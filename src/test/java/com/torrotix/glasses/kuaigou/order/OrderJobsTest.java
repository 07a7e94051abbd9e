package com.torrotix.glasses.kuaigou.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.activity.mine.LogisticsDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: my orders, order detail, paying, confirming receipt, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /** A shipped order of the seed (status 3, 待收货). */
    static final String SHIPPED = "O20261214000003";

    @Rule
    public final AppRunner app = new AppRunner();

    @Before
    public void signIn() {
        app.signIn();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logisticsShowTheServersTrace() {
        LogisticsDetailsActivity activity = app.start(new Intent(RuntimeEnvironment.getApplication(),
                LogisticsDetailsActivity.class).putExtra("orderId", SHIPPED));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("物流公司：顺丰速运", text(activity, R.id.logistics_company_tv));
        assertEquals("物流单号：SF1000000411", text(activity, R.id.tracking_number_tv));
        assertEquals("【杭州市】快件已到达杭州西湖区营业点，派送员正在派送",
                ((TextView) list.getChildAt(0).findViewById(R.id.accept_station_tv)).getText().toString());
    }

    @Test
    public void anUnshippedOrderHasNoLogistics() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailsActivity.class)
                .putExtra("orderId", "O20261215000002"));
        AppRunner.waitFor(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
