/*
 * Drives a paged history list of fitness actions whose toolbar switches between browse, edit and
 * delete modes, and shows weekly minutes against a goal. The two mode flags and the
 * actionsToDelete list are shared selection state. The click, long-click, control-button and
 * navigation handlers move between the modes, and configureToolbarViews maps the flags to toolbar
 * icons and colours. The pager records each paging source it builds, so that deleting, retrying
 * and pull-to-refresh can invalidate that source. Setup runs on the ON_CREATE event, and the
 * observer is registered before lifecycleService is marked initialized.
 */
package com.dalnonix.fitness.ui.history.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.map
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.LogReporter
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.ToastService
import com.dalnonix.fitness.ui.DalnonixViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit

class FitnessActionListViewModel(
    private val userSession: UserSession,
    private val dalnonixUser: DalnonixUser,
    private val actionRepository: FitnessActionRepository,
    private val fitnessMinutesRepository: FitnessMinutesRepository,
    private val finishService: FinishService,
    private val toastService: ToastService,
    private val navigator: FitnessActionListNavigator,
    private val lifecycleService: ViewModelLifecycleService,
    private val logReporter: LogReporter
) : DalnonixViewModel() {
    private val _actionList: MutableStateFlow<List<FitnessAction>> = MutableStateFlow(emptyList())
    private val actionList = _actionList.asStateFlow()

    /**
     * Holds a colour resource id. Like the other toolbar flows below, it stays 0 until
     * configureToolbarViews first emits after ON_CREATE.
     */
    private val _controlButtonColor = MutableStateFlow(0)
    val controlButtonColor = _controlButtonColor.asStateFlow()

    private val _controlButtonDrawable = MutableStateFlow(0)
    val controlButtonDrawable = _controlButtonDrawable.asStateFlow()

    private val _controlButtonBackground = MutableStateFlow(0)
    val controlButtonBackground = _controlButtonBackground.asStateFlow()

    private val _navigationIconDrawable = MutableStateFlow(0)
    val navigationIconDrawable = _navigationIconDrawable.asStateFlow()

    /**
     * Minutes done, clamped into 0..totalFitnessMinutes by updateFitnessMinutes.
     */
    private val _fitnessMinutes: MutableStateFlow<Int> = MutableStateFlow(0)
    val fitnessMinutes = _fitnessMinutes.asStateFlow()

    private val _totalFitnessMinutes: MutableStateFlow<Int> = MutableStateFlow(0)
    val totalFitnessMinutes = _totalFitnessMinutes.asStateFlow()

    /**
     * Edit mode waits for a first item to be picked, so its control button shows a disabled delete
     * icon. Delete mode is entered with one item selected, and the handlers keep at least one
     * selected while it lasts.
     */
    private val _editionModeEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val editionModeEnabled = _editionModeEnabled.asStateFlow()

    private val _deleteModeEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val deleteModeEnabled = _deleteModeEnabled.asStateFlow()

    /**
     * Non-empty exactly while delete mode is on. It is cleared whenever both modes are switched
     * off.
     */
    private val actionsToDelete = mutableListOf<FitnessAction>()

    /**
     * The pager's factory replaces this value with each source it creates, so the invalidate calls
     * below reach the source currently loading.
     */
    private var _fitnessActionSource: PagingSource<Int, FitnessAction> =
        actionRepository.getFitnessActionPagingSource()

    /**
     * Loads pages of 20 with no placeholders and wraps each action in a
     * FitnessActionListItemViewModel. Invalidating the current source makes the Pager call the
     * factory again.
     */
    val fitnessActionPager = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = {
            actionRepository.getFitnessActionPagingSource()
                .also { source -> _fitnessActionSource = source }
        }
    ).flow.map { pagingData ->
        pagingData.map { FitnessActionListItemViewModel(it) }
    }

    init {
        lifecycleService.observe(Lifecycle.Event.ON_CREATE, viewModelScope) {
            updateFitnessMinutes()
            configureToolbarViews()
        }
        lifecycleService.markInitialized()
    }

    private fun configureToolbarViews() {
        // combine emits at once with both current flag values and again on every change. For
        // example, edition true and delete false gives the close and delete icons with the
        // disabled colour and background.
        combine(editionModeEnabled, deleteModeEnabled) { editionMode, deleteMode ->
            if (editionMode || deleteMode) {
                _navigationIconDrawable.update { R.drawable.ic_close }
                _controlButtonDrawable.update { R.drawable.ic_delete }
                if (deleteMode) {
                    _controlButtonColor.update { R.color.fg_button_tertiary_red }
                    _controlButtonBackground.update { R.drawable.bg_toolbar_action_button_history_delete }
                } else if (!deleteMode) {
                    _controlButtonColor.update { R.color.fg_button_disabled }
                    _controlButtonBackground.update { R.drawable.bg_toolbar_action_button_history_disabled }
                }
            }
            // Browse mode restores the back arrow and the white edit button.
            if (!editionMode && !deleteMode) {
                _navigationIconDrawable.update { R.drawable.ic_arrow_back }
                _controlButtonDrawable.update { R.drawable.ic_edit }
                _controlButtonColor.update { R.color.white }
                _controlButtonBackground.update { R.drawable.bg_toolbar_action_button_history }
            }
        }.launchIn(viewModelScope)
    }

    private fun updateFitnessMinutes() {
        // Weekly minute goal for the user's training level
        val totalMinutes = when (dalnonixUser.weeklyTrainingLevel) {
            2 -> 240
            3 -> 390
            4 -> 540
            else -> 120
        }
        _totalFitnessMinutes.update { totalMinutes }
        viewModelScope.launch {
            fitnessMinutesRepository.getFitnessMinutes()
                .onSuccess { duration ->
                    _fitnessMinutes.update { duration.toInt(DurationUnit.MINUTES).coerceIn(0, totalFitnessMinutes.value) }
                }.onFailure { logReporter.reportException(it) }
        }
    }

    /**
     * In browse mode, opens the summary. Otherwise toggles the item in the selection by its
     * current size. Example: tapping A with none selected adds A and enters delete mode. Tapping A
     * again with one selected clears everything and returns to browse mode. With two or more
     * selected, a tap adds or removes that item.
     */
    fun onClickAction(fitnessActionListItemViewModel: FitnessActionListItemViewModel) {
        val fitnessAction = fitnessActionListItemViewModel.action
        if (!editionModeEnabled.value && !deleteModeEnabled.value) {
            viewModelScope.launch {
                navigator.goToFitnessActionSummary(fitnessAction, dalnonixUser, userSession)
            }
        } else {
            when (actionsToDelete.size) {
                0 -> {
                    actionsToDelete.add(fitnessAction)
                    _editionModeEnabled.update { false }
                    _deleteModeEnabled.update { true }
                }

                1 -> {
                    if (actionsToDelete.contains(fitnessAction)) {
                        _deleteModeEnabled.update { false }
                        _editionModeEnabled.update { false }
                        actionsToDelete.clear()
                        // Returns before the item's own onClickAction is called.
                        return
                    } else {
                        actionsToDelete.add(fitnessAction)
                    }
                }

                else -> {
                    if (actionsToDelete.contains(fitnessAction)) {
                        actionsToDelete.remove(fitnessAction)
                    } else {
                        actionsToDelete.add(fitnessAction)
                    }
                }
            }
            // Lets the item react to the selection change made above.
            fitnessActionListItemViewModel.onClickAction()
        }
    }

    /**
     * From browse mode, enters edit mode. In edit or delete mode with nothing selected it does
     * nothing; otherwise it deletes the selection, reloads the list and returns to browse mode.
     */
    fun onClickControlButton() {
        if (!editionModeEnabled.value && !deleteModeEnabled.value) {
            _editionModeEnabled.update { true }
            _deleteModeEnabled.update { false }
        } else {
            if (actionsToDelete.isEmpty()) {
                return
            }
            viewModelScope.launch {
                actionRepository.deleteFitnessActionsAsync(actionsToDelete)
                // Clearing, invalidating and leaving delete mode all run after the repository call
                // returns within this coroutine.
                actionsToDelete.clear()
                _fitnessActionSource.invalidate()
                _deleteModeEnabled.update { false }
                _editionModeEnabled.update { false }
            }
        }
    }

    /**
     * Acts only in browse mode: it enters delete mode with this item as the first selection and
     * returns true. In any other mode it returns false and changes nothing.
     */
    fun onLongClickAction(fitnessActionListItemViewModel: FitnessActionListItemViewModel): Boolean {
        if (!editionModeEnabled.value && !deleteModeEnabled.value) {
            _editionModeEnabled.update { false }
            _deleteModeEnabled.update { true }
            actionsToDelete.add(fitnessActionListItemViewModel.action)
            fitnessActionListItemViewModel.onClickAction()
            return true
        }
        return false
    }

    /**
     * The back arrow finishes the screen in browse mode. The close icon shown in the other modes
     * drops the selection and returns to browse mode.
     */
    fun onNavigationClick() {
        if (!editionModeEnabled.value && !deleteModeEnabled.value) {
            viewModelScope.launch { finishService.finish() }
        } else {
            _editionModeEnabled.update { false }
            _deleteModeEnabled.update { false }
            actionsToDelete.clear()
        }
    }

    /**
     * Retry and pull-to-refresh both reload from the repository by invalidating the current
     * source.
     */
    fun onClickRetry() {
        _fitnessActionSource.invalidate()
    }

    fun onPullRefresh() {
        _fitnessActionSource.invalidate()
    }
}
