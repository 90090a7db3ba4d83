/*
 * Reports whether the UI mode service says the device is currently running in television mode.
 */
package com.dalnonix.fitness.basic

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

val Context.isTv: Boolean
    get() = (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
