/*
 * A FrameLayout that turns releases of the D-pad up and down keys into a Flow of KeyEvents, while
 * other keys get the default handling. Each collector parks a continuation in a shared list, and
 * onKeyUp resumes every parked continuation with the event and then drops the finished ones.
 */
package com.dalnonix.fitness.ui.ingame

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

class ClickableBackground(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Continuations parked by collectors of onKeyEvents, waiting for the next up or down release.
     */
    private val _onKeyEventListeners = mutableListOf<CancellableContinuation<KeyEvent>>()

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (listOf(
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
            ).contains(event.keyCode)
        ) {
            // Loops over a copy, so a continuation added while listeners are being resumed cannot
            // disturb the iteration.
            _onKeyEventListeners.toList().forEach { it.resume(event) }
            // Cancelled continuations also report isCompleted, so they are dropped here along with
            // the resumed ones.
            _onKeyEventListeners.removeAll { it.isCompleted }
            return true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Each collection loops forever, parking one continuation per event, and ends only when its
     * collector is cancelled.
     */
    fun onKeyEvents(): Flow<KeyEvent> {
        return flow {
            while (true) {
                // Suspends until the next up/down key release resumes this listener
                val keyEvent = suspendCancellableCoroutine<KeyEvent> { continuation ->
                    _onKeyEventListeners.add(continuation)
                }
                emit(keyEvent)
            }
        }
    }
}
