/*
 * Models the cart response: data wraps the cart lines, each with product, colour and degree ids,
 * quantity, stock, price, icon, name, option texts and agent name. Two fields are writable:
 * productNum, for a quantity changed on screen, and flag, the local selection.
 */
package com.torrotix.glasses.kuaigou.bean.shopping;

import java.util.List;

/**
 * CART_SHOWCART: the user's cart lines. flag is the line's selection on screen, kept locally.
 */
public class ShoppingCartBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CartVoListBean> cartVoList;

        public List<CartVoListBean> getCartVoList() {
            return cartVoList;
        }

        /**
         * Also the base of OrderConfirmBean's line type, so adding a field here adds it there too.
         */
        public static class CartVoListBean {
            private int mainId;//颜色id
            private int assistantId;//度数id
            private int productId;
            /**
             * productNum has a setter while productStock does not, and nothing here keeps the
             * number within the stock; that check is left to the caller.
             */
            private int productNum;
            private int productStock;
            private double productPrice;
            private String productIcon;
            private String productName;
            private String degrees;
            private String color;
            private String agentName;
            /**
             * Starts false on every freshly parsed line unless the JSON carries a flag key, so
             * fetching the cart again drops the selection.
             */
            private boolean flag;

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

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public int getProductStock() {
                return productStock;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public String getProductIcon() {
                return productIcon;
            }

            public String getProductName() {
                return productName;
            }

            public String getDegrees() {
                return degrees;
            }

            public String getColor() {
                return color;
            }

            public String getAgentName() {
                return agentName;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
