/*
 * Shows the referral terms in a bottom sheet. onCreateView inflates the sheet, and onViewCreated
 * wires the close icon and the list. It then asks a fragment-scoped ReferralTermsViewModel for the
 * terms and feeds each successful result to TermsAdapter. The adapter lives as long as the
 * fragment, while the observer follows the view's lifecycle.
 */
package referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.payment.binding.TermsAndConditionsSheetBinding
import app.viewmodel2.SimpleViewModelFactory
import app.viewmodel4.ReferralTermsViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import postpayment.viewholders.TermsDetailViewHolder

/**
 * Bottom sheet with the referral programme's terms, one bulleted line each, loaded by
 * ReferralTermsViewModel; the cross closes it.
 */
class ReferralTermsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read from onViewCreated onward, which the fragment lifecycle calls
     * in that order.
     */
    private lateinit var binding: TermsAndConditionsSheetBinding
    /**
     * One adapter per fragment instance, so it is reattached to each new RecyclerView if the view
     * is recreated.
     */
    private val adapter = TermsAdapter()

    companion object {
        private const val TAG = "ReferralTermsDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            // TAG names the fragment in the manager so that it can be found again by tag.
            ReferralTermsDialogFragment().show(fragmentManager, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_condition, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.crossIcon.setOnClickListener { dismiss() }
        binding.termsAndConditionsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.termsAndConditionsRv.adapter = adapter

        // The factory runs only when this fragment has no stored ReferralTermsViewModel, so a
        // configuration change reuses the one already created.
        val viewModel = ViewModelProvider(this, SimpleViewModelFactory(ReferralTermsViewModel::class) {
            ReferralTermsViewModel(requireContext().resources)
        })[ReferralTermsViewModel::class.java]
        // Observed with the view's lifecycle, so the observer goes away with the view and a fresh
        // one is added when the view is recreated.
        viewModel.termsResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // Only success results reach the list; other results leave the shown lines as they
                // are. Data that is not a list gives null, which empties the list. Entries that
                // are not Strings are dropped, so ["A", 3, "B"] shows two lines.
                adapter.submitList((result.data as? List<*>)?.filterIsInstance<String>())
            }
        }
        // Called on each view creation, after the observer is attached.
        viewModel.fetchTermsAndCondition()
    }

    /** The terms lines, each drawn by TermsDetailViewHolder. */
    private class TermsAdapter : ListAdapter<String, TermsDetailViewHolder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * Lines are matched by their text, so going from [A, B] to [A, C, B] animates one
         * insertion and keeps the other two rows.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsDetailViewHolder =
            TermsDetailViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: TermsDetailViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }
}
