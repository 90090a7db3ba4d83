/*
 * Shows the lesson list screen inside a side navigation drawer. The companion helpers put the
 * user, the PAR-Q flag and the session into the launch intent, and onCreate reads them back to
 * build the fragment and the navigation menu view model. The fragment's menu button toggles the
 * drawer. Drawer item taps are forwarded to the view model, which in turn controls whether the
 * premium item is visible. The last exit code is set to CRASH on each resume and to OK on destroy.
 */
package com.dalnonix.fitness.ui.lessons.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness
import com.dalnonix.fitness.databinding.LessonListActivityBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule.LessonListNavigationMenuViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LessonListActivity : Hilt_LessonListActivity() {

    /**
     * Created lazily on first access, which is the item listener or the premium collector in
     * onCreate. The assisted factory receives the session value and the user from the same intent
     * extras. The `!!` throws if the intent carries no session.
     */
    private val navigationMenuViewModel: LessonListNavigationMenuViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return navigationMenuViewModelFactory.get(
                    userSessionManager.getUserSession(intent)!!.value,
                    intent.getSerializableExtra("user") as DalnonixUser
                ) as T
            }
        }
    }

    private lateinit var binding: LessonListActivityBinding

    @Inject
    lateinit var navigationMenuViewModelFactory: LessonListNavigationMenuViewModelAssistedFactory

    @Inject
    lateinit var userSessionManager: UserSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        configureDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = LessonListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation, the fragment manager restores the fragment, so this lookup finds it
        // and no duplicate is added. The flow subscription below still runs in both cases, because
        // the activity instance is new.
        var fragment = supportFragmentManager
            .findFragmentById(binding.fragmentContainer.id) as LessonListFragment?
        if (fragment == null) {
            val asDalnonixUser = intent.getSerializableExtra("user") as DalnonixUser
            // Defaults to false when the extra is absent.
            val check = intent.getBooleanExtra("check_par-q", false)
            fragment = LessonListFragment.createFragment(
                asDalnonixUser,
                check,
                userSessionManager.getUserSession(intent)!!.value
            )
            supportFragmentManager
                .beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commit()
        }
        fragment.onMenuButtonClick.onEach {
            // Toggles the drawer: a closed drawer opens and an open drawer closes.
            val visible = binding.drawerLayout.isDrawerOpen(GravityCompat.START)
            if (!visible) binding.drawerLayout.openDrawer(GravityCompat.START)
            else if (visible) binding.drawerLayout.closeDrawer(GravityCompat.START)
        }.launchIn(lifecycleScope)
        binding.navigationView.setNavigationItemSelectedListener { item ->
            val tv = this.isTv
            // On TV the drawer closes for every selected item, before the item is dispatched.
            if (tv) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            when (item.itemId) {
                R.id.menu_devices -> {
                    navigationMenuViewModel.onClickMenuItemDevices()
                    // Devices closes the drawer on every device type. Most other items leave it
                    // open unless the TV branch above already closed it.
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
                R.id.menu_premium -> {
                    navigationMenuViewModel.onClickMenuItemPremium()
                }
                R.id.menu_rate_app -> {
                    navigationMenuViewModel.onClickMenuItemRateApp()
                }
                R.id.menu_support -> {
                    navigationMenuViewModel.onClickMenuItemSupport()
                }
                R.id.menu_profile -> {
                    navigationMenuViewModel.onClickMenuItemProfile()
                }
                R.id.menu_my_activity -> {
                    navigationMenuViewModel.onClickMenuItemFitnessHistory()
                }
                R.id.menu_settings -> {
                    navigationMenuViewModel.onClickMenuItemSettings()
                }
                R.id.menu_privacy_policy -> {
                    navigationMenuViewModel.onClickMenuItemPrivacyPolicy()
                }
                R.id.menu_general_conditions -> {
                    navigationMenuViewModel.onClickMenuItemGeneralConditions()
                }
                // Dashboard makes no view model call; it only closes the drawer.
                R.id.menu_dashboard -> {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }
            // Returning true marks the item as handled, so the navigation view shows it as
            // selected.
            return@setNavigationItemSelectedListener true
        }
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on the
            // next start. Because launchIn(this) uses the block's scope, it stops with that block.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationMenuViewModel.isPremiumMenuItemVisible.onEach {
                    // The safe call skips the update if the menu has no premium item.
                    binding.navigationView.menu.findItem(R.id.menu_premium)?.isVisible = it
                }.launchIn(this)
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first; the default back handling runs only when the drawer is
        // already closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Marked as a crash until onDestroy records a clean exit
        DalnonixUtilFitness.setLastExitCode(this, "CRASH")
    }

    override fun onDestroy() {
        super.onDestroy()
        DalnonixUtilFitness.setLastExitCode(this, "OK")
    }

    companion object {
        fun configureIntent(
            intent: Intent, dalnonixUser: DalnonixUser, checkParQ: Boolean, userSession: UserSession
        ) {
            // With CLEAR_TOP, if this activity is already in the task, the activities above it are
            // removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // These keys must match the ones read in onCreate and in the view model factory.
            intent.putExtra("user", dalnonixUser)
            intent.putExtra("check_par-q", checkParQ)
            userSession.setUserSession(intent)
        }

        fun createIntent(
            context: Context, dalnonixUser: DalnonixUser, checkParQ: Boolean, userSession: UserSession
        ): Intent {
            // Builds an explicit intent for this activity, then delegates the extras and flags to
            // configureIntent.
            val intent = Intent(context, LessonListActivity::class.java)
            configureIntent(intent, dalnonixUser, checkParQ, userSession)
            return intent
        }
    }

}
