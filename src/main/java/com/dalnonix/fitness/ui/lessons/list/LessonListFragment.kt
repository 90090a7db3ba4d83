/*
 * Shows a scrollable, multi-column list of fitness lessons, along with a toolbar title, a
 * fitness-minutes progress bar, a traffic-light status icon, a horizontal row of applied filter
 * and sorting chips drawn in Compose, and an end panel that holds filter and sorting child
 * fragments. State comes from LessonListViewModel as flows and is pushed into the views, while
 * user actions go back to it through its onClick and onPull methods. The list view model is built
 * with the same filter and sorting view models that the child fragments receive, so both sides
 * hold one instance of each. The view model reads its inputs from the arguments bundle, so the
 * fragment must be created with createArguments or createFragment. All wiring happens in
 * onCreateView, and the panel's open state is a local variable shared by the two toolbar button
 * listeners.
 */
package com.dalnonix.fitness.ui.lessons.list

import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.RecyclerView
import coil.compose.AsyncImage
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.databinding.LessonListFragmentBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule.LessonFilterViewModelAssistedFactory
import com.dalnonix.fitness.di.ViewModelFactoryModule.LessonListViewModelAssistedFactory
import com.dalnonix.fitness.di.ViewModelFactoryModule.LessonSortingViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessLessonDuration
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterFragment
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingFragment
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel
import com.dalnonix.fitness.ui.getFitnessActionRepository
import com.dalnonix.fitness.ui.getFitnessInstructorRepository
import com.dalnonix.fitness.ui.getFitnessLessonRepository
import com.dalnonix.fitness.ui.getFitnessMinutesRepository
import com.dalnonix.fitness.ui.getUserRepository
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.fitness.ui.viewModelsFactory
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LessonListFragment : Hilt_LessonListFragment() {

    /**
     * Builds the list view model from the user, the session, the PAR-Q flag, both embedded view
     * models and five repositories, all gathered in the viewModel delegate below.
     */
    @Inject
    lateinit var viewModelFactory: LessonListViewModelAssistedFactory

    /**
     * Resolves the session and each repository from this fragment's arguments bundle.
     */
    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    /**
     * Builds the filter view model shown in the end panel. That instance is passed both to the
     * list view model and to LessonFilterFragment.
     */
    @Inject
    lateinit var embeddedFilterViewModelFactory: LessonFilterViewModelAssistedFactory

    /**
     * Builds the sorting view model for the end panel. It is shared with LessonSortingFragment in
     * the same way as the filter view model.
     */
    @Inject
    lateinit var embeddedSortingViewModelFactory: LessonSortingViewModelAssistedFactory

    // Tags of the child fragments shown in the end panel
    private val fragmentTags = object {
        // The same tag is used to add the child fragment and to look it up in the button listener.
        // If the two differed, the lookup would return null and the filter button would do
        // nothing.
        val embeddedFilter = "embedded_filter"
        val embeddedSorting = "embedded_sorting"
    }

    /**
     * requireArguments throws if no bundle was set, and the cast fails if "user" holds another
     * type. Reading embeddedFilterViewModel and embeddedSortingViewModel here creates them before
     * the list view model receives them.
     */
    val viewModel: LessonListViewModel by viewModelsFactory {
        viewModelFactory.get(
            requireArguments().getSerializable("user") as DalnonixUser,
            userSessionManager.getUserSession(arguments).value,
            requireArguments().getBoolean("check_par-q"),
            embeddedFilterViewModel,
            embeddedSortingViewModel,
            userSessionManager.getUserRepository(arguments),
            userSessionManager.getFitnessLessonRepository(arguments),
            userSessionManager.getFitnessMinutesRepository(arguments),
            userSessionManager.getFitnessInstructorRepository(arguments),
            userSessionManager.getFitnessActionRepository(arguments)
        )
    }

    /**
     * Starts with an empty filter and an empty list, so the panel opens with no choices applied.
     */
    private val embeddedFilterViewModel: LessonFilterViewModel by viewModelsFactory {
        embeddedFilterViewModelFactory.get(true, FitnessLessonFilter.empty, emptyList(), EmbeddedFilterDismissService)
    }

    /**
     * Starts from the empty filter, with the same flag value as the filter view model.
     */
    private val embeddedSortingViewModel: LessonSortingViewModel by viewModelsFactory {
        embeddedSortingViewModelFactory.get(true, FitnessLessonFilter.empty, EmbeddedSortingDismissService)
    }

    /**
     * Scoped to this fragment through the standard viewModels() delegate, with no custom factory.
     */
    private val trafficLightViewModel: TrafficLightViewModel by viewModels()

    /**
     * Has no replay and no buffer. An emit with no active subscriber is lost, and it returns only
     * once every current subscriber has taken the value. Outside code can collect
     * onMenuButtonClick but cannot emit to it.
     */
    private val _onMenuButtonClick = MutableSharedFlow<Unit>()
    val onMenuButtonClick = _onMenuButtonClick.asSharedFlow()

    /**
     * The opt-in is needed for the debounce call on adapter.focusedPosition further down.
     */
    @OptIn(FlowPreview::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept only as a local variable. Every listener and collector below
        // captures it, so it lives as long as they do.
        val binding = LessonListFragmentBinding.inflate(inflater)

        binding.viewModel = viewModel

        // Set before the binding is given the view model, so the message auto-hide setting is in
        // place before the layout observes it.
        trafficLightViewModel.setShouldHideMessageAutomatically(true)
        binding.trafficLightViewModel = trafficLightViewModel

        // Data-binding expressions that observe flows or LiveData need a lifecycle owner. Using
        // the view's owner stops those updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // On TV, the navigation icon emits on onMenuButtonClick, for whatever code collects that
        // flow. On other devices it acts as Back. The emit runs in the fragment's lifecycleScope,
        // not the view's.
        binding.toolbar.setNavigationOnClickListener {
            if (requireContext().isTv)
                lifecycleScope.launch {
                    _onMenuButtonClick.emit(Unit)
                }
            else
                requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.scrollToTop.onEach {
            // Emissions are collected on the view's lifecycleScope. whenStarted holds the
            // scroll until the view lifecycle is at least STARTED.
            viewLifecycleOwner.lifecycle.whenStarted {
                binding.lessonRecyclerView.scrollToPosition(0)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // These collectors are cancelled on STOPPED and launched again on every return to STARTED.
        // The helper functions launch into this scope for that reason.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each helper only launches collectors into this block's scope and returns
                // straight away, so the four lines below do not block one another.
                configureFitnessMinutes(binding = binding)
                configureTrafficLight(binding = binding)
                viewModel.toolbarTitle.onEach { updateToolbarTitle(binding, it) }.launchIn(this)
                viewModel.isLoadingLessonsFirstPage.onEach { collectRefreshing(binding, it) }.launchIn(this)
            }
        }

        // The composition is disposed when the view tree's lifecycle is destroyed. The chips
        // therefore live and die with the fragment's view, not with the fragment.
        binding.appliedFilters.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.appliedFilters.setContent {
            AppliedFilterItems()
        }

        // The adapter receives the view lifecycle, not the fragment lifecycle, along with the view
        // model.
        val adapter = LessonListAdapter(viewLifecycleOwner.lifecycle, viewModel)

        // The minimum item width comes from a dimension resource. Each value of the layout
        // manager's spanCountStateFlow is copied to adapter.columns, so the adapter always knows
        // the current column count.
        val layoutManager = LessonListLayoutManager(requireContext()).apply {
            itemMinWidth = resources.getDimensionPixelSize(R.dimen.lesson_list_item_min_width)

            spanCountStateFlow.onEach {
                adapter.columns = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.lessonRecyclerView.adapter = adapter
        binding.lessonRecyclerView.layoutManager = layoutManager
        binding.lessonRecyclerView.addItemDecoration(LessonListSpacingDecoration(layoutManager))
        // Each time scrolling stops, the layout manager is asked to lay out its items again.
        binding.lessonRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    layoutManager.requestLayout()
            }
        })

        // Only a focus position that stays unchanged for 100 ms counts. If focus moves 3, 1, 0
        // within that time, only the final 0 is handled, and the list jumps to the top. Positions
        // other than 0 are ignored.
        adapter.focusedPosition.debounce(100.milliseconds).onEach { focusedPosition ->
            if (focusedPosition == 0) {
                binding.lessonRecyclerView.scrollToPosition(0)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // scrollToPositionWithOffset(0, 0) aligns the top of item 0 with the list's top edge.
        // scrollToPosition(0) would only make that item visible.
        adapter.scrollToTopFlow.onEach {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // This second collector of isLoadingLessonsFirstPage runs on the view's lifecycleScope,
        // not inside repeatOnLifecycle. It therefore also runs while the view is stopped. It sets
        // the "loading" view's visibility from the flag and always hides "loading_indicator".
        viewModel.isLoadingLessonsFirstPage.onEach { isLoading ->
            binding.root.findViewById<View>(R.id.loading).visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.root.findViewById<View>(R.id.loading_indicator).visibility = View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A pull gesture only tells the view model. The spinner is switched off later by
        // collectRefreshing, once isLoadingLessonsFirstPage turns false.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onPullRefresh()
        }

        // Focus changes on a hidden retry button are ignored, so no scale animation runs on a view
        // the user cannot see.
        binding.retryButtonLayout.setOnFocusChangeListener { v, hasFocus ->
            if (v.visibility != View.VISIBLE)
                return@setOnFocusChangeListener

            val scaleAnimation = if (hasFocus)
                AnimationUtils.loadAnimation(v.context, R.anim.scale_focus_in)
            else
                AnimationUtils.loadAnimation(v.context, R.anim.scale_focus_out)

            v.startAnimation(scaleAnimation)
            // fillAfter keeps the scaled size after the animation ends.
            // updateRetryButtonVisibility clears that animation when it hides the button.
            scaleAnimation.fillAfter = true
        }
        // A click acts only when the button already has focus. The collector below gives it focus
        // as soon as it becomes visible.
        binding.retryButtonLayout.setOnClickListener {
            if (it.hasFocus()) {
                viewModel.onClickRetry()
            }
        }
        viewModel.isRetryButtonVisible.onEach { isEnabled ->
            // Shown first: a hidden view takes no focus, and the click above needs it.
            updateRetryButtonVisibility(isEnabled, binding)
            if (isEnabled) {
                // requestFocus alone does nothing in touch mode. requestFocusFromTouch takes focus
                // there as well, so the button gets focus on both TV and touch screens.
                binding.retryButtonLayout.requestFocus()
                binding.retryButtonLayout.requestFocusFromTouch()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // This flag is shared by the filter and sorting listeners and records whether the end
        // panel is expanded. It starts as false for each new view, whatever state the child
        // fragments are in.
        var isEndPanelOpen = false
        // There are three cases. If the panel is open and showing the filter, it collapses. If it
        // is closed, the filter is shown, sorting is hidden, and the panel expands. If it is open
        // and showing sorting, the two fragments swap with no animation. In every case the sorting
        // button is deactivated.
        binding.toolbarFilterButton.setOnClickListener {
            val filterFragment = childFragmentManager.findFragmentByTag(fragmentTags.embeddedFilter)
            // If the filter fragment has not been added yet, the click is ignored.
            if (filterFragment == null) return@setOnClickListener
            if (isEndPanelOpen && !filterFragment.isHidden) {
                // ObjectAnimator sets guidelinePercent on the guideline by property name. Moving
                // it from 0.6667 to 1 over 300 ms pushes the panel, which takes the last third of
                // the width, off the edge. Collapsing leaves the filter fragment shown but outside
                // the visible area.
                val animator = ObjectAnimator.ofFloat(binding.endPanelGuideline, "guidelinePercent", 0.6667f, 1f)
                animator.duration = 300
                animator.start()
                isEndPanelOpen = false
                binding.toolbarFilterButton.isActivated = false
            } else if (!isEndPanelOpen) {
                childFragmentManager.beginTransaction().apply {
                    show(filterFragment)
                    childFragmentManager.findFragmentByTag(fragmentTags.embeddedSorting)?.let {
                        hide(it)
                    }
                    commit()
                }
                // Moving the guideline from 1 to 0.6667 gives the panel the right-hand third of
                // the width.
                val animator = ObjectAnimator.ofFloat(binding.endPanelGuideline, "guidelinePercent", 1f, 0.6667f)
                animator.duration = 300
                animator.start()
                isEndPanelOpen = true
                binding.toolbarFilterButton.isActivated = true
            } else {
                childFragmentManager.beginTransaction().apply {
                    show(filterFragment)
                    childFragmentManager.findFragmentByTag(fragmentTags.embeddedSorting)?.let {
                        hide(it)
                    }
                    commit()
                }
                binding.toolbarFilterButton.isActivated = true
            }
            binding.toolbarSortingButton.isActivated = false
        }
        binding.toolbarSortingButton.setOnClickListener {
            val sortingFragment = childFragmentManager.findFragmentByTag(fragmentTags.embeddedSorting)
            // On small screens the panel is skipped and the view model handles sorting. For
            // example, a 411 dp device goes to onClickSorting, while an 800 dp one uses the panel.
            // The filter button is deactivated in both cases.
            if (requireContext().resources.configuration.smallestScreenWidthDp < 600) {
                viewModel.onClickSorting()
            } else {
                if (sortingFragment == null) return@setOnClickListener
                // The three cases mirror the filter listener, with the roles of the filter and
                // sorting fragments reversed.
                if (isEndPanelOpen && !sortingFragment.isHidden) {
                    val animator = ObjectAnimator.ofFloat(binding.endPanelGuideline, "guidelinePercent", 0.6667f, 1f)
                    animator.duration = 300
                    animator.start()
                    isEndPanelOpen = false
                    binding.toolbarSortingButton.isActivated = false
                } else if (!isEndPanelOpen) {
                    childFragmentManager.beginTransaction().apply {
                        show(sortingFragment)
                        childFragmentManager.findFragmentByTag(fragmentTags.embeddedFilter)?.let {
                            hide(it)
                        }
                        commit()
                    }
                    val animator = ObjectAnimator.ofFloat(binding.endPanelGuideline, "guidelinePercent", 1f, 0.6667f)
                    animator.duration = 300
                    animator.start()
                    isEndPanelOpen = true
                    binding.toolbarSortingButton.isActivated = true
                } else {
                    childFragmentManager.beginTransaction().apply {
                        show(sortingFragment)
                        childFragmentManager.findFragmentByTag(fragmentTags.embeddedFilter)?.let {
                            hide(it)
                        }
                        commit()
                    }
                    binding.toolbarSortingButton.isActivated = true
                }
            }
            binding.toolbarFilterButton.isActivated = false
        }

        // Both fragments are added only if the child fragment manager does not already hold them
        // under their tags. This prevents a second copy each time the view is created again. Each
        // is added hidden into the end-panel container and is shown later by the toolbar buttons.
        childFragmentManager.apply {
            if (findFragmentByTag(fragmentTags.embeddedFilter) == null) {
                beginTransaction().apply {
                    val filterFragment = LessonFilterFragment().apply {
                        setViewModel(embeddedFilterViewModel)
                    }
                    add(binding.endPanelFragmentContainer.id, filterFragment, fragmentTags.embeddedFilter)
                    hide(filterFragment)
                    commit()
                }
            }
            if (findFragmentByTag(fragmentTags.embeddedSorting) == null) {
                beginTransaction().apply {
                    val sortingFragment = LessonSortingFragment().apply {
                        setViewModel(embeddedSortingViewModel)
                    }
                    add(binding.endPanelFragmentContainer.id, sortingFragment, fragmentTags.embeddedSorting)
                    hide(sortingFragment)
                    commit()
                }
            }
        }

        return binding.root
    }

    /**
     * Declared on CoroutineScope so that launchIn(this) ties each collector to the
     * repeatOnLifecycle block that calls it. Each emitted icon name is passed to
     * updateTrafficLight.
     */
    private fun CoroutineScope.configureTrafficLight(
        binding: LessonListFragmentBinding
    ) {
        trafficLightViewModel.iconState.onEach { iconName ->
            updateTrafficLight(iconName, binding)
        }.launchIn(this)
    }

    /**
     * The three views are looked up once each time the view reaches STARTED. Minutes and total
     * minutes are collected separately, and both write to the same progress bar.
     */
    private fun CoroutineScope.configureFitnessMinutes(
        binding: LessonListFragmentBinding
    ) {
        val fitnessMinutesTextView = binding.timeProgressLayout.findViewById<TextView>(R.id.time_progress)
        val totalFitnessMinutesTextView = binding.timeProgressLayout.findViewById<TextView>(R.id.time_progress_total)
        val fitnessTimeProgressBar = binding.timeProgressLayout.findViewById<ProgressBar>(R.id.time_progress_bar)

        viewModel.fitnessMinutes
            .onEach { fitnessMinutes ->
                showFitnessMinutes(fitnessMinutes, fitnessMinutesTextView, fitnessTimeProgressBar)
            }
            .launchIn(this)

        viewModel.totalFitnessMinutes
            .onEach { totalFitnessMinutes ->
                showFitnessMaxProgress(totalFitnessMinutes, totalFitnessMinutesTextView, fitnessTimeProgressBar, fitnessMinutesTextView)
            }
            .launchIn(this)
    }

    /**
     * ProgressBar clamps progress to its range. If minutes is 50 and max is 30, the bar is full
     * while the text still reads 50.
     */
    private fun showFitnessMinutes(
        minutes: Int,
        activeMinutes: TextView,
        activeMinutesProgressBar: ProgressBar
    ) {
        activeMinutes.text = minutes.toString()
        activeMinutesProgressBar.progress = minutes
    }

    /**
     * After max changes, the current minutes are applied again from fitnessMinutes.value. For
     * example, if 120 arrives while max is still the default 100, the bar is clamped to 100. When
     * max later becomes 150, re-applying 120 shows the correct fill.
     */
    private fun showFitnessMaxProgress(
        maxProgress: Int,
        activeMinutesTotalView: TextView,
        activeMinutesProgressBar: ProgressBar,
        activeMinutesView: TextView
    ) {
        activeMinutesTotalView.text = "/ $maxProgress"
        activeMinutesProgressBar.max = maxProgress
        val minutes = viewModel.fitnessMinutes.value
        activeMinutesView.text = minutes.toString()
        activeMinutesProgressBar.progress = minutes
    }

    /**
     * The first value is a string resource id and the second holds its format arguments, which are
     * spread into getString.
     */
    private fun updateToolbarTitle(
        binding: LessonListFragmentBinding,
        toolbarTitle: Pair<Int, Array<Any>>
    ) {
        binding.toolbar.title = getString(toolbarTitle.first, *toolbarTitle.second)
    }

    /**
     * Mirrors the first-page loading flag onto the swipe-refresh spinner, showing it during loads
     * and stopping it after a pull refresh.
     */
    private suspend fun collectRefreshing(
        binding: LessonListFragmentBinding,
        refreshing: Boolean
    ) {
        binding.swipeRefreshLayout.isRefreshing = refreshing
    }

    /**
     * Clearing the animation before hiding drops any scale kept by fillAfter, so the button
     * reappears at its normal size.
     */
    private fun updateRetryButtonVisibility(
        isVisible: Boolean,
        binding: LessonListFragmentBinding
    ) {
        if (!isVisible) binding.retryButtonLayout.clearAnimation()
        binding.retryButtonLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Chips appear in a fixed order: the clear-all icon, the sorting chip, then durations, levels,
     * locales and instructors. Each is followed by a 16 dp spacer. collectAsState recomposes the
     * row whenever any of these flows changes. The row scrolls sideways when the chips are wider
     * than the screen.
     */
    @Composable
    fun AppliedFilterItems() {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // Color.Unspecified keeps the drawable's own colors instead of tinting them. Tapping
            // the icon asks the view model to clear the filter.
            Icon(
                painter = painterResource(id = R.drawable.ic_bin_red_squared),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = {
                        viewModel.onClickClearFilter()
                    }),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(16.dp))
            val appliedSortingViewModel = viewModel.appliedSortingItem.collectAsState().value
            if (appliedSortingViewModel != null) {
                // Both LessonIndex and ReleaseDate map to the release-date label, so the chip text
                // cannot tell them apart.
                val appliedSortingItemText = when (appliedSortingViewModel.sortingOption) {
                    FitnessLessonSortingOption.InstructorName -> stringResource(R.string.lesson_sorting_item_instructor_name)
                    FitnessLessonSortingOption.LessonDuration -> stringResource(R.string.lesson_sorting_item_lesson_duration)
                    FitnessLessonSortingOption.LessonIndex -> stringResource(R.string.lesson_sorting_item_release_date)
                    FitnessLessonSortingOption.LessonLevel -> stringResource(R.string.lesson_sorting_item_lesson_level)
                    FitnessLessonSortingOption.LessonName -> stringResource(R.string.lesson_sorting_item_lesson_name)
                    FitnessLessonSortingOption.ReleaseDate -> stringResource(R.string.lesson_sorting_item_release_date)
                }
                val direction = when (appliedSortingViewModel.sortingDirection) {
                    FitnessLessonSortingDirection.Ascending -> R.drawable.ic_arrow_upward
                    FitnessLessonSortingDirection.Descending -> R.drawable.ic_arrow_downward
                }
                AppliedFilterItem(
                    text = appliedSortingItemText,
                    iconUri = "android.resource://${requireContext().packageName}/$direction".toUri(),
                    useTint = true,
                    modifier = Modifier
                        .clickable { appliedSortingViewModel.onClick() }
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            val appliedDurations = viewModel.appliedLessonDurationFilterItems.collectAsState()
            for (appliedDuration in appliedDurations.value) {
                AppliedFilterItem(
                    text = when (appliedDuration.lessonDuration) {
                        // These duration labels are fixed strings, not string resources.
                        FitnessLessonDuration.D30 -> "30 min"
                        FitnessLessonDuration.D20 -> "20 min"
                        FitnessLessonDuration.D45 -> "45 min"
                    },
                    modifier = Modifier
                        .clickable { appliedDuration.onClick() }
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            val appliedLevels = viewModel.appliedLessonLevelFilterItems.collectAsState()
            for (appliedLevel in appliedLevels.value) {
                AppliedFilterItem(
                    text = when (appliedLevel.lessonLevel) {
                        FitnessLessonLevel.Easy -> stringResource(R.string.clases_filter_facil)
                        FitnessLessonLevel.Medium -> stringResource(R.string.clases_filter_medio)
                        FitnessLessonLevel.Hard -> stringResource(R.string.clases_filter_dificil)
                        FitnessLessonLevel.VeryHard -> stringResource(R.string.clases_filter_muy_dificil)
                        FitnessLessonLevel.Extreme -> stringResource(R.string.nivel_extreme)
                    },
                    modifier = Modifier
                        .clickable { appliedLevel.onClick() }
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            val locales = viewModel.appliedLocaleFilterItems.collectAsState()
            for (appliedLocale in locales.value) {
                AppliedFilterItem(
                    text = when (appliedLocale.locale.language) {
                        Locale("es").language -> stringResource(R.string.clases_filter_espanol)
                        Locale("en").language -> stringResource(R.string.clases_filter_ingles)
                        else -> appliedLocale.locale.language
                    },
                    modifier = Modifier
                        .clickable { appliedLocale.onClick() }
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            val fitnessInstructorsState = viewModel.appliedFitnessInstructorFilterItems.collectAsState()

            // Instructor items already carry their own display text and icon URI, so no mapping is
            // needed here.
            for (item in fitnessInstructorsState.value) {
                AppliedFilterItem(
                    text = item.text,
                    iconUri = item.icon,
                    modifier = Modifier
                        .clickable { item.onClick() }
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }

    /**
     * Each chip is a 40 dp tall row inside a 2 dp rounded border. With an icon, the row starts
     * with 8 dp, a 24 dp image and 8 dp. Without one, it starts with 16 dp. The close icon is only
     * decorative: the click comes from the modifier the caller applies to the whole Box.
     */
    @Composable
    fun AppliedFilterItem(
        text: String,
        iconUri: Uri? = null,
        useTint: Boolean = false,
        modifier: Modifier = Modifier
    ) = Box(
        modifier = modifier
            .border(
                width = 2.dp,
                color = colorResource(id = R.color.dalnonix_semantic_secondary_100),
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconUri != null) {
                Spacer(modifier = Modifier.width(8.dp))
                AsyncImage(
                    model = iconUri,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = if (useTint) ColorFilter.tint(
                        Color.White
                    ) else null
                )
                Spacer(modifier = Modifier.width(8.dp))
            } else {
                Spacer(modifier = Modifier.width(16.dp))
            }
            // The label is upper-cased here, so callers pass text in normal case.
            Text(
                text = text.uppercase(),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.hk_grotesk_semibold))
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.dalnonix_semantic_secondary_100)
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
    }

    companion object {
        /**
         * The keys "user" and "check_par-q" must match the ones the viewModel delegate reads.
         * setUserSession writes the session into this same bundle, which is later handed to the
         * session manager's lookups.
         */
        fun createArguments(
            dalnonixUser: DalnonixUser,
            checkParQ: Boolean,
            userSession: UserSession
        ): Bundle {
            return Bundle().apply {
                putSerializable("user", dalnonixUser)
                putBoolean("check_par-q", checkParQ)
                setUserSession(userSession, this)
            }
        }

        /**
         * Creates the fragment with its arguments already set, so the viewModel delegate can read
         * them when onCreateView first runs.
         */
        fun createFragment(
            dalnonixUser: DalnonixUser,
            checkParQ: Boolean,
            userSession: UserSession
        ) = LessonListFragment().apply {
                arguments = createArguments(dalnonixUser, checkParQ, userSession)
        }
    }
}
