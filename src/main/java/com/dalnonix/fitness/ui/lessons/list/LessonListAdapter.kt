/*
 * Shows paged fitness lessons in a grid by wrapping an AsyncPagingDataDiffer, with lessons
 * followed by extra preload or scroll-to-top cells. At construction it feeds the view model's
 * pager into the differ and watches its load states. Every differ update and load-state change
 * redraws the whole list. Item count and view types come from the differ's count, the column count
 * and the view model's loading flag. Focused lesson and scroll-to-top cells publish their position
 * through focusedPosition, and the scroll-to-top cell signals through scrollToTopFlow.
 */
package com.dalnonix.fitness.ui.lessons.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import coil.load
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.recyclerview.LifecycleAdapter
import com.dalnonix.fitness.basic.recyclerview.LifecycleViewHolder
import com.dalnonix.fitness.databinding.LessonListItemBinding
import com.dalnonix.fitness.databinding.LessonListItemPreloadBinding
import com.dalnonix.fitness.databinding.LessonListItemScrollToTopBinding
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.util.Locale

class LessonListAdapter(
    private val lifecycle: Lifecycle,
    private val viewModel: LessonListViewModel,
) : LifecycleAdapter<LifecycleViewHolder>() {
    /**
     * Zero means the grid width is not known yet, and getItemCount then reports placeholder cells;
     * a change redraws everything because the number of padding cells depends on it.
     */
    var columns: Int = 0
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }
    /**
     * The differ's own positions match lessons only, so its update callback redraws the whole list
     * instead of forwarding ranges that would miss the trailing cells.
     */
    internal val pagingAdapter = AsyncPagingDataDiffer(PagingDiffCallback(), PagingUpdateCallback())
    /**
     * -1 means nothing is focused; otherwise it holds a lesson index, or the differ's item count
     * when the scroll-to-top cell has focus.
     */
    private val _focusedPosition = MutableStateFlow(-1)
    val focusedPosition = _focusedPosition.asStateFlow()
    /**
     * It has no replay or buffer, so an emission made while nothing collects is lost.
     */
    internal val _scrollToTopFlow = MutableSharedFlow<Unit>()
    val scrollToTopFlow = _scrollToTopFlow.asSharedFlow()

    init {
        // A full redraw follows every load-state emission so that the trailing cells are
        // recomputed.
        pagingAdapter.loadStateFlow
            .onEach {
                // Any load error clears the list
                if (it.refresh is LoadState.Error || it.append is LoadState.Error || it.prepend is LoadState.Error) {
                    pagingAdapter.submitData(PagingData.empty())
                }
                notifyDataSetChanged()
            }
            .launchIn(lifecycle.coroutineScope + Dispatchers.Main)

        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        lifecycle.coroutineScope.launch {
            viewModel.fitnessLessonPager.collectLatest {
                pagingAdapter.submitData(it)
            }
        }
    }

    // Until the column count is known show placeholders; while loading, fill up the last row and add a row of preload cells
    override fun getItemCount() = if (columns == 0) {
        12
    } else {
        if (viewModel.isLoadingLessons.value) {
            // With 10 lessons and 4 columns the count is 10 + (4 - 2) + 4 = 16, which fills the
            // last row and adds one preload row; with 8 lessons it is 8 + 4 + 4 = 16, two whole
            // preload rows.
            pagingAdapter.itemCount + (columns - pagingAdapter.itemCount.mod(columns)) + columns
        } else {
            if (pagingAdapter.itemCount == 0) {
                0
            } else {
                // The one extra cell is the scroll-to-top cell.
                pagingAdapter.itemCount + 1
            }
        }
    }

    override fun getItemViewType(position: Int) = if (position in IntRange(0, pagingAdapter.itemCount - 1)) {
        ViewHolderType.Lesson.ordinal
    } else {
        // The scroll-to-top cell sits right after the lessons only when loading has finished;
        // every other extra position, including all 12 placeholders before columns is set, is a
        // preload cell.
        if (pagingAdapter.itemCount > 0 && !viewModel.isLoadingLessons.value && position == pagingAdapter.itemCount) {
            ViewHolderType.ScrollToTop.ordinal
        } else {
            ViewHolderType.Preload.ordinal
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        if (holder is LessonViewHolder) {
            holder.binding.viewModel = viewModel
            // Reading through the differ also reports the access to Paging, which can start
            // loading pages near this position; a null item throws here.
            val itemViewModel = pagingAdapter.getItem(position)!!
            holder.binding.itemViewModel = itemViewModel
            holder.binding.image.load(itemViewModel.imageUri) {
                crossfade(true)
            }
            holder.binding.level.text = holder.binding.level.context.getString(
                when (itemViewModel.level) {
                    FitnessLessonLevel.Easy -> R.string.nivel_facil
                    FitnessLessonLevel.Medium -> R.string.nivel_medio
                    FitnessLessonLevel.Hard -> R.string.nivel_dificil
                    FitnessLessonLevel.VeryHard -> R.string.nivel_muy_dificil
                    FitnessLessonLevel.Extreme -> R.string.nivel_extreme
                },
            )
            holder.binding.language.text = holder.binding.language.context.getString(
                when (itemViewModel.locale.language) {
                    // Languages other than the two matched fall back to the English label.
                    Locale("en").language -> R.string.idioma_ingles
                    Locale("es").language -> R.string.idioma_espanol
                    else -> R.string.idioma_ingles
                },
            )
            holder.binding.workoutProfile.segments = itemViewModel.polyline.segments
            // inWholeMinutes truncates, so 90 seconds shows as 1.
            holder.binding.duration.text = "${itemViewModel.duration.inWholeMinutes}’"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            ViewHolderType.Lesson.ordinal -> {
                LessonViewHolder(
                    LessonListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            ViewHolderType.Preload.ordinal -> {
                PreloadViewHolder(
                    LessonListItemPreloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            ViewHolderType.ScrollToTop.ordinal -> {
                ScrollToTopViewHolder(
                    LessonListItemScrollToTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                // Only the three ordinals of ViewHolderType are produced by getItemViewType.
                throw Exception("Unknown viewType $viewType for LessonListAdapter")
            }
        }
    }

    /**
     * Both checks compare only uuid, so the diff reports no change for an item whose uuid stays
     * the same while other fields differ.
     */
    private inner class PagingDiffCallback : DiffUtil.ItemCallback<LessonListViewModel.LessonListItemViewModel>() {
        override fun areItemsTheSame(oldItem: LessonListViewModel.LessonListItemViewModel, newItem: LessonListViewModel.LessonListItemViewModel): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: LessonListViewModel.LessonListItemViewModel, newItem: LessonListViewModel.LessonListItemViewModel): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }

    /**
     * Each callback redraws the whole list, whatever the range.
     */
    private inner class PagingUpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            notifyDataSetChanged()
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyDataSetChanged()
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyDataSetChanged()
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyDataSetChanged()
        }
    }

    inner class ScrollToTopViewHolder(val binding: LessonListItemScrollToTopBinding) : LifecycleViewHolder(binding.root) {
        init {
            // A click on the root scrolls only while the root holds focus and clears that focus
            // first; the inner button below emits on every click.
            binding.root.setOnClickListener {
                // emit suspends, so it runs in a coroutine of the holder's lifecycle scope.
                lifecycleScope.launch {
                    if (binding.root.hasFocus()) {
                        binding.root.clearFocus()
                        _scrollToTopFlow.emit(Unit)
                    }
                }
            }

            binding.scrollToTopButton.setOnClickListener {
                lifecycleScope.launch {
                    _scrollToTopFlow.emit(Unit)
                }
            }

            binding.root.setOnFocusChangeListener { v, hasFocus ->
                val animation = if (hasFocus) {
                    AnimationUtils.loadAnimation(v.context, R.anim.scale_focus_in)
                } else {
                    AnimationUtils.loadAnimation(v.context, R.anim.scale_focus_out)
                }

                v.startAnimation(animation)
                // Setting fillAfter keeps the final scale once the animation ends.
                animation.fillAfter = true

                // This cell's adapter position always equals the differ's item count, because it
                // comes right after the last lesson.
                _focusedPosition.value = if (hasFocus) pagingAdapter.itemCount else -1
            }
        }
    }

    inner class LessonViewHolder(val binding: LessonListItemBinding) : LifecycleViewHolder(binding.root) {
        init {
            binding.root.apply {
                setOnFocusChangeListener { v, hasFocus ->
                    val animation = if (hasFocus) {
                        AnimationUtils.loadAnimation(v.context, R.anim.scale_focus_in)
                    } else {
                        AnimationUtils.loadAnimation(v.context, R.anim.scale_focus_out)
                    }

                    v.startAnimation(animation)
                    animation.fillAfter = true

                    // The index is searched in the differ's current snapshot and is -1 if the
                    // bound item is no longer there.
                    _focusedPosition.value = if (hasFocus) pagingAdapter.snapshot().indexOf(binding.itemViewModel) else -1
                }
            }
        }
    }

    /**
     * onBindViewHolder does nothing for this holder.
     */
    class PreloadViewHolder(val binding: LessonListItemPreloadBinding) : LifecycleViewHolder(binding.root)

    /**
     * Ordinals serve as the integer view types in getItemViewType and onCreateViewHolder, so both
     * stay consistent if the entries are reordered.
     */
    enum class ViewHolderType {
        Lesson,
        Preload,
        ScrollToTop,
    }
}
