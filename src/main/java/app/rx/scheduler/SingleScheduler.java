/*
 * Schedules work on one ScheduledExecutorService built from a shared thread factory. Direct tasks
 * go straight to that executor, while each ExecutorWorker tracks its tasks in a
 * CompositeDisposable, so disposing the worker cancels all of them. Tasks with a delay of zero or
 * less are submitted at once, and the rest are scheduled with their delay. A
 * RejectedExecutionException is reported to RxJavaPlugins.onError and answered with
 * EmptyDisposable.INSTANCE.
 */
package app.rx.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;

public final class SingleScheduler extends Scheduler {

    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public static final RxThreadFactory SINGLE_THREAD_FACTORY;

    static {
        ScheduledExecutorService e = Executors.newScheduledThreadPool(0);
        e.shutdown();

        // Thread priority comes from the system property rx2.single-priority, which defaults to 5
        // and is clamped to 1..10; for example, 42 gives min(10, 42) = 10, and 0 gives max(1, 0) =
        // 1.
        int count = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5)));

        SINGLE_THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", count, true);
    }

    public SingleScheduler() {
        // registers the pool so that it can be purged
        ScheduledExecutorService service = SchedulerPoolFactory.create(SINGLE_THREAD_FACTORY);
        executor.lazySet(service);
    }

    @Override
    public final Worker createWorker() {
        // Every worker gets the same executor, so tasks from all workers share one service.
        return new ExecutorWorker(executor.get());
    }

    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(run);
        try {
            Future<?> f;
            f = delay <= 0L ? executor.get().submit(task) : executor.get().schedule(task, delay, unit);
            // The task receives its Future so that disposing the returned task can cancel it.
            task.setFuture(f);

            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public static final class ExecutorWorker extends Worker {
        public final ScheduledExecutorService executor;
        public final CompositeDisposable tasks;

        public volatile boolean disposed;

        public ExecutorWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }


        @Override
        public final Disposable schedule(Runnable action, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            Runnable decoratedRun;
            decoratedRun = action;

            ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, tasks);
            // The task is added before submission, so a worker dispose that happens in between
            // also disposes it; ScheduledRunnable removes itself again when it finishes.
            tasks.add(sr);

            try {
                Future<?> f;
                // sr is both a Runnable and a Callable, so the cast is needed to pick one overload
                // of submit and schedule; call runs the task and returns null.
                f = delay <= 0L ? executor.submit((Callable)sr) : executor.schedule((Callable)sr, delay, unit);
                sr.setFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker and cancels its other tasks; later
                // schedule calls then return EmptyDisposable.INSTANCE.
                dispose();
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }

            return sr;
        }



        @Override
        public final void dispose() {
            // The flag check only skips repeat calls; tasks.dispose cancels every
            // ScheduledRunnable still held in the container.
            if (!disposed) {
                disposed = true;
                tasks.dispose();

            }
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }
    }
}
