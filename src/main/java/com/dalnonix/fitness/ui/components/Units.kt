/*
 * Converts a dp count to pixels using the system display metrics.
 */
package com.dalnonix.fitness.ui.components

import android.content.res.Resources
import android.util.TypedValue

val Number.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
