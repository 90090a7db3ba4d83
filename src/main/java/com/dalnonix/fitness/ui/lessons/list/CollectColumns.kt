/*
 * Forwards a column count unchanged to the lesson list adapter's setColumns.
 */
package com.dalnonix.fitness.ui.lessons.list

private suspend fun collectColumns(
    adapter: LessonListAdapter,
    columns: Int
) {
    adapter.setColumns(columns)
}
