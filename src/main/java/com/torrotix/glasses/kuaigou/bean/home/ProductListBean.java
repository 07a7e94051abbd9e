package com.torrotix.glasses.kuaigou.bean.home;

/**
 * PRODUCT_RECOMMEND for the product list: one page of the products of a category, brand or name,
 * the same answer the home page reads as HomeRecommendBean.
 */
public class ProductListBean extends HomeRecommendBean {
}
