/*
 * Holds a test's details as parsed from JSON by Gson, with each serialized key mapped onto a
 * Kotlin property, and offers companion helpers that flatten the test's target, target group and
 * target super group lists into comma-separated strings. Every property is nullable, so callers
 * must handle any key missing from the payload. The six helpers share one pattern: start from an
 * empty string, append the first element's value bare and prefix each later value with a comma.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep

import com.dornerio.tbapp.models.tests.instructions.Instruction
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from removing or renaming members that Gson reaches by reflection.
 * Each SerializedName fixes the JSON key apart from the property name, so renaming a property is
 * harmless but editing the string breaks parsing. Both langFilteredSections and sections parse
 * into LangFilteredSection, and the optionalQuesPresent key is read into
 * hasSectionWithOptionalQuestions.
 */
@Keep
data class Data(

    @SerializedName("asmInstructions")
    val asmInstructions: List<ASMInstruction>?,

    @SerializedName("accessObject")
    val accessObject: AccessObject?,

    @SerializedName("analysisAfter")
    val analysisAfter: Int?,

    @SerializedName("categoriseBy")
    val categoriseBy: String?,

    @SerializedName("classInfo")
    val classInfo: ClassInfo?,

    @SerializedName("ContainMAMCQ")
    val containMAMCQ: Boolean?,

    @SerializedName("course")
    val course: String?,

    @SerializedName("courseid")
    val courseid: String?,

    @SerializedName("duration")
    val duration: Int?,

    @SerializedName("editorNote")
    val editorNote: String?,

    @SerializedName("examCutOffs")
    val examCutOffs: ExamCutOffs?,

    @SerializedName("_id")
    val id: String?,

    @SerializedName("isASM")
    val isASM: Boolean?,

    @SerializedName("isFree")
    val isFree: Boolean?,

    @SerializedName("isAnalysisGenerated")
    val isAnalysisGenerated: Boolean?,

    @SerializedName("isLive")
    val isLive: Boolean?,

    @SerializedName("isScholarship")
    val isScholarship: Boolean?,

    @SerializedName("isSectionalSubmit")
    val isSectionalSubmit: Boolean?,

    @SerializedName("lang")
    val lang: String?,

    @SerializedName("langFilteredSections")
    val langFilteredSections: List<LangFilteredSection>?,

    @SerializedName("sectionTimeSharedFlag")
    val sectionTimeSharedFlag: Boolean?,

    @SerializedName("sections")
    val sections: List<LangFilteredSection>?,

    @SerializedName("servesOn")
    val servesOn: String?,

    @SerializedName("showCalculator")
    val showCalculator: Boolean?,

    @SerializedName("showNormalCalculator")
    val showNormalCalculator: Boolean?,

    @SerializedName("specificExams")
    val specificExams: List<SpecificExam>?,

    @SerializedName("target")
    val target: List<Target>?,

    @SerializedName("targetGroup")
    val targetGroup: List<TargetGroup>?,

    @SerializedName("targetSuperGroup")
    val targetSuperGroup: List<TargetSuperGroup>?,

    @SerializedName("testInterface")
    val testInterface: String?,

    @SerializedName("tipsTricksPresent")
    val tipsTricksPresent: Boolean?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("languages")
    val languages: ArrayList<String>?,

    @SerializedName("instructions")
    val instructions: List<Instruction>?,

    @SerializedName("endTime")
    val endTime: String?,

    @SerializedName("optionalQuesPresent")
    val hasSectionWithOptionalQuestions: Boolean?,

    ) {
    // The helpers hold no state and take the lists directly, such as a Data's target field, so
    // they need no Data instance.
    companion object {
        /**
         * Joins super group ids. For ids "a", "b", "c" the loop yields "a", then "a,b", then
         * "a,b,c", and a one-element list gives its id with no comma.
         */
        fun getSuperGroupIDsString(list: List<TargetSuperGroup>?): String {
            var exam = ""
            // A null or empty list skips the loop, so the result is an empty string rather than
            // null.
            if (list != null && !list.isEmpty()) {
                val n = list.size
                for (i in 0 until n) {
                    // Adding the comma only after index 0 avoids a leading separator. Strings are
                    // immutable, so each += builds a new string.
                    exam += if (i > 0) {
                        "," + list[i].id
                    } else {
                        list[i].id
                    }
                }
            }
            return exam
        }

        /**
         * Same join over title, so for the same list the nth title lines up with the nth id from
         * getSuperGroupIDsString.
         */
        fun getSuperGroupTitlesString(list: List<TargetSuperGroup>?): String {
            var exam = ""
            if (list != null && !list.isEmpty()) {
                val n = list.size
                for (i in 0 until n) {
                    exam += if (i > 0) {
                        "," + list[i].title
                    } else {
                        list[i].title
                    }
                }
            }
            return exam
        }

        /**
         * Comma-joins target group ids with the same bare-first-element rule.
         */
        fun getTargetGroupIDssString(list: List<TargetGroup>?): String {
            var exams = ""
            if (list != null && !list.isEmpty()) {
                val n = list.size
                for (i in 0 until n) {
                    exams += if (i > 0) {
                        "," + list[i].id
                    } else {
                        list[i].id
                    }
                }
            }
            return exams
        }

        /**
         * Comma-joins target group titles in list order.
         */
        fun getTargetGroupTitlessString(list: List<TargetGroup>?): String {
            var exams = ""
            if (list != null && !list.isEmpty()) {
                val n = list.size
                for (i in 0 until n) {
                    exams += if (i > 0) {
                        "," + list[i].title
                    } else {
                        list[i].title
                    }
                }
            }
            return exams
        }

        /**
         * Comma-joins target ids, returning an empty string for null or empty input.
         */
        fun getTargetIDsString(list: List<Target>?): String {
            var category = ""
            if (list != null && !list.isEmpty()) {
                val n = list.size
                for (i in 0 until n) {
                    category += if (i > 0) {
                        "," + list[i].id
                    } else {
                        list[i].id
                    }
                }
            }
            return category
        }

        /**
         * Comma-joins target titles in list order, position for position with getTargetIDsString.
         */
        fun getTargetTitlesString(list: List<Target>?): String {
            var category = ""
            if (list != null && !list.isEmpty()) {
                val n = list.size
                for (i in 0 until n) {
                    category += if (i > 0) {
                        "," + list[i].title
                    } else {
                        list[i].title
                    }
                }
            }
            return category
        }
    }
}
