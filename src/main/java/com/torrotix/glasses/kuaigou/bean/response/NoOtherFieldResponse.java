/*
 * A concrete BaseResponse for replies that need only Code and Message.
 */
package com.torrotix.glasses.kuaigou.bean.response;

public class NoOtherFieldResponse extends BaseResponse {
}
