/*
 * Shows the lesson filter, as a full-screen dialog or in place, with chip lists for duration,
 * level, language and instructor that Compose draws inside views of a data-bound layout. Each list
 * collects its items from the view model, creates one chip per item through a chip factory and
 * keeps each chip's activated look in step with the item's selection flow through an update
 * function; a click only flips that flow. The view model comes from a factory that returns one
 * handed in through setViewModel or else builds one from an optional builder. showModal shows the
 * dialog and returns its view model once the fragment is destroyed.
 */
package com.dalnonix.fitness.ui.lessons.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.whenCreated
import com.dalnonix.fitness.R
import com.dalnonix.fitness.databinding.LessonFilterFragmentBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.android.ModalServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Hilt generates the Hilt_LessonFilterFragment base class and injects viewModelFactory when the
 * fragment attaches, so the view model factory below can build only after attach.
 */
@AndroidEntryPoint(DialogFragment::class)
class LessonFilterFragment : Hilt_LessonFilterFragment(), ModalServiceImpl.ModalFragment {

    /**
     * The delegate calls LessonFilterViewModelFactory only while the fragment's view model store
     * holds no instance; later reads, including after the view is recreated, get the stored one.
     */
    private val viewModel: LessonFilterViewModel by viewModels(factoryProducer = {
        LessonFilterViewModelFactory(this)
    })

    /**
     * Injected by Hilt and used only by LessonFilterViewModelFactory when no view model was
     * assigned.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryModule.LessonFilterViewModelAssistedFactory

    /**
     * Set by setViewModel; when non-null the factory returns it instead of building a new view
     * model.
     */
    private var assignedViewModel: LessonFilterViewModel? = null

    /**
     * Turned true the first time the factory runs and never reset; from then on setViewModel
     * throws.
     */
    private var viewModelRead = false

    /**
     * Kept as Any and cast in the factory; null or anything other than a
     * LessonFilterViewModel.Builder leaves the view model built from defaults.
     */
    private var viewModelBuilder: Any? = null

