/*
 * Creates and decorates Scheduler instances through optional global hooks. createScheduler either
 * calls the Callable directly or passes it to the init hook. decorateScheduler returns the
 * scheduler unchanged or the result of the scheduler hook. Throwables from hooks or Callables are
 * routed through ExceptionHelper.wrapOrThrow, and a null scheduler is rejected.
 */
package app.scheduling;

import java.util.Objects;
import java.util.concurrent.Callable;

import reactive.Scheduler;

import util.ExceptionHelper;

import functions.SchedulerFunction;

public final class SchedulerPlugins {
  // Optional hook applied when a scheduler is created from a Callable.
  private static volatile SchedulerFunction<Callable<Scheduler>, Scheduler> schedulerInitHook;

  // Optional hook that may replace or wrap an existing scheduler.
  private static volatile SchedulerFunction<Scheduler, Scheduler> schedulerHook;

  /**
   * Helper method for the use of supplied functions that may throw Throwables.
   */
  static <T, R> R applyUnchecked(SchedulerFunction<T, R> func, T param) {
    try {
      return func.apply(param);
    } catch (Throwable ex) {
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }

  static Scheduler applySchedulerInit(SchedulerFunction<Callable<Scheduler>, Scheduler> func,
      Callable<Scheduler> scheduler) {
    // The hook receives the Callable itself and decides whether to call it. A null result fails
    // with a NullPointerException.
    Scheduler reportedScheduler = applyUnchecked(func, scheduler);
    Objects.requireNonNull(reportedScheduler, "Scheduler Callable returned null");
    return reportedScheduler;
  }

  static Scheduler callScheduler(Callable<Scheduler> scheduler) {
    try {
      Scheduler reportedScheduler = scheduler.call();
      if (reportedScheduler == null) {
        // This is thrown inside the try, so this NullPointerException also goes through
        // wrapOrThrow, like any exception from call().
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return reportedScheduler;
    } catch (Throwable ex) {
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }

  public static Scheduler createScheduler(Callable<Scheduler> callable) {
    Objects.requireNonNull(callable, "scheduler == null");
    // The volatile hook is read once into a local, so the null check and the call use the same
    // value even if the field changes concurrently.
    SchedulerFunction<Callable<Scheduler>, Scheduler> schedulerInitHook =
        SchedulerPlugins.schedulerInitHook;
    if (schedulerInitHook == null) {
      return callScheduler(callable);
    } else {
      return applySchedulerInit(schedulerInitHook, callable);
    }
  }

  public static Scheduler decorateScheduler(Scheduler scheduler) {
    Objects.requireNonNull(scheduler, "scheduler == null");
    SchedulerFunction<Scheduler, Scheduler> schedulerHook = SchedulerPlugins.schedulerHook;
    if (schedulerHook == null) {
      // With no hook installed, the same instance is returned.
      return scheduler;
    } else {
      return applyUnchecked(schedulerHook, scheduler);
    }
  }
}
