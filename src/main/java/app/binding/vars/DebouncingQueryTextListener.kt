/*
 * Debounces SearchView typing: every text change cancels the pending job and launches a new one
 * that waits debounceMillis, so the callback only receives text left unchanged for that long.
 */
package app.binding.vars

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : SearchView.OnQueryTextListener {
    var debounceMillis: Long = 500
    private val scope = lifecycle.coroutineScope
    private var searchJob: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = scope.launch {
            // Null text still cancels the earlier job but delivers nothing; with 500 ms, two keys
            // typed 200 ms apart deliver only the second text.
            newText?.let {
                delay(debounceMillis)
                onDebouncingQueryTextChange(newText)
            }
        }
        return false
    }
}
