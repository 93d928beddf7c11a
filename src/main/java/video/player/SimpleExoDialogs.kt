/*
 * Shows a video player inside a dialog fragment. The fragment's arguments are passed unchanged to
 * a child SimpleExoPlayerFragment placed in exo_player_FCV. onViewCreated reads the arguments,
 * wires the close button, then adds the player, in that order, after onCreateView has created
 * binding. Dismissing the dialog by any route sets the hosting activity back to portrait
 * orientation.
 */
package video.player

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.toast.FragmentUtils
import com.dornerio.video_module.R
import com.dornerio.video_module.databinding.SimpleExoDialogBinding
import com.dornerio.video_module.videoPlayer.SimpleExoBundle

class SimpleExoDialogs : DialogFragment() {
    private lateinit var binding : SimpleExoDialogBinding
    /**
     * Null until setupPlayerFragment runs with non-null arguments; replaced each time it runs.
     */
    var playerFragment: SimpleExoPlayerFragment? = null

    companion object {
        /**
         * The bundle is kept as fragment arguments, so it is restored with the fragment and later
         * feeds both handleArguments and the child player.
         */
        fun newInstance(bundleExtra: Bundle) : SimpleExoDialogs {
            val simpleExoDialogFragment = SimpleExoDialogs()
            simpleExoDialogFragment.arguments = bundleExtra
            return simpleExoDialogFragment
        }
    }

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.ExoDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window!=null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(
                ContextCompat.getColor(requireActivity(),
                    com.dornerio.tbapp.resource_module.R.color.listprimary_black
                )))
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleExoDialogBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * Runs on every dismissal, including the close button, and forces portrait only while the
     * fragment is still attached to an activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val activity = activity
        if (activity!=null)
            FragmentUtils.setScreenOrientation(activity,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleArguments()
        bindClickListeners()
        setupPlayerFragment()

    }

    private fun handleArguments() {
        arguments?.let {
            // A missing key or a null value under video_player_bundle_new skips applyBundle.
            val bundleExtra = it.getParcelable<SimpleExoBundle>("video_player_bundle_new")
            if (bundleExtra != null) {
               applyBundle(bundleExtra)
            }
        }
    }

    fun applyBundle(bundleExtra: SimpleExoBundle?) {

    }

    private fun bindClickListeners() {

        binding.closeButton.setOnClickListener {
            childFragmentManager.popBackStack()
            dismiss()
        }
    }

    private fun setupPlayerFragment() {
        arguments?.let {
            // The transaction replaces whatever fills exo_player_FCV under tag
            // exo_player_dialog_fragment and is not added to the back stack.
            playerFragment = SimpleExoPlayerFragment.newInstance(it)
            childFragmentManager.beginTransaction()?.replace(
                R.id.exo_player_FCV,
                playerFragment!!,
                "exo_player_dialog_fragment"
            )?.commit()
        }
    }

}
