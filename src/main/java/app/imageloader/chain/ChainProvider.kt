/*
 * Declares one contract: something that supplies a ChainResult on request.
 */
package app.imageloader.chain

interface ChainProvider {

    fun getChain(): ChainResult
}
