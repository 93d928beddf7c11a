/*
 * Hosts the section-choice screen for one test in a ComposeView and watches the view model for the
 * choice being saved. The test id and name arrive as arguments set by newInstance. onCreate must
 * run first, because it reads them and creates the fragment-scoped view model that both the screen
 * and the observer in onViewCreated use. When a save succeeds, control passes back to the hosting
 * activity, in one of two ways depending on its type.
 */
package testscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.question.html.TestAttemptViewModel
import app.sections.GarleLinScreen
import app.test.preinstructions.PreInstructionsViewModel
import com.dornerio.tbapp.revampedTest.TestAttemptActivity

/**
 * Before a test whose sections the student chooses: shows the section buckets (GarleLinScreen)
 * and, once the choice is saved, hands back to the test screen.
 */
class TestFragment : Fragment() {

    private lateinit var viewModel: PreInstructionsViewModel
    private var testId = ""
    private var testName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves an empty string rather than null.
        testId = arguments?.getString(TEST_ID) ?: ""
        testName = arguments?.getString(TEST_NAME) ?: ""
        viewModel = ViewModelProvider(this).get(PreInstructionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val scaffoldState = rememberScaffoldState()
                // remember keeps this second host across recompositions; it is handed to the
                // screen beside the scaffold's own host, and both sit in the snackbar slot.
                val snackbarWithRetryHostState = remember { SnackbarHostState() }
                Scaffold(
                    scaffoldState = scaffoldState,
                    snackbarHost = {
                        SnackbarHost(scaffoldState.snackbarHostState)
                        SnackbarHost(snackbarWithRetryHostState)
                    }
                ) {
                    // The trailing lambda runs saveSections for this test, and its outcome reaches
                    // onViewCreated's observer through sectionsSaved.
                    GarleLinScreen(
                        viewModel,
                        testId,
                        scaffoldState,
                        snackbarWithRetryHostState
                    ) { viewModel.saveSections(testId) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the observation with the view. LiveData hands a
        // new observer its current value, so a view built again after a save acts on true at once.
        viewModel.sectionsSaved.observe(viewLifecycleOwner) { saved ->
            if (saved != true) return@observe
            // activity is null once the fragment is detached, and then the result is dropped.
            val host = activity ?: return@observe
            if (host is TestAttemptActivity) {
                // The attempt screen fetches the test state again and goes on to instructions.
                ViewModelProvider(host).get(TestAttemptViewModel::class.java)
                    .getPreInstructionDoneLiveData().value = true
            } else {
                // The old test screen reads the state afresh, now with the sections chosen.
                host.recreate()
            }
        }
    }

    companion object {
        private const val TEST_ID = "test_id"
        private const val TEST_NAME = "test_name"

        @JvmStatic
        fun newInstance(testId: String, testName: String): TestFragment {
            val fragment = TestFragment()
            // The arguments bundle is kept when the fragment is recreated, which is why onCreate
            // reads the id and name from it rather than from fields.
            fragment.arguments = Bundle().apply {
                putString(TEST_ID, testId)
                putString(TEST_NAME, testName)
            }
            return fragment
        }
    }
}
