/*
 * Draws a featured lesson card for the dashboard as layered content: a cropped background image, a
 * gradient overlay, and a column of lesson details on top. The single composable reads one
 * FitnessLesson and, when it is null, shows sized placeholder rectangles in the same slots instead
 * of text and chips, so the card keeps its layout while data loads. Details run top to bottom: the
 * title; then a row with duration and three chips on the left and the zone stack on the right;
 * then the lesson polyline. Zone blocks go straight to ZoneStackPreload, which handles its own
 * loading state.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material.Text

import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.ui.components.R
import com.dalnonix.fitness.ui.components.atoms.ChipLabel
import com.dalnonix.fitness.ui.components.atoms.FitnessPolyline
import com.dalnonix.fitness.ui.components.atoms.PreloadTextRectangle
import com.dalnonix.fitness.ui.components.atoms.PreloadRectangle
import com.dalnonix.fitness.ui.components.atoms.data.RegularDataIconText
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

import java.util.Locale

/**
 * Holds no state of its own: everything comes from parameters, and a null lesson or null
 * zoneStackBlocks means that data is not available yet.
 */
@Composable
fun DashboardFeaturedFitnessLesson(
    lesson: FitnessLesson?,
    zoneStackBlocks: List<ZoneStackBlock>?,
    image: Painter,
    instructorImage: Painter,
    modifier: Modifier = Modifier
) {
    // Box draws its children in declaration order, so the image is painted first, the overlay
    // second and the details last; reordering them would hide the details under the image.
    Box(modifier = modifier) {
        // Crop scales the image to cover the whole box and cuts off the overflow, so the card is
        // never letterboxed; it is decorative, hence no content description.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Two backgrounds stack on one full-size box: the vertical gradient darkens the top and
        // bottom and leaves the middle clear, which keeps the white title readable, and the
        // horizontal one then blends from transparent at mid-width into the theme's
        // activityBackground color on the right.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        //REVIEW: Verify if the percentages are good
                        -0.2f to Color.Black,
                        0.5f to Color.Transparent,
                        1.2f to Color.Black
                    )
                )
                .background(
                    Brush.horizontalGradient(
                        0.5f to Color.Transparent,
                        1f to FitnessTheme.colors.activityBackground,
                    )
                )
        )
        // The Column has no size modifier, so the weighted Row inside it is what claims the height
        // left over.
        Column {
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp),
            ) {
                // The title appears only once a lesson exists; otherwise a text-shaped placeholder
                // sized for a 32sp line holds its place.
                lesson?.let {
                    Text(
                        lesson.title,
                        color = Color.White,
                        style = FitnessTheme.typography.data.xl,
                    )
                } ?: run {
                    PreloadTextRectangle(
                        width = 336.dp, fontSize = 32.sp,
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // weight(1f) gives this row all the height left after the title, spacers and polyline,
            // and vertical centering lines up the details column and the zone stack on that band's
            // midline.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .width(288.dp),
                ) {
                    lesson?.let {
                        // Duration is shown as zero-padded minutes and seconds: 125 seconds gives
                        // inWholeMinutes 2 and 125 mod 60 = 5, shown as 02’05”; 90 minutes shows
                        // as 90’00”, and more than 99 minutes simply widens to three digits.
                        RegularDataIconText(
                            stringResource(id = R.string.organisms_lesson_card_duration).uppercase(),
                            "%02d’%02d”".format(
                                lesson.duration.inWholeMinutes,
                                lesson.duration.inWholeSeconds.mod(60)
                            ),
                            false,
                            Modifier.fillMaxWidth(),
                        )
                    } ?: run {
                        PreloadRectangle(
                            width = 336.dp, height = 64.dp,
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    // All three chips sit under one null check, so instructor, language and level
                    // appear together, and the fallback draws three 40dp placeholders with the
                    // same 8dp gaps.
                    lesson?.let {
                        ChipLabel(
                            lesson.instructorName,
                            Modifier.fillMaxWidth(),
                            instructorImage,
                            true,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The language is matched by language code only, so any regional variant
                        // of English or Spanish gets the same label, and every other language
                        // resolves to R.string.empty.
                        ChipLabel(
                            (
                                stringResource(
                                    when (lesson.locale.language) {
                                        Locale("en").language -> {
                                            R.string.english
                                        }
                                        Locale("es").language -> {
                                            R.string.spanish
                                        }
                                        else -> {
                                            R.string.empty
                                        }
                                    }
                                )
                            ).uppercase(),
                            Modifier.fillMaxWidth(),
                            painterResource(R.drawable.ic_dalnonix_user),
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Because this when produces a value, it must cover every
                        // FitnessLessonLevel; adding a level means adding a branch and a string
                        // resource here.
                        ChipLabel(
                            (
                                stringResource(
                                    when (lesson.level) {
                                        FitnessLessonLevel.Easy -> {
                                            R.string.organisms_lesson_card_level_easy
                                        }
                                        FitnessLessonLevel.Medium -> {
                                            R.string.organisms_lesson_card_level_medium
                                        }
                                        FitnessLessonLevel.Hard -> {
                                            R.string.organisms_lesson_card_level_hard
                                        }
                                        FitnessLessonLevel.VeryHard -> {
                                            R.string.organisms_lesson_card_level_very_hard
                                        }
                                        FitnessLessonLevel.Extreme -> {
                                            R.string.organisms_lesson_card_level_extreme
                                        }
                                    }
                                )
                            ).uppercase(),
                            Modifier.fillMaxWidth(),
                            painterResource(R.drawable.ic_dalnonix_difficulty),
                        )
                    } ?: run {
                        PreloadRectangle(
                            width = 336.dp, height = 40.dp,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        PreloadRectangle(
                            width = 336.dp, height = 40.dp,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        PreloadRectangle(
                            width = 336.dp, height = 40.dp,
                        )
                    }
                }
                // The weighted spacer takes all free width between the 288dp details column and
                // the 288dp zone stack, pushing the stack to the right edge.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // zoneStackBlocks is passed through unchanged, null included.
                ZoneStackPreload(
                    zoneStackBlocks,
                    Modifier.width(288.dp),
                )
            }
            Spacer(modifier = Modifier.height(48.dp))
            // A missing lesson and a missing polyline both become an empty list, so
            // FitnessPolyline is always composed and the 48dp gaps around it keep the bottom
            // spacing the same while loading.
            val segments = lesson?.polyline?.segments ?: emptyList()
            FitnessPolyline(
                segments
            )
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
