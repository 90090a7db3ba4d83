/*
 * Two constant tag strings for the embedded filter and sorting.
 */
package com.dalnonix.fitness.ui.lessons.list

private object FragmentTags {
    const val embeddedFilter = "filter"
    const val embeddedSorting = "sorting"
}
