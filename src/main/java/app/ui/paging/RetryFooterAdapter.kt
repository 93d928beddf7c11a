/*
 * Paging footer. LoadStateAdapter supplies a LoadState, and the holder shows a spinner while
 * loading, hides both views when not loading, and on error shows error text through
 * ErrorTextPresenter. Tapping the text calls the retry lambda passed to the adapter.
 */
package app.ui.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.databinding.LoadStateViewBaseBinding
import app.image.ErrorTextPresenter

class RetryFooterAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<RetryFooterAdapter.FooterViewHolder>() {
    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): FooterViewHolder {
        return FooterViewHolder(
            LoadStateViewBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            retry
        )
    }

    inner class FooterViewHolder(
        private val binding: LoadStateViewBaseBinding,
        private val retry: () -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private fun onRetryClicked(v: View) {
            retry()
        }

        fun bind(loadState: LoadState) {
            if (loadState is LoadState.NotLoading) {
                binding.text.visibility = View.GONE
                binding.progress.visibility = View.GONE
            } else if (loadState == LoadState.Loading) {
                binding.text.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
            } else if (loadState is LoadState.Error) {
                ErrorTextPresenter.setError(
                    binding.text,
                    !(loadState.error is NullPointerException)
                )
                binding.progress.visibility = View.GONE
            }
            // The listener is attached in every state, but the text is hidden in the loading and
            // not-loading branches, so the tap only matters once the error branch has run.
            binding.text.setOnClickListener { v: View -> onRetryClicked(v) }
        }
    }
}
