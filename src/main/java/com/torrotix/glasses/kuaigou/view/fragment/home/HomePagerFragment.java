/*
 * Builds the home tab: a two-column RecyclerView of recommended products whose header holds a
 * banner, a pager of category tiles and a flash-sale image. init starts three independent
 * requests. The type list fills the header through parseJson, the recommend endpoint appends
 * products through recommendJson, and the coupon endpoint pops up GetCouponDialog. currentPage and
 * isMore carry the paging state between getRecommendData, recommendJson, onLoadMore and onRefresh.
 * Categories are cut into pages of ten, each a five-column GridView that LunboAdapter hands to the
 * ViewPager and GridAdapter fills.
 */
package com.torrotix.glasses.kuaigou.view.fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.HomeRecommendedAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.home.HomeRecommendBean;
import com.torrotix.glasses.kuaigou.bean.home.HomeTypeBean;
import com.torrotix.glasses.kuaigou.bean.home.ReceiveCouponBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.custom.GlideImageLoader;
import com.torrotix.glasses.kuaigou.dialog.GetCouponDialog;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.home.InformationActivity;
import com.torrotix.glasses.kuaigou.view.activity.productDetail.ProductDetailActivity;
import com.torrotix.glasses.kuaigou.view.activity.productList.ProductListActivity;
import com.torrotix.glasses.kuaigou.view.activity.search.SearchActivity;
import com.torrotix.glasses.kuaigou.view.activity.seckill.SeckillActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePagerFragment extends BasesFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.information_layout)
    RelativeLayout information_layout;
    @BindView(R.id.cue_point_iv)
    ImageView cue_point_iv;
    @BindView(R.id.recommend_product_list)
    RecyclerView recommendProductList;
    @BindView(R.id.coordinator)
    LinearLayout coordinator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeRecommendedAdapter recommendedAdapter;
    private GetCouponDialog getCouponDialog;

    /**
     * Category tiles from the last non-empty type list. Each pager page reads a ten-item slice of
     * it by index.
     */
    private List<HomeTypeBean.DataBean.ListBean> typeData = new ArrayList<>();
    private List<HomeRecommendBean.DataBean.ItemsBean> recommendedData = new ArrayList<>();
    /**
     * One GridView per category page, rebuilt together with typeData in parseJson.
     */
    private ArrayList<GridView> gridViewList = new ArrayList<>();
    private ArrayList<String> bannerUrl = new ArrayList<>();
    private ImageView ivLimitActivities;
    private ViewPager viewPager;
    private Banner banner;
    /**
     * Next page to request from the recommend endpoint. It starts at 1 and recommendJson advances
     * it after each parsed response.
     */
    private int currentPage = 1;
    /**
     * Server flag read from the last recommend response. onLoadMore fetches more only while it
     * equals 1.
     */
    private int isMore = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    protected void init() {
        // The header is inflated and searched first because parseJson later writes into its
        // banner, viewPager and ivLimitActivities, so these lookups must finish before getData is
        // called.
        View headerViews = View.inflate(getContext(), R.layout.home_header_layout, null);
        banner = headerViews.findViewById(R.id.banner);
        viewPager = headerViews.findViewById(R.id.viewPager);
        ivLimitActivities = headerViews.findViewById(R.id.iv_limit_activities);
        ivLimitActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), SeckillActivity.class));
            }
        });

        // Created before getIndexCouponBag runs, because that request's handler shows and fills
        // this dialog.
        getCouponDialog = new GetCouponDialog(context);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        recommendedAdapter = new HomeRecommendedAdapter(R.layout.product_grid_list_item, recommendedData);
        // The header becomes the adapter's first item, so it scrolls together with the product
        // tiles.
        recommendedAdapter.addHeaderView(headerViews);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(gridLayoutManager.VERTICAL);
        recommendProductList.setLayoutManager(gridLayoutManager);
        recommendProductList.setAdapter(recommendedAdapter);
        recommendedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int pid = recommendedData.get(position).getId();
                if (view.getId() == R.id.view){
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("pid", pid);
                    startActivity(intent);
                }
            }
        });

        getData();
        getRecommendData();
        getIndexCouponBag();
    }

    private void getIndexCouponBag() {

        ApiConstant.getFraNetData(ApiConstant.COUPON_INDEXCOUPONBAG, this, new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String s) {
                if (s != null) {
                    try {
                        // The dialog is shown before parsing. A response that fails to parse
                        // therefore briefly shows it, and the catch block then dismisses it.
                        getCouponDialog.show();
                        ReceiveCouponBean bean = GsonUtils.fromJson(s, ReceiveCouponBean.class);
                        getCouponDialog.initData(bean);
                        // The listener's pay callback only closes the dialog.
                        getCouponDialog.setOnCancelListener(new GetCouponDialog.OnCancelListener() {
                            @Override
                            public void pay() {
                                getCouponDialog.dismiss();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        getCouponDialog.dismiss();
                    }
                }
            }
        });
    }

    private void getData() {
        ApiConstant.getFraNetData(ApiConstant.TYPE_LIST, this, new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String s) {
                // Any parse or layout failure is printed and leaves the header as it was.
                try {
                    HomeTypeBean bean = GsonUtils.fromJson(s, HomeTypeBean.class);
                    parseJson(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getRecommendData() {
        HashMap<String, Object> map = new HashMap<>();
        // currentPage was already advanced by the previous response, so a load-more after the
        // first page asks for page 2.
        map.put("currentPage", currentPage);
        map.put("pageSize", Constant.PAGE_SIZE);
        map.put("recommend", 1);
        ApiConstant.getFraPostUpNetData(ApiConstant.PRODUCT_RECOMMEND, this, JSONObjectUtil.ObjectUtil(map), new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        HomeRecommendBean bean = GsonUtils.fromJson(s, HomeRecommendBean.class);
                        HomeRecommendBean.DataBean data = bean.getData();
                        recommendJson(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void parseJson(HomeTypeBean bean) {
        HomeTypeBean.DataBean data = bean.getData();
        //处理分类数据
        List<HomeTypeBean.DataBean.ListBean> list = data.getList();

        // An empty or missing category list keeps the existing pages instead of clearing them.
        if (ObjectUtils.isNotEmpty(list)) {
            if (typeData != null) typeData.clear();
            if (gridViewList != null) gridViewList.clear();

            typeData.addAll(list);
            // The page count is the ceiling of the item count over ten; for example, 23 categories
            // give 3 pages.
            int page = handleData(typeData);

            for (int i = 0; i < page; i++) {
                GridView gridView = null;
                if (getActivity() != null) {
                    gridView = new GridView(getActivity());
                } else {
                    gridView = new GridView(getContext());
                }
                // Five columns over a page of ten tiles lays each full page out as two rows.
                gridView.setNumColumns(5);
                gridViewList.add(gridView);
            }
            // A new adapter is set each time, so the pager rebuilds its pages from the refreshed
            // gridViewList and typeData.
            viewPager.setAdapter(new LunboAdapter(gridViewList, ((ArrayList<HomeTypeBean.DataBean.ListBean>) typeData)));
        }

        //处理轮播图
        List<HomeTypeBean.DataBean.UrlListBean> urlList = data.getUrlList();
        if (ObjectUtils.isNotEmpty(urlList)) {
            // Old URLs are dropped first, so a refresh replaces the slides instead of appending to
            // them.
            bannerUrl.clear();
            for (int i = 0; i < urlList.size(); i++) {
                String url = urlList.get(i).getPic();
                bannerUrl.add(url);
            }
            // Slides advance every 3000 ms, with images loaded through GlideImageLoader.
            banner.setImages(bannerUrl).setImageLoader(new GlideImageLoader()).setDelayTime(3000).start();
        }
        //处理秒杀数据
        Glide.with(getActivity()).load(data.getSecKillPic()).into(ivLimitActivities);
        //处理小红点是否出现
        if (data.isStatus()) {
            // The red dot on the information entry shows only when the server's status flag is
            // true.
            cue_point_iv.setVisibility(View.VISIBLE);
        }else {
            cue_point_iv.setVisibility(View.GONE);
        }
    }

    private void recommendJson(HomeRecommendBean.DataBean bean) {
        // isMore is taken from every response, so the last page received decides whether load-more
        // continues.
        isMore = bean.getIsMore();
        List<HomeRecommendBean.DataBean.ItemsBean> items = bean.getItems();
        // The page counter moves on even when items is empty, so the next request asks for the
        // following page.
        currentPage++;
        if (items != null && items.size() > 0) {
            recommendedData.addAll(items);
        }
        recommendedAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.search_layout, R.id.information_layout})
    public void onViewClicked(View view) {
        // Both header-bar clicks share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.search_layout:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.information_layout:
                startActivity(new Intent(getContext(), InformationActivity.class));
                break;
        }
    }

    /**
     * 根据每页的最大数量 10 计算最小的数据页码
     *
     * @param datas 总数据
     */
    private int handleData(List<HomeTypeBean.DataBean.ListBean> datas) {
        int size = datas.size();
        // For example, with 23 items 23 % 10 is 3, so 23 / 10 + 1 gives 3. With 20 items the
        // division is even and gives 2.
        if (size % 10 != 0)
            return size / 10 + 1;
        return size / 10;
    }

    /**
     * Feeds the category pages to the ViewPager, one prebuilt GridView per page, and uses the
     * GridView itself as the page's key object.
     */
    class LunboAdapter extends PagerAdapter {
        private ArrayList<GridView> gridViewList;
        private ArrayList<HomeTypeBean.DataBean.ListBean> datas;

        public LunboAdapter(ArrayList<GridView> gridViewList, ArrayList<HomeTypeBean.DataBean.ListBean> datas) {
            this.gridViewList = gridViewList;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return gridViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // This matches because instantiateItem returns the same GridView it added to the
            // container.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView gridView = gridViewList.get(position);
            List<HomeTypeBean.DataBean.ListBean> pageData;
            // The last page, found by recomputing the page count, takes whatever remains. With 23
            // items, position 2 gets indexes 20 to 22, while earlier positions take a full ten,
            // such as 10 to 19 for position 1.
            if (position == handleData(datas) - 1) {
                //最后一页截取剩余的数据
                pageData = datas.subList(position * 10, datas.size());
            } else {
                pageData = datas.subList(position * 10, (position + 1) * 10);
            }

            // A fresh GridAdapter over this position's slice is attached every time the page is
            // instantiated.
            gridView.setAdapter(new GridAdapter(pageData));
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the GridView from the container but keeps it in gridViewList, so it can be
            // added again when the user swipes back.
            container.removeView((View) object);
        }
    }

    /**
     * Renders one page of category tiles. Each tile opens the product list for its category.
     */
    class GridAdapter extends BaseAdapter {
        private List<HomeTypeBean.DataBean.ListBean> datas;

        public GridAdapter(List<HomeTypeBean.DataBean.ListBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // A null slice yields zero tiles.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder = null;
            // Reuses a recycled row view and its Holder from the tag. It inflates and looks up the
            // three child views only when no view is passed in.
            if (view == null) {
                holder = new Holder();
                view = View.inflate(getContext(), R.layout.cate_list_item, null);
                holder.iconImg = view.findViewById(R.id.icon_img);
                holder.titleText = view.findViewById(R.id.title_text);
                holder.view = view.findViewById(R.id.view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            Glide.with(getContext()).load(datas.get(position).getPicUrl()).into(holder.iconImg);
            holder.titleText.setText(datas.get(position).getName());
            // The id is copied into a final local so the click listener, which outlives this call,
            // opens the category shown now even after the row is reused.
            final int id = datas.get(position).getId();
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ProductListActivity.class);
                    intent.putExtra("productTypeId", id);
                    // Category tiles open the list with recommend 1 and brandId 0.
                    intent.putExtra("recommend", 1);
                    intent.putExtra("brandId", 0);
                    intent.putExtra("name", "");
                    startActivity(intent);
                }
            });

            return view;
        }
    }

    /**
     * Caches a tile's child views on its row view so recycled rows skip the findViewById calls.
     */
    static class Holder {
        LinearLayout view;
        ImageView iconImg;
        TextView titleText;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests another page only while the last response's isMore equals 1. Otherwise a toast
        // says there is no next page.
        if (1 == isMore) {
            getRecommendData();
        } else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // The footer is closed after Constant.REFRESH_TIME whether or not the request has
        // finished.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared and currentPage reset before refetching, so page 1 replaces the old
        // products instead of being appended to them. The header is reloaded too, but the coupon
        // request is not repeated.
        if (recommendedData != null) recommendedData.clear();
        recommendedAdapter.notifyDataSetChanged();
        currentPage = 1;
        getData();
        getRecommendData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);

    }
}
