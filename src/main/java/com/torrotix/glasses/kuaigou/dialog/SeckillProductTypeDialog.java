/*
 * Shows a bottom dialog where the user sets how many items to buy for each colour and
 * specification of a seckill product, then asks the server for a confirm order. getInstance packs
 * the product id, title, image url and price into arguments that init reads back; initView binds
 * the views and both lists; initData loads the colours and, per colour, a list of specification
 * rows into degrees. specificationData holds the same row objects as the selected colour's list in
 * degrees, so counts changed through the adapter stay in degrees when the colour changes. The next
 * button gathers every row with a count above zero from all colours, posts them as JSON and, on
 * code 0, opens SeckillOrderConfirmActivity with the raw response.
 */
package com.torrotix.glasses.kuaigou.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.ProductColourAdapter;
import com.torrotix.glasses.kuaigou.adapter.SpecificationAdapter;
import com.torrotix.glasses.kuaigou.bean.home.ProductTypeBean;
import com.torrotix.glasses.kuaigou.bean.shopping.CartDeletionBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.OperationUtil;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.order.SeckillOrderConfirmActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 选择商品颜色和尺码大小
 */

public class SeckillProductTypeDialog extends BaseDialogFragment {

    /**
     * Bundle keys written by getInstance and read back in init.
     */
    public static String DATA_TITLE = "data_title";
    public static String DATA_PRICE = "data_price";
    public static String DATA_URL = "data_url";
    public static String DATA_PRODUCTID = "data_productid";
    private String title;
    private String url;
    private double price;
    private ImageView closeImage;
    private ImageView detailImage;
    private TextView titleText;
    private TextView priceText;
    private TextView modelNameText;
    private TextView buyNumText;
    private RecyclerView tagRecycler;
    private RecyclerView recyclerView;
    /**
     * Backing list of mAdapte; it is filled only in initData.
     */
    private List<ProductTypeBean.DataBean.ModelVoListBean> colouData = new ArrayList<>();
    /**
     * Backing list of specificationAdapter, holding the selected colour's rows; it is cleared and
     * refilled in place, so the adapter keeps the same list reference.
     */
    private List<ProductTypeBean.DataBean.DegreesBean> specificationData = new ArrayList<>();
    /**
     * One inner list of rows per colour, indexed like colouData; it stays null until initData
     * parses a response.
     */
    private List<List<ProductTypeBean.DataBean.DegreesBean>> degrees;
    private ProductColourAdapter mAdapte;
    private SpecificationAdapter specificationAdapter;
    private ProductTypeBean productTypeBean;
    private TextView totalPriceText;
    private List<CartDeletionBean> addList = new ArrayList<>();
    private TextView nextBtn;
    /**
     * num, totalQuantity and totalValue are reset at the start of each add or sub tap, so the
     * totals are rebuilt from scratch each time.
     */
    private int num = 0;
    private int totalQuantity = 0;
    private double totalValue = 0;
    private int productId;

