/*
 * Hosts a nested horizontal RecyclerView inside one row and feeds it through a SuperGroupAdapter
 * paging adapter. bindItem turns several model shapes into a list, a Pager or PagingData and
 * passes them to submitItem. submitItem builds the inner recycler on its first call, may attach a
 * shimmer driven by load state, then hands the data to submitPagingData. A Pager is observed as
 * LiveData with this holder as the Observer, so each emission reaches onChanged and is submitted.
 * The reload flag both enables snapping at setup and turns on the load-state shimmer.
 */
package app.masterclass.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.image.ErrorTextPresenter
import app.masterclass.allseries.SuperGroupAdapter
import unnamed.HorizontalListBinding
import app.network.api.CourseItemListener
import app.ui.paging.RetryFooterAdapter
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import masterclass.data.MasterclassItemDecoration
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.liveData

class HorizontalListViewHolder(

        private var context: Context,
        val binding: HorizontalListBinding,
        val vmListener: CourseItemListener,
        var group: MCSuperGroup?,
        private val lifecycle: Lifecycle,
        val autoLoad: Boolean
):
    RecyclerView.ViewHolder(binding.root), Observer<PagingData<out Any>> {

    /**
     * Created in setupRecycler on the first submitItem; calling updateLesson or onChanged before
     * that throws, because the property is still uninitialised.
     */
    lateinit var horizontalAdapter: SuperGroupAdapter

    /**
     * Ensures the load-state listener is added at most once per holder.
     */
    private var loadStateObserved = false

    private fun setShimmerVisible(visible: Boolean) {
        with(binding.shimmerLayout) {
            ErrorTextPresenter.setVisible(this, visible)
            when(visible) {
                true -> startShimmer()
                else -> stopShimmer()
            }
        }
    }

    /**
     * Only the refresh state drives the shimmer: Loading shows it, while NotLoading and Error hide
     * it; append and prepend states leave it unchanged.
     */
    private fun observeLoadState(isListRow: Boolean) { // observe loadState events
        if(isListRow && !loadStateObserved) {
            loadStateObserved = true
            horizontalAdapter.addLoadStateListener {
                when (val refreshState = it.refresh) {
                    is LoadState.NotLoading -> setShimmerVisible(false)
                    LoadState.Loading -> setShimmerVisible(true)
                    is LoadState.Error -> setShimmerVisible(false)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Items of any other type, and models whose list is null, are ignored without touching the
     * adapter.
     */
    fun bindItem(item: Any, reload: Boolean = false ,speaker: Boolean = false) {
        when(item){
            is LessonsModel.Data -> {
                // Lessons always pass speaker as true, so the adapter is emptied before the list
                // is submitted.
                submitItem(item.lessons.toMutableList(), reload, true)
            }
            is GenericModel<*> -> {
                item.mutableList?.let {
                    submitItem(it, reload)
                }
            }
            is MCSuperGroupModel.Data -> {
                item.superGroups?.let {
                    submitItem(it, reload)
                }
            }
            is Pager<*, *> -> {
                submitItem(item, reload)
            }
            is PagingData<*> ->{
                submitItem(item, reload,speaker)
            }
        }
    }

    fun submitItem(item: Any, reload: Boolean, speaker: Boolean = false,) {
        if (!this::horizontalAdapter.isInitialized) {
            // Setup must come first, because observeLoadState adds its listener to
            // horizontalAdapter.
            setupRecycler(reload)
        }
        // This runs on every submit, but the load-state listener is added only once.
        observeLoadState(reload)

        submitPagingData(item,speaker)
    }

    private fun submitPagingData(item: Any,speaker: Boolean) { // submit PagingData per item in bindItem()

        when (item) {


            is List<*> -> {
                // When speaker is true, the adapter first gets empty PagingData; the list
                // submitted next replaces it.
                if(speaker){
                    horizontalAdapter.submitData(
                        lifecycle,
                        PagingData.empty()
                    )
                }
                horizontalAdapter.submitData(
                        lifecycle,
                        PagingData.from(item as List<Any>)
                )

            }

            is Pager<*, *> -> {

                // A Pager is only observed when the adapter is empty; once it has items, a new
                // Pager is not observed and the adapter is just told its data changed.
                when(horizontalAdapter.itemCount){

                    // context must be an AppCompatActivity, which serves as the LifecycleOwner;
                    // any other Context makes the cast throw.
                    0->{
                        (item as Pager<Any, Any>).liveData
                            .observe(context as AppCompatActivity, this@HorizontalListViewHolder)

                    }

                    else->{
                        horizontalAdapter.notifyDataSetChanged()
                    }
                }

            }

            is PagingData<*> ->{
                // Submitting empty data first clears the shown rows before the new PagingData
                // takes over.
                horizontalAdapter.submitData(lifecycle, PagingData.empty())
                horizontalAdapter.submitData(lifecycle, item as PagingData<Any>)
            }
        }
    }

    /**
     * The adapter is set twice: first directly, then replaced by the wrapper from
     * withLoadStateFooter. The final adapter therefore shows a RetryFooterAdapter footer whose
     * action calls retry on the inner adapter.
     */
    private fun setupRecycler(reload: Boolean) {
        with(binding.recyclerView) {
            //set a layout manager
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // create the adapter, then bind it, animator:null and item Decoration
            horizontalAdapter = SuperGroupAdapter(context, vmListener, group, autoLoad)

            horizontalAdapter.also { rvAdapter ->
                // bind the adapter
                adapter = rvAdapter
                // A null animator turns off item change animations.
                itemAnimator = null
                addItemDecoration(MasterclassItemDecoration(context))

                if (reload)
                    // Snaps to items only when reload is true.
                    LinearSnapHelper().attachToRecyclerView(binding.recyclerView)

                val retryAction = {
                    horizontalAdapter.retry()
                }
                // bind the retry function
                adapter = rvAdapter.withLoadStateFooter(RetryFooterAdapter(retryAction))
            }
        }
    }

    fun updateLesson(updateItem: Lesson?) {
        if (updateItem == null) return
        horizontalAdapter.snapshot()?.apply {
            if (items.isNullOrEmpty()) return
            // Looks the item up by equality in the current snapshot; -1 means it is not shown, and
            // nothing happens.
            val indexOf = items.indexOf(updateItem)
            if (indexOf >= 0) {
                horizontalAdapter.snapshot().items.toMutableList().apply {
                    set(indexOf, updateItem)
                }
                // Rebinds the row at that index.
                horizontalAdapter.notifyItemChanged(indexOf)
            }
        }
    }

    /**
     * Receives each PagingData emitted by the observed Pager and submits it, using the holder's
     * lifecycle for the submission.
     */
    override fun onChanged(t: PagingData<out Any>) {

        horizontalAdapter.submitData(lifecycle, t as PagingData<Any>)

    }


    companion object {
        @LayoutRes
        val layoutRes = R.layout.item_horizontal_recycler

        /**
         * group defaults to null and autoLoad to false; both are passed on to the
         * SuperGroupAdapter.
         */
        @SuppressLint("WrongConstant")
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, vmListener: CourseItemListener, group : MCSuperGroup? = null, lifecycle: Lifecycle, autoLoad: Boolean = false): HorizontalListViewHolder {
            val binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false) as HorizontalListBinding
            return HorizontalListViewHolder(context, binding, vmListener, group, lifecycle, autoLoad)
        }
    }

}
