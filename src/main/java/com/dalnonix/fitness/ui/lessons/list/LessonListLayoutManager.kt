package com.dalnonix.fitness.ui.lessons.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Grid of lesson cards with as many columns as fit [itemMinWidth] (at least one). The column count
 * is worked out when the list is measured, before it lays out its items, and published in
 * [spanCountStateFlow].
 */
class LessonListLayoutManager(context: Context) : GridLayoutManager(context, 1) {

    var itemMinWidth: Int = 0

    private val _spanCountStateFlow = MutableStateFlow(spanCount)
    val spanCountStateFlow: StateFlow<Int> = _spanCountStateFlow.asStateFlow()

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val availableWidth = View.MeasureSpec.getSize(widthSpec) - paddingLeft - paddingRight
        if (itemMinWidth > 0 && availableWidth > 0) {
            val columns = (availableWidth / itemMinWidth).coerceAtLeast(1)
            if (columns != spanCount) {
                spanCount = columns
            }
        }
        _spanCountStateFlow.value = spanCount
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }
}
