package com.dalnonix.fitness.core.repository.room

import android.net.Uri

import com.google.gson.j_2

internal object FitnessLessonFromJsonUri21 : (j_2) -> Uri {
    override fun invoke(it: j_2): Uri {
        // Uri.parse does not validate its input, so malformed text still yields a Uri.
        return Uri.parse(it.q())
    }
}
