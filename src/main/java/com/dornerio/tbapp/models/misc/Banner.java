package com.dornerio.tbapp.models.misc;

/**
 * A dashboard banner. The dashboard imports this type but reads app banners through AppBanner,
 * so it carries no fields.
 */
public class Banner {
}
