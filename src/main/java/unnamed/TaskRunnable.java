/*
 * Wraps a Runnable as a task future that can also be run directly; the null check in the
 * constructor rejects a null task at once.
 */
package unnamed;

public final class TaskRunnable extends AbstractTaskFuture implements Runnable {
    public final Runnable task;

    public TaskRunnable(Runnable runnable) {
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String pendingToString() {
        return "task=[" + this.task.toString() + "]";
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            // The failure is recorded on the future and then rethrown, so both the future's
            // listeners and the running thread see it.
            setException(th);
            throw th;
        }
    }
}
