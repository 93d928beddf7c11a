package com.dornerio.tbapp.libs.androidsvg;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's Glide request manager (the shape Glide's annotation processor gives a GlideRequests
 * class): its requests are {@link SvgGlideRequest}s. SvgGlide casts Glide.with(...) to it, which
 * holds once the app's Glide module hands out this manager.
 */
public class BasePresenter extends RequestManager {

    public BasePresenter(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public <ResourceType> SvgGlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new SvgGlideRequest<>(glide, this, resourceClass, context);
    }
}
