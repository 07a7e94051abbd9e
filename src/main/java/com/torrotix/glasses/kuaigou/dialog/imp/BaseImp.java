/*
 * Declares four setup hooks for implementers; only initListener may throw NoSuchFieldException to
 * its caller.
 */
package com.torrotix.glasses.kuaigou.dialog.imp;

public interface BaseImp {
    public int getContentView();

    public void initView();

    public void init();

    public void initListener() throws NoSuchFieldException;
}
