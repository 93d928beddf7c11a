package cards

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.misc.BlogPost

/**
 * Contract for driving a BlogListView; attaching and detaching the view come from QuestionMvpView.
 */
interface BlogListPresenter : QuestionMvpView<BlogListView> {

    /**
     * Shows a blog post that has been clicked on.
     *
     * @param blogPost The blog post that was clicked on.
     */
    fun showArticle(blogPost: BlogPost)

    /**
     * Removes the saved article and hides the progress bar on the screen.
     *
     * @param blogPost The blog post to remove from the list.
     */
    fun removeArticle(blogPost: BlogPost)

    /**
     * Hides the progress bar when the saved blog posts are empty.
     */
    fun onSavedArticlesEmpty()

    /**
     * Hides the progress bar when saved a blog post.
     */
    fun hideProgress()

    /**
     * Determines if the view is active or not.
     */
    fun isActive(): Boolean

    /**
     * Shows a list of blog posts on the screen.
     *
     * @param blogPost The blog posts to display.
     */
    fun showArticles(blogPost: ArrayList<BlogPost>)

}