    /**
     * Builds the dialog with its arguments in a Bundle, so init can read them through
     * getArguments.
     */
    public static SeckillProductTypeDialog getInstance(int productId, String title, String url, double price) {
        SeckillProductTypeDialog instance = new SeckillProductTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DATA_TITLE, title);
        bundle.putDouble(DATA_PRICE, price);
        bundle.putString(DATA_URL, url);
        bundle.putInt(DATA_PRODUCTID, productId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void init() {
        super.init();
        // getArguments is only non-null when the dialog was created through getInstance.
        title = getArguments().getString(DATA_TITLE);
        price = getArguments().getDouble(DATA_PRICE);
        url = getArguments().getString(DATA_URL);
        productId = getArguments().getInt(DATA_PRODUCTID);
    }

    @Override
    public void initView() {
        super.initView();
        closeImage = findViewById(R.id.close_img);
        detailImage = findViewById(R.id.image_detail);
        titleText = findViewById(R.id.title);
        priceText = findViewById(R.id.price);
        modelNameText = findViewById(R.id.model_name);
        buyNumText = findViewById(R.id.buy_num);
        totalPriceText = findViewById(R.id.total_price);
        nextBtn = findViewById(R.id.next_btn);
        tagRecycler = findViewById(R.id.tag_Recycler);
        recyclerView = findViewById(R.id.recycler_view);

        //设置到控速里面
        Glide.with(getContext()).load(url).into(detailImage);
        titleText.setText(title);
        priceText.setText("￥" + price);
        mAdapte = new ProductColourAdapter(R.layout.item_tagview, colouData);
        // A single-column grid with vertical scrolling turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        tagRecycler.setLayoutManager(gridLayoutManager);
        tagRecycler.setAdapter(mAdapte);
        mAdapte.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tag_btn:
                        // Marks the tapped tag as the selected colour in the adapter.
                        mAdapte.setPosition(position);
                        if (specificationData != null) {
                            specificationData.clear();
                            specificationAdapter.notifyDataSetChanged();
                        }

                        // The tag position indexes degrees directly, so tapping the second tag
                        // (position 1) shows degrees.get(1); the re-added rows keep their earlier
                        // productNum values.
                        List<ProductTypeBean.DataBean.DegreesBean> degreesBeans = productTypeBean.getData().getDegrees().get(position);
                        if (degreesBeans != null && degreesBeans.size() > 0) {
                            specificationData.addAll(degreesBeans);
                            specificationAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        // The colour listener above only runs on a tap, after initView has returned, so this
        // adapter already exists when that listener uses it.
        specificationAdapter = new SpecificationAdapter(R.layout.detail_type_list_item, specificationData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(specificationAdapter);
        specificationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                num = 0;
                totalValue = 0;
                totalQuantity = 0;
                // The row's stock is the upper limit for the add button.
                int stock = specificationData.get(position).getStock();
                switch (view.getId()) {

                    case R.id.sub:
                        // Lowers the count by one down to 0; a tap at 0 only shows a toast.
                        int productNum = specificationData.get(position).getProductNum();
                        if (productNum > 0) {
                            num = productNum - 1;
                            specificationData.get(position).setProductNum(num);
                            specificationAdapter.notifyDataSetChanged();

                        } else {
                            ToastMaker.showShortToast("不能小于0");
                        }
                        break;
                    case R.id.add:
                        int productNum1 = specificationData.get(position).getProductNum();
                        // Raises the count while it is below stock; for example, with stock 3 a
                        // count of 2 becomes 3, and the next tap shows a toast.
                        if (productNum1 < stock) {
                            num = productNum1 + 1;
                            specificationData.get(position).setProductNum(num);
                            specificationAdapter.notifyDataSetChanged();
                        } else {
                            ToastMaker.showShortToast("不能大于库存数量");
                        }
                        break;
                }
                // Sums the rows of every colour, as the next button orders them. For example, rows
                // holding 2 and 1 items give totalQuantity 3.
                for (int c = 0; c < degrees.size(); c++) {
                    for (int i = 0; i < degrees.get(c).size(); i++) {
                        double price = degrees.get(c).get(i).getPrice();//单价
                        int num1 = degrees.get(c).get(i).getProductNum();//件数
                        // The int count is turned into a double for OperationUtil.mul; for
                        // example, price 9.9 with count 2 adds 19.8 to totalValue.
                        double every_total_money = OperationUtil.mul(price, Double.parseDouble("" + num1));//单个的总金额

                        totalValue += every_total_money;//全部的总金额

                        totalQuantity += num1;//总件数
                    }
                }
                // The sum is formatted by OperationUtil.doubleToString and shown with the currency
                // sign after it.
                String s = OperationUtil.doubleToString(totalValue);
                totalPriceText.setText(s + "￥");
                buyNumText.setText("总共" + totalQuantity + "件");

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Posts the product id as pId; tag(this) groups the request under this dialog.
        OkGo.<String>post(ApiConstant.LOADTYPEDEGREE).tag(this)
                .params("pId", productId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        try {
                            // Any exception during parsing or filling is caught and only printed,
                            // which leaves the lists as they were.
                            productTypeBean = GsonUtils.fromJson(body, ProductTypeBean.class);
                            //颜色
                            List<ProductTypeBean.DataBean.ModelVoListBean> modelVoList = productTypeBean.getData().getModelVoList();
                            if (modelVoList != null && modelVoList.size() > 0) {

                                colouData.addAll(modelVoList);
                                mAdapte.notifyDataSetChanged();
                                // Preselects the first colour, matching the rows taken from
                                // degrees.get(0) below.
                                mAdapte.setPosition(0);
                            }
                            //尺寸大小
                            degrees = productTypeBean.getData().getDegrees();
                            if (degrees != null && degrees.size() > 0) {
                                List<ProductTypeBean.DataBean.DegreesBean> degreesBeans = productTypeBean.getData().getDegrees().get(0);
                                // The first row of the first colour gives the price that replaces
                                // the one from the arguments.
                                double price = degreesBeans.get(0).getPrice();
                                priceText.setText("￥" + price);
                                specificationData.addAll(degreesBeans);

                            }
                            // Notifies the adapter even when no rows were added.
                            specificationAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both clicks go to this dialog's onClick, which dispatches them by view id.
        closeImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.next_btn:
                // addList is rebuilt on every tap, so repeated taps do not add duplicate entries.
                addList.clear();
                if (degrees != null) {
                    // Walks every colour, not only the selected one; for example, 2 of a row in
                    // the first colour and 1 of a row in the second give two entries.
                    for (int i = 0; i < degrees.size(); i++) {
                        for (int j = 0; j < degrees.get(i).size(); j++) {
                            int productNum = degrees.get(i).get(j).getProductNum();
                            int degreeId = degrees.get(i).get(j).getDegreeId();
                            int colorId = degrees.get(i).get(j).getColorId();

                            if (productNum > 0) {//只有件数大于0时才加入
                                // The entry is built with the colour id, specification id, product
                                // id and count, in that order.
                                addList.add(new CartDeletionBean(colorId, degreeId, productId, productNum));
                            }
                        }

                    }
                }
                if (addList != null && addList.size() > 0) {
                    addCart();

                } else {
                    // When no row has a count, the dialog closes and shows a toast instead of
                    // sending a request.
                    dismiss();
                    ToastMaker.showShortToast("没有可添加的商品");
                }
                break;
        }
    }

    //生成秒杀确认订单
    private void addCart() {
        // fastjson turns addList into a JSON array, which upJson sends as the request body.
        String s = JSONObject.toJSONString(addList);
        OkGo.<String>post(ApiConstant.SECKILL_GENERATECONFIRMORDER).tag(this)
                .upJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                            int code = jsonObject.getInt("code");
                            // Only code 0 leads on; the whole body is passed to the activity under
                            // the "json" extra, and any other code does nothing visible.
                            if (code == 0) {

                                Intent intent = new Intent(getContext(), SeckillOrderConfirmActivity.class);
                                intent.putExtra("json", body);
                                startActivity(intent);
                                dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public int getContentView() {
        // The layout is inflated by BaseDialogFragment.
        return R.layout.dialog_product_type_layout;
    }
}
