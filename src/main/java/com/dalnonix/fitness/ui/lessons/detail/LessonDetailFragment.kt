/*
 * Shows one fitness lesson's detail screen. The view model is built from the fragment arguments,
 * the data-bound layout is inflated, and the view model's flows are then mirrored into the views:
 * header image, instructor avatar, zone stack, workout profile, the loading, retry and go
 * controls, and a connection status button. createArguments in the companion writes the arguments
 * that the view model factory later reads back under the same keys, so the two sides must change
 * together. Related lessons appear in a horizontal list only when the view model allows it. Each
 * row gets its own coroutine scope, which is replaced on every rebind and cancelled on detach.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.dp
import com.dalnonix.fitness.databinding.LessonDetailFragmentBinding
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
import androidx.fragment.app.viewModels
import com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel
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
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LessonDetailFragment : Hilt_LessonDetailFragment() {

    /**
     * Created lazily on first access. The custom factory reads the arguments under the keys that
     * createArguments writes. Lesson and filter may be null. The user entry is cast to a non-null
     * type, so the fragment must be given one.
     */
    private val viewModel: LessonDetailViewModel by viewModels {
        object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val fitnessLesson = arguments?.getParcelable("fitnessLesson") as FitnessLesson?
                val user = arguments?.getSerializable("user") as DalnonixUser
                val fitnessLessonFilter = arguments?.getParcelable("fitnessLessonFilter") as FitnessLessonFilter?
                val context = arguments?.getParcelable<ScreenMetricsService.EventContext>("screenMetricsContext") ?: ScreenMetricsService.EventContext.Unknown

                // The session is passed as its value at creation time, so the view model receives
                // a snapshot of the session, not something it can observe.
                return viewModelFactory.get(
                    fitnessLesson,
                    user,
                    userSessionManager.getUserSession(arguments).value,
                    userSessionManager.getUserRepository(arguments),
                    userSessionManager.getFitnessLessonRepository(arguments),
                    userSessionManager.getFitnessInstructorRepository(arguments),
                    fitnessLessonFilter,
                    context,
                ) as T
            }
        }
    }
    /**
     * Assigned in onCreateView. Collectors started in onViewCreated read it, so it must be set
     * before they run.
     */
    lateinit var binding: LessonDetailFragmentBinding

    /**
     * Uses the default factory and is scoped to this fragment.
     */
    private val trafficLightViewModel: TrafficLightViewModel by viewModels()

    @Inject
    lateinit var  viewModelFactory: FitnessLessonDetailViewModelAssistedFactory

    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    /**
     * Maps each icon state to an icon, an icon tint and a background tint. Only Error switches to
     * the "off" icon. Default is yellow, Success green, Error red and Warning uses the warning
     * colour. The collection runs in the given scope, so the caller decides how long it lives.
     */
    private fun configureTrafficLight(
        scope: CoroutineScope,
        binding: LessonDetailFragmentBinding
    ) {
        trafficLightViewModel.iconState.onEach {
            binding.trafficLightButton.icon = ResourcesCompat.getDrawable(resources, when (it) {
                TrafficLightViewModel.IconState.Default -> R.drawable.ic_dalnonix_connect_connection
                TrafficLightViewModel.IconState.Error -> R.drawable.ic_dalnonix_connect_connection_off
                TrafficLightViewModel.IconState.Success -> R.drawable.ic_dalnonix_connect_connection
                TrafficLightViewModel.IconState.Warning -> R.drawable.ic_dalnonix_connect_connection
            }, requireContext().theme)

            binding.trafficLightButton.setIconTintResource(when (it) {
                TrafficLightViewModel.IconState.Default -> R.color.sensor_yellow
                TrafficLightViewModel.IconState.Error -> R.color.sensor_red
                TrafficLightViewModel.IconState.Success -> R.color.sensor_green
                TrafficLightViewModel.IconState.Warning -> R.color.warning
            })

            binding.trafficLightButton.backgroundTintList = ResourcesCompat.getColorStateList(
                resources, when (it) {
                    TrafficLightViewModel.IconState.Default -> R.color.sensor_yellow
                    TrafficLightViewModel.IconState.Error -> R.color.sensor_red
                    TrafficLightViewModel.IconState.Success -> R.color.sensor_green
                    TrafficLightViewModel.IconState.Warning -> R.color.warning
                }, requireContext().theme
            )
        }.launchIn(scope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated unattached, because the fragment manager attaches the returned root
        // itself.
        binding = LessonDetailFragmentBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setNavigationOnClickListener {
            viewModel.onClickClose()
        }

        // The flag is checked only once, when the view is created. Without it, the list gets no
        // adapter or layout manager and stays empty.
        if (viewModel.isRelatedLessonsVisible) {
            binding.relatedLessons.adapter = relatedLessonsAdapter
            binding.relatedLessons.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Puts a 28dp gap before every item except the first.
            binding.relatedLessons.addItemDecoration(MarginItemDecoration(28.dp))
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)

        lifecycleScope.launch {
            // The collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so the button is not updated while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                configureTrafficLight(this, binding)
            }
        }

        viewModel.headerImageUri.onEach {
            // A null URI is skipped, so the image already shown stays in place.
            it ?: return@onEach

            val imageLoader = binding.lessonImage.context.imageLoader
            val request = ImageRequest.Builder(binding.lessonImage.context)
                .data(it)
                .target(binding.lessonImage)
                .crossfade(true)
                .build()
            // enqueue returns at once, so a new URI can start loading while an earlier request is
            // still pending.
            imageLoader.enqueue(request)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.instructorAvatarUri.onEach {
            it ?: return@onEach

            // The target is a custom one, so the loaded drawable becomes the chip's icon instead
            // of filling an ImageView.
            val imageLoader = requireContext().imageLoader
            val request = ImageRequest.Builder(requireContext())
                .data(it)
                .target(object: Target {
                    override fun onSuccess(result: Drawable) {
                        binding.instructorChip.setIcon(result)
                    }
                })
                .crossfade(true)
                .build()
            // execute suspends, so this collector finishes one avatar load before it handles the
            // next URI.
            imageLoader.execute(request)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each zone entry becomes a label and a colour for the same zone. For example, Zone3
        // yields "Z3" with z3_color, together with its duration and cadence range.
        viewModel.zones.onEach {
            binding.zoneStack.setZones(it.map {
                val zone = when (it.zone.value) {
                    FitnessZone.Zone1 -> "Z1"
                    FitnessZone.Zone2 -> "Z2"
                    FitnessZone.Zone3 -> "Z3"
                    FitnessZone.Zone4 -> "Z4"
                    FitnessZone.Zone5 -> "Z5"
                }
                val color = ResourcesCompat.getColor(resources, when (it.zone.value) {
                    FitnessZone.Zone1 -> R.color.z1_color
                    FitnessZone.Zone2 -> R.color.z2_color
                    FitnessZone.Zone3 -> R.color.z3_color
                    FitnessZone.Zone4 -> R.color.z4_color
                    FitnessZone.Zone5 -> R.color.z5_color
                }, requireContext().theme)
                val duration = it.duration.value
                val minCadence = it.minCadence.value
                ZoneStack.Zone(zone, color, duration, minCadence, it.maxCadence.value)
            })
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.workoutProfileLesson.onEach {
            // INVISIBLE keeps the view's space in the layout, so the layout does not shift when
            // the profile arrives.
            binding.workoutProfile.visibility = if (it != null) View.VISIBLE else View.INVISIBLE
            if (it != null) {
                // Segments are replaced only when a lesson is present. A null value leaves the
                // previous segments hidden but still set.
                binding.workoutProfile.segments = it.blocks.map {
                    FitnessLessonPolyline.Segment(it.zone, it.duration)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // This must match the check in onCreateView, since the adapter is attached only in that
        // case.
        if (viewModel.isRelatedLessonsVisible) {
            viewModel.relatedLessons.onEach {
                relatedLessonsAdapter.lessons = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        viewModel.isLoadingIndicatorVisible.onEach {
            if (it) {
                binding.loadingIndicator.isVisible = true
                // The rotation starts from the beginning each time a true value arrives.
                // clearAnimation stops it before the view is hidden.
                binding.loadingIndicator.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.rotate))
            }
            else {
                binding.loadingIndicator.clearAnimation()
                binding.loadingIndicator.isGone = true
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isRetryButtonVisible.onEach {
            binding.retryButton.isVisible = if (it) true else false
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isGoButtonVisible.onEach {
            binding.goButton.isVisible = if (it) true else false
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Built together with the fragment rather than the view, so the same adapter and its lessons
     * carry over when the view is recreated.
     */
    private val relatedLessonsAdapter = RelatedLessonsAdapter()

    /**
     * This is an inner class so that rows can use the fragment's context, view lifecycle owner and
     * lifecycle scope.
     */
    inner class RelatedLessonsAdapter : RecyclerView.Adapter<RelatedLessonsAdapter.RelatedViewHolder>() {
        // Every new list rebinds all rows. No diffing is done, so an identical list still redraws
        // everything.
        var lessons: List<RelatedLessonItemViewModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class RelatedViewHolder(val binding: RelatedLessonItemBinding): RecyclerView.ViewHolder(binding.root) {
            /**
             * Holds the coroutines of the item currently bound to this holder. It is null after
             * detach.
             */
            var lifecycleScope: CoroutineScope? = null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedViewHolder {
            val binding = RelatedLessonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RelatedViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RelatedViewHolder, position: Int) {
            // A position outside the current list leaves the holder unbound.
            val vm = lessons.getOrNull(position) ?: return

            holder.binding.viewModel = vm
            // Bound rows share the fragment view's lifecycle, so their LiveData bindings stop when
            // that view is destroyed.
            holder.binding.lifecycleOwner = viewLifecycleOwner

            // Per-holder scope, child of the fragment's scope, replaced on every bind
            val newScope = CoroutineScope(lifecycleScope.coroutineContext + SupervisorJob(lifecycleScope.coroutineContext[Job]))
            // The old scope is cancelled before it is replaced, so flows from an item bound
            // earlier cannot write images or profiles into this reused row. The new SupervisorJob
            // is a child of the fragment's job, so destroying the fragment ends it as well. If one
            // collector fails, its sibling keeps running.
            holder.lifecycleScope?.cancel()
            holder.lifecycleScope = newScope

            vm.imageUri.onEach {
                requireContext().imageLoader
                    .execute(ImageRequest.Builder(requireContext())
                        .data(it)
                        .target(object: Target {
                            // Both callbacks are empty, so the row keeps whatever drawable it had
                            // while loading and after a failure.
                            override fun onStart(placeholder: Drawable?) {
                            }

                            override fun onSuccess(result: Drawable) {
                                holder.binding.lessonImage.setImageDrawable(result)
                            }

                            override fun onError(error: Drawable?) {
                            }
                        })
                        .crossfade(true)
                        .build())
            }.launchIn(newScope)

            vm.workoutProfileLesson.onEach {
                with (holder.binding.workoutProfile) {
                    isVisible = true
                    setMostrarIndicador(false, false)
                    // The duration is passed in whole seconds; for example, 45 minutes gives 2700.
                    setDuration(it.duration.inWholeSeconds)
                    // The encoded polyline is decoded into segments here, once for every value
                    // emitted.
                    setWorkoutSegments(PolyUtil.decodeToWorkoutSegments(it.polyline.encodedPolyline))
                }
            }.launchIn(newScope)

            // Applies the new view model to the row at once, so a recycled row does not show the
            // previous item's bound data for a frame.
            holder.binding.executePendingBindings()
        }

        override fun onViewDetachedFromWindow(holder: RelatedViewHolder) {
            super.onViewDetachedFromWindow(holder)

            // Stops the image and profile collectors for rows that scroll out of the window.
            holder.lifecycleScope?.cancel()
            holder.lifecycleScope = null
        }

        override fun getItemCount(): Int {
            return lessons.count()
        }

    }

    /**
     * getChildAdapterPosition returns NO_POSITION (-1) for views that have no adapter position.
     * Such views, like every item after the first, receive the left margin.
     */
    class MarginItemDecoration(private val spaceSize: Int): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = spaceSize
            }
        }
    }

    companion object {

        /**
         * These keys must match the ones the view model factory reads. The session is stored in
         * the bundle through setUserSession.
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
         * Use this rather than the constructor, so the arguments the view model needs are always
         * present.
         */
        fun createFragment(
            fitnessLesson: FitnessLesson?,
            fitnessLessonFilter: FitnessLessonFilter?,
            screenMetricsContext: ScreenMetricsService.EventContext,
            dalnonixUser: DalnonixUser,
            userSession: UserSession,
        ): LessonDetailFragment {
            val fragment = LessonDetailFragment()
            fragment.arguments = createArguments(
                fitnessLesson,
                fitnessLessonFilter,
                screenMetricsContext,
                dalnonixUser,
                userSession
            )
            return fragment
        }

    }

}
