/*
 * Drives SingleScheduler and TrampolineScheduler through their workers and through direct
 * scheduling. The tests check run order, minimum delays measured with System.nanoTime, and what
 * disposal cancels. Each test appends to the shared log, a CopyOnWriteArrayList because
 * SingleScheduler tasks append from another thread. CountDownLatches hold the test thread until
 * those tasks have run.
 */
package app.rx.scheduler;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class SchedulersTest {
    /**
     * JUnit builds a new instance per test method, so each test starts with an empty log.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();

    @Test
    public void singleWorkerRunsInOrderHonoursDelayAndStopsOnDispose() throws Exception {
        Scheduler.Worker worker = new SingleScheduler().createWorker();
        CountDownLatch done = new CountDownLatch(3);
        long start = System.nanoTime();
        long[] lateAt = new long[1];
        // Scheduled first but delayed 300 ms, so it must run after the two immediate tasks.
        worker.schedule(() -> {
            lateAt[0] = System.nanoTime();
            log.add("late");
            done.countDown();
        }, 300, MILLISECONDS);
        worker.schedule(() -> { log.add("a"); done.countDown(); });
        worker.schedule(() -> { log.add("b"); done.countDown(); });
        // Waits for all three tasks; the 5 s bound keeps a hung worker from blocking the test.
        assertTrue(done.await(5, SECONDS));
        assertEquals(Arrays.asList("a", "b", "late"), log);
        // The delayed task's start time proves the delay was honoured, not merely its place in the
        // log.
        assertTrue(lateAt[0] - start >= MILLISECONDS.toNanos(300));

        // Disposing the worker must also dispose the task it still holds, and scheduling
        // afterwards returns the shared EmptyDisposable without queuing anything.
        Disposable pending = worker.schedule(() -> log.add("never"), 100, MILLISECONDS);
        worker.dispose();
        assertTrue(worker.isDisposed());
        assertTrue(pending.isDisposed());
        assertSame(EmptyDisposable.INSTANCE, worker.schedule(() -> log.add("never")));
        // Sleeps past the 100 ms delay, so a task that escaped disposal would have run and grown
        // the log.
        Thread.sleep(200);
        assertEquals(3, log.size());
    }

    @Test
    public void singleDirectTaskWaitsForItsDelayAndCanBeCancelled() throws Exception {
        SingleScheduler scheduler = new SingleScheduler();
        Disposable cancelled = scheduler.scheduleDirect(() -> log.add("cancelled"), 300, MILLISECONDS);
        CountDownLatch done = new CountDownLatch(1);
        long start = System.nanoTime();
        // Due at 120 ms, ahead of the 300 ms task, so the single thread reaches it first.
        scheduler.scheduleDirect(done::countDown, 120, MILLISECONDS);
        cancelled.dispose();
        assertTrue(done.await(5, SECONDS));
        assertTrue(System.nanoTime() - start >= MILLISECONDS.toNanos(120));
        assertTrue(log.isEmpty());
    }

    @Test
    public void trampolineRunsNestedWorkAfterTheCurrentTaskInTimeOrder() {
        Scheduler.Worker worker = new TrampolineScheduler().createWorker();
        long start = System.nanoTime();
        worker.schedule(() -> {
            log.add("outer");
            // Scheduling from inside a running task only queues it; nested tasks run after the
            // outer one returns, in due-time order, so the 60 ms task comes last and the caller is
            // blocked until it is due.
            worker.schedule(() -> log.add("later"), 60, MILLISECONDS);
            worker.schedule(() -> log.add("sooner"));
            Disposable removed = worker.schedule(() -> log.add("removed"));
            // A queued task disposed before its turn is skipped.
            removed.dispose();
            log.add("outer end");
        });
        assertEquals(Arrays.asList("outer", "outer end", "sooner", "later"), log);
        assertTrue(System.nanoTime() - start >= MILLISECONDS.toNanos(60));
    }

    @Test
    public void trampolineStopsOnDispose() {
        Scheduler.Worker worker = new TrampolineScheduler().createWorker();
        worker.schedule(() -> {
            worker.schedule(() -> log.add("queued"));
            // Disposing from within a task drops the task already queued, and the worker ignores
            // later schedules.
            worker.dispose();
        });
        assertTrue(worker.isDisposed());
        worker.schedule(() -> log.add("after"));
        assertTrue(log.isEmpty());
    }

    @Test
    public void trampolineDirectTaskSleepsOnTheCallingThread() {
        Thread caller = Thread.currentThread();
        Thread[] ranOn = new Thread[1];
        long start = System.nanoTime();
        // scheduleDirect runs the task on the calling thread and returns only after the delay, so
        // the checks can follow without waiting.
        new TrampolineScheduler().scheduleDirect(() -> ranOn[0] = Thread.currentThread(), 80, MILLISECONDS);
        assertSame(caller, ranOn[0]);
        assertTrue(System.nanoTime() - start >= MILLISECONDS.toNanos(80));
    }
}
