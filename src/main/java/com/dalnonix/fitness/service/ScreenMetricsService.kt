/*
 * Hooks for screen-view and fitness-action metrics. Also defines EventContext, a value passed with
 * in-game and lesson-detail views that can be written into a Parcel.
 */
package com.dalnonix.fitness.service

import android.os.Parcel
import android.os.Parcelable
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter

interface ScreenMetricsService {
    fun viewDashboard()
    fun viewLessonList()
    fun viewInGame(
        fitnessLesson: FitnessLesson,
        eventContext: EventContext,
    )

    fun viewLessonDetail(
        fitnessLesson: FitnessLesson,
        fitnessLessonFilter: FitnessLessonFilter?,
        eventContext: EventContext,
    )

    fun onFinishFitnessAction(fitnessAction: FitnessAction, fitnessLesson: FitnessLesson)
    fun viewFitnessActionSharingChooser(fitnessAction: FitnessAction)
    fun viewPairingDialog()

    enum class EventContext: Parcelable {
        DashboardFeaturedLesson,
        DashboardDailySuggestionLesson,
        FitnessLessonList,
        FitnessLessonDetailCarousel,
        InGameSummary,
        FitnessActionHistory,
        FitnessActionHistoryDetail,
        Unknown;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the constant's name is written, so createFromParcel rebuilds it with valueOf;
            // after a constant is renamed, a parcel holding the old name can no longer be read.
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EventContext> {
                override fun createFromParcel(parcel: Parcel): EventContext {
                    // Throws if the string is null or matches no constant.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<EventContext?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
