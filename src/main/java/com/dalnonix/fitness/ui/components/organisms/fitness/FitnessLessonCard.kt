/*
 * Renders a lesson as a rounded 4:3 card made of three layers drawn in order: the cropped image, a
 * gradient from transparent to black, and a column of labels, polyline, duration and title. The
 * level and language labels are string resources picked from the lesson's fields. The polyline
 * segments are cached per polyline, and the duration is shown in whole minutes.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.ui.components.R
import com.dalnonix.fitness.ui.components.atoms.FitnessPolyline
import com.dalnonix.fitness.ui.components.atoms.data.RegularDataIconText
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

import java.util.Locale

import kotlin.time.DurationUnit

@Composable
fun FitnessLessonCard(
    lesson: FitnessLesson,
    image: Painter,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.aspectRatio(4f / 3f),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.Transparent
    ) {
        Image(
            painter = image,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        // The gradient darkens the lower part of the card so the white duration and title stay
        // readable over any image. It has to come after the Image so that it is drawn above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        1f to Color.Black
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp, bottom = 24.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                // The when has no else branch, so it must cover every FitnessLessonLevel, and a
                // new level won't compile until a string is mapped here. The label is uppercased
                // with the default locale and drawn at half opacity.
                Text(
                    text = stringResource(
                        when (lesson.level) {
                            FitnessLessonLevel.Easy -> R.string.organisms_lesson_card_level_easy
                            FitnessLessonLevel.Medium -> R.string.organisms_lesson_card_level_medium
                            FitnessLessonLevel.Hard -> R.string.organisms_lesson_card_level_hard
                            FitnessLessonLevel.VeryHard -> R.string.organisms_lesson_card_level_very_hard
                            FitnessLessonLevel.Extreme -> R.string.organisms_lesson_card_level_extreme
                        }
                    ).uppercase(Locale.getDefault()),
                    modifier = Modifier.alpha(0.5f),
                    color = Color.White,
                    style = FitnessTheme.typography.data.s
                )
                // Takes all free width in the row, which pushes the language label to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                // Only the language part of the lesson's locale is compared, so en-US and en-GB
                // both match the English string. Any language other than English or Spanish falls
                // back to R.string.empty.
                Text(
                    text = stringResource(
                        when (lesson.locale.language) {
                            Locale("en").language -> R.string.organisms_lesson_card_language_english
                            Locale("es").language -> R.string.organisms_lesson_card_language_spanish
                            else -> R.string.empty
                        }
                    ).uppercase(Locale.getDefault()),
                    modifier = Modifier.alpha(0.5f),
                    color = Color.White,
                    style = FitnessTheme.typography.data.s
                )
            }
            // Together with the weight-1 spacer under the polyline, this splits the column's
            // leftover height 2:1, so the polyline sits closer to the bottom block than to the top
            // row.
            Spacer(modifier = Modifier.weight(2f))
            // Keyed on the polyline, so segments are read again only when the lesson's polyline
            // changes, not on every recomposition.
            val polylineSegments = remember(lesson.polyline) {
                lesson.polyline.segments
            }
            FitnessPolyline(polylineSegments)
            Spacer(modifier = Modifier.weight(1f))
            // The duration is converted to whole minutes and any remainder is dropped, so 45 min
            // 50 s shows as 45’.
            RegularDataIconText(
                title = stringResource(R.string.organisms_lesson_card_duration).uppercase(),
                value = "${lesson.duration.toInt(DurationUnit.MINUTES)}’",
                active = false,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
            )
            // The title is last in the column, so it sits at the bottom, above the 24 dp bottom
            // padding.
            Text(
                text = lesson.title,
                modifier = Modifier.padding(horizontal = 24.dp),
                color = Color.White,
                style = FitnessTheme.typography.data.l
            )
        }
    }
}
