/*
 * Room entity for one QuestionData row keyed by _id, with two QuestionAnswer objects flattened
 * into en_- and hn_-prefixed columns plus servesOn.
 */
package com.dornerio.tbapp.database

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.firebase3.QuestionAnswer

@Entity(tableName = "QuestionData")
@Keep
class QuestionData(
	@PrimaryKey @NonNull var _id: String,
	@Embedded(prefix = "en_") var en: QuestionAnswer,
	@Embedded(prefix = "hn_") var hn: QuestionAnswer,
	var servesOn: String) {

}
