/*
 * Hosts the dashboard screen as a Compose activity. The companion's intent builders write the
 * user, the PAR-Q flag and the session into the launching intent, and the two view models read
 * them back when built. onCreate shows a themed dashboard with a side drawer whose menu rows pass
 * clicks to the navigation menu view model. onNewIntent stores a fresh instant in a state flow,
 * and the drawer state is keyed on it, so each new intent brings back a closed drawer. Back closes
 * the drawer only while it is open.
 */
package com.dalnonix.fitness.ui.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnonix.fitness.R
import com.dalnonix.fitness.di.ViewModelFactoryModule.DashboardNavigationMenuViewModelAssistedFactory
import com.dalnonix.fitness.di.ViewModelFactoryModule.DashboardViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.getFitnessActionRepository
import com.dalnonix.fitness.ui.getFitnessInstructorRepository
import com.dalnonix.fitness.ui.getFitnessLessonRepository
import com.dalnonix.fitness.ui.getFitnessMinutesRepository
import com.dalnonix.fitness.ui.getUserRepository
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.fitness.ui.viewModelsFactory
import com.dalnonix.fitness.ui.components.theme.FitnessTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.time.Instant

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {

    @Inject
    lateinit var dashboardViewModelFactory: DashboardViewModelAssistedFactory

    @Inject
    lateinit var navigationMenuViewModelFactory: DashboardNavigationMenuViewModelAssistedFactory

    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    /**
     * The factory ignores modelClass and casts the menu view model to T. It reads the session and
     * the "user" extra from the intent. A missing "user" extra makes the non-null cast throw.
     */
    private val navigationMenuViewModel: DashboardNavigationMenuViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return navigationMenuViewModelFactory.get(
                    userSessionManager.getUserSession(intent).value,
                    intent.getSerializableExtra("user") as DalnonixUser
                ) as T
            }
        }
    }
    /**
     * Every argument comes from the launching intent, either as extras or through the session
     * manager's per-intent accessors. checkParQ falls back to false when "check_par-q" is absent,
     * while a missing "user" extra makes the cast throw.
     */
    internal val dashboardViewModel: DashboardViewModel by viewModelsFactory {
        dashboardViewModelFactory.get(
            dalnonixUser = intent.getSerializableExtra("user") as DalnonixUser,
            userSession = userSessionManager.getUserSession(intent).value,
            checkParQ = intent.getBooleanExtra("check_par-q", false),
            userRepository = userSessionManager.getUserRepository(intent),
            lessonRepository = userSessionManager.getFitnessLessonRepository(intent),
            fitnessMinutesRepository = userSessionManager.getFitnessMinutesRepository(intent),
            instructorRepository = userSessionManager.getFitnessInstructorRepository(intent),
            fitnessActionRepository = userSessionManager.getFitnessActionRepository(intent),
        )
    }

    /**
     * Starts at creation time and is replaced on each onNewIntent, which gives the composition a
     * key that changes once per new intent.
     */
    private val newIntentInstant = MutableStateFlow(Instant.now())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureDefaultOrientation()
        setContent {
            FitnessTheme {
                // Collecting as state makes the composition recompose whenever onNewIntent
                // publishes a new instant.
                val newIntentInstantState = newIntentInstant.collectAsState()
                // Keyed on the last new intent so the drawer starts closed again
                val drawerState = rememberSaveable(
                    newIntentInstantState.value,
                    saver = DrawerState.Saver(confirmStateChange = { true })
                ) {
                    // This initial value is used on first composition and whenever the key
                    // changes. Otherwise the saver restores the last open or closed value, and
                    // confirmStateChange always returns true, so no transition is vetoed.
                    DrawerState(DrawerValue.Closed)
                }

                // The drawer content gets the same drawerState so that its Home item can close the
                // drawer.
                DashboardComposable(
                    drawerState = drawerState,
                    viewModel = dashboardViewModel,
                    drawerContent = { NavigationMenuContent(drawerState) },
                )

                val coroutineScope = rememberCoroutineScope()

                // Enabled only while the drawer is open, so back presses with the drawer closed go
                // to other handlers or the activity's default behaviour.
                BackHandler(enabled = drawerState.isOpen) {
                    // close() suspends while the drawer animates, so it runs in a coroutine scope
                    // tied to this composition.
                    coroutineScope.launch {
                        drawerState.close()
                    }
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Changing the value changes the rememberSaveable key above, which discards the saved
        // drawer state.
        newIntentInstant.value = Instant.now()
    }

    @Composable
    fun ColumnScope.NavigationMenuContent(drawerState: DrawerState) {
        val coroutineScope = rememberCoroutineScope()
        Spacer(modifier = Modifier.height(100.dp))
        // Home only closes the drawer, because the dashboard is already the screen behind it.
        NavigationMenuItem(
            text = stringResource(R.string.menu_navegacion_home),
            icon = painterResource(R.drawable.ic_icon_home),
            onClick = { coroutineScope.launch { drawerState.close() } }
        )
        // The remaining items hand their clicks to the navigation menu view model. This activity
        // does nothing else with them.
        NavigationMenuItem(
            text = stringResource(R.string.menu_navegacion_lessons),
            icon = painterResource(R.drawable.ic_dalnonix_list),
            onClick = { navigationMenuViewModel.onClickMenuItemFitnessLessons() }
        )
        NavigationMenuItem(
            text = stringResource(R.string.menu_navegacion_my_activity),
            icon = painterResource(R.drawable.ic_icon_calendar),
            onClick = { navigationMenuViewModel.onClickMenuItemFitnessHistory() }
        )
        NavigationMenuItem(
            text = stringResource(R.string.menu_navegacion_devices),
            icon = painterResource(R.drawable.ic_connection_on),
            onClick = { navigationMenuViewModel.onClickMenuItemDevices() }
        )
        NavigationMenuItem(
            text = stringResource(R.string.menu_navegacion_app_settings),
            icon = painterResource(R.drawable.ic_settings),
            onClick = { navigationMenuViewModel.onClickMenuItemSettings() }
        )
    }

    /**
     * The clickable modifier comes before padding, so the whole padded, full-width row responds to
     * taps.
     */
    @Composable
    fun NavigationMenuItem(
        text: String,
        icon: Painter,
        onClick: () -> Unit
    ) = with(FitnessTheme) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null because the text next to the icon already labels the
            // row.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = colors.primary40,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = text,
                color = colors.primary40,
                style = typography.body.l,
            )
        }
    }

    companion object {
        /**
         * The extra keys must match the ones the view model factories read. CLEAR_TOP removes any
         * activities above an existing dashboard in the task. Whether that instance gets
         * onNewIntent or is recreated depends on its launch mode.
         */
        fun configureIntent(intent: Intent, dalnonixUser: DalnonixUser, checkParQ: Boolean, userSession: UserSession) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("user", dalnonixUser)
            intent.putExtra("check_par-q", checkParQ)
            setUserSession(userSession, intent)
        }

        /**
         * Targets this activity explicitly and fills it through configureIntent, so both entry
         * points put the same extras and flags on the intent.
         */
        fun createIntent(context: Context, dalnonixUser: DalnonixUser, checkParQ: Boolean, userSession: UserSession): Intent {
            val intent = Intent(context, DashboardActivity::class.java)
            configureIntent(intent, dalnonixUser, checkParQ, userSession)
            return intent
        }
    }
}
