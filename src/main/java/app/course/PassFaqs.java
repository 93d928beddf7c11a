/*
 * Builds a table of question and answer pairs from Android string resources for a given Context.
 * getFaqItems returns a new array on each call: row i holds question i+1 at index 0 and its answer
 * at index 1. Because the text is resolved through the Context at call time, it follows that
 * Context's current locale and configuration.
 */
package app.course;

import android.content.Context;

import com.dornerio.tbapp.resource_module.R;

/**
 * Holds no state; its only member is a static method, so callers need no instance.
 */
public class PassFaqs {

    /**
     * Resolves all 34 strings at once through context.getString, so each call makes 34 resource
     * lookups. A missing resource throws Resources.NotFoundException during the call. To add a
     * pair, add both string resources and a new row, keeping the question before the answer.
     */
    public static String[][] getFaqItems(Context context) {
        // Question/answer pairs
        return new String[][]{
                {
                        context.getString(R.string.faq_tb_pass_q1),
                        context.getString(R.string.faq_tb_pass_ans1)
                },

                {
                        context.getString(R.string.faq_tb_pass_q2),
                        context.getString(R.string.faq_tb_pass_ans2)
                },

                {
                        context.getString(R.string.faq_tb_pass_q3),
                        context.getString(R.string.faq_tb_pass_ans3)
                },

                {
                        context.getString(R.string.faq_tb_pass_q4),
                        context.getString(R.string.faq_tb_pass_ans4)
                },

                {
                        context.getString(R.string.faq_tb_pass_q5),
                        context.getString(R.string.faq_tb_pass_ans5)
                },

                {
                        context.getString(R.string.faq_tb_pass_q6),
                        context.getString(R.string.faq_tb_pass_ans6)
                },

                {
                        context.getString(R.string.faq_tb_pass_q7),
                        context.getString(R.string.faq_tb_pass_ans7)
                },

                {
                        context.getString(R.string.faq_tb_pass_q8),
                        context.getString(R.string.faq_tb_pass_ans8)
                },

                {
                        context.getString(R.string.faq_tb_pass_q9),
                        context.getString(R.string.faq_tb_pass_ans9)
                },

                {
                        context.getString(R.string.faq_tb_pass_q10),
                        context.getString(R.string.faq_tb_pass_ans10)
                },

                {
                        context.getString(R.string.faq_tb_pass_q11),
                        context.getString(R.string.faq_tb_pass_ans11)
                },

                {
                        context.getString(R.string.faq_tb_pass_q12),
                        context.getString(R.string.faq_tb_pass_ans12)
                },

                {
                        context.getString(R.string.faq_tb_pass_q13),
                        context.getString(R.string.faq_tb_pass_ans13)
                },

                {
                        context.getString(R.string.faq_tb_pass_q14),
                        context.getString(R.string.faq_tb_pass_ans14)
                },

                {
                        context.getString(R.string.faq_tb_pass_q15),
                        context.getString(R.string.faq_tb_pass_ans15)
                },

                {
                        context.getString(R.string.faq_tb_pass_q16),
                        context.getString(R.string.faq_tb_pass_ans16)
                },

                {
                        context.getString(R.string.faq_tb_pass_q17),
                        context.getString(R.string.faq_tb_pass_ans17)
                }
        };
    }
}
