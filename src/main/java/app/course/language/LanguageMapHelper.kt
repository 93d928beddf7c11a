package app.course.language

/**
 * The header strip of a practice question card, under the name the practice view model's cache of
 * question panels uses (CytaNoQuestionFragment puts each card's QuestionPanel into it).
 */
typealias LanguageMapHelper = app.test.QuestionPanel
