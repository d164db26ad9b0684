/*
 * Orders items by AppItem size ascending; any non-AppItem argument throws ClassCastException.
 */
package app.clean.ui

import model.AppItem

class SizeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AppItem).size, (o2 as AppItem).size)
    }
}
