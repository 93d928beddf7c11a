/*
 * Picks a question's comprehension text by language key. contentIn maps the key to the matching
 * content field, and getComprehension falls back to the English content when the key is unknown or
 * that field is null.
 */
package app.course.viewmodel

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent

/** The comprehension passage in the language with the given key (e.g. "hn"), else in English. */
fun CytaNoQuestion.getComprehension(lang: String): String? = (contentIn(lang) ?: en).comp

/**
 * The key "as" reads the field asa. Any key not listed, including one in different case such as
 * "HN", gives null, so the caller gets English.
 */
private fun CytaNoQuestion.contentIn(lang: String): CytaNoQuestionContent? = when (lang) {
    "en" -> en
    "hn" -> hn
    "bn" -> bn
    "mr" -> mr
    "te" -> te
    "as" -> asa
    "gu" -> gu
    "kn" -> kn
    "ks" -> ks
    "kok" -> kok
    "ml" -> ml
    "mni" -> mni
    "ne" -> ne
    "or" -> or
    "pa" -> pa
    "sd" -> sd
    "ta" -> ta
    "ur" -> ur
    "sat" -> sat
    "mai" -> mai
    "brx" -> brx
    "doi" -> doi
    "sa" -> sa
    "grt" -> grt
    "lus" -> lus
    "bo" -> bo
    "trp" -> trp
    "kha" -> kha
    else -> null
}
