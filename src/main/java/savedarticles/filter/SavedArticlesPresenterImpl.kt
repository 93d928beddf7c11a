package savedarticles.filter

import android.content.Context
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepository
import wf0.b_2
import sf0.m
import sf0.q
import sf0.s
import wf0.g

class SavedArticlesPresenterImpl(context: Context, private val repository: BlogCategoryRepository, private val view: SavedArticlesView) : SavedArticlesPresenter {

    /**
     * The presenter registers itself with its view when it is built.
     */
    init {
        view.setPresenter(this)
    }

    private var disposables: b_2 = b_2()

    companion object {}

    override fun start2() {
        loadSavedCategories()
    }

    /**
     * The loading state is shown before the fetch so the spinner covers the whole request.
     */
    fun loadSavedCategories(){
        view.setLoading(true)
        repository.fetchBlogCategories()
                .s(kg0.a_2.c())
                .m(vf0.a_2.a())
                .q(this::onCategoriesReceived, this::onLoadError)
    }

    private fun onCategoriesReceived(categories: List<BlogCategory>){
        // Results that come back after the view has been removed are dropped.
        if (view.isActive()){
            view.setLoading(false)
            view.showCategories(categories)
        }
    }

    private fun onLoadError(throwable: Throwable){
        if (view.isActive()){
            view.setLoading(false)
        }
    }

    override fun stop() {
        disposables.g()
    }

}
