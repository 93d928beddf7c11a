/*
 * Shows one feature page: the factory stores the feature and a last-page flag in the fragment's
 * arguments, and once the view is inflated the fragment reads them back to fill the title,
 * description and image. The down-arrow animation is hidden when the page is flagged as the last
 * one.
 */
package app.groups.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.FeatureDetails
import com.dornerio.tbapp.ui.R

class FeatureDetailFragment : Fragment() {

    companion object {
        /**
         * The keys written here must match the ones read by getFeatureDetails and isLastPage, or
         * those reads find nothing.
         */
        fun newInstance(featureDetails: FeatureDetails, isLastPage: Boolean) = FeatureDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("features", featureDetails)
                putBoolean("is_last_page", isLastPage)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tb_select_unique_features_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding waits until now because bindFeatureDetails looks up views through the fragment's
        // view, which is not set before onCreateView returns.
        bindFeatureDetails()
    }

    private fun bindFeatureDetails() {
        // With no arguments or no stored feature, nothing is bound and the layout keeps its
        // defaults.
        getFeatureDetails()?.let { featureDetails ->
            view?.findViewById<TextView>(R.id.featureTitleTv)?.text = getString(featureDetails.title)
            view?.findViewById<TextView>(R.id.featureDescTv)?.text = getString(featureDetails.desc)
            val featureImg = view?.findViewById<ImageView>(R.id.featureImg)
            Glide.with(requireActivity()).load(featureDetails.img).into(featureImg!!)
        }

        // Comparing with true treats null, meaning no arguments, the same as false, so the arrow
        // stays visible.
        if (isLastPage() == true) {
            view?.findViewById<LottieAnimationView>(R.id.down_arrow_lottie)?.visibility = View.GONE
        }
    }

    private fun getFeatureDetails(): FeatureDetails? {
        return arguments?.getParcelable("features")
    }

    private fun isLastPage(): Boolean? {
        return arguments?.getBoolean("is_last_page")
    }
}
