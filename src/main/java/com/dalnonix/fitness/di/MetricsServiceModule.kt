/*
 * Fetches the MixpanelAPI instance for the given Context, using a fixed project token written into
 * the code.
 */
package com.dalnonix.fitness.di

import android.content.Context

import com.mixpanel.android.mpmetrics.MixpanelAPI

abstract class MetricsServiceModule {
    companion object {
        fun provideMixpanel(
            context: Context
        ): MixpanelAPI {
            return MixpanelAPI.getInstance(
                context,
                "YOUR_MIXPANEL_TOKEN"
            )
        }
    }
}
