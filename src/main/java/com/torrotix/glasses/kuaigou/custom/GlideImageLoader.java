/*
 * Banner image loader that hands each path to Glide to load into the given image view.
 */
package com.torrotix.glasses.kuaigou.custom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 描述banner加载器
 * banner图片加载器
 */

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Uses the application context, so the request is not tied to the calling screen's
        // lifecycle.
        Glide.with(context.getApplicationContext())
                .load(path)
                 .into(imageView);
    
    }
}
