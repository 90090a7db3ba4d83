/*
 * Wraps one FitnessAction as display values for a history row: its uuid, lesson name, points as
 * text, a formatted start date and its polyline. Selection is held in a state flow that
 * onClickAction toggles and deselectActions clears. The list adapter watches that flow to drive
 * the row's checkbox, and calls deselectActions when edit and delete modes both turn off.
 */
package com.dalnonix.fitness.ui.history.list

import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FitnessActionListItemViewModel(
    val action: FitnessAction
) {

    private val _isUploadIconVisible = MutableStateFlow(false)
    val isUploadIconVisible: StateFlow<Boolean> = _isUploadIconVisible.asStateFlow()

    private val _isActionSelected = MutableStateFlow(false)
    val isActionSelected: StateFlow<Boolean> = _isActionSelected.asStateFlow()

    val uuid: UUID = action.uuid
    val title: String = action.lessonName
    val totalPoints: String = "${action.totalPoints}"
    val startDate: String = formatDate(action.startTime)
    val polyline: FitnessLessonPolyline = action.polyline

    init {
        // The upload icon state is set once from isUploadPending at construction, and nothing in
        // this class changes it afterwards.
        action.isUploadPending.also {
            _isUploadIconVisible.value = it
        }
    }

    private fun formatDate(zonedTime: ZonedDateTime): String {
        // No locale is passed to ofPattern, so the short month name follows the default locale,
        // with day, year and 24-hour time around it.
        return DateTimeFormatter.ofPattern("dd MMM yyyy - HH:mm").format(zonedTime)
    }

    fun deselectActions() {
        _isActionSelected.value = false
    }

    fun onClickAction() { _isActionSelected.value = !_isActionSelected.value }
}
