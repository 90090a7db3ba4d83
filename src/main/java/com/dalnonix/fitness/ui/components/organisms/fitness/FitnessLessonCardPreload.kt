/*
 * Shows the full lesson card once a lesson is present, and a same-sized empty placeholder while it
 * is null.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.dalnonix.fitness.domain.entity.FitnessLesson

@Composable
fun FitnessLessonCardPreload(
    lesson: FitnessLesson?,
    image: Painter,
    modifier: Modifier = Modifier
) {
    if (lesson != null) {
        FitnessLessonCard(
            lesson = lesson,
            image = image,
            modifier = modifier
        )
    } else {
        // The placeholder keeps FitnessLessonCard's 4:3 ratio and 8 dp corners, so swapping in the
        // loaded card doesn't shift the layout. It has no content, and the image is not used.
        Card(
            modifier = modifier.aspectRatio(4f / 3f),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color(0xFF131313)
        ) {

        }
    }
}
