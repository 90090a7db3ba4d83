/*
 * Builds five text styles at graded sizes that share one font family and weight, each made by
 * merging onto a shared base style that turns off font padding and clears the line height style.
 * Each style is built on first read and then kept for that instance.
 */
package com.dalnonix.fitness.ui.components.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

class SpecificTypography(
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    xsSize: TextUnit,
    sSize: TextUnit,
    mSize: TextUnit,
    lSize: TextUnit,
    xlSize: TextUnit
) {

    /**
     * Merging puts this size, weight and family over baseTextStyle, while the padding and line
     * height settings come from the base.
     */
    val xs by lazy {
        baseTextStyle.merge(TextStyle(fontSize = xsSize, fontWeight = fontWeight, fontFamily = fontFamily))
    }
    val s by lazy {
        baseTextStyle.merge(TextStyle(fontSize = sSize, fontWeight = fontWeight, fontFamily = fontFamily))
    }
    val m by lazy {
        baseTextStyle.merge(TextStyle(fontSize = mSize, fontWeight = fontWeight, fontFamily = fontFamily))
    }
    val l by lazy {
        baseTextStyle.merge(TextStyle(fontSize = lSize, fontWeight = fontWeight, fontFamily = fontFamily))
    }
    val xl by lazy {
        baseTextStyle.merge(TextStyle(fontSize = xlSize, fontWeight = fontWeight, fontFamily = fontFamily))
    }

    companion object {

        val baseTextStyle = TextStyle(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            ),
            lineHeightStyle = null
        )
    }
}
