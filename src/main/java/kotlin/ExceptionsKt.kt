@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner

import kotlin.internal.IMPLEMENTATIONS

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Adds the specified exception to the list of exceptions that were
 * suppressed to deliver this exception.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    // A throwable is never added to its own suppressed list, since the JDK rejects
    // self-suppression with IllegalArgumentException.
    if (this !== exception)
        IMPLEMENTATIONS.addSuppressed(this, exception)
}

/**
 * [CoroutineScope] tied to this [LifecycleOwner]'s [Lifecycle].
 *
 *
 * This scope will be cancelled when the [Lifecycle] is destroyed.
 *
 *
 * This scope is bound to
 * [Dispatchers.Main][kotlinx.coroutines.Dispatchers.Main]
 *
 * `launchWhenResumed` and `launchWhenStarted` can be used to run a block of code
 * in a `Resumed` and `Started` lifecycle, respectively. They will run the given
 * block in a new coroutine similar to `launch` and stop automatically when the
 * lifecycle is destroyed.
 *
 *
 * This scope could be used to launch a new coroutine when Lifecycle reaches a certain
 * State. For instance, if an operation should only run when the Lifecycle is at least
 * [CREATED][Lifecycle.State.CREATED], it can be launched like:
 * ```
 * lifecycleScope.launch {
 * // Called when lifecycle is [CREATED]
 * // Omitted since that lambda will not be invoked if the lifecycle is destroyed before
 * // reaching [CREATED] state.
 * }
 *
 * // Called if/when lifecycle is [CREATED]. Cancelled at [DESTROYED]
 * launchWhenCreated {
 *
 * }
 * ```
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        val lifecycle = this.lifecycle
        while (true) {
            val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing !== null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // Only the thread whose compareAndSet wins registers its scope. A losing thread drops
            // its new instance and loops to return the winner's.
            if (lifecycle.mInternalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
