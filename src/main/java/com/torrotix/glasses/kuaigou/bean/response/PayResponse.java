/*
 * Reads the Data key into a single PayBean, unlike the list-valued responses, and exposes it
 * through a getter and a setter.
 */
package com.torrotix.glasses.kuaigou.bean.response;

import com.google.gson.annotations.SerializedName;
import com.torrotix.glasses.kuaigou.bean.PayBean;

public class PayResponse extends BaseResponse {
    @SerializedName("Data")
    private PayBean payBean;

    public PayBean getPayBean() {
        return payBean;
    }

    public void setPayBean(PayBean payBean) {
        this.payBean = payBean;
    }
}
