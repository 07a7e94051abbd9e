/*
 * Identifies a cart entry by main ID, assistant ID and product ID, together with a product count.
 * It implements Serializable so that instances can pass through Java serialization.
 */
package com.torrotix.glasses.kuaigou.bean.shopping;

import java.io.Serializable;

public class CartDeletionBean implements Serializable {
    private int mainId;//主id
    private int assistantId;//小id
    private int productId;//产品ID
    private int productNum;

    /**
     * The no-argument constructor leaves all four fields at 0 until the setters are called.
     */
    public CartDeletionBean() {
    }

    public CartDeletionBean(int mainId, int assistantId, int productId, int productNum) {
        this.mainId = mainId;
        this.assistantId = assistantId;
        this.productId = productId;
        this.productNum = productNum;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public void setAssistantId(int assistantId) {
        this.assistantId = assistantId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getMainId() {
        return mainId;
    }

    public int getAssistantId() {
        return assistantId;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductNum() {
        return productNum;
    }
}
