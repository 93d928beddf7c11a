package com.dornerio.tbapp.libs.androidsvg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * The app's Glide request (the shape Glide's annotation processor gives a GlideRequest class):
 * a RequestBuilder whose chained calls keep this type. Only the calls the app makes are here.
 */
public class SvgGlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    SvgGlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                    @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    public SvgGlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (SvgGlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    public SvgGlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (SvgGlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public SvgGlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (SvgGlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /** listener(requestListener), under the name the app's code calls it by */
    @NonNull
    public SvgGlideRequest<TranscodeType> C0(@Nullable RequestListener<TranscodeType> requestListener) {
        return (SvgGlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @NonNull
    public SvgGlideRequest<TranscodeType> load(@Nullable String string) {
        return (SvgGlideRequest<TranscodeType>) super.load(string);
    }
}
