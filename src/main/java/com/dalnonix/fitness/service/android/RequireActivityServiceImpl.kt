/*
 * Binds the generic lifecycle-owner implementation to AppCompatActivity for activity lookups.
 */
package com.dalnonix.fitness.service.android

import androidx.appcompat.app.AppCompatActivity

class RequireActivityServiceImpl :
    RequireLifecycleOwnerServiceImpl<AppCompatActivity>(),
    RequireActivityService
