package unnamed;

/** Runs a task on the main thread after the given number of seconds. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(int delaySeconds, Runnable task) {
        MainHandler.postDelayed(task, delaySeconds * 1000L);
    }
}
