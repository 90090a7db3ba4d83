package com.dalnonix.fitness.ui.lessons.list

import android.widget.ProgressBar
import android.widget.TextView

private fun LessonListFragment.showFitnessMinutes(
    minutes: Int,
    activeMinutes: TextView,
    activeMinutesProgressBar: ProgressBar
) {
    activeMinutes.text = minutes.toString()
    // The text shows the raw count, but the bar clamps to its max: 45 minutes against max 30 shows
    // a full bar.
    activeMinutesProgressBar.progress = minutes
}
