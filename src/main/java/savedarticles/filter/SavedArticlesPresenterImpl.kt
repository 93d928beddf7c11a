/*
 * Loads blog categories from the repository off the main thread and delivers them to the view,
 * switching its loading state on before the request and off afterwards. Results and errors are
 * dropped when the view reports it is no longer active.
 */
package savedarticles.filter

import android.content.Context
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SavedArticlesPresenterImpl(context: Context, private val repository: BlogCategoryRepository, private val view: SavedArticlesView) : SavedArticlesPresenter {

    init {
        // Runs before disposables is initialized, since Kotlin runs initializers in declaration
        // order; the fragment's setPresenter only stores the reference.
        view.setPresenter(this)
    }

    private var disposables: CompositeDisposable = CompositeDisposable()

    companion object {}

    override fun start2() {
        loadSavedCategories()
    }

    fun loadSavedCategories(){
        view.setLoading(true)
        // The fetch runs on the io scheduler and both callbacks run on the main thread, where view
        // updates are allowed.
        repository.fetchBlogCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoriesReceived, this::onLoadError)
    }

    private fun onCategoriesReceived(categories: List<BlogCategory>){
        if (view.isActive()){
            view.setLoading(false)
            view.showCategories(categories)
        }
    }

    private fun onLoadError(throwable: Throwable){
        if (view.isActive()){
            // The error itself is not shown; only the loading state is cleared.
            view.setLoading(false)
        }
    }

    override fun stop() {
        disposables.clear()
    }

}
