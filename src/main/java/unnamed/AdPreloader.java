/*
 * Keeps one shared instance that starts ad loads and tracks which ad ids are loading, so an id is
 * not started again while its load is pending. Single requests go through loadFromRequest, which
 * loads a worker derived from the request's AdWorker. Config lists go through loadFirst and
 * loadAd, which skip cached or loading ids and move each started config into adCache. Each load
 * callback frees the id, drops the config and continues with the rest of the list. When adCache
 * empties and the trigger flag is set, a one-time PreloadTask is posted.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
	public static final String TAG = StringDecryptor.decrypt("");
	/**
	 * A plain HashSet, so every read and write of it in this class goes through lock.
	 */
	public final Set<String> loadingIds = new HashSet<>();
	/**
	 * Configs whose loads are in flight. Callbacks remove from it while loadAd adds to it, and the
	 * copy-on-write list tolerates that without external locking.
	 */
	public final List<PreLoadBean.AdConfigBean> adCache = new CopyOnWriteArrayList<>();
	public final ReadWriteLock lock = new ReentrantReadWriteLock();
	/**
	 * Flipped once by startPreloadTask, so at most one PreloadTask is ever posted per instance.
	 */
	public final AtomicBoolean preloadStarted = new AtomicBoolean(false);
	public final AtomicBoolean loadRunning = new AtomicBoolean(false);
	public final AtomicBoolean started = new AtomicBoolean(false);
	/**
	 * Passed to each PreloadTask when it is created.
	 */
	public int preloadLimit = 3;
	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
	 * makes that creation thread-safe.
	 */
	public static class SingletonHolder{
		public static final AdPreloader INSTANCE = new AdPreloader();
	}
	public static AdPreloader getInstance(){
		return SingletonHolder.INSTANCE;
	}

	public void start() {
		// compareAndSet lets only the first caller start the scheduler, even under concurrent
		// calls.
		if (started.compareAndSet(false, true)) {
			StringDecryptor.decrypt("");
			PreloadScheduler.getInstance().start();
		}
	}

	public void preload(PreloadRequest request) {
		loadFromRequest(request, true);
	}
	/**
	 * First-priority requests stop when the position config disables auto push or the request is
	 * invalid. A missing config, or low priority, skips both checks and goes straight to the
	 * duplicate check.
	 */
	public void loadFromRequest(PreloadRequest request, boolean isFirstPriority) {
		if (request == null) {
			StringDecryptor.decrypt("");
			return;
		}

		String positionId = request.positionId;
		String id = request.adId;

		if (isFirstPriority) {//高位预加载
			StringDecryptor.decrypt("");
			StringDecryptor.decrypt("");

			PositionConfigBean positionConfig = PositionConfigProvider.getPositionConfig(positionId);
			if (positionConfig != null) {
				if (!positionConfig.isCacheEmptyAutoPush()) {
					StringDecryptor.decrypt("");
					StringDecryptor.decrypt("");
					return;
				}
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");

				if (!request.isValid()) {
					StringDecryptor.decrypt("");
					StringDecryptor.decrypt("");
					return;
				}
			} else {
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
			}
		} else {//低位预加载
			StringDecryptor.decrypt("");
			StringDecryptor.decrypt("");
		}

		// addLoading returns false when the id is already pending, so this returns without
		// starting a second load.
		if (!addLoading(id)) {
			StringDecryptor.decrypt("");
			StringDecryptor.decrypt("");
			return;
		}

		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");

		AdWorker worker = request.adWorker;
		// Both listener callbacks free the id. Without that, the id would stay in loadingIds and
		// every later request for it would be rejected.
		AdWorker preloadWorker = AdWorker.O00Oo0O(worker);
		preloadWorker.oo000000(new AdLoadListener() {
			@Override
			public void onAdFailed(String s) {
				super.onAdFailed(s);
				AdPreloader.removeLoading(AdPreloader.this, id);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				AdPreloader.removeLoading(AdPreloader.this, id);
			}
		});

		// The branch on worker.oO0Oo00o() chooses 32 or 2 as the last oOoOOoOo argument. First
		// priority inserts an extra oOoOOoOo(512) call before it.
		if (worker.oO0Oo00o()) {
			if (isFirstPriority) {
				preloadWorker.oOO00O0O();
				preloadWorker.oOoOOoOo(512);
				preloadWorker.oOoOOoOo(32);
				preloadWorker.ooOoOO();
			} else {
				preloadWorker.oOO00O0O();
				preloadWorker.oOoOOoOo(32);
				preloadWorker.ooOoOO();
			}
		} else {
			if (isFirstPriority) {
				preloadWorker.oOO00O0O();
				preloadWorker.oOoOOoOo(512);
				preloadWorker.oOoOOoOo(2);
				preloadWorker.ooOoOO();
			} else {
				preloadWorker.oOO00O0O();
				preloadWorker.oOoOOoOo(2);
				preloadWorker.ooOoOO();
			}
		}
	}
	public final boolean isLoading(String adId) {
		lock.readLock().lock();
		try {
			return loadingIds.contains(adId);
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Set.add reports whether the id was absent, so the check and the insert happen as one step
	 * under the write lock. A separate isLoading call followed by add could let two threads both
	 * pass.
	 */
	public final boolean addLoading(String adId) {
		lock.writeLock().lock();
		try {
			return loadingIds.add(adId);
		} finally {
			lock.writeLock().unlock();
		}
	}

	public final void startPreloadTask() {
		if (preloadStarted.compareAndSet(false, true)) {
			StringDecryptor.decrypt("");
			TaskExecutor executor = TaskExecutor.getInstance();
			StringDecryptor.decrypt("");
			executor.post(new PreloadTask(executor, preloadLimit));
		}

	}
	public final void loadFirst(List<PreLoadBean.AdConfigBean> configList, boolean allowPreloadTrigger) {
		// An empty list ends the chain of loadAd calls.
		if (!configList.isEmpty()) {
			// 取列表中的第一个广告进行加载
			loadAd(configList, configList.get(0), allowPreloadTrigger);
		}
	}
	public final void loadAd(List<PreLoadBean.AdConfigBean> configList, PreLoadBean.AdConfigBean config, boolean allowPreloadTrigger) {
		String adPosId = config.adPosId;
		String vAdPosId = config.vAdPosId;
		// Prefers vAdPosId when it is non-empty. For example, adPosId "a" with vAdPosId "" gives
		// id "a", while vAdPosId "v" gives "v". The request itself is always built from adPosId.
		String id = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

		// 先检查缓存
		AdCacheManager cacheManager = AdCacheManager.getInstance();
		// A cached id is dropped and the next config is tried, so recursion depth is bounded by
		// the list size.
		if (cacheManager.hasCachedAd(id, null, null, !cacheManager.isCheckDisabled())) {
			StringDecryptor.decrypt("");
			StringDecryptor.decrypt("");
			configList.remove(config);
			loadFirst(configList, allowPreloadTrigger);
			return;
		}

		// Same skip-and-continue as the cache case, for an id already being loaded.
		if (!addLoading(id)) {
			StringDecryptor.decrypt("");
			StringDecryptor.decrypt("");
			configList.remove(config);
			loadFirst(configList, allowPreloadTrigger); // 当前加载中，跳过
			return;
		}

		SceneAdRequest ar = new SceneAdRequest(adPosId);
		// Both outcomes free the id, remove the config from adCache, chain to the next config in
		// the list, then check whether a preload task is due.
		AdWorker adWorker = new AdWorker(AdEnvironment.getContext(), ar, new AdWorkerParams(), new AdLoadListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				AdPreloader.removeLoading(AdPreloader.this, id);
				adCache.remove(config);
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				adCache.size();
				StringDecryptor.decrypt("");
				adCache.toString();

				AdPreloader.preloadList(AdPreloader.this, configList, allowPreloadTrigger);
				preloadIfNeeded(allowPreloadTrigger);
			}

			@Override
			public void onAdFailed(String s) {
				super.onAdFailed(s);
				AdPreloader.removeLoading(AdPreloader.this, id);
				adCache.remove(config);
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				StringDecryptor.decrypt("");
				adCache.size();
				StringDecryptor.decrypt("");
				adCache.toString();

				AdPreloader.preloadList(AdPreloader.this, configList, allowPreloadTrigger);
				preloadIfNeeded(allowPreloadTrigger);
			}
		});


		if (TextUtils.isEmpty(vAdPosId)) {
			adWorker.oOO00O0O();
			adWorker.oOoOOoOo(256);
			adWorker.oOoOOoOo(2);
			adWorker.ooOoOO();
		} else {
			adWorker.oOO00O0O();
			adWorker.oOoOOoOo(256);
			adWorker.oOoOOoOo(32);
			adWorker.ooOoOO();
		}

		// The config moves from the pending list to adCache only after the worker has been
		// started.
		configList.remove(config);
		adCache.add(config);
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		StringDecryptor.decrypt("");
		adCache.size();
		StringDecryptor.decrypt("");
		adCache.toString();
	}

	public final void preloadIfNeeded(boolean allowPreloadTrigger) {
		// Fires only when allowed and adCache is empty, meaning no list-driven loads are still in
		// flight.
		if (allowPreloadTrigger && adCache.isEmpty()) {
			startPreloadTask();
		} else if (!allowPreloadTrigger) {
			StringDecryptor.decrypt("");
		} else {
			StringDecryptor.decrypt("");
		}
	}
	public static List getAdCache(AdPreloader adPreloader) {
		return adPreloader.adCache;
	}

	/**
	 * Static so the anonymous listeners can free an id under the same write lock as addLoading.
	 */
	public static void removeLoading(AdPreloader adPreloader, String id) {
		adPreloader.lock.writeLock().lock();
		try {
			adPreloader.loadingIds.remove(id);
		} finally {
			adPreloader.lock.writeLock().unlock();
		}
	}

	public static void preloadList(AdPreloader adPreloader, List configList, boolean allowPreloadTrigger) {
		adPreloader.loadFirst(configList, allowPreloadTrigger);
	}

}
