/*
 * Bottom sheet that lists saved API endpoints in a two-column grid. The layout is inflated and
 * bound in onCreateView, then onViewCreated creates the adapter and submits the saved list. If the
 * binding or its recycler is missing, adapter stays null and nothing is submitted.
 */
package app.quabetro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.goalstate.AppPreferences
import app.login.binding.ApiListSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.login.R

class DomainSheetFragment : BottomSheetDialogFragment() {

    private var adapter: DomainAdapter? = null

    private var binding: ApiListSheetBinding? = null

    private fun init() {
        binding?.apiRecycler?.let { recycler ->
            recycler.layoutManager = GridLayoutManager(recycler.context, 2)

            adapter = DomainAdapter()

            recycler.adapter = adapter
        }

        val list = AppPreferences.getSavedApiEndPoints()
        // The cast treats every saved entry as Any; entries that are not FlavorData are bound as
        // null and their rows are left unchanged.
        adapter?.submitList(list as List<Any>)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet's parent container gets a transparent background, so only the inflated
        // layout's own background shows.
        requireView().parent.let {
            it as View
        }.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = ApiListSheetBinding.bind(inflater.inflate(R.layout.sheet_api_list, container, false))
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object DomainSheetFactory {
        fun create() = DomainSheetFragment()
    }
}
