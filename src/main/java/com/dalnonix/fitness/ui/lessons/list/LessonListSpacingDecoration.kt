/*
 * Spaces lesson list items by 8 dp on left, right and bottom, and on top except for adapter
 * positions below the layout manager's span count.
 */
package com.dalnonix.fitness.ui.lessons.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnonix.fitness.basic.dp

class LessonListSpacingDecoration(
    private val layoutManager: LessonListLayoutManager
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = 8.dp
        outRect.right = 8.dp
        // No top spacing for the items of the first row
        outRect.top = if (parent.getChildAdapterPosition(view) < layoutManager.spanCount) {
            // With spanCount 2, positions 0 and 1 get no top gap.
            0
        } else {
            8.dp
        }
        outRect.bottom = 8.dp
    }
}
