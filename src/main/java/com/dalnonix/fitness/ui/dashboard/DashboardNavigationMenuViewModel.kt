/*
 * Backs the dashboard navigation menu. It exposes whether the go PREMIUM item should show, and it
 * turns each menu click into a coroutine that either opens the devices modal or asks the navigator
 * to move to another screen. Visibility is computed only once, in init, from the session roles, so
 * it does not follow role changes made later.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.SystemServicesService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DashboardNavigationMenuViewModel(
    private val userSession: UserSession,
    private val dalnonixUser: DalnonixUser,
    private val navigator: DashboardNavigationMenuNavigator,
    private val modalService: ModalService,
    @Suppress("UNUSED_PARAMETER") private val systemServicesService: SystemServicesService,
) : DalnonixViewModel() {

    /**
     * True if go PREMIUM menu item is visible or false otherwise.
     */
    private val _isPremiumMenuItemVisible = MutableStateFlow(true)
    val isPremiumMenuItemVisible: StateFlow<Boolean> = _isPremiumMenuItemVisible.asStateFlow()

    init {
        // A session whose roles include Gold hides the item (false). Any other role set, including
        // an empty one, keeps it visible (true).
        _isPremiumMenuItemVisible.value = !userSession.roles.contains(DalnonixUserRole.Gold)
    }

    fun onClickMenuItemDevices() {
        // Each click handler launches on viewModelScope, so the suspend modal and navigator calls
        // can run from a plain click and are cancelled when the view model is cleared.
        viewModelScope.launch {
            modalService.showModal(DevicesViewModel::class)
        }
    }

    fun onClickMenuItemFitnessHistory() {
        viewModelScope.launch {
            navigator.goToFitnessHistory(dalnonixUser, userSession)
        }
    }

    fun onClickMenuItemFitnessLessons() {
        viewModelScope.launch {
            navigator.goToFitnessLessons(dalnonixUser, userSession)
        }
    }

    fun onClickMenuItemSettings() {
        viewModelScope.launch {
            navigator.goToSettings(userSession)
        }
    }
}
