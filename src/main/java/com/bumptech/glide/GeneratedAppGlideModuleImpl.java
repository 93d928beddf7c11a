// The class Glide's annotation processor writes for an app's Glide module (Glide finds it by this
// name); the first commit has the app's request classes but not this generated part.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dornerio.tbapp.libs.androidsvg.BasePresenter;

import java.util.Collections;
import java.util.Set;

/**
 * Hands out the app's request manager, BasePresenter (the GlideRequests of the app's module), for
 * every Glide.with(...), as SvgGlide expects when it casts the manager to it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return BasePresenter::new;
    }
}
