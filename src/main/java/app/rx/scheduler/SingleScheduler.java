package app.rx.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import eb.RxJavaPlugins;
import ra.Scheduler;
import sa.CompositeDisposable;
import sa.Disposable;
import va.EmptyDisposable;

public final class SingleScheduler extends Scheduler {

    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public static final RxThreadFactory SINGLE_THREAD_FACTORY;

    static {
        ScheduledExecutorService e = Executors.newScheduledThreadPool(0);
        e.shutdown();

        int count = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5)));

        SINGLE_THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", count, true);
    }

    public SingleScheduler() {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, SINGLE_THREAD_FACTORY);
        // register the pool so that it can be purged
        if (SchedulerPoolFactory.PURGE_ENABLED && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
            SchedulerPoolFactory.POOLS.put(poolExecutor, service);
        }
        executor.lazySet(service);
    }

    @Override
    public final Worker createWorker() {
        return new ExecutorWorker(executor.get());
    }

    @Override
    public final Disposable scheduleDirect(Runnable run, TimeUnit unit) {
        DirectTask task = new DirectTask(run);
        try {
            Future<?> f;
            f = executor.get().submit(task);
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
        public final Disposable schedule(Scheduler.DisposeTask action, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            Scheduler.DisposeTask decoratedRun;
            decoratedRun = action;

            ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, tasks);
            tasks.add(sr);

            try {
                Future<?> f;
                f = executor.submit((Callable)sr);
                sr.setFuture(f);
            } catch (RejectedExecutionException ex) {
                dispose();
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }

            return sr;
        }



        @Override
        public final void dispose() {
            if (!disposed) {
                disposed = true;
                tasks.dispose();

            }
        }

    }
}
