/*
 * Shows a paged list of seckill products from the SECKILL_SECKILLLIST endpoint. Pull-to-refresh
 * reloads page 1, and pull-up loads the next page while the server reports that more exist. Each
 * response either replaces the shared datas list (page 1) or appends to it, and the adapter
 * renders that same list. Tapping a row's buy button opens SeckillDetailActivity for that product
 * unless it is sold out. A successful payment event reloads the list from page 1.
 */
package com.torrotix.glasses.kuaigou.view.activity.seckill;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.SeckillAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.home.SeckillBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh/load-more listener itself, so mSmartRefreshLayout calls onRefresh and
 * onLoadMore on this activity.
 */
public class SeckillActivity extends BasesActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_text)
    ImageView titleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SeckillAdapter mAdapter;
    /**
     * The same list instance is handed to SeckillAdapter in init, so initData changes it in place
     * and only needs notifyDataSetChanged; reassigning the field would detach it from the adapter.
     */
    private List<SeckillBean.DataBean.ItemsBean> datas = new ArrayList<>();
    private SVProgressHUD svProgressHUD;
    /**
     * One-based page index sent to the server; onRefresh and a payment success reset it to 1, and
     * onLoadMore increments it before fetching.
     */
    private int currentPage = 1;
    /**
     * Copied from each response, and only the value 1 lets onLoadMore fetch another page. It
     * starts at 0, so a pull-up before the first response arrives just shows the no-more-pages
     * toast.
     */
    private int isMore;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initData() {
        // svProgressHUD is created in init, so init must have run before the first initData call
        // or this line meets a null field.
        svProgressHUD.showWithStatus("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);//当前页
        // Pages hold 8 items each, so page 3 asks for items 17 to 24 in the server's order.
        params.put("pageSize", 8);//单页数量
        ApiConstant.getpostUpNetData(ApiConstant.SECKILL_SECKILLLIST, this, JSONObjectUtil.ObjectUtil(params),
                new NetProStringCallback(context, svProgressHUD) {
                    @Override
                    protected void dealdata(String response) {
                        if (response != null) {
                            try {
                                SeckillBean seckillBean = GsonUtils.fromJson(response, SeckillBean.class);
                                // Read before the list is touched, so the next onLoadMore uses the
                                // flag from the latest page.
                                isMore = seckillBean.getData().getIsMore();//是否有下一页
                                // Page 1 replaces the list and later pages append; clearing only
                                // here is what lets a refresh or payment reload drop old rows.
                                if (currentPage == 1) {
                                    if (datas != null) {
                                        datas.clear();
                                    }
                                }
                                List<SeckillBean.DataBean.ItemsBean> items = seckillBean.getData().getItems();
                                // An empty or missing items array adds nothing and skips the
                                // adapter refresh.
                                if (items != null && items.size() > 0) {
                                    datas.addAll(items);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
        });
    }


    @Override
    protected void init() {
        // Binding must come first, because every later step uses the @BindView fields it fills.
        ButterKnife.bind(this);
        //Eventbus注册
        EventBus.getDefault().register(this);
        //加载动画
        svProgressHUD = new SVProgressHUD(this);
        //初始化smartRefreshLayout
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        //Adapter
        mAdapter = new SeckillAdapter(R.layout.item_seckill, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this layout while datas is empty; it is attached under the
        // RecyclerView's parent.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) mRecyclerView.getParent());

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //立即抢购
                    case R.id.panic_buying_tv:
                        // position indexes datas directly, which matches the adapter because both
                        // share one list.
                        final int total_sub_stock = datas.get(position).getTotalSubStock();//产品的库存
                        final int sales = datas.get(position).getSaleNumber();//产品的销量
                        final int productId = datas.get(position).getProductId();//产品id
                        // Opens the detail page only while sales are below the stock total; for a
                        // sold-out row, e.g. 50 sold of 50, the tap does nothing.
                        if(sales<total_sub_stock){
                            //跳转到商品详情页面
                            Intent ineSeckillDetail = new Intent(SeckillActivity.this, SeckillDetailActivity.class);
                            // SeckillDetailActivity reads this key in handleIntent and falls back
                            // to 0 when it is absent.
                            ineSeckillDetail.putExtra("productId",productId);
                            startActivity(ineSeckillDetail);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.title_leftimageview)
    public void onViewClicked() {
        finish();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads the next page only when the last response set isMore to 1; e.g. after page 2 with
        // isMore 1, this fetches page 3.
        if (1 == isMore) {
            currentPage++;
            initData();
        } else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // The load-more indicator is closed after a fixed delay, not when the request completes.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before initData so the response handler clears the list instead of appending to
        // it.
        currentPage = 1;
        initData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
    }

    /**
     * 接收订单支付状态更新信息，刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEven(PaymentSuccessEvent onResultEvent){
        // Only a successful payment triggers the reload; otherwise the list stays as it is.
        boolean successfu = onResultEvent.isSuccessfu();
        // Reloads from page 1, so the new rows replace the old ones.
        if (successfu) {
            currentPage = 1;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // The unregister call below pairs with the register call in init, so EventBus stops
        // delivering onResultEven to a destroyed activity.
        super.onDestroy();
        //Eventbus解注册
        EventBus.getDefault().unregister(this);
    }
}
