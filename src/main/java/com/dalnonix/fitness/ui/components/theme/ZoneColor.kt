/*
 * Holds a zone's three colors; only regular is readable outside.
 */
package com.dalnonix.fitness.ui.components.theme

import androidx.compose.ui.graphics.Color

class ZoneColor(
        val regular: Color,
        private val dark: Color,
        private val translucid: Color
)
