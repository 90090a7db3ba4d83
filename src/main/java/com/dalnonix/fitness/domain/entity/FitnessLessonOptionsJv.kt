/*
 * Collects string keys mapped to Options holders carrying a nullable string value. putOptionValue
 * creates the map on first use, skips null or empty keys, and returns this for chaining. toMap
 * returns a copy of the map, or an empty map if nothing was put.
 */
package com.dalnonix.fitness.domain.entity

import android.text.TextUtils
import java.io.Serializable

class FitnessLessonOptionsJv {
    class Options : Serializable {
        var value: String? = null
    }

    enum class Filter(val key: String) {
        None(""),
        Duration("duration"),
        Durations("durations"),
        Instructor("instructorUuid"),
        Instructors("instructorUuids"),
        Language("language"),
        Languages("languages"),
        LessonType("classType"),
        Level("level"),
        Levels("levels"),
        Subscription("subscriptionType");

        companion object
    }

    private var dataQuery: HashMap<String, Options>? = null

    fun toMap(): Map<String, Options> {
        return (dataQuery?.toMap() ?: emptyMap())
    }

    fun putOptionValue(key: String, value: String?): FitnessLessonOptionsJv {
        if (dataQuery == null) dataQuery = HashMap()

        if (!TextUtils.isEmpty(key)) {
            // An existing Options entry is updated in place. Because toMap copies only the map,
            // maps returned earlier also see the new value.
            val options = if (dataQuery?.containsKey(key) == true) {
                dataQuery?.get(key)
            } else {
                Options()
            }

            options?.let {
                it.value = value
                dataQuery?.set(key, it)
            }
        }
        return this
    }
}
