/*
 * Holds one product line of an order: a long ProductID, an OrderProductBean as ModelProduct, an
 * int SecondkillID, an int ProductName and a list of OrderProductType entries. All of these are
 * set and read through plain accessors.
 */
package com.torrotix.glasses.kuaigou.bean.request.order;

import java.util.List;

public class OrderData {

    private long ProductID;
    private OrderProductBean ModelProduct;
    private int SecondkillID;
    private int ProductName;
    /**
     * Each entry describes one model of the product with its Number and Price, and the list stays
     * null until setArrayMode is called.
     */
    private List<OrderProductType> arrayMode;

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long ProductID) {
        this.ProductID = ProductID;
    }

    public List<OrderProductType> getArrayMode() {
        return arrayMode;
    }

    public void setArrayMode(List<OrderProductType> arrayMode) {
        this.arrayMode = arrayMode;
    }

    public OrderProductBean getModelProduct() {
        return ModelProduct;
    }

    public void setModelProduct(OrderProductBean ModelProduct) {
        this.ModelProduct = ModelProduct;
    }

    public int getSecondkillID() {
        return SecondkillID;
    }

    public void setSecondkillID(int SecondkillID) {
        this.SecondkillID = SecondkillID;
    }

    public int getProductName() {
        return ProductName;
    }

    public void setProductName(int ProductName) {
        this.ProductName = ProductName;
    }

}
