/*
 * Immutable-style list helpers that return modified lists and leave the receiver untouched. copy
 * and replaceIf always return a new list, but update returns the receiver itself when no element
 * matches its filter.
 */
package cn.dralatia.android.mvvmlite

/**
 * An index outside 0 until size throws, because the assignment goes through the mutable copy.
 */
fun <T> List<T>.copy(index: Int, value: T): List<T> = toMutableList().apply { this[index] = value }

fun <T> List<T>.replaceIf(cond: (T) -> Boolean, new: (T) -> T): List<T> = toMutableList().apply {
    for (index in 0 until size) {
        if (cond.invoke(get(index))) {
            set(index, new.invoke(get(index)))
        }
    }
}

/**
 * Only the first match is transformed. For example, [1, 2, 2] with filter { it == 2 } and
 * transform { it * 10 } gives [1, 20, 2].
 */
fun <T> List<T>.update(transform: (T) -> T, filter: (T) -> Boolean): List<T> {
    val index = indexOfFirst(filter)
    return if (index >= 0) copy(index, transform.invoke(get(index))) else this
}
