package com.dornerio.tbapp.analytics.analytics_events

/**
 * The velvi ra feature images event; each field of the attributes is reported as one key.
 */
class VelviRaFeatureImagesEvent(attributes: Any?) : AttributesEvent("velvi_ra_feature_images", attributes)
