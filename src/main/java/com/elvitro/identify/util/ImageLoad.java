/*
 * Plays an animated GIF resource in an ImageView through Glide, with the load tied to the given
 * context's lifecycle.
 */
package com.elvitro.identify.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoad {

    public static void loadGif(Context context, ImageView imageView, int resId) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }
}
