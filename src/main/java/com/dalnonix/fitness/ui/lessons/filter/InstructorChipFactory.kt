/*
 * Builds the toggle chip for one instructor, labelled with the instructor's name; a click flips
 * the item's selection flow, and the chip's look is left to the instructor selection updater. The
 * avatar is fetched asynchronously through Coil and becomes the chip's icon only if the load
 * succeeds, so until then, or on failure, the chip shows its text alone.
 */
package com.dalnonix.fitness.ui.lessons.filter

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest
import com.dalnonix.fitness.ui.components.atoms.FilterChipToggleButton

internal class InstructorChipFactory(
    private val item: LessonFilterViewModel.FitnessInstructorViewModel,
    private val fragment: LessonFilterFragment,
) : (Context) -> FilterChipToggleButton {

    override fun invoke(context: Context): FilterChipToggleButton = FilterChipToggleButton(context).apply {
        setText(item.instructor.name)
        setAllCaps(true)
        fragment.requireContext().imageLoader.enqueue(
            ImageRequest.Builder(fragment.requireContext())
                .data(item.instructor.avatarUrl)
                .target(
                    onError = {
                        // Do nothing
                    },
                    onStart = {
                        // Do nothing
                    },
                    onSuccess = {
                        setIcon(it)
                    },
                )
                .build()
        )
        setOnClickListener {
            item.isSelected.value = !item.isSelected.value
        }
    }
}
