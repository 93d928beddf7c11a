/*
 * Shows a confirmation AlertDialog naming the doubt's author. Its block button sends a
 * BlockDoubtUserBody of the entity id and the bundle's type to the view model. The blockState
 * observer closes the dialog with a toast on success, or only toasts on an error, which leaves the
 * dialog open for another try. newInstance writes the two arguments that the private getters read
 * back, so the keys in both places must stay equal.
 */
package app.blockdoubt

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.image.ToastUtils
import app.tellevel.TelleVelViewModel
import app.tellevel.TelleVelViewModelFactory
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

/**
 * Asks whether to block the author of a doubt, answer or reply (opened from the doubt action
 * popup) and sends the block for that entity through TelleVelViewModel.blockDoubtUser.
 */
class BlockDoubtUserDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(entityId: String, deleteDoubtBundle: DeleteDoubtBundle): BlockDoubtUserDialogFragment {
            return BlockDoubtUserDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("ENTITY_ID", entityId)
                    putParcelable("block_doubt_bundle", deleteDoubtBundle)
                }
            }
        }
    }

    private lateinit var viewModel: TelleVelViewModel

    private fun getEntityId(): String? = arguments?.getString("ENTITY_ID")

    private fun getDoubtBundle(): DeleteDoubtBundle? = arguments?.getParcelable("block_doubt_bundle")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Scoped to this fragment, so the same view model, and with it blockState, is reused for
        // as long as the fragment lives.
        viewModel = ViewModelProvider(this, TelleVelViewModelFactory()).get(TelleVelViewModel::class.java)
        viewModel.blockState.observe(this) { result ->
            when (result) {
                is RequestResult.Success -> {
                    // Only a success closes the dialog; an error leaves it open, and other results
                    // are ignored.
                    ToastUtils.showToast(activity, getString(R.string.user_blocked))
                    dismiss()
                }
                is RequestResult.Error -> ToastUtils.showToast(activity, getString(R.string.something_went_wrong))
                else -> {}
            }
        }
        // A missing bundle or name gives an empty name in the message rather than a crash.
        val userName = getDoubtBundle()?.userName.orEmpty()
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.block_doubt_user_title)
            .setMessage(getString(R.string.block_doubt_user_message, userName))
            .setPositiveButton(R.string.block, null)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .create()
        // The positive button is wired after show so that the dialog stays open until the
        // server answers.
        dialog.setOnShowListener {
            // getButton returns the button only once the dialog is shown. This listener replaces
            // the builder's default, which would have closed the dialog on tap.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { blockUser() }
        }
        return dialog
    }

    private fun blockUser() {
        // Without an entity id nothing is sent, and the dialog simply stays open.
        val entityId = getEntityId() ?: return
        viewModel.blockDoubtUser(BlockDoubtUserBody(entityId, getDoubtBundle()?.type.orEmpty()))
    }
}
