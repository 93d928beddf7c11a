package catalog.names;

import java.util.HashMap;
import java.util.Map;

/**
 * Link path segments (slugs) that are shown as written, keyed by the slug. No slug list comes with
 * the app, so the map starts empty and every other slug is title-cased by the link parser.
 */
public final class SlugNames {

    public static final Map<String, String> known = new HashMap<>();

    private SlugNames() {
    }
}
