/*
 * Static entry points that start a Glide request from a Context or a Fragment and cast the
 * returned manager to BasePresenter.
 */
package app.glide.svg;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dornerio.tbapp.libs.androidsvg.BasePresenter;

public final class SvgGlide {

    public static BasePresenter withContext(Context context) {
        return (BasePresenter) Glide.with(context);
    }

    public static BasePresenter withFragment(Fragment fragment) {
        return (BasePresenter) Glide.with(fragment);
    }
}
