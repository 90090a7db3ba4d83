/*
 * Opens a lesson's detail screen. createIntent writes the lesson, the optional filter, the metrics
 * context, the user and the optional session as extras, and onCreate reads them back, picks the TV
 * or the phone fragment, and puts it into the single fragment container. Both fragments take the
 * same five arguments in the same order, so a change to what the detail needs touches
 * createIntent, the reads in onCreate and both createFragment calls.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.databinding.LessonDetailActivityBinding
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the lesson detail: LessonDetailTVFragment on TV, LessonDetailFragment elsewhere.
 */
@AndroidEntryPoint
class LessonDetailActivity : Hilt_LessonDetailActivity() {

    companion object {
        const val ArgFitnessLesson = "fitnessLesson"
        const val ArgFitnessLessonFilter = "fitnessLessonFilter"
        const val ArgScreenMetricsContext = "screenMetricsContext"
        const val ArgUser = "user"

        fun createIntent(
            context: Context,
            fitnessLesson: FitnessLesson,
            fitnessLessonFilter: FitnessLessonFilter?,
            screenMetricsContext: ScreenMetricsService.EventContext,
            dalnonixUser: DalnonixUser,
            userSession: UserSession?
        ): Intent =
            Intent(context, LessonDetailActivity::class.java).also { intent ->
                intent.putExtra(ArgFitnessLesson, fitnessLesson)
                // The filter may be null; null is then stored under the key, and the read in
                // onCreate yields null.
                intent.putExtra(ArgFitnessLessonFilter, fitnessLessonFilter)
                // The explicit cast picks the Parcelable overload of putExtra, matching the
                // getParcelableExtra read in onCreate.
                intent.putExtra(ArgScreenMetricsContext, screenMetricsContext as Parcelable)
                intent.putExtra(ArgUser, dalnonixUser)
                // No session extra is written for a null session, yet onCreate still calls
                // getUserSession with the injected manager.
                userSession?.let { setUserSession(it, intent) }
            }
    }

    @Inject
    lateinit var userSessionManager: UserSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        configureDefaultOrientation()
        super.onCreate(savedInstanceState)
        val binding = LessonDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment, so one is built only when
        // none exists.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            // These are soft casts, so a missing or wrongly typed lesson or filter becomes null
            // and is handed to the fragment as null instead of failing here.
            val fitnessLesson = intent.getParcelableExtra<Parcelable>(ArgFitnessLesson) as? FitnessLesson
            val fitnessLessonFilter = intent.getParcelableExtra<Parcelable>(ArgFitnessLessonFilter) as? FitnessLessonFilter
            // A missing context, as in an intent not built by createIntent, falls back to
            // EventContext.Unknown.
            val screenMetricsContext = intent.getParcelableExtra<Parcelable>(ArgScreenMetricsContext) as? ScreenMetricsService.EventContext
                ?: ScreenMetricsService.EventContext.Unknown
            // Unlike the other extras, the user is cast hard, so an intent with no user throws
            // here.
            val user = intent.getSerializableExtra(ArgUser) as DalnonixUser
            val userSession = getUserSession(userSessionManager, intent).value
            val fragment: Fragment = if (isTv) {
                LessonDetailTVFragment.createFragment(fitnessLesson, fitnessLessonFilter, screenMetricsContext, user, userSession)
            } else {
                LessonDetailFragment.createFragment(fitnessLesson, fitnessLessonFilter, screenMetricsContext, user, userSession)
            }
            // replace rather than add, so the container never holds more than one fragment.
            supportFragmentManager
                .beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commit()
        }
    }
}
