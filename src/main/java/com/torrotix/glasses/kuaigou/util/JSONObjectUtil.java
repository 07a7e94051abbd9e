/*
 * Wraps a Map in an org.json JSONObject built from its entries.
 */
package com.torrotix.glasses.kuaigou.util;

import java.util.Map;

import org.json.JSONObject;

public class JSONObjectUtil {

    public static JSONObject ObjectUtil(Map hashMap) {
        JSONObject json = new JSONObject(hashMap);

        return json;
    }
}
