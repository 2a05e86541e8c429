package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background pool: scan parts and ad work run here, each task on a thread of its own. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "task_executor");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static void execute(Runnable task) {
        INSTANCE.post(task);
    }

    public void post(Runnable task) {
        pool.execute(task);
    }
}
