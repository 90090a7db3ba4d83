/*
 * Shows a full-screen dialog that lists lesson sorting options as a Compose column inside a
 * data-binding layout. Tapping a row moves that option from unselected to ascending, then to
 * descending, then back to unselected, through the view model. The view model is built lazily by a
 * custom factory. A view model passed to setViewModel takes priority; otherwise the builder from
 * setViewModelBuilder supplies the hot-update flag and the starting filter to the injected
 * assisted factory. showModal shows the dialog, suspends until the fragment is destroyed, and
 * returns the view model captured when the fragment was created.
 */
package com.dalnonix.fitness.ui.lessons.sorting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.databinding.LessonSortingFragmentBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule.LessonSortingViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.service.android.ModalServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

@AndroidEntryPoint
class LessonSortingFragment : Hilt_LessonSortingFragment(), ModalServiceImpl.ModalFragment {

    /**
     * The factory's create runs only when the fragment's ViewModelStore has no instance yet, so
     * the steps below normally run on the first access of viewModel.
     */
    private val viewModel: LessonSortingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The flag is set before anything else, so any later setViewModel call throws,
                // even if creation fails further down.
                this@LessonSortingFragment.viewModelRead = true
                // A view model assigned earlier is returned as is, and the injected factory is
                // skipped.
                assignedViewModel?.let { return it as T }
                // The builder is stored untyped. If it is missing or not a
                // LessonSortingViewModel.Builder, the defaults are no hot update and
                // FitnessLessonFilter.empty.
                val builder = this@LessonSortingFragment.viewModelBuilder as? LessonSortingViewModel.Builder
                val isHotUpdate = builder?.isHotUpdate ?: false
                val initialFilter = builder?.initialFilter ?: FitnessLessonFilter.empty
                val viewModel = this@LessonSortingFragment.viewModelFactory.get(isHotUpdate, initialFilter, dismissService)
                return viewModel as T
            }
        }
    }

    private var assignedViewModel: LessonSortingViewModel? = null
    /**
     * Starts false and becomes true on the first create call. setViewModel checks it.
     */
    var viewModelRead = false

    // Dimension resource as sp, cancelling out the user's font scale
    @Composable
    private fun textSizeResource(@DimenRes dimenRes: Int): TextUnit {
        val context = LocalContext.current
        // For example, a 16sp dimension at font scale 1.5 resolves to 24 dp here, and dividing
        // gives 16, which is returned as 16.sp.
        val dimenSp = dimensionResource(dimenRes) / context.resources.configuration.fontScale
        return dimenSp.value.sp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the dialog opens full
        // screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LessonSortingFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the observable values bound in the layout would not update
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener { viewModel.onClickCloseButton() }
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment.
        binding.sortingItems.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.sortingItems.setContent {
            // Replacing the whole option list recomposes the column.
            val selectableSortingOptions by viewModel.selectableSortingOptions.collectAsState()
            Column {
                selectableSortingOptions.forEach { selectableSortingOption ->
                    val isSelected by selectableSortingOption.isSelected.collectAsState()
                    val sortingDirection by selectableSortingOption.sortingDirection.collectAsState()
                    Row(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .clickable {
                                // Cycles the row state. An unselected row becomes ascending, an
                                // ascending row becomes descending, and a descending row is
                                // deselected.
                                when {
                                    !isSelected -> viewModel.onSelectSorting(selectableSortingOption.sortingOption, FitnessLessonSortingDirection.Ascending)
                                    sortingDirection == FitnessLessonSortingDirection.Ascending -> viewModel.onSelectSorting(selectableSortingOption.sortingOption, FitnessLessonSortingDirection.Descending)
                                    else -> viewModel.onDeselectSorting(selectableSortingOption.sortingOption)
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Picks the label string resource for each sorting option.
                        val labelValue: String = when (selectableSortingOption.sortingOption) {
                            FitnessLessonSortingOption.InstructorName -> stringResource(R.string.lesson_sorting_item_instructor_name)
                            FitnessLessonSortingOption.LessonName -> stringResource(R.string.lesson_sorting_item_lesson_name)
                            FitnessLessonSortingOption.LessonIndex -> stringResource(R.string.lesson_sorting_item_release_date)
                            FitnessLessonSortingOption.LessonLevel -> stringResource(R.string.lesson_sorting_item_lesson_level)
                            FitnessLessonSortingOption.LessonDuration -> stringResource(R.string.lesson_sorting_item_lesson_duration)
                            FitnessLessonSortingOption.ReleaseDate -> stringResource(R.string.lesson_sorting_item_release_date)
                        }

                        Text(
                            text = labelValue,
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) colorResource(R.color.dalnonix_yellow) else colorResource(R.color.white),
                            fontSize = textSizeResource(R.dimen.sorting_fragment_item_text_size),
                            fontFamily = FontFamily(Font(R.font.hk_grotesk_semibold))
                        )
                        Image(
                            painter = when {
                                // The icon shows the row's state: the neutral order arrow when
                                // unselected, an up arrow for ascending, and a down arrow for
                                // descending.
                                !isSelected -> painterResource(R.drawable.ic_arrow_order)
                                sortingDirection == FitnessLessonSortingDirection.Ascending -> painterResource(R.drawable.ic_arrow_upward)
                                else -> painterResource(R.drawable.ic_arrow_downward)
                            },
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = if (isSelected) ColorFilter.tint(color = colorResource(R.color.dalnonix_yellow)) else null
                        )
                    }
                    // Adds a gap after every row, including the last one.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
        return binding.root
    }

    /**
     * Must be called before viewModel is first read, which happens in onCreateView, in showModal's
     * onCreate callback, or in getViewModel. After that it throws IllegalStateException.
     */
    fun setViewModel(assignedViewModel: LessonSortingViewModel) {
        if (this.viewModelRead) {
            throw IllegalStateException("The view model has already been read")
        }
        this.assignedViewModel = assignedViewModel
    }

    @Inject
    lateinit var viewModelFactory: LessonSortingViewModelAssistedFactory

    /**
     * Set through setViewModelBuilder and read only by the view model factory, so it affects
     * nothing once the view model exists.
     */
    private var viewModelBuilder: Any? = null

    override fun setViewModelBuilder(builder: Any) {
        viewModelBuilder = builder
    }

    /**
     * The observer is added before show, so it sees the fragment's onCreate. Ref.ObjectRef holds
     * the view model as a mutable slot the callbacks can write to.
     */
    override suspend fun showModal(activity: AppCompatActivity): Any {
        val viewModel = Ref.ObjectRef<LessonSortingViewModel>()
        val viewModelJob = Job()
        this@LessonSortingFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Reading viewModel here runs the factory if needed, which also sets
                // viewModelRead.
                viewModel.element = this@LessonSortingFragment.viewModel
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Completing the job releases the join below.
                viewModelJob.complete()
            }
        })
        this@LessonSortingFragment.show(activity.supportFragmentManager, null)
        // Suspends the caller until the fragment reaches onDestroy.
        viewModelJob.join()
        // Throws if the fragment was destroyed without onCreate ever storing a view model.
        return viewModel.element ?: throw Exception("View model not created")
    }

    override suspend fun getViewModel(): LessonSortingViewModel {
        // whenCreated suspends until the lifecycle is at least CREATED, then reads the lazily
        // built view model.
        return this.lifecycle.whenCreated { this@LessonSortingFragment.viewModel }
    }

    override fun show(activity: AppCompatActivity) {
        // Shows the dialog with no fragment tag and returns without waiting, unlike showModal.
        super.show(activity.supportFragmentManager, null)
    }
}
