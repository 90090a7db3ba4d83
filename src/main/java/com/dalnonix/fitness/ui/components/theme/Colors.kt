package com.dalnonix.fitness.ui.components.theme

import androidx.compose.material.Colors as MaterialColors
import androidx.compose.ui.graphics.Color
import com.dalnonix.fitness.domain.entity.FitnessZone

/**
 * Default values repeat the base palette: secondary100 equals DalnonixYellow and primary100 equals
 * DarkGray20dev, so a change to one does not carry over to the other. The third colour of each
 * zone has alpha 0x64, about 39% opacity.
 */
class Colors(
    val material: MaterialColors = MaterialColors(
        primary = Color.DalnonixYellow,
        primaryVariant = Color.DalnonixYellow,
        secondary = Color.DarkGray20dev,
        secondaryVariant = Color.DarkGray20dev,
        background = Color.DarkGray20dev,
        surface = Color.White,
        error = Color.Red,
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.Black,
        isLight = false
    ), // Default material colors, uses dark theme by default
    val activityBackground: Color = Color.DarkGray20dev,
    val primary10: Color = Color(0xFFE9E9E9),
    val primary30: Color = Color(0xFFBCBCBC),
    val primary40: Color = Color(0xFFA6A6A6),
    val primary60: Color = Color(0xFF7A7A7A),
    val primary70: Color = Color(0xFF636363),
    val primary90: Color = Color(0xFF363636),
    val primary100: Color = Color(0xFF202020),
    val secondary100: Color = Color(0xFFF5EB41),
    private val zone1: ZoneColor = ZoneColor(Color(0xFF8C8C8C), Color(0xFF555555), Color(0x64888888)),
    private val zone2: ZoneColor = ZoneColor(Color(0xFF32AED2), Color(0xFF006F90), Color(0x6432AED2)),
    private val zone3: ZoneColor = ZoneColor(Color(0xFF19AB65), Color(0xFF117144), Color(0x6419AB65)),
    private val zone4: ZoneColor = ZoneColor(Color(0xFFF9A430), Color(0xFFBD7E29), Color(0x64F9A430)),
    private val zone5: ZoneColor = ZoneColor(Color(0xFFEC4147), Color(0xFF9D2D31), Color(0x64EC4147)),
    private val zone6: ZoneColor = ZoneColor(Color(0xFFC3008C), Color(0xFFC3008C), Color(0x64C3008C)),
) {

    // Lookups return null for any FitnessZone that has no entry here, so callers must handle a
    // missing colour.
    val zone =
        mapOf(
            FitnessZone.Zone1 to zone1,
            FitnessZone.Zone2 to zone2,
            FitnessZone.Zone3 to zone3,
            FitnessZone.Zone4 to zone4,
            FitnessZone.Zone5 to zone5,
        )
}
