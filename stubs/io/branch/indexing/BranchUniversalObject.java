// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only metadata here; Branch's adds the item's title and identifiers too.
 */
public class BranchUniversalObject {
    private ContentMetadata metadata = new ContentMetadata();

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    public ContentMetadata getContentMetadata() {
        return metadata;
    }

    public JSONObject toJSON() {
        try {
            return metadata.toJSON();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
