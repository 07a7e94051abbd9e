/*
 * Loads an image URL into an ImageView with Glide, center-cropped, showing one placeholder image
 * while loading, for a null URL and on failure.
 */
package com.torrotix.glasses.kuaigou.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torrotix.glasses.kuaigou.R;

public class GlideUtil {
    public static void display(Context context, ImageView imageView, String url){
        // A null ImageView throws at once; a null url is instead handled by the fallback image.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.image_placeholder)
                .fallback(R.mipmap.image_placeholder)
                .error(R.mipmap.image_placeholder)
                .centerCrop();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
