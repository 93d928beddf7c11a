/*
 * Screen that shows the saved-articles category filter and acts as the view for a
 * SavedArticlesPresenter. The presenter must be injected through setPresenter before
 * onViewCreated, which calls start2; the presenter then drives setLoading and showCategories.
 * showCategories keeps a cloned copy of the received categories in a field while the adapter edits
 * the received objects themselves. The reset menu action rebuilds the adapter from a fresh clone
 * of that copy, restoring the checked state as first received.
 */
package savedarticles.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.ui.R
import app.image.AnimationUtils2

class SavedArticlesFilterFragment : BaseFragment(), SavedArticlesView, View.OnClickListener, CategoryFilterAdapter.CategoryFilterListener
{
    // Set only by setPresenter; onViewCreated and onDestroy throw if that never happened.
    private lateinit var presenter: SavedArticlesPresenter
    private lateinit var recyclerAdapter: CategoryFilterAdapter
    // Copy of the categories as received; it is only cloned from and never handed to an adapter.
    private var categories: MutableList<BlogCategory> = ArrayList()

    companion object {
        fun newInstance() = SavedArticlesFilterFragment()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_saved_articles_filter, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which adds the reset action.
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_saved_articles_filter, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reset drops the current adapter and its edits by building a new one over a fresh clone.
        if (item.itemId == R.id.action_reset){
            refreshAdapter()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        presenter.start2()
    }

    private fun initViews(){
        initEmptyStateViews()
        setupRetryListeners()
    }

    override fun showCategories(categories: List<BlogCategory>) {
        // Inside this method categories is the parameter, so the adapter works on the presenter's
        // list while the field receives the clones.
        cloneCategories(categories, this.categories)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.savedArticlesRV).apply {
            layoutManager = LinearLayoutManager(this@SavedArticlesFilterFragment.context, LinearLayoutManager.VERTICAL, false)
            recyclerAdapter = CategoryFilterAdapter(requireActivity(), categories, this@SavedArticlesFilterFragment)
            adapter = recyclerAdapter
        }
    }

    // Copies each category together with its children, so the list can be rebuilt on reset.
    private fun cloneCategories(listIn: List<BlogCategory>, listOut: MutableList<BlogCategory>){
        for (element in listIn){
            val out = element.clone()

            // A category whose children are null keeps whatever clone produced; otherwise its
            // children list is replaced by a new list filled with clones of the source children.
            if (out.children != null){
                out.setNewChildren(arrayListOf())
                for (child in element.children){
                    val newChild = child.clone()
                    out.addChild(newChild)
                }
            }
            listOut.add(out)
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){

            com.dornerio.tbapp.R.id.retry -> {

            }
        }
    }

    private fun setupRetryListeners(){
        // Both empty-state containers route their retry buttons to onClick; each lookup is
        // null-safe, so a missing container is skipped.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)

        view?.findViewById<View>(R.id.empty_state_error_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
    }

    private fun refreshAdapter(){
        val list = ArrayList<BlogCategory>()
        // Cloning again keeps the stored copy unchanged for later resets.
        cloneCategories(categories, list)
        recyclerAdapter = CategoryFilterAdapter(requireActivity(), list, this@SavedArticlesFilterFragment)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.savedArticlesRV).adapter = recyclerAdapter
    }

    // The presenter checks this before touching views, so results arriving after the fragment is
    // removed are ignored.
    override fun isActive() = this.isAdded

    override fun setPresenter(presenter: SavedArticlesPresenter) {
        this.presenter = presenter
    }

    override fun setLoading(isLoading: Boolean) {
        // Loading shows only the progress bar; finishing hides the progress bar and both empty
        // states and fades in the content container. requireView throws when there is no view,
        // unlike the view?. lookups beside it.
        if (isLoading) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE

            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(com.dornerio.tbapp.R.id.container).visibility = View.GONE
            AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.progress_bar))
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE

            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(com.dornerio.tbapp.R.id.container).apply {visibility = View.VISIBLE
            AnimationUtils2.fadeInDefault(this)}
        }
    }

    private fun initEmptyStateViews() {

    }

}
