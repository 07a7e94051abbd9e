/*
 * Declares no fields, so an instance conveys nothing beyond its type.
 */
package com.torrotix.glasses.kuaigou.bean.modle;

public class PayBack {
}
