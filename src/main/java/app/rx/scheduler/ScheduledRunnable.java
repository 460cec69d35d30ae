/*
 * Wraps a Runnable so an executor can run it and it can be cancelled through three atomic slots:
 * the parent container, the executor's Future and the running thread. run records the current
 * thread, runs the task and reports any throwable to RxJavaPlugins.onError. It then marks the
 * parent and Future slots DONE and removes itself from the parent. setFuture and dispose race with
 * run through compareAndSet loops on the same slots, so whichever thread moves a slot first
 * decides the outcome. The Future marker left by dispose tells a later setFuture whether to
 * interrupt.
 */
package app.rx.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

public final class ScheduledRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {

    public final Runnable runnable;

    /**
     * Slot indexes into the array itself; SIZE is the array length given to the super constructor.
     */
    static final int PARENT_INDEX = 0;

    static final int FUTURE_INDEX = 1;

    static final int THREAD_INDEX = 2;

    static final int SIZE = 3;

    /** Parent slot marker: the task has been disposed. */
    public static final Object PARENT_DISPOSED = new Object();
    /** Future slot marker: disposed from the thread running the task. */
    public static final Object SYNC_DISPOSED = new Object();
    /** Future slot marker: disposed from another thread. */
    public static final Object ASYNC_DISPOSED = new Object();
    /** Slot marker: the task has finished. */
    public static final Object DONE = new Object();

    public ScheduledRunnable(Runnable runnable, CompositeDisposable parent) {
        super(SIZE);
        this.runnable = runnable;
        // A plain lazy store is used because the object only reaches other threads later, when it
        // is handed to an executor.
        lazySet(PARENT_INDEX, parent); // save one allocation
    }

    @Override
    public final Object call() {
        run();
        return null;
    }

    @Override
    public final void run() {
        // The thread is recorded so dispose can tell whether it is called from inside the task
        // itself.
        lazySet(THREAD_INDEX, Thread.currentThread());
        try {
            try {
                runnable.run();
            } catch (Throwable ex) {
                RxJavaPlugins.onError(ex);
            }
        } finally {
            lazySet(THREAD_INDEX, null);
            Object o = get(PARENT_INDEX);
            // The parent slot only moves to DONE if dispose has not claimed it, and the CAS makes
            // sure delete runs at most once, either here or in dispose.
            if (o != PARENT_DISPOSED) {
                if (compareAndSet(PARENT_INDEX, o, DONE)) {
                    if (o != null) {
                        ((DisposableContainer)o).delete(this);
                    }
                }
            }

            // Loops until the Future slot holds DONE, unless a dispose marker is already there; a
            // Future that arrives after this is ignored by setFuture.
            for (;;) {
                o = get(FUTURE_INDEX);
                if (o == SYNC_DISPOSED || o == ASYNC_DISPOSED || compareAndSet(FUTURE_INDEX, o, DONE)) {
                    break;
                }
            }
        }
    }

    /**
     * Stores the Future of this task, or cancels it if the task
     * has already been disposed.
     * @param f the new Future
     */
    public final void setFuture(Future<?> f) {
        for (;;) {
            Object o = get(FUTURE_INDEX);
            if (o == DONE) {
                return;
            }
            if (o == SYNC_DISPOSED) {
                f.cancel(false);
                return;
            }
            if (o == ASYNC_DISPOSED) {
                f.cancel(true);
                return;
            }
            // A null or earlier value is replaced; if run or dispose changes the slot in between,
            // the CAS fails and the loop reads it again.
            if (compareAndSet(FUTURE_INDEX, o, f)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        for (;;) {
            Object o = get(FUTURE_INDEX);
            if (o == DONE || o == SYNC_DISPOSED || o == ASYNC_DISPOSED) {
                break;
            }

            // For example, a task that disposes itself inside runnable.run gets SYNC_DISPOSED and
            // cancel(false), so it does not interrupt its own thread.
            boolean async = get(THREAD_INDEX) != Thread.currentThread();

            Object d = async ? ASYNC_DISPOSED : SYNC_DISPOSED;
            if (compareAndSet(FUTURE_INDEX, o, d)) {
                // o is null when setFuture has not run yet; setFuture then finds the marker and
                // cancels the Future itself.
                if (o != null) {
                    @SuppressWarnings("unchecked")
                    Future<Object> f = (Future<Object>)o;
                    f.cancel(async);
                }
                break;
            }
        }

        for (;;) {
            Object o = get(PARENT_INDEX);
            // A null parent means there is no container to remove this task from.
            if (o == DONE || o == PARENT_DISPOSED || o == null) {
                return;
            }
            if (compareAndSet(PARENT_INDEX, o, PARENT_DISPOSED)) {
                ((DisposableContainer)o).delete(this);
                break;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        Object o = get(PARENT_INDEX);
        // Only the parent slot is read, so a task that has finished also reports itself as
        // disposed.
        return o == PARENT_DISPOSED || o == DONE;
    }
}
