/*
 * Starts the fitness history screen. createIntent packs the user and the session into the intent,
 * and onCreate reads them back to build the list fragment and put it into the single fragment
 * container. The fragment is built only on the first creation; after recreation the fragment
 * manager's restored one is kept.
 */
package com.dalnonix.fitness.ui.history.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnonix.fitness.databinding.FitnessActionListActivityBinding
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the fitness action history (FitnessActionListFragment).
 */
@AndroidEntryPoint
class FitnessActionListActivity : Hilt_FitnessActionListActivity() {

    companion object {
        const val ArgUser = "user"

        /**
         * Both the user and the session are required here, unlike
         * LessonDetailActivity.createIntent, so the session extra is always written.
         */
        fun createIntent(context: Context, dalnonixUser: DalnonixUser, userSession: UserSession): Intent =
            Intent(context, FitnessActionListActivity::class.java).also { intent ->
                intent.putExtra(ArgUser, dalnonixUser)
                setUserSession(userSession, intent)
            }
    }

    /**
     * Injected by Hilt and used only to turn the intent's session extra back into a session
     * through getUserSession.
     */
    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        configureDefaultOrientation()
        super.onCreate(savedInstanceState)
        val binding = FitnessActionListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without this check, recreation would replace the restored fragment with a new one and
        // drop its state.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            // The cast has no fallback: an intent with no DalnonixUser under ArgUser throws here,
            // so start this activity only through createIntent.
            val user = intent.getSerializableExtra(ArgUser) as DalnonixUser
            val fragment = FitnessActionListFragment.createFragment(
                user,
                getUserSession(userSessionManager, intent).value
            )
            supportFragmentManager
                .beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commit()
        }
    }
}
