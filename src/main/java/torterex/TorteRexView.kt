/*
 * Screen contract the presenter drives; isActive gates both load callbacks before they touch
 * views.
 */
package torterex

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.misc.BlogCategory

interface TorteRexView : QuestionMvpView<TorteRexPresenter> {
    fun showCategories(categories: List<BlogCategory>?)

    fun isActive(): Boolean
}
