/*
 * Personal center screen that shows the user's profile, the coupon, favorites and points counts,
 * and badges for orders in each status, and routes taps to the related screens. init turns off
 * load-more and starts an automatic refresh. Each refresh fires two independent requests: initData
 * for the profile and orderOrderTotal for the order counts. initData also saves the avatar URL to
 * preferences and keeps the points total in integral for the points tap. onViewClicked dispatches
 * by view id, and the order entries open OrderListActivity with a tab index from 0 to 3.
 */
package com.torrotix.glasses.kuaigou.view.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.mine.MineBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.custom.CircleImageView;
import com.torrotix.glasses.kuaigou.customer_service.CustomerServiceActivity;
import com.torrotix.glasses.kuaigou.util.DialogUtil;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.view.activity.mine.FavoritesActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.FeedbackActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.IntegralActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.MetinfoActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.MyCouponActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.OrderListActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.RefundAfterActivity;
import com.torrotix.glasses.kuaigou.view.activity.setting.SettingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class MineFragment extends BasesFragment {

  @BindView(R.id.mSmartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.head_img)
  CircleImageView headImg;
  @BindView(R.id.name_text)
  TextView nameText;
  @BindView(R.id.address_text)
  TextView addressText;
  @BindView(R.id.all_order_tv)
  TextView allOrderTv;
  @BindView(R.id.obligation_tv)
  TextView obligationTv;
  @BindView(R.id.send_goods_tv)
  TextView sendGoodsTv;
  @BindView(R.id.wait_receiving_tv)
  TextView waitReceivingTv;
  @BindView(R.id.sales_return_tv)
  TextView sales_return_tv;

  @BindView(R.id.payment_order_layout)
  LinearLayout paymentOrderLayout;
  @BindView(R.id.send_order_layout)
  LinearLayout sendOrderLayout;
  @BindView(R.id.recive_order_layout)
  LinearLayout reciveOrderLayout;
  @BindView(R.id.back_order_layout)
  LinearLayout backOrderLayout;
  @BindView(R.id.coupon_layout)
  LinearLayout couponLayout;
  @BindView(R.id.goods_concern_layout)
  LinearLayout goodsConcernLayout;
  @BindView(R.id.coordinator)
  LinearLayout coordinator;
  @BindView(R.id.coupon_text)
  TextView couponText;
  @BindView(R.id.goods_concern_text)
  TextView goodsConcernText;
  @BindView(R.id.integral_layout)
  LinearLayout integralLayout;
  @BindView(R.id.integral_text)
  TextView integralText;

  @BindView(R.id.customer_service_layout)
  RelativeLayout customerServiceLayout;
  @BindView(R.id.metinfo_layout)
  RelativeLayout metinfo_layout;
  @BindView(R.id.feedback_layout)
  RelativeLayout feedbackLayout;
  @BindView(R.id.setting)
  ImageView setting;


    @BindView(R.id.my_customer_service)
    ImageView myCustomerService;
    @BindView(R.id.my_feedback)
    ImageView myFeedback;
  /**
   * Points total from the last profile response; 0 until that arrives, and sent to
   * IntegralActivity as the "integral" extra.
   */
  private int integral;
  /**
   * Number dialed by callPhone.
   */
  private String phone = "400-000-0000"; //电话

  @Override
  protected int getLayoutResourceId() {
    return R.layout.fragment_mine;
  }

  @Override
  protected void init() {

    // Only pull-to-refresh is used, since this screen has no paging.
    mSmartRefreshLayout.setEnableLoadMore(false);
    mSmartRefreshLayout.autoRefresh();
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //网络访问
        initData();
        orderOrderTotal();
        // Closes the refresh header after a fixed delay, without waiting for either request.
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
      }
    });
  }

  private void initData() {

    ApiConstant.getFraNetData(ApiConstant.USER_SHOWUSERINFO,this, new NetProMoreStringCallback(context, progressHUD) {
      @Override
      protected void dealdata(String response) {
        try {
          // A null anywhere along the data path throws and is caught below, so the previously
          // shown values stay.
          MineBean mineBean = GsonUtils.fromJson(response, MineBean.class);
          MineBean.DataBean data = mineBean.getData();

          //解析个人信息
          String image_path = data.getShowUsersVo().getHeadImgUrl();
          Glide.with(getContext()).load(image_path).into(headImg);
          //保存用户头像
          PreferencesUtils.putString(getContext(),"head_portrait",image_path);
          String name = data.getShowUsersVo().getName();
          int id = data.getShowUsersVo().getId();
          // With a name, the label reads "name (phone)"; without one, it falls back to a prefix
          // plus the numeric id, so id 42 shows the prefix followed by 42.
          if (!TextUtils.isEmpty(name)) {
            nameText.setText(name + " (" + data.getShowUsersVo().getPhone() + ")");
          }else {
            nameText.setText("用户" + id);
          }
          addressText.setText(data.getShowUsersVo().getProvince());
          String coupon = data.getShowUsersVo().getCoupon();
          // Empty or missing coupon text is shown as 0.
          if(!TextUtils.isEmpty(coupon)){
            couponText.setText(coupon);
          }else {
            couponText.setText("0");
          }
          int collectNumber = data.getShowUsersVo().getCollectNumber();
          goodsConcernText.setText(String.valueOf(collectNumber));
          // Kept in a field because the points click handler reads it later.
          integral = data.getShowUsersVo().getIntegral();
          integralText.setText(String.valueOf(integral));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  //点击事件
  @OnClick({R.id.all_order_tv, R.id.payment_order_layout, R.id.send_order_layout,
      R.id.recive_order_layout, R.id.coupon_layout, R.id.goods_concern_layout,
      R.id.integral_layout, R.id.online_service_layout, R.id.metinfo_layout,
      R.id.customer_service_layout, R.id.feedback_layout, R.id.setting, R.id.back_order_layout})
  public void onViewClicked(View view) {
    // Each case handles one id from the @OnClick list; the order taps map to tabs 0 all, 1
    // awaiting payment, 2 awaiting shipment and 3 awaiting receipt.
    switch (view.getId()) {
      //设置
      case R.id.setting: {
        startActivity(new Intent(getContext(), SettingActivity.class));
        break;
      }
      //全部订单
      case R.id.all_order_tv: {
        intentStart(0);
        break;
      }
      //待付款订单
      case R.id.payment_order_layout: {
        intentStart(1);
        break;
      }
      //待发货订单
      case R.id.send_order_layout: {
        intentStart(2);
        break;
      }
      //待收货订单
      case R.id.recive_order_layout: {
        intentStart(3);
        break;
      }
      //售后返厂
      case R.id.back_order_layout: {
        startActivity(new Intent(getContext(), RefundAfterActivity.class));
        break;
      }
      //卡券
      case R.id.coupon_layout: {
        startActivity(new Intent(getContext(), MyCouponActivity.class));
        break;
      }
      //商品关注
      case R.id.goods_concern_layout: {
        startActivity(new Intent(getContext(), FavoritesActivity.class));
        break;
      }
      //积分
      case R.id.integral_layout: {
        Intent intent1 = new Intent(getContext(), IntegralActivity.class);
        intent1.putExtra("integral",integral);
        startActivity(intent1);
        break;
      }
      //在线客服
      case R.id.online_service_layout: {
        startActivity(new Intent(getContext(), CustomerServiceActivity.class));
        break;
      }
      //客服电话
      case R.id.customer_service_layout: {
        // The dialog shows the service number, and onButtonClicked calls callPhone whatever
        // btnType it receives.
        DialogUtil.showRedSureDialog(context, "", "客服电话：" + "400-000-0000", "取消","拨打", new DialogUtil.DialogCallBack() {
          @Override
          public void onButtonClicked(Dialog dialog, int btnType, Object callbackData) {
            callPhone();
          }

          @Override
          public void onCancelDialog(Dialog dialog, Object callbackData) {
          }
        },"");
        break;
      }
      //意见反馈
      case R.id.feedback_layout: {
        Intent intent1 = new Intent(getContext(), FeedbackActivity.class);
        startActivity(intent1);
        break;
      }
      case R.id.metinfo_layout: {
        startActivity(new Intent(getContext(), MetinfoActivity.class));
        break;
      }
    }
  }

  /**
   * PhoneUtils.call needs the CALL_PHONE permission at runtime; the lint check for it is
   * suppressed here.
   */
  @SuppressLint("MissingPermission")
  private void callPhone() {
    PhoneUtils.call(phone);
  }

  /**
   * i is passed as the "position" extra, which picks the tab that OrderListActivity opens on.
   */
  private void intentStart(int i) {
    Intent intent = new Intent(getContext(), OrderListActivity.class);
    intent.putExtra("position",i);
    startActivity(intent);
  }

  private void orderOrderTotal() {
    ApiConstant.getFraNetData(ApiConstant.ORDER_ORDERTOTAL,this, new NetProMoreStringCallback(context, progressHUD) {
      @Override
      protected void dealdata(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          // All four counts are read before code is checked, so a missing data object or key
          // throws JSONException and no badge changes.
          int code = jsonObject.getInt("code");
          JSONObject dataJson = jsonObject.getJSONObject("data");

          // Counts are keyed by status numbers written as strings; the keys "2" and "4" are not
          // read.
          int dfk = dataJson.getInt("0");//待付款数量
          int dfh = dataJson.getInt("1");//待发货数量
          int psh = dataJson.getInt("3");//配送货数量
          int shz = dataJson.getInt("5");//售后中

          if (code == 0) {
            //我的订单
            if (dfk == 0) {
              obligationTv.setVisibility(View.GONE);
            } else {
              obligationTv.setVisibility(View.VISIBLE);
              obligationTv.setText(String.valueOf(dfk));
            }

            if (dfh == 0) {
              sendGoodsTv.setVisibility(View.GONE);
            } else {
              sendGoodsTv.setVisibility(View.VISIBLE);
              sendGoodsTv.setText(String.valueOf(dfh));
            }

            if (psh == 0) {
              waitReceivingTv.setVisibility(View.GONE);
            } else {
              waitReceivingTv.setVisibility(View.VISIBLE);
              waitReceivingTv.setText(String.valueOf(psh));
            }

            if (shz == 0) {
              sales_return_tv.setVisibility(View.GONE);
            } else {
              sales_return_tv.setVisibility(View.VISIBLE);
              sales_return_tv.setText(String.valueOf(shz));
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

      }
    });
  }
}