    override fun setViewModelBuilder(builder: Any) {
        viewModelBuilder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate, so it is
        // applied here.
        setStyle(STYLE_NORMAL, R.style.fullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned root to its
        // container itself.
        val binding = LessonFilterFragmentBinding.inflate(inflater, container, false).apply {
            // Reading viewModel here creates it through the factory if it does not exist yet,
            // which ends the time in which setViewModel is allowed.
            viewModel = this@LessonFilterFragment.viewModel
            // Ties the layout's data bindings to the view lifecycle, so observed values stop
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner

            toolbar.setNavigationOnClickListener {
                this@LessonFilterFragment.viewModel.onClickCloseButton()
            }

            // A panel beside the list on a phone has a third of its width: two chips side by side
            // there would break their names inside words, so they take a row each.
            val chipsPerRow = if (!showsDialog && resources.configuration.smallestScreenWidthDp < 600) 1 else 2

            // chipsPerRow is fixed when the view is created, so all four lists keep the same
            // layout choice for the life of this view.
            durationFilterItems.apply {
                // Disposes this composition when the view tree's lifecycle is destroyed, so the
                // chips are released with the fragment's view rather than only on detaching from
                // the window.
                setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // collectAsState recomposes this content whenever the view model publishes a
                    // new duration list.
                    val durations =
                        this@LessonFilterFragment.viewModel.selectableLessonDurations.collectAsState()
                    // The durations share one row, or take a row each where chips do. Each chip
                    // gets an equal-weight column, so the same share of its row's width.
                    val durationsPerRow = if (chipsPerRow == 1) 1 else maxOf(durations.value.size, 1)
                    // maxOf above keeps the chunk size at least 1, because chunked rejects a size
                    // of 0; an empty list then yields no rows. For example, 3 durations give one
                    // row of indices [0, 1, 2] with two-chip layout and three single rows with
                    // one-chip layout.
                    Column { for (row in durations.value.indices.chunked(durationsPerRow)) Row {
                        for (i in row) {
                            Column(
                                modifier = Modifier.weight(1f)
                            ) {
                                // Each chip collects its own item's selection flow, so a toggle
                                // reaches this chip through its own State.
                                val durationViewModel = durations.value[i]
                                val isSelected =
                                    durationViewModel.isSelected.collectAsState()
                                // AndroidView runs the factory once to create the chip, then runs
                                // update after creation and whenever the State it reads changes: a
                                // click flips the flow, isSelected follows, and the updater sets
                                // the chip's activated flag.
                                AndroidView(
                                    factory = remember(durationViewModel) {
                                        // Keyed on the item, so the same factory object is kept
                                        // while the item is unchanged.
                                        DurationChipFactory(
                                            item = durationViewModel
                                        )
                                    },
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .fillMaxWidth(),
                                    update = remember(isSelected) {
                                        // Keyed on the State object, so recompositions pass the
                                        // same updater.
                                        DurationChipSelectionUpdater(
                                            isSelected = isSelected
                                        )
                                    }
                                )
                            }
                            // Gaps go only between chips. For example, 3 durations in a row give 2
                            // horizontal spacers.
                            if (i < row.last()) Spacer(modifier = Modifier.width(16.dp))
                        }
                    } }
                    // One 16 dp gap below all duration rows, none between them.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            levelFilterItems.apply {
                setContent {
                    // Recomposes when the view model publishes a new level list.
                    val levels =
                        this@LessonFilterFragment.viewModel.selectableLessonLevels.collectAsState()
                    Column {
                        // Chips are laid out chipsPerRow per row
                        for (i in 0 until ((levels.value.size + chipsPerRow - 1) / chipsPerRow)) {
                            // The row count is the ceiling of size / chipsPerRow: 5 levels in
                            // pairs give (5 + 1) / 2 = 3 rows, the last holding index 4 and an
                            // empty slot.
                            Row {
                                // Row i holds the chipsPerRow items from index chipsPerRow * i (with two: 2i and 2i + 1).
                                for (j in chipsPerRow * i until (chipsPerRow * i + chipsPerRow)) {
                                    if (j < levels.value.size) {
                                        Column(
                                            modifier = Modifier.weight(1f)
                                        ) {
                                            val levelViewModel = levels.value[j]
                                            val isSelected =
                                                levelViewModel.isSelected.collectAsState()
                                            // AndroidView invokes the factory only when it creates
                                            // the chip, not on later recompositions.
                                            AndroidView(
                                                factory = LessonLevelChipFactory(
                                                    item = levelViewModel,
                                                    fragment = this@LessonFilterFragment
                                                ),
                                                modifier = Modifier
                                                    .wrapContentHeight()
                                                    .fillMaxWidth(),
                                                update = remember(isSelected) {
                                                    LevelChipSelectionUpdater(
                                                        isSelected = isSelected
                                                    )
                                                }
                                            )
                                        }
                                        // A 16 dp gap follows every slot but the last in its row:
                                        // with two per row only after j = 2i, with one per row
                                        // never.
                                        if (j < chipsPerRow * i + chipsPerRow - 1) Spacer(modifier = Modifier.width(16.dp))
                                    } else {
                                        // An empty slot gets a weighted Spacer, so a lone chip in
                                        // the last row (chip, 16 dp gap, filler) keeps the width
                                        // of a chip in a full row.
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                }
                            }
                            // Each level row, the last included, is followed by a 16 dp gap.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }

            localeFilterItems.apply {
                setContent {
                    // Recomposes when the view model publishes a new list of languages.
                    val locales =
                        this@LessonFilterFragment.viewModel.selectableLocales.collectAsState()
                    // The locales share one row, or take a row each where chips do.
                    val localesPerRow = if (chipsPerRow == 1) 1 else maxOf(locales.value.size, 1)
                    // Chunked like the durations: two languages with two-chip layout share one row
                    // of [0, 1], and an empty list gives no rows.
                    Column { for (row in locales.value.indices.chunked(localesPerRow)) Row {
                        for (i in row) {
                            Column(
                                modifier = Modifier.weight(1f)
                            ) {
                                val localeViewModel = locales.value[i]
                                val isSelected =
                                    localeViewModel.isSelected.collectAsState()
                                // The factory gets the fragment so it can look up language names
                                // through getString.
                                AndroidView(
                                    factory = LocaleChipFactory(
                                        item = localeViewModel,
                                        fragment = this@LessonFilterFragment
                                    ),
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .fillMaxWidth(),
                                    update = remember(isSelected) {
                                        LocaleChipSelectionUpdater(
                                            isSelected = isSelected
                                        )
                                    }
                                )
                            }
                            // Horizontal gaps only between chips: 2 languages in a row give 1
                            // spacer.
                            if (i < row.last()) Spacer(modifier = Modifier.width(16.dp))
                        }
                    } }
                    // One 16 dp gap below all language rows.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            instructorFilterItems.apply {
                setContent {
                    // Recomposes when the view model publishes a new instructor list.
                    val instructors =
                        this@LessonFilterFragment.viewModel.selectableFitnessInstructors.collectAsState()
                    Column {
                        // Chips are laid out chipsPerRow per row
                        for (i in 0 until ((instructors.value.size + chipsPerRow - 1) / chipsPerRow)) {
                            // Paired like the levels: 3 instructors with two per row give (3 + 1)
                            // / 2 = 2 rows, the second holding index 2 and a weighted filler.
                            Row {
                                for (j in chipsPerRow * i until (chipsPerRow * i + chipsPerRow)) {
                                    if (j < instructors.value.size) {
                                        Column(
                                            modifier = Modifier.weight(1f)
                                        ) {
                                            val instructorViewModel = instructors.value[j]
                                            val isSelected =
                                                instructorViewModel.isSelected.collectAsState()
                                            // Each chip starts its own avatar request when
                                            // AndroidView creates it.
                                            AndroidView(
                                                factory = InstructorChipFactory(
                                                    item = instructorViewModel,
                                                    fragment = this@LessonFilterFragment
                                                ),
                                                modifier = Modifier
                                                    .wrapContentHeight()
                                                    .fillMaxWidth(),
                                                update = remember(isSelected) {
                                                    InstructorChipSelectionUpdater(
                                                        isSelected = isSelected
                                                    )
                                                }
                                            )
                                        }
                                        if (j < chipsPerRow * i + chipsPerRow - 1) Spacer(modifier = Modifier.width(16.dp))
                                    } else {
                                        // Keeps a lone last chip at the width of a chip in a full
                                        // row.
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Must be called before anything reads viewModel: once the factory has run, a view model set
     * here would never be used, so the call throws instead.
     */
    fun setViewModel(viewModel: LessonFilterViewModel) {
        if (viewModelRead) {
            throw IllegalStateException("The view model has already been read")
        }
        assignedViewModel = viewModel
    }

    // Shows the dialog and suspends until it is destroyed
    override suspend fun showModal(activity: AppCompatActivity): LessonFilterViewModel {
        // Completed by the lifecycle observer on destroy; join below suspends on it.
        val job = Job()
        val modal = this@LessonFilterFragment
        // A mutable holder through which the observer hands the view model back to this coroutine.
        val viewModelRefHolder = Ref.ObjectRef<LessonFilterViewModel?>()
        // Registered on the fragment's own lifecycle rather than its view's, so destroying only
        // the view does not complete job.
        lifecycle.addObserver(ModalLifecycleObserver(viewModelRefHolder, modal, job))
        show(activity.supportFragmentManager, null)
        // Suspends the caller until the fragment is destroyed; cancelling the caller's coroutine
        // ends the wait but leaves the dialog shown.
        job.join()
        // Null here means the observer's onCreate never ran, so no view model was captured.
        return viewModelRefHolder.element ?: throw Exception("View model not created")
    }

    /**
     * whenCreated suspends until the lifecycle is at least CREATED, then reads viewModel, creating
     * it if needed, so setViewModel throws afterwards.
     */
    override suspend fun getViewModel(): LessonFilterViewModel = lifecycle.whenCreated { viewModel }

    override fun show(activity: AppCompatActivity) {

        // Shows without a tag and without waiting for the dialog to close.
        show(activity.supportFragmentManager, null)
    }

    /**
     * Given to the viewModels delegate; it holds the fragment to reach the assigned view model,
     * the builder and the injected factory.
     */
    private class LessonFilterViewModelFactory(private val fragment: LessonFilterFragment) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Set before either return, so setViewModel fails afterwards even when this call
            // returned an assigned view model.
            fragment.viewModelRead = true

            fragment.assignedViewModel?.let {
                // The unchecked cast holds because the delegate only asks for
                // LessonFilterViewModel.
                return it as T
            }

            // A missing or other-type builder gives hot update off, the empty filter and no
            // instructors.
            val builder = fragment.viewModelBuilder as? LessonFilterViewModel.Builder
            // The assisted factory gets these values along with the fragment's dismissService.
            return fragment.viewModelFactory.get(
                builder?.isHotUpdate ?: false,
                builder?.initialFilter ?: FitnessLessonFilter.empty,
                builder?.fitnessInstructors ?: emptyList(),
                fragment.dismissService
            ) as T
        }
    }

    companion object {

        /**
         * Nested in the companion, it keeps no hidden reference to an outer instance; the fragment
         * is passed explicitly.
         */
        private class ModalLifecycleObserver(
            private val viewModelRef: Ref.ObjectRef<LessonFilterViewModel?>,
            private val fragment: LessonFilterFragment,
            private val job: CompletableJob,
        ) : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // Reading viewModel here creates it through the factory if nothing has read it
                // yet.
                viewModelRef.element = fragment.viewModel
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Lets showModal's join return.
                job.complete()
            }

        }
    }
}
