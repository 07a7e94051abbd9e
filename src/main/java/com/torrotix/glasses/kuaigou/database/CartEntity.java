package com.torrotix.glasses.kuaigou.database;

/**
 * A cart entry as dialog/Callback hands a list of them on; its callers use it only as a type.
 */
public class CartEntity {
}
