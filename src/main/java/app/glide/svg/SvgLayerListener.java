/*
 * Glide listener for PictureDrawable loads that sets the target ImageView's layer type: software
 * once a drawable is ready, and none after a failure. Both callbacks return false, so Glide still
 * goes on to notify the target as usual.
 */
package app.glide.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class SvgLayerListener implements RequestListener<PictureDrawable> {

    @Override
    public boolean onResourceReady(PictureDrawable resource,
                                   Object model,
                                   Target<PictureDrawable> target,
                                   DataSource dataSource,
                                   boolean isFirst) {
        // Both callbacks assume a ViewTarget that holds an ImageView; any other target throws
        // ClassCastException.
        ImageView view = (ImageView) ((ViewTarget) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirst) {
        ImageView view = (ImageView) ((ViewTarget) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}
