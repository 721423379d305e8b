/*
 * Base crop state with four handle index slots; active handle and edge start at -1.
 */
package unnamed

abstract class AbstractCropState {
    private val handleIndices = IntArray(4)
    private var activeHandle = -1
    private var activeEdge = -1
}
