/*
 * Shows a two-pane category browser: a vertical list of product categories and a three-column grid
 * of brands for the selected category. Selecting a category stores its id in cateId and re-runs
 * initData. initData posts cateId to the category endpoint and refills both lists from that single
 * response. Tapping a brand opens the product list for the current cateId and that brand, and the
 * search bar opens the search screen. Both adapters are built in init before its initData call,
 * because the response handler notifies them.
 */
package com.torrotix.glasses.kuaigou.view.fragment.classification;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.BrandTypeAdapter;
import com.torrotix.glasses.kuaigou.adapter.ProductTypeAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.classification.ClassificationBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.view.activity.productList.ProductListActivity;
import com.torrotix.glasses.kuaigou.view.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassificationFragment extends BasesFragment {
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.cate_list)
    RecyclerView cateList;
    @BindView(R.id.cate_list_detail)
    RecyclerView cateListDetail;
    @BindView(R.id.coordinator)
    LinearLayout coordinator;
    private ProductTypeAdapter productTypeAdapter;
    private BrandTypeAdapter brandTypeAdapter;

    /**
     * The adapters are built over these same list objects, so every update clears and refills them
     * in place rather than assigning new lists.
     */
    private List<ClassificationBean.DataBean.CateVoListBean> productTypeData = new ArrayList<>();
    private List<ClassificationBean.DataBean.BrandVoListBean.ItemsBean> brandTypeData = new ArrayList<>();
    /**
     * Category sent on the first request before the user picks one. After that it holds the last
     * tapped category and is also passed as productTypeId when a brand is opened.
     */
    private int cateId = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void init() {
        productTypeAdapter = new ProductTypeAdapter(R.layout.cate_vertical_list_item, productTypeData);
        cateList.setLayoutManager(new LinearLayoutManager(getContext()));
        cateList.setAdapter(productTypeAdapter);
        productTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id view change the selection. Other child
                // clicks are ignored.
                if (view.getId()==R.id.view){
                    cateId = productTypeData.get(position).getProductCateId();
                    initData();
                }
            }
        });

        brandTypeAdapter = new BrandTypeAdapter(R.layout.cate_list_item, brandTypeData);
        cateListDetail.setLayoutManager(new GridLayoutManager(getContext(), 3));
        cateListDetail.setAdapter(brandTypeAdapter);
        // Registered against the grid's parent, so the blank page appears whenever brandTypeData
        // is empty, such as when the selected category returns no brands.
        brandTypeAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) cateListDetail.getParent());
        brandTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // brandId is read before the view-id check, so it is looked up on every child
                // click in the grid.
                int brandId = brandTypeData.get(position).getId();
                if (view.getId() == R.id.view){
                    Intent intent = new Intent(getContext(), ProductListActivity.class);
                    intent.putExtra("productTypeId", cateId);
                    // Opens the list with recommend 0 and the tapped brandId. The home page's
                    // category tiles send recommend 1 and brandId 0 instead.
                    intent.putExtra("recommend", 0);
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("name", "");
                    startActivity(intent);
                }
            }
        });

        initData();
    }

    private void initData() {
        showDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("cateId",cateId);
        // Always fetches page 1 with Constant.PAGE_SIZE, and this screen has no load-more, so
        // brands beyond one page are never requested.
        map.put("currentPage", 1);
        map.put("pageSize", Constant.PAGE_SIZE);

        ApiConstant.getFraPostUpNetData(ApiConstant.CATE_LIST, this, JSONObjectUtil.ObjectUtil(map), new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String s) {
                if (s != null) {
                    try {
                        ClassificationBean bean = GsonUtils.fromJson(s, ClassificationBean.class);
                        ClassificationBean.DataBean data = bean.getData();

                        List<ClassificationBean.DataBean.CateVoListBean> productType = data.getCateVoList();
                        // Both lists are emptied and both adapters notified before refilling. A
                        // response with no categories or no brands therefore shows an empty list,
                        // and the blank page for brands, instead of the previous category's
                        // entries.
                        if (productTypeData != null)productTypeData.clear();
                        if (brandTypeData != null)brandTypeData.clear();
                        productTypeAdapter.notifyDataSetChanged();
                        brandTypeAdapter.notifyDataSetChanged();
                        if (productType !=null && productType.size()>0 ){
                            productTypeData.addAll(productType);
                            productTypeAdapter.notifyDataSetChanged();
                        }

                        // If getBrandVoList() returns null this call throws and the catch prints
                        // it. The grid then stays empty while the categories already added above
                        // stay shown.
                        List<ClassificationBean.DataBean.BrandVoListBean.ItemsBean> items = data.getBrandVoList().getItems();
                        if (items !=null && items.size()>0 ){
                            brandTypeData.addAll(items);
                            brandTypeAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick(R.id.search_layout)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }
}
