package torterex

import android.util.Log
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.TorteRexRepository
import sf0.d
import sf0.m
import sf0.q
import sf0.s
import wf0.d
import wf0.g

/**
 * Attaches itself to the view at construction, so the view must exist before this runs.
 */
class TorteRexPresenterImpl(
    private val repository: TorteRexRepository,
    private val view: TorteRexView
) : TorteRexPresenter {

    /**
     * Holds every load subscription so stop can cancel them together.
     */
    private val mCompositeDisposable = wf0.b_2()

    companion object {
        private val TAG: String = TorteRexPresenterImpl::class.java.simpleName
    }

    init {
        view.attachView(this)
    }

    override fun start2() {
        view.setLoading(true)
        loadCategories()
    }

    override fun stop() {
        mCompositeDisposable.g()

    }

    private fun loadCategories() {
        // Yields nothing if the repository returns null, leaving the view in its loading state.
        repository.getDrariRo()
            ?.s(kg0.a_2.c())
            ?.m(vf0.a_2.a())
            ?.q({ blogCategories -> onSuccess(blogCategories) }, { throwable -> onError(throwable) })
            ?.let { mCompositeDisposable.d(it) }
    }

    private fun onError(throwable: Throwable) {
        Log.d(TAG, throwable.toString())
        if (!view.isActive()) return
        // Picks error versus no-network screen from current connectivity, not from the throwable.
        if (repository.isConnected()) {
            view.showLoader()
        } else {
            view.hideLoader()
        }
    }

    private fun onSuccess(categories: List<BlogCategory>) {
        Log.d(TAG, categories.toString())
        // Ignores results that arrive after the fragment is detached.
        if (!view.isActive()) return
        view.setLoading(false)
        view.showCategories(categories)
    }
}
