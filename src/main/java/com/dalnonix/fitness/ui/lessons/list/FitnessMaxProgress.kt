package com.dalnonix.fitness.ui.lessons.list

import android.widget.ProgressBar
import android.widget.TextView

private fun LessonListFragment.showFitnessMaxProgress(
    maxProgress: Int,
    activeMinutesTotalView: TextView,
    activeMinutesProgressBar: ProgressBar,
    activeMinutesView: TextView
) {
    activeMinutesTotalView.text = "/ $maxProgress"
    activeMinutesProgressBar.max = maxProgress
    // Progress is re-applied after max changes, because lowering max clamps the progress the bar
    // already holds.
    val minutes = viewModel.fitnessMinutes.value
    activeMinutesView.text = minutes.toString()
    activeMinutesProgressBar.progress = minutes
}
