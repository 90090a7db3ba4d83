/*
 * Font families built from bundled resources, each face tagged with its weight.
 */
@file:JvmName("TypoKt")

package com.dalnonix.fitness.ui.components.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dalnonix.fitness.ui.components.R

/* Fonts */
val gothicFontFamily = FontFamily(
    Font(R.font.hk_gothic_semibold, weight = FontWeight.SemiBold),
    Font(R.font.hk_gothic_bold, weight = FontWeight.Bold)
)

/**
 * Has only a SemiBold face, so every weight requested from it matches that one font.
 */
val groteskFontFamily = FontFamily(
    Font(R.font.hk_grotesk_semibold, weight = FontWeight.SemiBold)
)
