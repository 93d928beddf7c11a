/*
 * Holds a fixed JSON field projection for goal data, in which each key set to 1 selects a field
 * and each nested object selects fields inside that key.
 */
package app.schema

/**
 * Goal Schema Holder
 */
class GoalSchemaHolder {

    companion object {
        /**
         * The top level selects goalProperties and subscriptions, and subscriptions.properties
         * nests deeper objects such as faqs, sectionPitch.images, pitch, target and the two PDF
         * entries.
         */
        val json: String
            get() = """{"goalProperties":{"title":1,"heading":1,"subHeading":1,"showEntirePrice":1},"subscriptions":{"_id":1,"title":1,"description":1,"type":1,"goalId":1,"isJuspayTrans":1,"oldCost":1,"cost":1,"releaseDate":1,"offers":1,"coupon":1,"priceWithoutCoupon":1,"validity":1,"couponApplied":1,"isRecommended":1,"properties":{"title":1,"subtitle":1,"description":1,"icon":1,"features":1,"bgImage":1,"faqs":{"ques":1,"ans":1,"isExpanded":1,"position":1},"sectionPitch":{"heading":1,"count":1,"subHeading":1,"icon":1,"type":1,"images":{"url":1,"client":1,"theme":1},"showInSummary":1,"availableInSuper":1,"availableInGlobalPass":1},"facultyTitle":1,"pitch":{"heading":1,"count":1,"icon":1,"deeplink":1},"currPdf":{"id":1,"name":1,"url":1,"title":1},"brochurePdf":{"id":1,"name":1,"url":1,"title":1},"heading":1,"primaryTitle":1,"descriptionTitle":1,"pitchTitle":1,"showExams":1,"target":{"_id":1,"title":1,"logo":1},"offerPitchImage":1,"showPassPitch":1},"dynamicCouponBundle":{"_for":1,"itemType":1,"itemId":1,"isSkillCourse":1},"discountType":1,"discountValue":1,"couponAppliedText":1,"goalTitle":1}}"""

        /** The projection above, as the API calls send it. */
        val goalSchema: SchemaProjection
            get() = SchemaProjection(json)
    }
}
