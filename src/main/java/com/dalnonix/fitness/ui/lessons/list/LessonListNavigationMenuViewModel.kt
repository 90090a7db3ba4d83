/*
 * Backs the lesson list's drawer menu. Each onClickMenuItem handler launches a single action in
 * viewModelScope, so an action still pending is cancelled when the view model is cleared. Devices
 * and premium open modals through ModalService, rate and support go to SystemServicesService, and
 * profile, history, settings and the two legal pages go through LessonListNavigator. The only
 * state is whether the premium item shows, fixed at construction.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.SystemServicesService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The lesson list's drawer menu (the lesson-list twin of DashboardNavigationMenuViewModel).
 */
class LessonListNavigationMenuViewModel(
    private val userSession: UserSession,
    private val dalnonixUser: DalnonixUser?,
    private val navigator: LessonListNavigator,
    private val modalService: ModalService,
    private val systemServicesService: SystemServicesService,
) : DalnonixViewModel() {

    /**
     * True if go PREMIUM menu item is visible or false otherwise.
     */
    private val _isPremiumMenuItemVisible = MutableStateFlow(!userSession.roles.contains(DalnonixUserRole.Gold))
    /**
     * Worked out once from userSession.roles: a session holding Gold gives false, any other gives
     * true, and the value isn't updated if the roles change later.
     */
    val isPremiumMenuItemVisible: StateFlow<Boolean> = _isPremiumMenuItemVisible.asStateFlow()

    fun onClickMenuItemDevices() {
        viewModelScope.launch {
            modalService.showModal(DevicesViewModel::class)
        }
    }

    fun onClickMenuItemPremium() {
        viewModelScope.launch {
            modalService.showModal(PremiumAdvertisementViewModel::class)
        }
    }

    fun onClickMenuItemRateApp() {
        viewModelScope.launch {
            systemServicesService.openStoreAppPage()
        }
    }

    fun onClickMenuItemSupport() {
        viewModelScope.launch {
            // Support opens a constant URL, while the privacy and conditions pages take theirs
            // from string resources.
            systemServicesService.openLink(SUPPORT_LINK)
        }
    }

    fun onClickMenuItemProfile() {
        viewModelScope.launch {
            navigator.showUserProfile(userSession)
        }
    }

    fun onClickMenuItemFitnessHistory() {
        // History needs a user: with a null dalnonixUser this click does nothing, while every
        // other item works without one.
        val user = dalnonixUser ?: return
        viewModelScope.launch {
            navigator.goToFitnessHistory(user, userSession)
        }
    }

    fun onClickMenuItemSettings() {
        viewModelScope.launch {
            navigator.goToSettings(userSession)
        }
    }

    fun onClickMenuItemPrivacyPolicy() {
        viewModelScope.launch {
            // Both legal pages pass false for allowBrowsing.
            navigator.goToWebView(R.string.settings_privacy_url, false)
        }
    }

    fun onClickMenuItemGeneralConditions() {
        viewModelScope.launch {
            navigator.goToWebView(R.string.settings_conditions_url, false)
        }
    }

    private companion object {
        const val SUPPORT_LINK = "https://support.vendor.example/"
    }
}
