/*
 * Emits one lazy-list item per suggested lesson: a preloading lesson card whose thumbnail loads
 * asynchronously and whose click passes that lesson to the dashboard view model. The class is
 * itself a LazyListScope extension lambda, so an instance can be handed straight to a lazy row's
 * content builder. The item count and each item are read from lessons.value, so the row follows
 * changes to the State's list.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dalnonix.fitness.ui.components.organisms.fitness.FitnessLessonCardPreload

internal class DailySuggestionLessonsRow(
    private val lessons: State<List<DashboardViewModel.FitnessLessonViewModel>>,
    private val viewModel: DashboardViewModel
) : LazyListScope.() -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(lessons.value.size) { index ->
            val lessonViewModel = lessons.value[index]
            val lesson = lessonViewModel?.lesson

            FitnessLessonCardPreload(
                lesson = lesson,
                bitmapPainter = rememberAsyncImagePainter(model = lesson?.smallThumbnailUrl),
                modifier = Modifier
                    .let {
                        // Card width depends on the screen size
                        if (LocalConfiguration.current.smallestScreenWidthDp < 600) {
                            // If the smallest screen width is under 600dp, for example a 411dp
                            // phone, each card takes 93% of the parent list's width.
                            it.fillParentMaxWidth(0.93f)
                        } else if (LocalConfiguration.current.screenWidthDp < 1280) {
                            // Fixed 258dp cards are used when the smallest width is at least 600dp
                            // but the current width is under 1280dp; the two checks read different
                            // configuration fields.
                            it.width(258.dp)
                        } else {
                            // At 1280dp or wider, each card takes 27% of the list width, so three
                            // cards fit side by side.
                            it.fillParentMaxWidth(0.27f)
                        }
                    }
                    .clickable {
                        // The whole item view model is forwarded, not just its lesson, and only
                        // when it is non-null.
                        lessonViewModel?.let(viewModel::onClickDailySuggestionLesson)
                    }
            )
        }
    }
}
