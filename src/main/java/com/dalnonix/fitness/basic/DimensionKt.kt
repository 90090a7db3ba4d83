package com.dalnonix.fitness.basic

import android.content.res.Resources
import android.util.TypedValue

/** Density-independent pixels to pixels with the system display metrics: at density 2.0, 8.dp is 16. */
val Int.dp: Int
    get() = getDp(toFloat()).toInt()

@JvmName("intGetDp")
fun Int.getDp(): Int = dp

@JvmName("getDpOf")
fun getDp(value: Int): Int = value.dp

fun getDp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
