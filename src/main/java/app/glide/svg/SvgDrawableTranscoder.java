/*
 * Glide transcoder from a decoded AndroidSVG document to a drawable: transcode renders the SVG
 * into a Picture, wraps that in a PictureDrawable and returns it in a SimpleResource for Glide to
 * deliver to its target.
 */
package app.glide.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        SVG svg = toTranscode.get();
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
