/*
 * Requires implementers to hold a mutable, nullable heap reference and an Int index.
 */
package kotlinx.coroutines.internal

internal interface z {
    var heap: y<*>?
    var index: Int
}
