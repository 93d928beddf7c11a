/*
 * Mutable holder of an optional Entity, qid, lang and an attempted flag that defaults to true.
 */
package com.dornerio.tbapp.models.norraRio

class SaveQuestionResponseBody {

    var entity: Entity? = null
    var qid: String = ""
    var isAttempted: Boolean = true
    var lang: String = ""
}
