/*
 * Runs tasks on the calling thread instead of a pool. scheduleDirect runs a task at once, or after
 * sleeping for its delay. A TrampolineWorker puts each task in a priority queue ordered by due
 * time and then by arrival. The first caller into enqueue drains the queue and runs the tasks one
 * after another, while calls made meanwhile, including nested calls from running tasks, only add
 * to the queue. SleepingRunnable sleeps until the due time, and both it and the drain loop stop
 * once the worker is disposed.
 */
package app.rx.scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class TrampolineScheduler extends Scheduler {

    public static final int ZERO;

    static {
        ZERO = 0;
        new TrampolineScheduler();
    }

    @Override
    public final Disposable scheduleDirect(Runnable run) {
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay; an interrupt skips the task, restores the
            // interrupt flag and reports the exception.
            unit.sleep(delay);
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public final Worker createWorker() {
        return new TrampolineWorker();
    }

    public static final class SleepingRunnable implements Runnable {

        public final Runnable decoratedRun;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepingRunnable(Runnable run, TrampolineWorker worker, long execTime) {
            this.decoratedRun = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public final void run() {
            // The disposed flag is checked both before and after the sleep, so a dispose during
            // the wait still stops the task.
            if (worker.disposed) {
                return;
            }
            // wait until the scheduled time before running the task
            long t = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS);
            long execTime = this.execTime;
            // Tasks that are due now or overdue run at once; for example, execTime 1000 at t 1200
            // skips the sleep, while execTime 1500 at t 1200 sleeps 300 ms.
            if (execTime > t) {

                try {
                    Thread.sleep(execTime - t);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(e);
                    return;
                }
            }

            if (!worker.disposed) {
                decoratedRun.run();
            }
        }
    }
    /**
     * Holds the task and its ordering information.
     */
    public static final class TimedRunnable implements Comparable<TimedRunnable> {

        public final Runnable runnable;
        public final long time;
        public final int index;

        public volatile boolean disposed;

        public TimedRunnable(SleepingRunnable runnable, Long time, int index) {
            this.runnable = runnable;
            this.time = time;
            this.index = index;
        }

        @Override
        public final int compareTo(TimedRunnable that) {
            long thatTime = that.time;
            long thisTime = this.time;
            // The earlier time comes first, and equal times fall back to index, which enqueue
            // takes from a rising counter; for example, (100, index 2) sorts before (100, 3) and
            // after (90, 7), so tasks due at the same time run in schedule order.
            int rv = thisTime < thatTime ? -1 : (thisTime > thatTime ? 1 : 0);
            if (rv == 0) {
                int thatIndex = that.index;
                int thisIndex = this.index;
                return thisIndex < thatIndex ? -1 : (thisIndex > thatIndex ? 1 : 0);
            }
            return rv;
        }
    }

    public static final class TrampolineWorker extends Scheduler.Worker {

        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>();

        public final AtomicInteger wip = new AtomicInteger();

        public final AtomicInteger counter = new AtomicInteger();

        public volatile boolean disposed;



        @Override
        public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The due time is in epoch milliseconds; for example, a 2-second delay at 1000 gives
            // 3000. Converting from milliseconds to milliseconds leaves the value unchanged.
            long execTime = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                    + unit.toMillis(delay);

            final Runnable decoratedRun;
            decoratedRun = run;
            final SleepingRunnable sleepingRunnable = new SleepingRunnable(decoratedRun, this, execTime);

            return enqueue(sleepingRunnable, execTime);
        }

        @Override
        public final void dispose() {
            // Only sets the flag; the drain loop clears the queue when it sees it, and pending
            // SleepingRunnables check it before running.
            disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

        private Disposable enqueue(SleepingRunnable runnable, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // incrementAndGet gives each task a distinct rising index, which compareTo uses as the
            // tie-breaker.
            final TimedRunnable timedRunnable = new TimedRunnable(runnable, execTime, counter.incrementAndGet());

            queue.add(timedRunnable);

            // wip counts enqueue calls the drain loop has not accounted for yet; only the call
            // that raises it from 0 drains, and other calls just leave their task for that loop.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    final TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        // When the queue is empty, the handled count is subtracted, and a nonzero
                        // result means tasks arrived meanwhile; for example, a nested enqueue
                        // raises wip from 1 to 2, so missed becomes 2 - 1 = 1 and draining
                        // continues.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }

                    // The flag set by QueueRemover skips a task that was polled before
                    // queue.remove could take it out.
                    if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
            }

            // Only calls that did not drain reach this line; the draining call returns
            // EmptyDisposable.INSTANCE because by then its own task has already run or been
            // cleared.
            return Disposables.fromRunnable(new QueueRemover(timedRunnable));
        }

        public final class QueueRemover implements Runnable {
            public final TimedRunnable timedRunnable;

            public QueueRemover(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public final void run() {
                // The flag is set first, so the drain loop still skips the task if it has already
                // been taken off the queue.
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }
}
