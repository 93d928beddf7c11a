/*
 * Specializes AssetFetcher for raw streams: openAsset opens the asset path through the
 * AssetManager, close closes the stream, and getDataClass reports InputStream.
 */
package data.fetch;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches an {@link InputStream} from an AndroidAsset.
 */
public class AssetStreamFetcher extends AssetFetcher<InputStream> {

    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    protected InputStream openAsset(AssetManager assetManager, String assetPath) throws IOException {
        // AssetManager.open throws IOException when no asset exists at the path.
        return assetManager.open(assetPath);
    }

    @Override
    protected void close(InputStream data) throws IOException {
        data.close();
    }
}
