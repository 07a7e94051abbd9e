package com.torrotix.glasses.kuaigou.payment;

/**
 * Alipay's answer to PayTask.pay, a text of the form "resultStatus={9000};memo={..};result={..}":
 * the status is the value in braces after "resultStatus=".
 */
public class PayResult {
    private String resultStatus = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
