package com.torrotix.glasses.kuaigou.payment;

/**
 * The result text of Alipay's PayTask.pay, such as "resultStatus={9000};memo={};result={..}":
 * resultStatus "9000" is paid, "6001" cancelled.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus == null ? "" : resultStatus;
    }
}
