/*
 * Describes the product inside an order line through fields such as Brandid, Groupbuy,
 * Groupbuypeople, IntroduceIMG, PV, Productcateid, Sales and ProductName. It only stores and
 * returns what its setters receive, with no validation, and OrderData holds one as ModelProduct.
 */
package com.torrotix.glasses.kuaigou.bean.request.order;

public class OrderProductBean {

    private int Brandid;
    /**
     * Groupbuy and Groupbuypeople are separate ints, and nothing here ties one to the other.
     */
    private int Groupbuy;
    private int Groupbuypeople;
    /**
     * The image is kept as a String in whatever form the caller gives.
     */
    private String IntroduceIMG;
    private int Orderby;
    private int PV;
    /**
     * Productcateid and ProductID are long while the other numeric fields are int, so these IDs
     * can hold values beyond 2147483647.
     */
    private long Productcateid;
    private int Recommend;
    private int Sales;
    private long ProductID;
    /**
     * This ProductName is a String, while the ProductName in OrderData is an int.
     */
    private String ProductName;

    public int getBrandid() {
        return Brandid;
    }

    public void setBrandid(int Brandid) {
        this.Brandid = Brandid;
    }

    public int getGroupbuy() {
        return Groupbuy;
    }

    public void setGroupbuy(int Groupbuy) {
        this.Groupbuy = Groupbuy;
    }

    public int getGroupbuypeople() {
        return Groupbuypeople;
    }

    public void setGroupbuypeople(int Groupbuypeople) {
        this.Groupbuypeople = Groupbuypeople;
    }

    public String getIntroduceIMG() {
        return IntroduceIMG;
    }

    public void setIntroduceIMG(String IntroduceIMG) {
        this.IntroduceIMG = IntroduceIMG;
    }

    public int getOrderby() {
        return Orderby;
    }

    public void setOrderby(int Orderby) {
        this.Orderby = Orderby;
    }

    public int getPV() {
        return PV;
    }

    public void setPV(int PV) {
        this.PV = PV;
    }

    public long getProductcateid() {
        return Productcateid;
    }

    public void setProductcateid(long Productcateid) {
        this.Productcateid = Productcateid;
    }

    public int getRecommend() {
        return Recommend;
    }

    public void setRecommend(int Recommend) {
        this.Recommend = Recommend;
    }

    public int getSales() {
        return Sales;
    }

    public void setSales(int Sales) {
        this.Sales = Sales;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long ProductID) {
        this.ProductID = ProductID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }
}
