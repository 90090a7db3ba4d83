/*
 * Mirrors the lifecycle of the activity exposed by RequireActivityService into a private
 * LifecycleRegistry, and runs callers' blocks when that registry reaches the event they chose.
 * observe follows the activity flow with an ActivityObserver that copies the activity's states
 * into the registry. It also adds a LifecycleRegistryObserver that invokes the block on the
 * matching event. States are copied only after markInitialized, which also copies the activity's
 * current state if it is at least CREATED. Both observers are removed when the caller's scope
 * completes.
 */
package com.dalnonix.fitness.service

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalnonix.fitness.service.android.RequireActivityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ViewModelLifecycleServiceImpl(
    private val requireActivityService: RequireActivityService,
) : ViewModelLifecycleService, LifecycleOwner {
    /**
     * Gates every state copy made by ActivityObserver. Until it is set, the registry stays
     * INITIALIZED and no block runs.
     */
    private var isInitialized: Boolean = false
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun markInitialized() {
        this.isInitialized = true
        // Jumping straight to the activity's state makes the registry dispatch each event up to
        // it. For example, a RESUMED activity fires ON_CREATE, ON_START and ON_RESUME in that
        // order, while a DESTROYED activity is ignored.
        this.requireActivityService.activity?.lifecycle?.currentState?.let { state ->
            if (state.isAtLeast(Lifecycle.State.CREATED)) {
                lifecycleRegistry.currentState = state
            }
        }
    }

    override fun observe(
        event: Lifecycle.Event,
        scope: CoroutineScope,
        block: (CoroutineScope) -> Unit,
    ) {
        // These two are refused because LifecycleRegistryObserver has no branch for them, and the
        // registry is never moved to DESTROYED.
        require(event !in listOf(Lifecycle.Event.ON_DESTROY, Lifecycle.Event.ON_ANY)) { "State $event not supported" }
        // Each observe call gets its own ActivityObserver, so several calls attach several
        // observers that all write the same registry.
        val activityObserver = ActivityObserver()
        scope.launch {
            // Every emitted activity, including null, moves this observer off the previous
            // activity and onto the new one.
            this@ViewModelLifecycleServiceImpl.requireActivityService.activityFlow.collect {
                activityObserver.setCurrentActivity(it)
            }
        }
        val registryObserver = LifecycleRegistryObserver(event, scope, block)
        // A newly added observer is brought up to the registry's current state. For example,
        // observing ON_START while the registry is RESUMED still runs the block once.
        lifecycleRegistry.addObserver(registryObserver)
        // Listener de vida del scope, para eliminar el manejador del Lifecycle del activity
        scope.launch {
            // This never resumes, so the job only completes when the scope is cancelled, which
            // then triggers the cleanup below.
            suspendCancellableCoroutine<Unit> { }
        }.invokeOnCompletion {
            // Cleanup reads the activity at completion time; if it is null, only the registry
            // observer is removed.
            val activity = this.requireActivityService.activity
            activity?.lifecycle?.removeObserver(activityObserver)
            lifecycleRegistry.removeObserver(registryObserver)
        }
    }

    /**
     * Runs the block every time the chosen event recurs, such as ON_RESUME after each pause and
     * resume, not only the first time.
     */
    private inner class LifecycleRegistryObserver(
        private val event: Lifecycle.Event,
        private val scope: CoroutineScope,
        private val block: (CoroutineScope) -> Unit,
    ) : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            if (this.event == Lifecycle.Event.ON_CREATE) {
                this.block(this.scope)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            if (this.event == Lifecycle.Event.ON_PAUSE) {
                this.block(this.scope)
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            if (this.event == Lifecycle.Event.ON_RESUME) {
                this.block(this.scope)
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            if (this.event == Lifecycle.Event.ON_START) {
                this.block(this.scope)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            if (this.event == Lifecycle.Event.ON_STOP) {
                this.block(this.scope)
            }
        }
    }

    /**
     * Callbacks from any activity other than currentActivity are ignored. ON_PAUSE and ON_STOP
     * step the registry back down, so it follows the activity in both directions.
     */
    private inner class ActivityObserver : DefaultLifecycleObserver {
        private var currentActivity: AppCompatActivity? = null
        override fun onCreate(owner: LifecycleOwner) {
            if (owner == this.currentActivity && isInitialized) {
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Detaches from a destroyed activity without touching the registry, which keeps the
            // state set by the last callback.
            owner.lifecycle.removeObserver(this)
        }

        override fun onPause(owner: LifecycleOwner) {
            if (owner == this.currentActivity && isInitialized) {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            if (owner == this.currentActivity && isInitialized) {
                lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            if (owner == this.currentActivity && isInitialized) {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            if (owner == this.currentActivity && isInitialized) {
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }
        }

        /**
         * Removing from the old activity before swapping ensures only one activity at a time feeds
         * this observer.
         */
        fun setCurrentActivity(value: AppCompatActivity?) {
            this.currentActivity?.lifecycle?.removeObserver(this)
            this.currentActivity = value
            this.currentActivity?.lifecycle?.addObserver(this)
        }
    }
}
