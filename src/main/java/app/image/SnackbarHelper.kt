/*
 * Shows Material snackbars pinned to the top of an activity's content view with a coloured
 * background, and shows a custom view inside a bare, transparent snackbar. The private extension
 * moves the bar's view to the top and sets a fade animation. showSnackbar builds the bar and
 * applies it; showErrorMessage calls it with a red background.
 */
package app.image

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.dornerio.tbapp.libs.R

class SnackbarHelper {

    companion object {
        /**
         * ext - Move the Snack bar to the top of the screen
         */
        private fun Snackbar.applyTopGravity() {
            val layoutParams: ViewGroup.LayoutParams =
                getView().getLayoutParams()

            if (layoutParams is CoordinatorLayout.LayoutParams) {
                layoutParams.gravity = Gravity.TOP
            } else if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.gravity = Gravity.TOP
            }

            getView().setLayoutParams(layoutParams)

            setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        }

        /**
         * The bar is anchored on android.R.id.content, so it spans the whole activity, and it
         * defaults to a long duration and the green colour resource.
         */
        private fun showSnackbar(
            activity: Activity,
            textMessage: String,
            length: Int = Snackbar.LENGTH_LONG,
            backgroundColor: Int = ContextCompat.getColor(activity, R.color.green),
        ) {
            Snackbar.make(
                activity.findViewById(android.R.id.content),
                textMessage,
                length,
            )
                .apply {
                    // Find the snackbar view and set its background (instead of the snackbar itself)
                    this.getView().setBackgroundColor(backgroundColor)
                    applyTopGravity()
                    show()
                }
        }

        /**
         * The bar has empty text, a transparent background and zero padding, so only the given
         * layout shows; it is inserted at index 0, ahead of the bar's own children.
         */
        fun showViewInSnackbar(view: View, layout: View) {
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
            val snackBarView = snackbar.getView()
            snackBarView.setBackgroundColor(Color.TRANSPARENT)
            // The cast requires the snackbar's view to be a Snackbar.SnackbarLayout.
            val snackbarLayout = snackBarView as Snackbar.SnackbarLayout
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(layout, 0)

            snackbar.show()
        }

        fun showErrorMessage(activity: Activity, textMessage: String) {
            showSnackbar(
                activity, textMessage,
                Snackbar.LENGTH_LONG,
                Color.RED
            )
        }

    }
}
