package cards

import com.dornerio.tbapp.base_question.QuestionRetryView
import com.dornerio.tbapp.models.misc.BlogPost

/**
 * Contract for the screen that lists blog posts; retry behaviour comes from QuestionRetryView.
 */
interface BlogListView : QuestionRetryView {

    /**
     * Shows a blog post that has been clicked on.
     *
     * @param blogPost The blog post that was clicked on.
     */
    fun showArticleDetail(blogPost: BlogPost)

    /**
     * Hides the progress bar that is shown when saving a blog post.
     */
    fun hideSaveProgress()

    /**
     * Shows a blog post in the app share sheet.
     *
     * @param blogPost The blog post to share.
     */
    fun showArticleShare(blogPost: BlogPost)
}
