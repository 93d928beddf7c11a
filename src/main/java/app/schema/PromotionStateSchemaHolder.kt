package app.schema

/**
 * PromotionState Schema Holder
 */
class PromotionStateSchemaHolder {

    companion object {
        /**
         * Every field is marked 1, a projection of fields to keep; nested objects mark their own
         * children.
         */
        val json: String
            get() = """{"promotionState":{"pitch":{"availableInSuper":1,"availableInGlobalPass":1},"showPopup":1,"validFrom":1,"validTill":1,"componentState":{"type":1,"image":1,"bgColors":1,"isVisible":1,"uiType":1,"title":1,"description":1,"ctaText":1}}}"""

        /** The projection above, as the API calls send it. */
        val promotionStateSchema: SchemaProjection
            get() = SchemaProjection(json)
    }
}
