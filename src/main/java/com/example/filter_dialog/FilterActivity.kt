/*
 * Shows a filter dialog for quizzes when the test_tv view is tapped, and listens for results from
 * a view model scoped to this activity. onCreate inflates the layout, then builds the dialog and
 * its click handler, then starts observing. The dialog gets its filter type through a Bundle
 * argument. The view model gets it through its factory.
 */
package com.example.filter_dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.dornerio.tbapp.network.RequestResult
import app.callbacks.FilterDialogFragment
import app.callbacks.FilterSharedViewModel
import app.viewmodel2.SimpleViewModelFactory

class FilterActivity : AppCompatActivity() {

    /**
     * The instance lives in this activity's ViewModelStore, so it is created once per store and
     * kept across configuration changes.
     */
    private val viewModel by ViewModelLazy(
        FilterSharedViewModel::class,
        storeProducer = {
            viewModelStore
        },
        factoryProducer = {
            SimpleViewModelFactory(FilterSharedViewModel::class) {
                // This factory lambda runs only when the store has no instance yet.
                FilterSharedViewModel("quizzes")
            }
        }
    )

    private fun showFilterDialog(dialog: FilterDialogFragment, activity: FilterActivity, view: View) {
        // Skips show while the dialog is added, so a second tap cannot add it twice.
        if (!dialog.isAdded)
            // showNow commits at once, so isAdded is already true on the next tap, which the guard
            // above relies on.
            dialog.showNow(activity.supportFragmentManager, "Filter Dialog")
    }

    private fun observeResult() {
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is started.
        viewModel.applyResultLiveData.observe(this, Observer { result ->
            handleResult(result)
        })
    }

    private fun initFragment() {
        val b = Bundle()
        b.putString("filterType", "quizzes")
        // One dialog instance is built here and reused for every tap.
        val dialog = FilterDialogFragment.newInstance(b)
        val viewButton = findViewById<TextView>(R.id.test_tv)
        viewButton.setOnClickListener { v -> showFilterDialog(dialog, this, v) }
    }

    private fun handleResult(result: RequestResult<*>) {
        // Results other than Success are ignored.
        when (result) {
            is RequestResult.Success<*> -> {
                (result.data)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initFragment, because findViewById needs the inflated layout.
        setContentView(R.layout.activity_main)

        initFragment()

        observeResult()
    }
}
