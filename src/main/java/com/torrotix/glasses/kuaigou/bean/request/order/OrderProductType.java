/*
 * Holds one chosen model of a product in an order line: ModelName, PModelItemDataName, Number,
 * Price, ProductModelStockID and Stock. All are set and read through plain accessors.
 */
package com.torrotix.glasses.kuaigou.bean.request.order;

public class OrderProductType {
    private String ModelName;
    /**
     * Number and Stock are separate ints, and nothing here stops Number from exceeding Stock or
     * going negative.
     */
    private int Number;
    private String PModelItemDataName;
    private double Price;
    /**
     * This ID is a long, so it can hold values past the int limit of 2147483647.
     */
    private long ProductModelStockID;
    private int Stock;

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public String getPModelItemDataName() {
        return PModelItemDataName;
    }

    public void setPModelItemDataName(String PModelItemDataName) {
        this.PModelItemDataName = PModelItemDataName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public long getProductModelStockID() {
        return ProductModelStockID;
    }

    public void setProductModelStockID(long ProductModelStockID) {
        this.ProductModelStockID = ProductModelStockID;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }
}
