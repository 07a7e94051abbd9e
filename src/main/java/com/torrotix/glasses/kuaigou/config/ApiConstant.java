/*
 * Works out the server base address once, when the class loads, and builds every endpoint address
 * from it. It also offers helpers that start OkGo requests to those addresses and return at once,
 * while the response later goes to the caller's StringCallback. Loading order matters: the first
 * static block reads a resource flag, the second picks the base from it and lets a system property
 * override it, and only then are the endpoint strings joined. The helpers differ in verb, in
 * sending values as form parameters or a JSON body, and in tagging the request with an activity or
 * a fragment.
 */
package com.torrotix.glasses.kuaigou.config;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.app.BaseApplication;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

/**
 * Describe:请求接口定义
 */
public class ApiConstant {
    // 测试服务器
    public static final String SERVER_URL_TEST = "https://203.0.113.2:8881";
    // 正式服务器
    public static final String SERVER_URL_RELEASE = "https://203.0.113.1:8881";

    /**
     * Set once from the release_server string resource. Boolean.parseBoolean yields true only for
     * the text "true" in any letter case, so any other text selects the test server.
     */
    public static final boolean RELEASE_SERVER;

    // 由资源配置决定是否使用正式服务器
    static {
        // Needs BaseApplication.getInstance() to return the running application when this class
        // first loads. An exception here fails class initialisation, and every later use of
        // ApiConstant then fails too.
        RELEASE_SERVER = Boolean.parseBoolean(BaseApplication.getInstance().getString(R.string.release_server));
    }

    /**
     * Not final, but every endpoint below copies its value at class load, so assigning BASE_URL
     * later changes no endpoint string.
     */
    public static String BASE_URL;

    static {
        // The property is read only once, during class loading, so it must be set before the first
        // use of ApiConstant; setting it afterwards changes nothing.
        BASE_URL = RELEASE_SERVER ? SERVER_URL_RELEASE : SERVER_URL_TEST;
        // The setting shop.server, when given, replaces both addresses (the stand-in of stubs/server).
        BASE_URL = System.getProperty("shop.server", BASE_URL);
    }

    // 发送登录验证码
    public static final String LOGIN_CODE = BASE_URL + "/user/login/code";
    // 用户登录
    public static final String USER_LOGIN = BASE_URL + "/user/login";
    // 货品列表
    public static final String TYPE_LIST = BASE_URL + "/product/type/list";
    // 推荐货品
    public static final String PRODUCT_RECOMMEND = BASE_URL + "/product/recommend";
    // 货品详情
    public static final String PRODUCT_DETAIL = BASE_URL + "/product/detail";
    // 货品加入收藏夹
    public static final String PRODUCT_ADD = BASE_URL + "/product/add";

    // 货品删除
    public static final String PRODUCT_DEL = BASE_URL + "/product/del";

    //分类列表
    public static final String CATE_LIST = BASE_URL + "/cate/list";
    //得到用户信息
    public static final String USER_SHOWUSERINFO = BASE_URL + "/user/showUserInfo";
    //更新用户头像
    public static final String USER_UPDATEUSERHEADER = BASE_URL + "/user/updateUserHeader";
    //收藏列表
    public static final String PRODUCT_COLLECTLIST = BASE_URL + "/product/collectList";
    //我的购物车
    public static final String CART_SHOWCART = BASE_URL + "/cart/showCart";

