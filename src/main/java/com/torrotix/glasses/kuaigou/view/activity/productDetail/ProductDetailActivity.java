/*
 * Shows one product's details, loaded by the product id taken from the launching intent. initData
 * requests the detail. parseJson and setData then fill the banner, texts, image list, favorite
 * icon and cart count, and keep the id, introduce, thumbnail and price that the spec dialog needs.
 * A pull to refresh or a successful PaymentSuccessEvent runs the same load again. Taps open the
 * spec dialog, post an event and close the page, or toggle the favorite, where collect_State picks
 * the request and changes only when the server answers code 0. The EventBus registration made in
 * init is paired with the unregister in onDestroy.
 */
package com.torrotix.glasses.kuaigou.view.activity.productDetail;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.stream.MalformedJsonException;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.DetailImageRecyclerAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.home.ProductDetailBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.custom.GlideImageLoader;
import com.torrotix.glasses.kuaigou.dialog.ProductTypeDialog;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.eventbus.SkipEven;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BasesActivity {

    @BindView(R.id.coordinator)
    LinearLayout coordinator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.buy_price)
    TextView buyPrice;
    @BindView(R.id.sell_price)
    TextView sellPrice;
    @BindView(R.id.sell_num)
    TextView sellNum;
    @BindView(R.id.choose_type)
    RelativeLayout chooseType;
    @BindView(R.id.image_detail)
    RecyclerView imageDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collection_img)
    ImageView collectionImg;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.cart_num)
    TextView cartNumTv;
    @BindView(R.id.cart_layout)
    RelativeLayout cartLayout;
    @BindView(R.id.share_icon)
    ImageView shareIcon;
    @BindView(R.id.add_to_cart)
    TextView addToCart;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Backed by inImage itself, so parseJson changes that list in place and notifies this adapter
     * instead of replacing the list.
     */
    private DetailImageRecyclerAdapter mAdapter;
    private List<String> inImage = new ArrayList<>();
    private ProductTypeDialog dialog;
    /**
     * pid comes from the intent and is sent as "pId" for loading and favoriting; id is the detail
     * record's id from the response and is only handed to ProductTypeDialog.
     */
    private int pid, id;
    private double priceRight;
    /**
     * 0 shows the favorited icon and a tap cancels; 1 shows the plain icon and a tap adds; any
     * other value leaves the icon as it is and makes taps do nothing.
     */
    private int collect_State = 1;//默认未收藏
    /**
     * Filled by setData from the latest response; before the first response they are null, and id
     * and priceRight are 0, so a dialog opened that early gets those values.
     */
    private String introduce, thumbnail;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // A missing extra leaves pid at 0, which is then sent as "pId" unchanged.
            pid = intent.getIntExtra("pid", 0);
        }
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The indicator closes after Constant.REFRESH_TIME whether or not the request has answered
        // yet.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                refreshLayout.finishRefresh(Constant.REFRESH_TIME);
            }
        });

        mAdapter = new DetailImageRecyclerAdapter(R.layout.product_grid_list_item, inImage);
        imageDetail.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器,使用默认垂直
        imageDetail.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        HttpParams params = new HttpParams();
        // The server key is "pId", and the favorite requests send the same key.
        params.put("pId", pid);
        ApiConstant.getNetData(ApiConstant.PRODUCT_DETAIL, this,
                params, new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String s) {
                        Log.i("collectStatus", s);
                        // An empty body is ignored, and a parse failure is only logged, so the
                        // page keeps whatever it showed before.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                ProductDetailBean.DataBean dataBean =
                                        GsonUtils.fromJson(s, ProductDetailBean.class).getData();
                                parseJson(dataBean);
                            } catch (MalformedJsonException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    private void parseJson(ProductDetailBean.DataBean dataBean) {
        List<String> carouseImg = dataBean.getProductDetailVo().getCarouseImg();
        // With no carousel images the banner is not restarted and keeps any images it already had.
        if (ObjectUtils.isNotEmpty(carouseImg)) {
            banner.setImages(carouseImg)
                    .setImageLoader(new GlideImageLoader())
                    .setDelayTime(3000) //设置轮播时间
                    .start();
        }

        ProductDetailBean.DataBean.ProductDetailVoBean detailVoBean = dataBean.getProductDetailVo();
        setData(detailVoBean);
        // Clearing before addAll keeps a refresh or payment reload from showing each detail image
        // twice.
        if (inImage != null) inImage.clear();
        List<String> inImageBean = detailVoBean.getInImage();
        inImage.addAll(inImageBean);
        mAdapter.notifyDataSetChanged();
    }

    //数据的设置
    private void setData(ProductDetailBean.DataBean.ProductDetailVoBean detailVoBean) {
        // These cached values are read later by onViewClicked to build the spec dialog.
        id = detailVoBean.getId();
        introduce = detailVoBean.getIntroduce();
        thumbnail = detailVoBean.getThumbnail();

        String name = detailVoBean.getName();
        detailTitle.setText(name);

        priceRight = detailVoBean.getPriceRight();
        buyPrice.setText(String.valueOf(priceRight));

        double suggestedPrice = detailVoBean.getSuggestedPrice();
        sellPrice.setText(String.valueOf(suggestedPrice));

        int sales = detailVoBean.getSales();
        sellNum.setText(String.valueOf(sales));
        //查看商品收藏
        int collectStatus = detailVoBean.getCollectStatus();
        // Taking the server value here lets a reload undo any local toggle that happened since the
        // last load.
        collect_State = collectStatus;
        if (collect_State == 0) {//收藏
            collectionImg.setBackgroundResource(R.mipmap.icon_favorites);
        } else if (1 == collect_State) {//未收藏
            collectionImg.setBackgroundResource(R.mipmap.icon_detail_collection);
        }
        int cartNum = detailVoBean.getCartNum();
        cartNumTv.setText(String.valueOf(cartNum));
    }

    @OnClick({R.id.coordinator, R.id.choose_type, R.id.collection_img, R.id.cart_layout,
            R.id.share_icon, R.id.add_to_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coordinator:
                finish();
                break;
            case R.id.choose_type:
                // choose_type and add_to_cart open the same dialog with the same arguments.
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved.
                dialog = ProductTypeDialog.getInstance(id, introduce, thumbnail, priceRight);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(dialog, "ProductTypeDialog");
                ft.commitAllowingStateLoss();
                break;
            case R.id.collection_img:
                //判断：显示的是＂根据1＂就是＂收藏＂否则取消收藏
                if (1 == collect_State) {
                    addCollection(pid);
                } else if (collect_State == 0) {
                    cancelCollection(pid);
                }
                break;
            case R.id.cart_layout:
                // The event is posted before finish, so subscribers get it while this page is
                // still closing.
                EventBus.getDefault().post(new SkipEven(3));
                finish();
                break;
            case R.id.add_to_cart:
                dialog = ProductTypeDialog.getInstance(id, introduce, thumbnail, priceRight);
                FragmentTransaction ftg = getFragmentManager().beginTransaction();
                ftg.add(dialog, "ProductTypeDialog");
                ftg.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 添加商品收藏
     */
    public void addCollection(int pId) {
        // Adding is a POST to PRODUCT_ADD, and the request is tagged with this activity.
        OkGo.<String>post(ApiConstant.PRODUCT_ADD).tag(this)
                .params("pId", pId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject j = new JSONObject(s);
                            int code = j.getInt("code");
                            // Only code 0 changes the state and icon. Any other code gives no
                            // feedback, and a body without "code" ends in the logged
                            // JSONException.
                            if (code == 0) {
                                collect_State = 0;
                                collectionImg.setBackgroundResource(R.mipmap.icon_favorites);
                                ToastUtils.showShort("收藏成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 取消商品收藏
     */
    public void cancelCollection(int pId) {
        // Cancelling is a GET to PRODUCT_DEL, with the same pId parameter and tag.
        OkGo.<String>get(ApiConstant.PRODUCT_DEL).tag(this)//请求方式和请求url
                .params("pId", pId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject j = new JSONObject(s);
                            int code = j.getInt("code");
                            if (code == 0) {
                                // Going back to 1 makes the next tap call addCollection.
                                collect_State = 1;
                                collectionImg.setBackgroundResource(R.mipmap.icon_detail_collection);
                                ToastUtils.showShort("取消收藏成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //接收返回的结果值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEven(PaymentSuccessEvent even) {
        boolean isSuccessfu = even.isSuccessfu();
        if (isSuccessfu) {
            initData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
