package unnamed;

import com.xm.ark.adcore.ad.data.PreLoadBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Preloads up to limit entries of the preload list, one after another, through AdPreloader.loadFirst. */
public final class PreloadTask implements Runnable {
    private final int limit;

    /** executor: the pool the task is posted on. */
    public PreloadTask(TaskExecutor executor, int limit) {
        this.limit = limit;
    }

    @Override
    public void run() {
        List<PreLoadBean.AdConfigBean> all = PositionConfigProvider.getPreloadList();
        List<PreLoadBean.AdConfigBean> batch = new CopyOnWriteArrayList<>(all.subList(0, Math.min(limit, all.size())));
        AdPreloader.getInstance().loadFirst(batch, true);
    }
}
