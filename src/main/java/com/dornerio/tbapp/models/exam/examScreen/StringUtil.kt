/*
 * Swaps a string resource id for an alternative id through a fixed table, chosen by a boolean
 * switch. Callers resolve their wording through this one function. It lives on the companion
 * object, keeps no state and needs no call order.
 */
package com.dornerio.tbapp.models.exam.examScreen

import com.dornerio.tbapp.resource_module.R

class StringUtil {
    companion object {
        /**
         * Returns the post/comment wording for a doubt/answer string id when the switch is on;
         * otherwise returns the given id unchanged.
         */
        fun stringSwitcher(resId:Int, featureFlagSwitch:Boolean): Int{
            // When the switch is off, the table is skipped, so every id comes back exactly as
            // passed, listed or not. For example, stringSwitcher(R.string.answer_doubt, false)
            // returns R.string.answer_doubt, while passing true returns R.string.comment_here.
            return if (featureFlagSwitch) {
                when(resId){
                    R.string.doubt_posted_success->{
                        R.string.post_added
                    }
                    R.string.doubt_and_discussion_title->{
                        R.string.doubt_and_discussion
                    }
                    R.string.space_answer->{
                        R.string.space_comment
                    }
                    R.string.doubt_could_not_be_posted->{
                        R.string.post_could_not_be_added
                    }
                    R.string.answer_doubt-> {
                        R.string.comment_here
                    }
                    R.string.no_answers_yet-> {
                        R.string.no_comments_yet
                    }
                    R.string.be_the_first_to_solve_this_question->{
                        R.string.be_the_first_to_comment
                    }
                    // Both answer_to_this_doubt and comment_on_this_answer below map to
                    // comment_on_this_post, so the original id cannot be recovered from the
                    // result.
                    R.string.answer_to_this_doubt->{
                        R.string.comment_on_this_post
                    }
                    R.string.exit_doubt->{
                        R.string.exit_post
                    }
                    R.string.ask_a_doubt->{
                        R.string.create_a_post
                    }
                    // The table also remaps next to submit. Any caller that passes R.string.next
                    // through this function with the switch on gets submit back.
                    R.string.next->{
                        R.string.submit
                    }
                    R.string.answers_cap->{
                        R.string.comments_cap
                    }
                    R.string.comment_on_this_answer->{
                        R.string.comment_on_this_post
                    }
                    R.string.added_to_my_doubt->{
                        R.string.added_to_my_post
                    }
                    R.string.removed_from_my_doubt->{
                        R.string.removed_from_my_post
                    }
                    R.string.no_doubts_added->{
                        R.string.no_posts_added
                    }
                    R.string.reply_to_this_answer->{
                        R.string.reply_to_this_comment
                    }
                    R.string.provide_detailed_answer->{
                        R.string.write_your_comment_here
                    }
                    else -> resId
                }
            } else resId
        }
    }
}
