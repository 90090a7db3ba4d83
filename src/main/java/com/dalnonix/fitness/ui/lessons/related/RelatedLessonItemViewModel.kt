/*
 * Holds one related lesson's display values as StateFlows, some also exposed as LiveData collected
 * in `viewModelScope`, for one item in a list. `setLesson` derives every value from a
 * `FitnessLesson` (title, whole minutes, level label, language label, thumbnail URI), and `init`
 * calls it with the constructor's lesson. `onClick` republishes the current lesson through a
 * shared flow that replays the latest click.
 */
package com.dalnonix.fitness.ui.lessons.related

import android.net.Uri
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.asLiveData
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale
import kotlin.time.DurationUnit

class RelatedLessonItemViewModel(
    viewModelScope: CoroutineScope,
    lesson: FitnessLesson,
) {

    private val _lessonTitle: MutableStateFlow<String> = MutableStateFlow("")
    private val lessonTitle = _lessonTitle.asStateFlow()
    val lessonTitleLive = _lessonTitle.asLiveData(viewModelScope)

    private val _lessonDurationInMinutes: MutableStateFlow<Int> = MutableStateFlow(0)
    private val lessonDurationInMinutes = _lessonDurationInMinutes.asStateFlow()
    val lessonDurationInMinutesLive = _lessonDurationInMinutes.asLiveData(viewModelScope)

    private val _workoutProfileLesson = MutableStateFlow(FitnessLesson())
    val workoutProfileLesson = _workoutProfileLesson.asStateFlow()
    private val workoutProfileLessonLive = _workoutProfileLesson.asLiveData(viewModelScope)

    /**
     * Shows the dashes placeholder until `setLesson` writes a level resource.
     */
    private val _lessonLevelRes = MutableStateFlow(R.string.empty_dashes)
    private val lessonLevelRes: StateFlow<Int?> = _lessonLevelRes.asStateFlow()
    val lessonLevelResLive = _lessonLevelRes.asLiveData(viewModelScope)

    private val _lessonLanguageRes = MutableStateFlow(R.string.empty_dashes)
    private val lessonLanguageRes: StateFlow<Int?> = _lessonLanguageRes.asStateFlow()
    val lessonLanguageResLive = _lessonLanguageRes.asLiveData(viewModelScope)

    private val _imageUri = MutableStateFlow(Uri.EMPTY)
    val imageUri: StateFlow<Uri> = _imageUri.asStateFlow()

    /**
     * Starts as an empty lesson, but `init` replaces it at once with the constructor argument,
     * which shadows this property inside `init`.
     */
    private var lesson: FitnessLesson = FitnessLesson()

    fun setLesson(value: FitnessLesson) {
        lesson = value
        _lessonTitle.value = value.title
        // `toInt(MINUTES)` drops the partial minute, so a 90-second lesson shows 1.
        _lessonDurationInMinutes.value =
            value.duration.toInt(DurationUnit.MINUTES)
        _workoutProfileLesson.value = value

        when (value.level) {
            FitnessLessonLevel.Easy -> R.string.nivel_facil
            FitnessLessonLevel.Medium -> R.string.nivel_medio
            FitnessLessonLevel.Hard -> R.string.nivel_dificil
            FitnessLessonLevel.VeryHard -> R.string.nivel_muy_dificil
            FitnessLessonLevel.Extreme -> R.string.nivel_extreme
        }.let {
            _lessonLevelRes.value = it
        }

        // Only the language code is compared. Spanish gets its own label, and any other code, such
        // as "fr", falls back to the English label.
        when (value.locale.language) {
            Locale("es").language -> R.string.idioma_espanol
            Locale("en").language -> R.string.idioma_ingles
            else -> R.string.idioma_ingles
        }.let {
            _lessonLanguageRes.value = it
        }

        _imageUri.value = try {
            // This reads the `lesson` field assigned at the top of this method. If parsing throws,
            // the image falls back to `Uri.EMPTY` rather than failing the whole update.
            Uri.parse(lesson.smallThumbnailUrl.toString())
        } catch (ex: Exception) {
            Uri.EMPTY
        }
    }

    /**
     * With `replay = 1`, a collector that subscribes after a click still receives the last clicked
     * lesson. `DROP_LATEST` lets `tryEmit` return without suspending; when a slow collector leaves
     * the buffer full, the new click is dropped.
     */
    private val _onClick = MutableSharedFlow<FitnessLesson>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val onClick = _onClick.asSharedFlow()


    /**
     * This must come after every flow declaration, because `setLesson` writes to those flows and
     * they are not yet initialized above this point.
     */
    init {
        setLesson(lesson)
    }

    fun onClick() {
        // Emits whatever lesson `setLesson` stored last, not necessarily the one from
        // construction.
        _onClick.tryEmit(this.lesson)
    }

}
