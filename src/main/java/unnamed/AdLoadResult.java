package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/** The loader dispatch made (null when none) and whether to toast about it. */
public class AdLoadResult {
    public AdLoader adLoader;
    public boolean shouldToast;
}