    //地址列表
    public static final String ADDRESS_LIST = BASE_URL + "/user/address/list";
    //收货地址新增
    public static final String address_add = BASE_URL + "/user/address/add";
    //地址删除
    public static final String ADDRESS_DELETE = BASE_URL + "/user/address/delete";
    //设置默认地址
    public static final String ADDRESS_DEFAULT = BASE_URL + "/user/address/default";
    //删除购物车商品
    public static final String DELCARTPRODUCT = BASE_URL + "/cart/delCartProduct";
    //商品加入购物车
    public static final String CART_ADD = BASE_URL + "/cart/add";
    //商品加入购物车数量加一
    public static final String CART_ADDCARTNUM = BASE_URL + "/cart/addCartNum";
    //商品加入购物车数量减一
    public static final String CART_REDUCECARTNUM = BASE_URL + "/cart/reduceCartNum";
    //获取订屏种各状态订单数量
    public static final String ORDER_SHOWORDERSTATUS = BASE_URL + "/order/showOrderStatus";
    //订单详情页
    public static final String ORDER_SHOWORDERDETAIL = BASE_URL + "/order/showOrderDetail";
    //去结算页
    public static final String ORDER_GENERATECONFIRMORDER = BASE_URL + "/order/generateConfirmOrder";
    // 生成订单
    public static final String ORDER_GENERATEORDER = BASE_URL + "/order/generateOrder";
    // 秒杀生成订单
    public static final String  SECKILL_GENERATEORDER = BASE_URL + "/secKill/generateOrder";
    //确认支付
    public static final String ORDER_PAYSUCCESS = BASE_URL + "/order/paySuccess";
    //代付款页面
    public static final String  RDER_PAYORDER= BASE_URL + "/order/payOrder";
    //订单总计
    public static final String ORDER_ORDERTOTAL = BASE_URL + "/order/orderTotal";
    // 获取App最新版信息
    public static final String APP_VERSION = BASE_URL + "/common/app/version";
    // 获取物流信息
    public static final String ORDER_LOGISTICS = BASE_URL + "/order/logistics";
    // 个人用户注册
    public static final String REGISTER_PERSONAL = BASE_URL + "/user/app/register/personal";
    // 身份证扫描
    public static final String SCAN_CARD = BASE_URL + "/scan/id/card";
    // 营业执照扫描
    public static final String SCAN_BIZ_LICENSE = BASE_URL + "/scan/biz/license";
    // 企业用户注册
    public static final String REGISTER_BODY = BASE_URL + "/user/app/register/body";
    // 图片上传
    public static final String FILE_UPLOAD = BASE_URL + "/file/upload";
    // 新增结算账户
    public static final String ALIPAY_ACCOUNT = BASE_URL + "/user/app/clearing/info/add";
    //确认收货
    public static final String CONFIRMATIONRECEIPT = BASE_URL + "/order/ConfirmationReceipt";
    //第三方登录
    public static final String USER_LOGINTHIRD = BASE_URL + "/user/loginThird";
    //手机号验证是否存在
    public static final String user_phoneVerification = BASE_URL + "/user/phoneVerification";
    //优惠券列表
    public static final String COUPON_USERCOUPON = BASE_URL + "/coupon/userCoupon";
    //订单优惠券列表
    public static final String COUPON_ORDERCOUPON = BASE_URL + "/coupon/orderCoupon";
    //领取优惠券
    public static final String COUPON_INDEXCOUPONBAG = BASE_URL + "/coupon/indexCouponBag";
    //意见反馈
    public static final String USER_FEEDBACK = BASE_URL + "/user/feedback";
    //售后申请
    public static final String SHOWAPPLICATIONAFTER = BASE_URL + "/orderReturn/showApplicationAfter";
    //售后申请提交
    public static final String SUBMITRETURNSAPPLICATION = BASE_URL + "/orderReturn/submitReturnsApplication";
    //退货退款列表
    public static final String ORDERRETURN_RETURNLIST = BASE_URL + "/orderReturn/returnList";
    //物流公司列表
    public static final String LOGISTICSCOMPANYLIS = BASE_URL + "/orderReturn/logisticsCompanyList";
    // 填写物流
    public static final String ADDLOGISTICS = BASE_URL + "/orderReturn/addLogistics";
    // 售后详情页
    public static final String SHOWRETURNDETAIL = BASE_URL + "/orderReturn/showReturnDetail";
    // 加载类型与度数
    public static final String LOADTYPEDEGREE = BASE_URL + "/product/loadTypeDegree";
    // 我的积分记录
    public static final String USERINTEGRALLIST = BASE_URL + "/user/userIntegralList";
    // 秒杀列表
    public static final String SECKILL_SECKILLLIST = BASE_URL + "/secKill/secKillList";
    // 秒杀详情
    public static final String SECKILL_SECKILLDETAIL = BASE_URL+ "/secKill/secKillDetail";
    //秒杀去结算页
    public static final String SECKILL_GENERATECONFIRMORDER = BASE_URL + "/secKill/generateConfirmOrder";
    //判断是否有最新消息
    public static final String ISNEWMESSAGE = BASE_URL + "/activity/isNewMessage";
    //活动列表
    public static final String QUERY_ACTIVITY_LIST = BASE_URL + "/activity/queryActivityList";
    //查询商品物流信息
    public static final String QUERY_LOGISTICS_MESSAGE = BASE_URL + "/activity/queryLogisticsMessage";
    //系统消息
    public static final String QUERY_SYSTEM_MESSAGE = BASE_URL + "/activity/querySystemMessage";
    //打开活动
    public static final String OPEN_ACTIVITY = BASE_URL + "/activity/openActivity";

    /**
     * Sends a GET with params added to the address as query values. Tagging with the activity lets
     * all of its requests be cancelled together through OkGo's cancelTag.
     */
    public static void getNetData(String url, BasesActivity basesActivity, HttpParams params,
                                  StringCallback stringCallback) {
        GetRequest getRequest = OkGo.get(url).tag(basesActivity);
        getRequest.params(params);
        getRequest.execute(stringCallback);
    }

    /**
     * Same as getNetData but POSTs, with params sent as form fields in the body.
     */
    public static void getpostNetData(String url, BasesActivity basesActivity, HttpParams params,
                                      StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(url).tag(basesActivity);
        postRequest.params(params);
        postRequest.execute(stringCallback);
    }

    /**
     * upJson sends the JSONObject as the request body with a JSON content type instead of form
     * fields.
     */
    public static void getpostUpNetData(String url, BasesActivity basesActivity, JSONObject params,
                                        StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(url).tag(basesActivity);
        postRequest.upJson(params);
        postRequest.execute(stringCallback);

    }

    /**
     * Fragment counterpart of getpostNetData: the fragment becomes the tag, so its requests can be
     * cancelled by that fragment.
     */
    public static void getFraPostNetData(String url, BasesFragment basesActivity, HttpParams params,
                                         StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(url).tag(basesActivity);
        postRequest.params(params);
        postRequest.execute(stringCallback);
    }

    /**
     * Fragment counterpart of getpostUpNetData, posting the JSONObject as a JSON body tagged with
     * the fragment.
     */
    public static void getFraPostUpNetData(String url, BasesFragment basesActivity, JSONObject params,
                                           StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(url).tag(basesActivity);
        postRequest.upJson(params);
        postRequest.execute(stringCallback);

    }

    /**
     * Posts to url with no parameters or body values at all, tagged with the fragment.
     */
    public static void getFraNetData(String url, BasesFragment fragment,
                                     StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(url).tag(fragment);
        postRequest.execute(stringCallback);
    }

}
