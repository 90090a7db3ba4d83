/*
 * Defines the app's text styles: a Material typography where only h1 is customized (32 sp, black,
 * gothic family), plus three SpecificTypography scales for body text, buttons and data, each with
 * a font family, a weight and five ascending sizes.
 */
package com.dalnonix.fitness.ui.components.theme

import androidx.compose.material.Typography as MaterialTypography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp

/**
 * Every parameter has a default, so Typography() builds the full set and a caller can replace one
 * group without rebuilding the others; h1 disables includeFontPadding so no extra font padding is
 * added above or below its text.
 */
class Typography(
        val material: MaterialTypography = MaterialTypography(
                h1 = TextStyle(
                        fontSize = 32.sp,
                        color = Color.Black,
                        fontWeight = FontWeight.Normal,
                        fontFamily = gothicFontFamily,
                        platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                        )
                )
        ),
        val body: SpecificTypography = SpecificTypography(
                groteskFontFamily,
                FontWeight.Normal,
                12.sp,
                14.sp,
                16.sp,
                20.sp,
                24.sp
        ),
        val button: SpecificTypography = SpecificTypography(
                groteskFontFamily,
                FontWeight.Normal,
                8.sp,
                12.sp,
                16.sp,
                20.sp,
                24.sp
        ),
        val data: SpecificTypography = SpecificTypography(
                gothicFontFamily,
                FontWeight.Normal,
                12.sp,
                16.sp,
                20.sp,
                24.sp,
                32.sp
        )
)
