package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    /**
     * Declared here directly, so this stub is not an OnLoadMoreListener, unlike
     * SmartRefreshLayout, whose interface inherits onLoadMore from OnLoadMoreListener.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
