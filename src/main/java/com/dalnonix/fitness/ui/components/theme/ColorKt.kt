@file:JvmName("ColorKt")

package com.dalnonix.fitness.ui.components.theme

import androidx.compose.ui.graphics.Color

private val dalnonixYellow = Color(0xFFF5EB41)
private val darkGray20dev = Color(0xFF202020)

/**
 * Exposed as Color.Companion extensions so call sites read Color.DalnonixYellow like built-in colors.
 */
val Color.Companion.DalnonixYellow get() = dalnonixYellow
val Color.Companion.DarkGray20dev get() = darkGray20dev
