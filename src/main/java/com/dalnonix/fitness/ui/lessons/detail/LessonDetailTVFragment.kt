/*
 * Shows a lesson's detail screen for a TV layout, built from rows and presenters. The outer
 * fragment inflates a container and places a nested MainFragment in it, handing over the same
 * arguments Bundle. MainFragment builds a rows adapter with a fixed detail row and, when the view
 * model allows it, a related-lessons row whose items arrive from a flow. Each row or item holder
 * gets its own coroutine scope when bound, and that scope is cancelled when it is unbound. The
 * companion builds the argument Bundle whose keys both view model factories read back.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.commit
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.getDp
import com.dalnonix.fitness.databinding.LessonDetailFragmentDetailBinding
import com.dalnonix.fitness.databinding.LessonDetailFragmentRelatedHeaderBinding
import com.dalnonix.fitness.databinding.LessonDetailTvFragmentBinding
import com.dalnonix.fitness.databinding.RelatedLessonItemBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule.FitnessLessonDetailViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.getFitnessInstructorRepository
import com.dalnonix.fitness.ui.getFitnessLessonRepository
import com.dalnonix.fitness.ui.getUserRepository
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.fitness.ui.viewModelsFactory
import com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack
import com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel
import com.dalnonix.fitness.core_ui.manager.PolyUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class LessonDetailTVFragment : Hilt_LessonDetailTVFragment() {
    /**
     * Assigned in onCreateView, so any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LessonDetailTvFragmentBinding

    @Inject lateinit var userSessionManager: DIUserSessionManager

    @Inject lateinit var viewModelFactory: FitnessLessonDetailViewModelAssistedFactory

    /**
     * Built lazily from the fragment arguments on first access, so the keys must match those
     * written by createArguments. "user" is cast to a non-null type and must be present. A missing
     * "screenMetricsContext" falls back to Unknown, while a missing lesson or filter is passed on
     * as null.
     */
    private val viewModel: LessonDetailViewModel by viewModelsFactory {
        viewModelFactory.get(
            arguments?.getParcelable("fitnessLesson"),
            arguments?.getSerializable("user") as DalnonixUser,
            userSessionManager.getUserSession(arguments).value,
            userSessionManager.getUserRepository(
                arguments,
            ),
            userSessionManager.getFitnessLessonRepository(
                arguments,
            ),
            userSessionManager.getFitnessInstructorRepository(
                arguments,
            ),
            arguments?.getParcelable(
                "fitnessLessonFilter",
            ),
            arguments?.getParcelable(
                "screenMetricsContext",
            ) ?: ScreenMetricsService.EventContext.Unknown,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LessonDetailTvFragmentBinding.inflate(inflater, container, false)
        // The child fragment receives this fragment's own arguments Bundle, so its view model
        // factory reads the same keys and values.
        childFragmentManager.commit {
            replace(
                binding.mainContainer.id,
                MainFragment().apply { arguments = this@LessonDetailTVFragment.arguments },
            )
        }
        return binding.root
    }

    @AndroidEntryPoint
    class MainFragment : Hilt_LessonDetailTVFragment_MainFragment() {
        /**
         * Row key for the detail row. The presenter selector matches items by equality against
         * this string.
         */
        private val detailContent = "detail"
        /**
         * Lazy because property initializers run in declaration order and relatedObjectAdapter is
         * declared further down. An eager initializer would capture that adapter before it is
         * assigned.
         */
        private val relatedContent: ListRow by lazy {
            ListRow(HeaderItem(""), relatedObjectAdapter)
        }

        @Inject lateinit var userSessionManager: DIUserSessionManager

        @Inject lateinit var viewModelFactory: FitnessLessonDetailViewModelAssistedFactory

        private val viewModel: LessonDetailViewModel by viewModelsFactory {
            viewModelFactory.get(
                arguments?.getParcelable("fitnessLesson"),
                arguments?.getSerializable("user") as DalnonixUser,
                userSessionManager.getUserSession(arguments).value,
                userSessionManager.getUserRepository(
                    arguments,
                ),
                userSessionManager.getFitnessLessonRepository(
                    arguments,
                ),
                userSessionManager.getFitnessInstructorRepository(
                    arguments,
                ),
                arguments?.getParcelable(
                    "fitnessLessonFilter",
                ),
                arguments?.getParcelable(
                    "screenMetricsContext",
                ) ?: ScreenMetricsService.EventContext.Unknown,
            )
        }
        /**
         * Holds the RelatedLessonItemViewModel items shown in the related row; its contents are
         * replaced on each relatedLessons emission.
         */
        private val relatedObjectAdapter = ArrayObjectAdapter(RelatedLessonItemPresenter())

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The `when` compares each item with equals. The detail key selects DetailPresenter,
            // the relatedContent ListRow selects RelatedLessonsPresenter, and any other item
            // throws. The detail row is always first. The related row is added only if
            // isRelatedLessonsVisible is true when the view is created; the flag is read once and
            // not observed afterwards.
            adapter =
                ArrayObjectAdapter(
                    object : PresenterSelector() {
                        private val detailPresenter = DetailPresenter()
                        private val relatedPresenter = RelatedLessonsPresenter()

                        override fun getPresenter(item: Any?): Presenter {
                            return when (item) {
                                detailContent -> detailPresenter
                                relatedContent -> relatedPresenter
                                else -> throw Exception()
                            }
                        }
                    },
                ).apply {
                    add(detailContent)
                    if (viewModel.isRelatedLessonsVisible) {
                        add(relatedContent)
                    }
                }

            // setItems with a null diff callback swaps the whole list and reports it as changed.
            // Collection runs on the view lifecycle scope, so it stops when the view is destroyed.
            viewModel.relatedLessons.onEach { lessons: List<RelatedLessonItemViewModel> ->
                relatedObjectAdapter.setItems(lessons, null)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        /**
         * Renders the single detail row. Setting headerPresenter to null gives the row no header
         * view.
         */
        internal inner class DetailPresenter : RowPresenter() {
            init {
                headerPresenter = null
            }

            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                return DetailViewHolder(LessonDetailFragmentDetailBinding.inflate(layoutInflater, parent, false))
            }

            /**
             * Each bind wires the data binding to the shared view model and starts every collector
             * for this holder on a fresh scope, which onUnbindRowViewHolder cancels.
             */
            override fun onBindRowViewHolder(viewHolder: RowPresenter.ViewHolder, item: Any?) {
                val binding = (viewHolder as DetailViewHolder).binding
                binding.viewModel = viewModel
                binding.lifecycleOwner = viewLifecycleOwner
                val parentContext = viewLifecycleOwner.lifecycleScope.coroutineContext
                // The SupervisorJob's parent is the view lifecycle Job, so the scope ends either
                // on unbind or when the view is destroyed. Because it is a supervisor, one failing
                // collector does not cancel its siblings.
                val scope = CoroutineScope(parentContext + SupervisorJob(parent = parentContext[Job]))
                viewHolder.lifecycleScope = scope
                viewModel.headerImageUri.onEach {
                    if (it != null) {
                        // A null URI is skipped, so the last loaded image stays. Coil's execute
                        // suspends until the load finishes, so the next emission waits for it.
                        requireContext().imageLoader.execute(
                            ImageRequest.Builder(requireContext())
                                .data(it)
                                .crossfade(true)
                                .target(
                                    onSuccess = { drawable ->
                                        binding.lessonImage.setImageDrawable(drawable)
                                    },
                                )
                                .build(),
                        )
                    }
                }.launchIn(scope)
                viewModel.instructorAvatarUri.onEach {
                    if (it != null) {
                        requireContext().imageLoader.execute(
                            ImageRequest.Builder(requireContext())
                                .data(it)
                                .crossfade(true)
                                .target(
                                    onSuccess = { drawable ->
                                        binding.instructorChip.setIcon(drawable)
                                    },
                                )
                                .build(),
                        )
                    }
                }.launchIn(scope)
                // Maps each zone model to a ZoneStack.Zone with a label, a theme-resolved color, a
                // duration and a cadence range. For example, Zone3 yields the label "Z3" and the
                // color z3_color.
                viewModel.zones.onEach {
                    binding.zoneStack.setZones(
                        it.map { model ->
                            ZoneStack.Zone(
                                when (model.zone.value) {
                                    FitnessZone.Zone1 -> "Z1"
                                    FitnessZone.Zone2 -> "Z2"
                                    FitnessZone.Zone3 -> "Z3"
                                    FitnessZone.Zone4 -> "Z4"
                                    FitnessZone.Zone5 -> "Z5"
                                },
                                ResourcesCompat.getColor(
                                    resources,
                                    when (model.zone.value) {
                                        FitnessZone.Zone1 -> R.color.z1_color
                                        FitnessZone.Zone2 -> R.color.z2_color
                                        FitnessZone.Zone3 -> R.color.z3_color
                                        FitnessZone.Zone4 -> R.color.z4_color
                                        FitnessZone.Zone5 -> R.color.z5_color
                                    },
                                    requireContext().theme,
                                ),
                                model.duration.value,
                                model.minCadence.value,
                                model.maxCadence.value,
                            )
                        },
                    )
                }.launchIn(scope)

                // setOnFocusChangeListener replaces any earlier listener, so rebinding does not
                // stack listeners. The overlay's alpha is raised to 1 on focus because an
                // AlphaAnimation multiplies the view's own alpha. With that, the overlay fades to
                // 0.6 over 300 ms on focus and back to 0 over 200 ms on blur.
                binding.closeButton.setOnFocusChangeListener { view, hasFocus ->
                    val anim =
                        if (hasFocus) {
                            binding.closeDimmOverlay.alpha = 1f
                            AlphaAnimation(0f, .6f).apply {
                                duration = 300
                            }
                        } else {
                            AlphaAnimation(.6f, 0f).apply {
                                duration = 200
                            }
                        }
                    // fillAfter keeps the final animated alpha once the animation ends; without it
                    // the overlay would jump back to its static alpha.
                    anim.fillAfter = true
                    binding.closeDimmOverlay.startAnimation(anim)
                }

                // A null value hides the profile but keeps its layout space, and the segments are
                // left unchanged. A non-null value replaces the segments with one zone and
                // duration pair per block.
                viewModel.workoutProfileLesson.onEach { value ->
                    binding.workoutProfile.apply {
                        visibility =
                            if (value != null) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }

                        value?.let {
                            segments =
                                value.blocks.map { block ->
                                    FitnessLessonPolyline.Segment(
                                        zone = block.zone,
                                        duration = block.duration,
                                    )
                                }
                        }
                    }
                }.launchIn(scope)

                // Collected on the row scope, so onUnbindRowViewHolder stops it.
                viewModel.isLoadingIndicatorVisible.onEach { isVisible ->
                    if (isVisible) {
                        // Every true emission reloads and restarts the rotate animation from the
                        // beginning.
                        binding.loadingIndicator.visibility = View.VISIBLE
                        binding.loadingIndicator.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.rotate,
                            ),
                        )
                    } else {
                        // The animation is cleared before hiding, so no rotation keeps running on
                        // the invisible view.
                        binding.loadingIndicator.clearAnimation()
                        binding.loadingIndicator.visibility = View.GONE
                    }
                }.launchIn(scope)
            }

            /**
             * Clearing the binding's view model and owner detaches data-binding observers.
             * Cancelling the scope stops every collector started in onBindRowViewHolder, and
             * nulling it marks the holder as unbound.
             */
            override fun onUnbindRowViewHolder(viewHolder: RowPresenter.ViewHolder) {
                val binding = (viewHolder as DetailViewHolder).binding
                binding.viewModel = null
                binding.lifecycleOwner = null
                viewHolder.lifecycleScope?.cancel()
                viewHolder.lifecycleScope = null
            }

            override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
                super.initializeRowViewHolder(vh)
            }

            override fun isClippingChildren(): Boolean {
                return true
            }

            override fun isUsingDefaultSelectEffect(): Boolean {
                return true
            }

            /**
             * lifecycleScope is non-null only between a bind and the matching unbind.
             */
            inner class DetailViewHolder(val binding: LessonDetailFragmentDetailBinding) : RowPresenter.ViewHolder(binding.root) {
                var lifecycleScope: CoroutineScope? = null
            }
        }

        /**
         * The first constructor argument is the focus zoom factor and the second turns on the
         * focus dimmer for the related cards.
         */
        inner class RelatedLessonsPresenter : ListRowPresenter(2, true) {
            init {
                // Installs the custom header so the related row's title is a focusable view bound
                // to the fragment's view model.
                headerPresenter = HeaderPresenter()
            }

            inner class HeaderPresenter : RowHeaderPresenter() {
                override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
                    return HeaderViewHolder(
                        LessonDetailFragmentRelatedHeaderBinding.inflate(layoutInflater, parent, false).apply {
                            // The focus listener scales the header in when it gains focus and out
                            // when it loses focus.
                            root.onFocusChangeListener =
                                View.OnFocusChangeListener { view, hasFocus ->
                                    val anim =
                                        if (hasFocus) {
                                            AnimationUtils.loadAnimation(view.context, R.anim.scale_focus_in)
                                        } else {
                                            AnimationUtils.loadAnimation(view.context, R.anim.scale_focus_out)
                                        }
                                    view.startAnimation(anim)
                                    // fillAfter keeps the scaled size after the animation ends
                                    // instead of snapping back.
                                    anim.fillAfter = true
                                }
                        },
                    )
                }

                /**
                 * Binds the header to MainFragment's view model, so the header text comes from the
                 * same LessonDetailViewModel as the detail row.
                 */
                override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
                    super.onBindViewHolder(viewHolder, item)
                    (viewHolder as HeaderViewHolder).binding.apply {
                        this.viewModel = this@MainFragment.viewModel
                        lifecycleOwner = viewLifecycleOwner
                    }
                }

                override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
                    super.onUnbindViewHolder(viewHolder)
                    (viewHolder as HeaderViewHolder).binding.apply {
                        this.viewModel = null
                        this.lifecycleOwner = null
                    }
                }

                override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder) {
                    super.onSelectLevelChanged(holder)
                }

                inner class HeaderViewHolder(val binding: LessonDetailFragmentRelatedHeaderBinding) : RowHeaderPresenter.ViewHolder(binding.root)
            }
        }

        /**
         * Renders one related lesson card per RelatedLessonItemViewModel in relatedObjectAdapter.
         */
        inner class RelatedLessonItemPresenter : Presenter() {
            override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
                return RelatedLessonViewHolder(RelatedLessonItemBinding.inflate(layoutInflater, parent, false))
            }

            override fun onBindViewHolder(
                viewHolder: Presenter.ViewHolder,
                item: Any?,
            ) {
                val vh = viewHolder as RelatedLessonViewHolder

                // Items must be RelatedLessonItemViewModel instances; any other type fails this
                // cast.
                val viewModelInstance = item as RelatedLessonItemViewModel
                vh.binding.viewModel = viewModelInstance
                vh.binding.lifecycleOwner = viewLifecycleOwner

                // Here lifecycleScope resolves to MainFragment's own lifecycleScope, not the
                // holder's field. The card's collectors therefore end on unbind or when the
                // fragment's lifecycle is destroyed.
                val scope =
                    CoroutineScope(
                        lifecycleScope.coroutineContext +
                            SupervisorJob(parent = lifecycleScope.coroutineContext[Job]),
                    )
                vh.lifecycleScope = scope

                // Every emitted URI, null included, is sent to Coil, and a successful load
                // replaces the card image.
                viewModelInstance.imageUri.onEach {
                    requireContext().imageLoader.execute(
                        ImageRequest.Builder(requireContext())
                            .data(it)
                            .crossfade(true)
                            .target(
                                onSuccess = { drawable ->
                                    vh.binding.lessonImage.setImageDrawable(drawable)
                                },
                            )
                            .build(),
                    )
                }.launchIn(scope)

                // Each emission shows the profile, turns indicators off through
                // setMostrarIndicador, and sets the duration in milliseconds; a 45-minute lesson
                // gives 2,700,000. The segments are decoded from the lesson's encoded polyline.
                viewModelInstance.workoutProfileLesson.onEach {
                    vh.binding.workoutProfile.apply {
                        visibility = View.VISIBLE
                        setMostrarIndicador(false, false)
                        setDuration(it.duration.inWholeMilliseconds)
                        setWorkoutSegments(PolyUtil.decodeToWorkoutSegments(it.polyline.encodedPolyline))
                    }
                }.launchIn(scope)

                // Extra horizontal margin for the first and last related lessons
                val vg = vh.binding.root.parent as View
                // Margins go on the card's parent view. Because holders are reused, both margins
                // are written on every bind, resetting to 0 when not needed. With five items,
                // index 0 gets a 48dp left margin and index 4 a 48dp right margin; a single item
                // gets both. indexOf returns the first equal item.
                val params = (vh.binding.root.parent as View).layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin =
                    if (relatedObjectAdapter.indexOf(item) == 0) {
                        48.getDp()
                    } else {
                        0
                    }
                params.rightMargin =
                    if (relatedObjectAdapter.indexOf(item) == relatedObjectAdapter.size() - 1) {
                        48.getDp()
                    } else {
                        0
                    }
                vg.layoutParams = params

                // Applies the pending binding values now rather than on the next frame, so the
                // card lays out with its final content.
                vh.binding.executePendingBindings()
            }

            /**
             * Detaches the binding and cancels the card's scope, which stops the image and profile
             * collectors started on bind.
             */
            override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
                val binding = (viewHolder as RelatedLessonViewHolder).binding
                binding.viewModel = null
                binding.lifecycleOwner = null
                viewHolder.lifecycleScope?.cancel()
                viewHolder.lifecycleScope = null
            }

            /**
             * lifecycleScope is non-null only while the card is bound.
             */
            inner class RelatedLessonViewHolder(val binding: RelatedLessonItemBinding) : Presenter.ViewHolder(binding.root) {
                var lifecycleScope: CoroutineScope? = null
            }
        }
    }

    companion object {
        /**
         * Writes each value under the key the view model factories read. The nullable lesson and
         * filter are stored as null when absent. setUserSession stores the session in the same
         * Bundle, and getUserSession(arguments) reads it back.
         */
        fun createArguments(
            fitnessLesson: FitnessLesson?,
            fitnessLessonFilter: FitnessLessonFilter?,
            screenMetricsContext: ScreenMetricsService.EventContext,
            dalnonixUser: DalnonixUser,
            userSession: UserSession,
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("fitnessLesson", fitnessLesson)
            bundle.putParcelable("fitnessLessonFilter", fitnessLessonFilter)
            bundle.putParcelable("screenMetricsContext", screenMetricsContext)
            bundle.putSerializable("user", dalnonixUser)
            userSession.setUserSession(bundle)
            return bundle
        }

        /**
         * Builds the outer fragment with arguments from createArguments, so the nested
         * MainFragment receives identical values.
         */
        fun createFragment(
            fitnessLesson: FitnessLesson?,
            fitnessLessonFilter: FitnessLessonFilter?,
            screenMetricsContext: ScreenMetricsService.EventContext,
            dalnonixUser: DalnonixUser,
            userSession: UserSession,
        ) = LessonDetailTVFragment().apply {
            arguments = createArguments(fitnessLesson, fitnessLessonFilter, screenMetricsContext, dalnonixUser, userSession)
        }
    }
}
