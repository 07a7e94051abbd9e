/*
 * Nested scroll view that reports its vertical offset to one registered listener after each scroll
 * change.
 */
package com.torrotix.glasses.kuaigou.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {
    /**
     * Holds at most one listener; setting a new one replaces the old, and setting null turns
     * reporting off.
     */
    private OnScrollListener listener;
    public CustomScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first so scroll state is current before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports only getScrollY(), the absolute vertical offset rather than the change, and
        // drops horizontal movement.
        if(null != listener)
            listener.onScroll(getScrollY());
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener{
        public void onScroll(int scrollY);
    }
}
