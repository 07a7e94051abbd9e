/*
 * Shows a paged product list fetched by POST, filtered by the brand, product type and name passed
 * in the Intent. handleIntent stores those filters, and init wires up the list, adapter and
 * refresh listener before calling initData for the first page. Each response goes through
 * parseJson, which replaces the shared datas list on page 1 and appends to it on later pages.
 * Pull-to-refresh resets pageNum to 1 and load-more advances it. The activity registers with
 * EventBus in init and unregisters in onDestroy, and a sticky SkipEven with position 3 closes it.
 */
package com.torrotix.glasses.kuaigou.view.activity.productList;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.ProductListAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.home.ProductListBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.eventbus.SkipEven;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.productDetail.ProductDetailActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
 * 商品列表
 */
public class ProductListActivity extends BasesActivity implements OnRefreshLoadMoreListener {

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
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.coordinator)
    LinearLayout coordinator;
    /**
     * The adapter is built on this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called, rather than the list being replaced.
     */
    private List<ProductListBean.DataBean.ItemsBean> datas = new ArrayList<>();
    /**
     * 1-based page number sent as currentPage; a value of 1 makes parseJson clear the earlier
     * rows.
     */
    private int pageNum = 1;
    private ProductListAdapter mAdapter;
    private int productTypeId;
    private int recommend = 0;
    private int brandId = 0;
    private String name = "";
    /**
     * The server's more-pages flag from the last response; 1 lets onLoadMore request the next
     * page, and the starting value of 1 allows a load-more before any reply has arrived.
     */
    private int isMore = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            productTypeId = intent.getIntExtra("productTypeId", 0);
            recommend = intent.getIntExtra("recommend", 0);
            // Falls back to the field's current value, 0, when the extra is absent.
            brandId = intent.getIntExtra("brandId", brandId);
            // Null when the extra is absent, and then sent as the name filter as it is.
            name = intent.getStringExtra("name");
        }

    }

    @Override
    protected void init() {
        // Binding must come first because every following step uses the bound views.
        ButterKnife.bind(this);
        titleText.setText("商品列表");
        // Registering delivers any pending sticky SkipEven to onResultEven right away.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new ProductListAdapter(R.layout.product_list_item, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(mAdapter);
        // The adapter shows this layout whenever datas is empty, for example before the first
        // reply or after a page-1 response with no items.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) recyclerView.getParent());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly because the adapter holds the same list.
                int productid = datas.get(position).getId();
                productid = datas.get(position).getId();
                switch (view.getId()) {
                    case R.id.view:
                        Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                        intent.putExtra("pid", productid);
                        startActivity(intent);
                        break;

                }
            }
        });
        initData();
    }


    @Override
    protected void initData() {
        // obtain product list data
        HashMap<Object, Object> map = new HashMap<>();
        map.put("brandId", brandId);
        map.put("productTypeId", productTypeId);
        map.put("name", name);
        // Example: after one load-more this is 2, and the server returns the second block of
        // Constant.PAGE_SIZE items.
        map.put("currentPage", pageNum);
        map.put("pageSize", Constant.PAGE_SIZE);
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiConstant.PRODUCT_RECOMMEND)
                .tag(this)
                .upJson(JSONObjectUtil.ObjectUtil(map));
        // Only onSuccess is overridden, so a failed request leaves datas and the screen unchanged.
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    // Any parse error or missing field is caught below, and the list stays as it
                    // was.
                    ProductListBean dataBean = GsonUtils.fromJson(result, ProductListBean.class);
                    ProductListBean.DataBean data = dataBean.getData();
                    if (null != data) {
                        parseJson(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void parseJson(ProductListBean.DataBean dataBean) {
        // Overwritten on every response, including the page-1 reply after a refresh.
        isMore = dataBean.getIsMore();
        if (dataBean != null) {
            // Page 1 means a first load or a refresh, so the old rows are dropped before the new
            // ones are added.
            if (1 == pageNum) {
                if (null != datas) {
                    datas.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
            List<ProductListBean.DataBean.ItemsBean> beanList = dataBean.getItems();
            // An empty or null page adds nothing; a cleared page 1 has been redrawn above.
            if (beanList != null && beanList.size() > 0) {
                datas.addAll(beanList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.title_leftimageview)
    public void onViewClicked() {
        finish();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances before the flag is checked. Example: with pageNum 1 and isMore 1, the
        // request asks for currentPage 2.
        pageNum++;
        if (1 == isMore) {
            initData();
        } else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // Ends the load-more indicator after Constant.REFRESH_TIME, whether or not a request was
        // sent or has returned.
        refreshlayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 1 makes parseJson clear the list when the reply arrives.
        pageNum = 1;
        initData();
        refreshlayout.finishRefresh(Constant.REFRESH_TIME);
    }

    /**
     * Because the subscription is sticky, an event posted before this screen registered still
     * reaches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onResultEven(SkipEven even) {
        // Only position 3 closes this screen; other positions are ignored here.
        if (3 == even.getPosition()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
