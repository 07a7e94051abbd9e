/*
 * Shows one seckill product. It reads productId from the intent, requests SECKILL_SECKILLDETAIL
 * with it, and setData fills the banner, image-detail list, prices, sold count and name, then
 * starts a countdown. The description, thumbnail and price kept from that response are passed to
 * SeckillProductTypeDialog when the user taps choose type or add to cart. A successful payment
 * event closes the page, and onDestroy cancels the countdown and unregisters from EventBus.
 */
package com.torrotix.glasses.kuaigou.view.activity.seckill;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.DetailImageRecyclerAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.home.SeckillDetailBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.custom.GlideImageLoader;
import com.torrotix.glasses.kuaigou.dialog.SeckillProductTypeDialog;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeckillDetailActivity extends BasesActivity {

    @BindView(R.id.coordinator)
    LinearLayout coordinator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ms_iv)
    ImageView msIv;
    @BindView(R.id.current_price_tv)
    TextView currentPriceTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    @BindView(R.id.minute_tv)
    TextView minuteTv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.choose_type)
    RelativeLayout chooseType;
    @BindView(R.id.image_detail)
    RecyclerView imageDetail;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.collection_img)
    ImageView collectionImg;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.cart_ll)
    LinearLayout cartLl;
    @BindView(R.id.cart_num)
    TextView cartNum;
    @BindView(R.id.cart_layout)
    RelativeLayout cartLayout;
    @BindView(R.id.share_icon)
    ImageView shareIcon;
    @BindView(R.id.add_to_cart)
    TextView addToCart;
    @BindView(R.id.number_sold_tv)
    TextView number_sold_tv;//已销售的件数

    /**
     * Created by getCountDownTime and cancelled in onDestroy; it stays null until a detail
     * response arrives.
     */
    private CountDownTimer timer;
    /**
     * Set from the intent in handleIntent and used both for the request and for the dialog; it is
     * 0 when the extra is missing.
     */
    private int productId;
    private DetailImageRecyclerAdapter mAdapter;
    /**
     * Shared with DetailImageRecyclerAdapter; setData refills this same instance so the adapter
     * sees the new images.
     */
    private List<String> inImage = new ArrayList<>();
    private SeckillProductTypeDialog dialog;
    /**
     * introduce, thumbnail and priceRight stay null or 0.0 until setData runs, so a dialog opened
     * before the response gets those defaults.
     */
    private String introduce;
    private String thumbnail;
    private double priceRight;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_seclill_detail;
    }

    /**
     * Left empty; the detail request is started from init instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // getIntExtra falls back to 0 when the caller did not put the key.
            productId = intent.getIntExtra("productId", 0);
        }
    }

    @Override
    protected void init() {

        // Bound first because the adapter setup and later setData use the bound views.
        ButterKnife.bind(this);
        //  注册Event
        EventBus.getDefault().register(this);
        //  图文详情适配器
        mAdapter = new DetailImageRecyclerAdapter(R.layout.product_grid_list_item, inImage);
        imageDetail.setLayoutManager(new LinearLayoutManager(this));
        // The request is sent after the adapter is attached, so setData can refresh it; productId
        // must already have been set by handleIntent at this point.
        imageDetail.setAdapter(mAdapter);
        //  获取数据
        secKillDetail();

    }


    /**
     * 获取秒杀详情
     */
    private void secKillDetail() {
        showDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        ApiConstant.getpostUpNetData(ApiConstant.SECKILL_SECKILLDETAIL, this, JSONObjectUtil.ObjectUtil(params)
                , new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String response) {
                        if (response != null) {
                            try {
                                SeckillDetailBean seckillDetailBean = GsonUtils.fromJson(response, SeckillDetailBean.class);
                                // A missing data object makes setData throw; the catch below
                                // prints the error and leaves the page unfilled.
                                SeckillDetailBean.DataBean dataBean = seckillDetailBean.getData();
                                setData(dataBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 数据绑定
     */
    private void setData(SeckillDetailBean.DataBean data) {
        //产品说明
        introduce = data.getIntroduce();
        //商品图片
        thumbnail = data.getThumbnail();
        //获取轮播图
        List<String> carouseImg = data.getCarouseImg();
        // The banner is configured and started only for a non-empty carousel, and it moves on
        // every 3000 ms.
        if (carouseImg != null && carouseImg.size() > 0) {
            //设置和开启
            banner.setImages(carouseImg).setImageLoader(new GlideImageLoader()).setDelayTime(3000).start();
        }

        //获取图文详情
        List<String> inImage = data.getInImage();
        //重设适配器数据
        if (this.inImage != null) {
            // Clearing the field and then adding to it, rather than assigning the local list,
            // keeps the instance the adapter holds.
            this.inImage.clear();
        }
        // A null image list from the server leaves the list empty, so the notify below shows no
        // detail images.
        if (inImage != null) {
            this.inImage.addAll(inImage);
        }
        //适配器数据刷新
        mAdapter.notifyDataSetChanged();
        //秒杀爆款价
        priceRight = data.getPriceRight();
        // String.valueOf prints the double in Java's default form, e.g. 99.0 for a price of 99.
        currentPriceTv.setText(String.valueOf(priceRight));
        //已销售
        int sales = data.getSales();
        number_sold_tv.setText(sales + "件已售");
        //原价（建议售价）
        double suggestedPrice = data.getSuggestedPrice();
        // Same number formatting after the suggested-price label, e.g. 建议价：129.0.
        originalPriceTv.setText("建议价：" + suggestedPrice);
        //产品名称
        productNameTv.setText(data.getName());
        //获取倒计时
        getCountDownTime(data.getCountDown());
    }

    /**
     * 获取倒计时ms
     */
    private void getCountDownTime(int countDownTime) {
        // countDownTime is read as milliseconds, and the labels update once per second.
        timer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //天
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                // Worked example: with 90,061,000 ms left, day is 1 and 3,661,000 ms remain, which
                // split into 1 hour, 1 minute and 1 second. Days are folded into the hour label,
                // so it shows 25, 1, 1.
                long mills = millisUntilFinished - day * (24 * 60 * 60 * 1000);
                //小时
                long hours = mills / (60 * 60 * 1000);
                mills = mills - hours * (60 * 60 * 1000);
                //分钟
                long mins = mills / (60 * 1000);
                mills = mills - mins * (60 * 1000);
                //秒
                long second = mills / 1000;
                //更新时间
                hourTv.setText(String.valueOf(day * 24 + hours));
                // Minutes and seconds are shown without zero padding, e.g. 5 rather than 05.
                minuteTv.setText(String.valueOf(mins));
                secondTv.setText(String.valueOf(second));
            }

            // Nothing happens at zero; the labels keep the values from the last tick.
            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    /**
     * add_to_cart and choose_type open the same dialog with the same arguments, while coordinator
     * closes the page.
     */
    @OnClick({R.id.coordinator, R.id.choose_type, R.id.add_to_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coordinator:
                finish();
                break;
            case R.id.add_to_cart:
                // A new dialog instance is built on each tap and stored in the field, replacing
                // the previous reference.
                dialog = SeckillProductTypeDialog.getInstance(productId,introduce,thumbnail,priceRight);
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                transaction1.add(dialog,"SeckillProductTypeDialog");
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // was saved, at the cost of the transaction not being restored.
                transaction1.commitAllowingStateLoss();
                break;
            case R.id.choose_type:
                dialog = SeckillProductTypeDialog.getInstance(productId,introduce,thumbnail,priceRight);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialog,"SeckillProductTypeDialog");
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 接收订单支付状态更新信息，关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEven(PaymentSuccessEvent onResultEvent){
        boolean successfu = onResultEvent.isSuccessfu();
        // Closes the detail page on payment success; SeckillActivity receives the same event and
        // reloads its list.
        if (successfu) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to views after the activity is gone; the null check
        // covers a page that was closed before a response created the timer.
        if (timer != null) {
            timer.cancel();
        }
        //解注册Event订阅
        EventBus.getDefault().unregister(this);
    }
}
