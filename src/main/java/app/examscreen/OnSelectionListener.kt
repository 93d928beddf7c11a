/*
 * Callback that receives a selected string with its index.
 */
package app.examscreen

interface  OnSelectionListener{
    fun onSelected(selected: String, index: Int)
}
