package app.schema

/**
 * Promo Entities Schema Holder
 */
class PromoEntitiesSchemaHolder {

    companion object {
        /**
         * Only the _id of class is selected, unlike module.
         */
        val json: String
            get() = """{"promoEntities":{"module":{"_id":1,"entityName":1,"type":1,"instructors":{"_id":1,"name":1,"image":1}},"class":{"_id":1}}}"""

        /** The projection above, as the API calls send it. */
        val promoEntitiesSchema: SchemaProjection
            get() = SchemaProjection(json)
    }
}
