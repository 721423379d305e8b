/*
 * Looks up strings and keys by integer id, with hasEntry to check an id first.
 */
package unnamed

interface ResourceTable {
    fun hasEntry(id: Int):  Boolean
    fun getString(id: Int): String
    fun getKey(id: Int): String
}
