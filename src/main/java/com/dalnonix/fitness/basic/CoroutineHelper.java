/*
 * Lets Java code run suspending work as Kotlin coroutines, either blocking the calling thread with
 * runBlocking or launching it with async in a given scope and dispatcher. Each builder call adapts
 * a SuspendingExpression, a plain function of a Continuation, into the coroutine block the builder
 * expects, dropping the scope argument. async hands back a DeferredWrapper, which forwards every
 * Job and Deferred call to the real Deferred and adds onCompleted for registering a result
 * callback. That callback is attached through the outer onCompleted, which reports success or
 * failure but drops cancellation.
 */
package com.dalnonix.fitness.basic;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.selects.SelectClause0;
import kotlinx.coroutines.selects.SelectClause1;

public class CoroutineHelper {

    /**
     * With an empty context runBlocking runs its own event loop on the calling thread, which stays
     * blocked until the expression finishes.
     */
    public final <T> T runBlocking(SuspendingExpression expression) {
        return runBlocking(EmptyCoroutineContext.INSTANCE, expression);
    }

    /**
     * T is taken from the caller's target type and is never checked against what the expression
     * returns, so a mismatch shows up as a ClassCastException where the value is used.
     */
    public <T> T runBlocking(CoroutineContext context, SuspendingExpression expression) {
        try {
            // The lambda ignores the coroutine scope and passes only the continuation; the raw
            // cast lets a Continuation typed for T pass where the expression expects
            // Continuation<? super Object>.
            return BuildersKt.runBlocking(
                    context,
                    (coroutineScope, continuation) -> expression.invoke((Continuation) continuation)
            );
        } catch (InterruptedException e) {
            // An interrupt of the blocked thread surfaces as a CancellationException carrying only
            // the message; the InterruptedException is not attached as its cause.
            throw new CancellationException(e.getMessage());
        }
    }

    /**
     * The scope comes from LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), so the coroutine's lifetime follows that scope
     * rather than the caller.
     */
    public final <T> DeferredWrapper<T> async(LifecycleOwner lifecycleOwner, CoroutineDispatcher context, SuspendingExpression expression) {
        // Beyond picking the scope, this behaves exactly like the CoroutineScope overload,
        // including its start mode.
        return async(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), context, expression);
    }

    public final <T> DeferredWrapper<T> async(CoroutineScope coroutineScope, CoroutineDispatcher context, SuspendingExpression expression) {
        // CoroutineStart.DEFAULT schedules the coroutine on the dispatcher at once instead of
        // waiting for start() or await().
        return async(coroutineScope, context, CoroutineStart.DEFAULT, expression);
    }

    public <T> DeferredWrapper<T> async(CoroutineScope coroutineScope, CoroutineDispatcher context, CoroutineStart coroutineStart, SuspendingExpression expression) {
        // The wrapper and the Deferred it holds are the same job underneath, so cancelling,
        // joining or awaiting either one has the same effect.
        return new DeferredWrapperImpl<>(
                BuildersKt.async(
                        coroutineScope,
                        context,
                        coroutineStart,
                        (_coroutineScope, continuation) -> expression.invoke((Continuation) continuation)
                )
        );
    }


    /**
     * A Java lambda implements this as a function of the continuation; what it returns becomes the
     * coroutine's result, unless it returns the suspension marker and resumes the continuation
     * later.
     */
    @FunctionalInterface
    public interface SuspendingExpression extends Function1<Continuation<? super Object>, Object> {
    }

    /**
     * As onCompleted calls it, error is null and result holds the value on success, while on
     * failure error is set and result is null.
     */
    @FunctionalInterface
    public interface VoidBlockWithResult<T> {
        void invoke(Throwable error, T result);
    }

    public interface DeferredWrapper<T> extends Deferred<T> {
        /**
         * Returns the same wrapper so calls can be chained; each call registers one more
         * completion handler on the underlying job.
         */
        DeferredWrapper<T> onCompleted(VoidBlockWithResult<T> voidBlockWithResult);
    }

    /**
     * Forwards each Job member unchanged to the wrapped job and keeps no state besides that
     * reference.
     */
    private class JobWrapperImpl implements Job {

        private final Job job;

        public JobWrapperImpl(Job job) {
            this.job = job;
        }

        @Override
        public DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler) {
            return job.invokeOnCompletion(handler);
        }

        @Override
        public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
            return job.invokeOnCompletion(onCancelling, invokeImmediately, handler);
        }

        @Override
        public ChildHandle attachChild(ChildJob child) {
            return job.attachChild(child);
        }

        @Override
        public void cancel(CancellationException cancellationException) {
            job.cancel(cancellationException);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return job.fold(initial, operation);
        }

        @Override
        public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            return job.get(key);
        }

        @Override
        public CancellationException getCancellationException() {
            return job.getCancellationException();
        }

        @Override
        public CoroutineContext.Key<?> getKey() {
            return job.getKey();
        }

        @Override
        public boolean isActive() {
            return job.isActive();
        }

        @Override
        public Object join(Continuation<? super Unit> continuation) {
            return job.join(continuation);
        }

        @Override
        public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            return job.minusKey(key);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return job.plus(context);
        }

        @Override
        public boolean start() {
            return job.start();
        }

        @Override
        public Job getParent() {
            return job.getParent();
        }

        @Override
        public boolean isCompleted() {
            return job.isCompleted();
        }

        @Override
        public boolean isCancelled() {
            return job.isCancelled();
        }

        @Override
        public Sequence<Job> getChildren() {
            return job.getChildren();
        }

        @Override
        public SelectClause0 getOnJoin() {
            return job.getOnJoin();
        }

        @Override
        @SuppressWarnings("deprecation")
        public Job plus(Job other) {
            return job.plus(other);
        }
    }

    private class DeferredWrapperImpl<T> extends JobWrapperImpl implements DeferredWrapper<T> {

        /**
         * Same object as the job passed to super, kept with its Deferred type for the
         * value-returning members.
         */
        private final Deferred<T> deferred;

        public DeferredWrapperImpl(Deferred<T> deferred) {
            super(deferred);
            this.deferred = deferred;
        }

        @Override
        public DeferredWrapper<T> onCompleted(VoidBlockWithResult<T> voidBlockWithResult) {
            // Uses the enclosing helper's onCompleted on the raw Deferred, which is why this is an
            // inner class rather than a static one.
            CoroutineHelper.this.onCompleted(this.deferred, voidBlockWithResult);
            return this;
        }

        @Override
        public Object await(Continuation<? super T> continuation) {
            return deferred.await(continuation);
        }

        @Override
        public T getCompleted() {
            return this.deferred.getCompleted();
        }

        @Override
        public SelectClause1<T> getOnAwait() {
            return deferred.getOnAwait();
        }

        @Override
        public Throwable getCompletionExceptionOrNull() {
            return deferred.getCompletionExceptionOrNull();
        }
    }

    /**
     * If the Deferred has already completed the handler runs at once on the calling thread;
     * otherwise it runs on whichever thread completes the job, so the callback's thread depends on
     * the dispatcher.
     */
    public <T> void onCompleted(Deferred<T> deferred, VoidBlockWithResult<T> voidBlockWithResult) {
        deferred.invokeOnCompletion(throwable -> {
            // Cancellation is not reported to the callback
            if (throwable instanceof CancellationException)
                return Unit.INSTANCE;

            // getCompleted is reached only after a normal completion, where the throwable is null
            // and the value is available; on failure the result passed is null.
            voidBlockWithResult.invoke(throwable, throwable == null ? deferred.getCompleted() : null);
            return Unit.INSTANCE;
        });

    }
}
