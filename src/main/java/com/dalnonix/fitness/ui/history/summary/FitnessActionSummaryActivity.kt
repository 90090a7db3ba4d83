/*
 * Hosts the fitness action summary screen. The companion writes the action, a local-only flag, the
 * user and the session into an intent, and onCreate reads those extras back to build the summary
 * fragment. Build intents with createIntent or configureIntent so that the keys written match the
 * keys onCreate reads. The session is stored with setUserSession and recovered in onCreate through
 * getUserSession with the injected session manager, which is read only after super.onCreate.
 */
package com.dalnonix.fitness.ui.history.summary

import com.dalnonix.fitness.databinding.FitnessActionSummaryActivityBinding
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.commit

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class FitnessActionSummaryActivity : Hilt_FitnessActionSummaryActivity() {

    companion object {
        const val ArgFitnessAction = "fitnessAction"
        const val ArgLocalOnly = "localOnly"
        const val ArgUser = "user"

        fun createIntent(
            context: Context,
            fitnessAction: FitnessAction,
            isLocalOnly: Boolean,
            dalnonixUser: DalnonixUser,
            userSession: UserSession
        ): Intent =
            Intent(
                context,
                FitnessActionSummaryActivity::class.java
            ).also { intent ->
                configureIntent(intent, fitnessAction, isLocalOnly, dalnonixUser, userSession)
            }

        fun configureIntent(
            intent: Intent,
            fitnessAction: FitnessAction,
            localOnly: Boolean,
            dalnonixUser: DalnonixUser,
            userSession: UserSession
        ) {
            intent.apply {
                // Stores a copy of the action with its samples replaced by an empty list, so the
                // intent never carries sample data and the summary screen receives the action
                // without samples.
                putExtra(
                    ArgFitnessAction,
                    fitnessAction.copy(samples = emptyList())
                )
                putExtra(ArgLocalOnly, localOnly)
                putExtra(ArgUser, dalnonixUser)
                setUserSession(userSession, intent)
            }
        }
    }

    /**
     * Hilt injects this field. onCreate needs it to turn the session stored in the intent back
     * into a UserSession.
     */
    @Inject
    lateinit var userSessionManager: DIUserSessionManager


    override fun onCreate(savedInstanceState: Bundle?) {
        configureDefaultOrientation()
        super.onCreate(savedInstanceState)
        val binding = FitnessActionSummaryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The safe cast turns a missing extra, or one of another type, into null, and that null is
        // passed on to the fragment.
        val fitnessAction = intent.getParcelableExtra<Parcelable>(ArgFitnessAction) as? FitnessAction
        // Defaults to false when the intent has no local-only extra.
        val localOnly = intent.getBooleanExtra(ArgLocalOnly, false)
        val user = intent.getSerializableExtra(ArgUser) as DalnonixUser
        val fragment = FitnessActionSummaryFragment.createFragment(
            fitnessAction,
            localOnly,
            user,
            userSession = getUserSession(userSessionManager, intent).value
        )

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the earlier fragment, and adding another would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(binding.fragmentContainer.id, fragment)
            }
        }
    }

}
