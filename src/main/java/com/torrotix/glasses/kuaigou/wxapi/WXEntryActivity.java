/*
 * Receives WeChat callbacks by inheriting the Umeng WeChat callback activity unchanged.
 */
package com.torrotix.glasses.kuaigou.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
