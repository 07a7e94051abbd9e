/*
 * Declares one callback, addCart, that receives a list of CartEntity objects.
 */
package com.torrotix.glasses.kuaigou.dialog;

import com.torrotix.glasses.kuaigou.database.CartEntity;

import java.util.List;

public interface Callback {
    void addCart(List<CartEntity> mCartEntities);
}
