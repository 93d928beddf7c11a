/*
 * Shows one tab's instructions from the activity-scoped AsmTestSharedViewModel in a WebView. The
 * tab index comes from the fragment arguments and picks an entry in viewPagerFragments. That
 * entry's instruction text is normalised and wrapped in an HTML template before loading. The
 * fragment observes instructionsResult to switch between loading, content and no-network views,
 * and re-renders on each success. It also renders once right after setup, so data the shared view
 * model already holds appears at once.
 */
package app.instructions

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentAsmTestInstructionsBinding
import app.goalstate.AppPreferences
import app.test.AsmTestSharedViewModel
import app.toast.toRequestResultLiveData
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.image.UiUtils
import app.image.setThrottledClickListener as setOnDebouncedClickListener

class AsmTestInstructionsFragment : BaseFragment() {

    var tabNumber: Int = 0

    private lateinit var binding: FragmentAsmTestInstructionsBinding

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel

    private fun readTabNumberArgument() {
        arguments?.let {
            tabNumber = it.getInt("current_tab_number")
        }
    }

    private fun loadInstructions() {
        // Does nothing while the list is empty, so the first render waits for a Success result.
        if (asmTestSharedViewModel.viewPagerFragments.size > 0) {
            var instructions = asmTestSharedViewModel.viewPagerFragments[tabNumber].instruction
            instructions = instructions.replace("//storage", "http://storage")

            // Text with no '<' holds no tags, so it is passed through UiUtils.fromHtml and its
            // plain string is used instead.
            if (!instructions.contains("<")) {
                instructions = UiUtils.fromHtml(instructions).toString()
            }

            // setForceDark exists only from Android Q; it is switched on only when
            // AppPreferences.getTheme() returns 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (AppPreferences.getTheme() == 1) {
                    binding.instructionWebview.settings.setForceDark(WebSettings.FORCE_DARK_ON);
                }
            }

            binding.instructionWebview.loadDataWithBaseURL(
                "",
                UiUtils.wrapInHtmlTemplate(requireContext(), instructions),
                "text/html",
                "UTF-8",
                ""
            )
        }
    }

    private fun observeTestSeriesResult() {
        // Observed with viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        asmTestSharedViewModel.instructionsResult.toRequestResultLiveData().observe(
            viewLifecycleOwner
        ) {
            handleResult(it)
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                binding.loadingState.root.visibility = View.VISIBLE
                binding.instructionWebview.visibility = View.GONE
            }
            is RequestResult.Success -> {
                binding.loadingState.root.visibility = View.GONE
                binding.noNetworkState.root.visibility = View.GONE
                binding.instructionWebview.visibility = View.VISIBLE
                loadInstructions()
            }
            is RequestResult.Error -> {
                binding.noNetworkState.root.visibility = View.VISIBLE
                // Retry reloads through the shared view model; the new result comes back through
                // this same observer and is handled here again.
                binding.noNetworkState.retry.setOnDebouncedClickListener {
                    asmTestSharedViewModel.loadInstructions(asmTestSharedViewModel.language)
                }
            }
        }
    }

    private fun init() {
        // Order matters: tabNumber must be read before loadInstructions indexes with it, and the
        // view model must exist before it is observed or read.
        readTabNumberArgument()
        initViewModel()
        observeTestSeriesResult()
        loadInstructions()
    }

    private fun initViewModel() {
        // Activity scope means every tab fragment in the same activity shares one view model
        // instance and its loaded data.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_asm_test_instructions, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        fun newInstance(tabNumber: Int) =
            AsmTestInstructionsFragment().apply {
                arguments = Bundle().apply {
                    // Kept in arguments so the tab index survives fragment recreation; a missing
                    // key reads back as 0.
                    putInt("current_tab_number", tabNumber)
                }
            }
    }
}
