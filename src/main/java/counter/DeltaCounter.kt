/*
 * Mutable integer counter, starting at zero, changed by adding signed deltas.
 */
package counter

data class DeltaCounter(var count: Int = 0){

    fun add(delta: Int){
        count += delta
    }
}
