/*
 * Shows the practice languages from the activity-scoped shared view model in a full-screen bottom
 * sheet, and closes it once a language is picked. When the view is created, init obtains the view
 * model, builds the adapter around it, calls loadLang, attaches observers to the language list and
 * the loading flag, and then resets that flag to false. Each emitted list is checked against the
 * stored preferred language before it is submitted to the adapter. A row tap in
 * LanguageItemViewHolder sets the loading flag to true, and this fragment's observer answers by
 * calling dismiss().
 */
package practice.language

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.viewmodel.CytaNoSharedViewModel as CytaNoViewModel
import app.goalstate.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import app.databinding5.RecyclerLayoutBinding

class LanguageBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: RecyclerLayoutBinding
    private var viewModel: CytaNoViewModel? = null
    private lateinit var adapter: LanguageListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private fun clearViewModel() {
        viewModel?.loadLang()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // requestFeature must run before the window content is set; here the dialog exists and its
        // content is not set yet.
        setupDialogWindow()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_practice_language_bottom_sheet,
            container,
            false
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, which shows the dialog, so the full-screen size is
        // applied to the window that is actually on screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // The view model must be set before initAdapter runs, because the adapter is built around
        // it and passes it to every row bind.
        initViewModel()
        initAdapter()
        clearViewModel()
        observeLiveData()
        // The view model lives as long as the activity, so a true left over from an earlier pick
        // could still be stored. Setting false here, before the view lifecycle is started, means
        // the observer first receives false and the new sheet does not close straight away.
        viewModel?.loadingLiveData?.value = false
    }

    private fun initAdapter() {
        // The guard keeps a single adapter and layout manager for the life of this fragment
        // instance.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            context?.let {
                viewModel?.let { it1 ->
                    adapter = LanguageListAdapter(it1)
                }
            }
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = adapter
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(CytaNoViewModel::class.java)
    }

    private fun observeLiveData() {
        viewModel?.langListLiveData?.observe(viewLifecycleOwner, { languages ->
            showLanguages(languages)
        })

        viewModel?.loadingLiveData?.observe(viewLifecycleOwner, { shouldDismiss ->
            if (shouldDismiss){
                dismiss()
            }
        })
    }

    private fun showLanguages(languages: List<Lang>) {
        // If the stored preference matches no row, it is reset to "English". For example, with
        // rows English and Hindi and a stored "French", the stored value becomes "English" before
        // the list is shown, so the English row is the one highlighted.
        var isItemPresent = false
        languages.forEach {
            if (AppPreferences.getPreferredPracticeLang() == it.value)
                isItemPresent = true
        }
        if (!isItemPresent)
            AppPreferences.setPreferredPracticeLang("English")
        submitLanguages(languages)

    }

    private fun setupDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            // With a transparent window background, only the inflated layout's own background is
            // drawn.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun submitLanguages(descriptionList: List<Lang>?) {
        adapter.submitList(descriptionList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
