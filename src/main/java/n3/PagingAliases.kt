// Minified names of Paging 3 (androidx.paging) joined to the real library.
package n3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.liveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

typealias d1_2<K, V> = Pager<K, V>
typealias f1_2<T> = PagingData<T>

/** LoadState and its three states */
object e0_2 {
    typealias a_2 = LoadState.Error
    typealias c_2 = LoadState.NotLoading
    val b_2: LoadState.Loading get() = LoadState.Loading
}

// PagingData.Companion (the Companion field is named e)
val PagingData.Companion.e: PagingData.Companion get() = this
/** PagingData.empty() */
fun <T : Any> PagingData.Companion.a(): PagingData<T> = PagingData.empty()
/** PagingData.from(list); the code hands it a list of unknown item type */
@Suppress("UNCHECKED_CAST")
fun PagingData.Companion.b(data: List<*>): PagingData<Any> = PagingData.from(data as List<Any>)

/** PagingLiveData */
object i1_2 {
    /** Pager.liveData */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(pager: Pager<*, *>): LiveData<PagingData<Any>> = (pager as Pager<Any, Any>).liveData
}

/** PagingDataAdapter.submitData(lifecycle, pagingData) */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.h(lifecycle: Lifecycle, pagingData: PagingData<T>) =
    submitData(lifecycle, pagingData)

/** PagingDataAdapter.addLoadStateListener(listener) */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.d(listener: (CombinedLoadStates) -> Unit) =
    addLoadStateListener(listener)
/** CombinedLoadStates.refresh */
fun CombinedLoadStates.e(): LoadState = refresh
/** PagingDataAdapter.retry() */
fun PagingDataAdapter<*, *>.f() = retry()
/** PagingDataAdapter.snapshot() */
fun <T : Any> PagingDataAdapter<T, *>.g(): ItemSnapshotList<T> = snapshot()
/** ItemSnapshotList.items */
fun <T> ItemSnapshotList<T>.d(): List<T?> = items
/** PagingDataAdapter.withLoadStateFooter(footer) */
fun PagingDataAdapter<*, *>.i(footer: LoadStateAdapter<*>): ConcatAdapter = withLoadStateFooter(footer)
