/*
 * Holds the compile-time string constants the app uses as request addresses. There are three
 * bases: one for in-app web pages, one for captcha images and one for the API server. Each
 * endpoint is formed by appending a path to its base. These are static final constant expressions,
 * so Java inlines them into every class that reads them, and changing a base means recompiling
 * those classes. The two favorites add and delete constants end in a query key with no value, so
 * callers must append the product id.
 */
package com.torrotix.glasses.kuaigou.config;

/**
 * Constants only, with no instance state and no runtime checks, so a mistyped path shows up only
 * as a failed request.
 */
public class UrlConfig {


    /**
     * Base for the help-center and about-us page constants only. The activity page constant is a
     * full address of its own and the image constant uses another host, so neither follows a
     * change here. For example, the help page is this base followed by the article path.
     */
    public static final String H5URL = "http://192.168.1.176:8080";


    /**
     * h5页面    帮助中心
     */
    public static final String H5_TEXT = H5URL + "/article";
    /**
     * h5页面    关于我们
     */
    public static final String H5_ABOUT = H5URL + "/aboutus";
    /**
     * h5页面
     */
    public final static String H5_QUEST = "https://app.partner.example/app/xinrenfuli_activity.html";




    /**
     *  図片地址
     */
    public static final String IMAGEURL = "http://192.168.1.116:8066/kaptcha/";



    /**
     *  api 服务器地址
     */
    public static final String URL = "https://api.shop.example";

    /**
     *  获取首页limit推荐
     */
    public static final String HOME_PRODUCT = URL + "/product/productSelected";

    /**
     * 首页bannner
     */
    public static final String HOME_BANNERS = URL + "/api/Broadcast";

    /**
     *  获取热销贷款产品
     */
    public static final String LOAN_PRODUCT_LIST = URL + "/product/productList";




    /**
     * 登录验证码
     */
    public static final String LOGIN_CODE = URL + "/api/PhoneCode";


    /**
     * 登录接口地址
     */
    public static final String ACCOUNT_LOGIN = URL + "/api/User/Login";

    /**
     * 注册接口地址
     */
    public static final String ACCOUNT_REGISTER = URL + "/api/User/Register";

    /**
     * 退出登录接口
     */
    public static final String ACCOUNT_LOGIN_OUT = URL + "/api/User/Logout";


    /**
     * 编辑会员
     */
    public static final String ACCOUNT_EDIT_USER_INFO = URL + "/api/User/EditUserInfo";

    /**
     * 会员信息
     */
    public static final String ACCOUNT_USER_INFO = URL + "/api/Manage/UserDetail";


    /**
     *添加地址
     */
    public static final String ACCOUNT_NEW_ADDRESS = URL + "/api/ReceivingAddress/NewAddress";

    /**
     *收货地址区域
     */
    public static final String COMMOND_RECEIVINGADDRESS = URL + "/api/ReceivingAddress/Area";


    /**
     *地址列表
     */
    public static final String ACCOUNT_ADDRESS_LIST = URL + "/api/ReceivingAddress/AddressList";

    /**
     *删除地址
     */
    public static final String ACCOUNT_DELETE_ADDRESS = URL + "/api/ReceivingAddress/Delete";

    /**
     *修改地址
     */
    public static final String ACCOUNT_EDIT_ADDRESS = URL + "/api/ReceivingAddress/Edit";


    /**
     * 购物车下单
     */
    public static final String ACCOUNT_ORDER_NEW = URL + "/api/Order/New";

    /**
     * 全部订单
     */
    public static final String ACCOUNT_ORDER_LIST = URL + "/api/Order/OrderMy";

    /**
     * 取消订单
     */
    public static final String ACCOUNT_ORDER_CANCEL = URL + "/api/Order/OrderCancel";


    /**
     * 取消订单列表
     */
    public static final String ACCOUNT_ORDER_CANCEL_LIST = URL + "/api/Order/OrderCancel";

    /**
     * 确定收货
     */
    public static final String ACCOUNT_ORDER_CONFIRM_RECEIPT = URL + "/api/Order/ConfirmReceipt";

    /**
     * 产品品牌相关
     */
    public static final String PRODUCT_CATE = URL + "/api/Cate";

    /**
     *  获取产品列表
     */
    public static final String PRODUCT_LIST=URL+"/api/Product";


    /**
     * 品牌型号相关
     */
    public static final String PRODUCT_DETAIL_CATE = URL + "/api/Brand";



    /**
     * 型号子型号相关
     */
    public static final String PRODUCT_DETAIL_MODELSUB = URL + "/api/Product/Modelsub";

    /**
     * 更加型号子型号去确定规格和产品单价
     */
    public static final String PRODUCT_DETAIL_STOCKPRICE= URL + "/api/Product/StockPrice";

    /**
     * 优惠券总量
     */
    public static final String ACCOUNT_COUPON_TOTAL= URL + "/api/Coupon/Total";


    /**
     * 优惠券列表
     */
    public static final String ACCOUNT_COUPON_LIST=URL + "/api/Coupon/List";


    /**
     * 积分账单
     */
    public static final String ACCOUNT_INTEGRAL_BILL=URL +"/api/Integral/bill";


    /**
     * 添加收藏
     */
    public static final String ACCOUNT_FAVORITES_ADD=URL +"/api/Favorites/Add?Productid=";

    /**
     *删除收藏
     */
    public static final String ACCOUNT_FAVORITES_DELETE=URL +"/api/Favorites/Delete?Productid=";


    /**
     *分页查询我的收藏列表
     */
    public static final String ACCOUNT_FAVORITES= URL + "/api/Favorites";

}
