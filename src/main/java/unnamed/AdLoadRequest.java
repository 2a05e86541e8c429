package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdWorker;

/** What a load asks of loader dispatch: the position, its scene and its worker. */
public class AdLoadRequest {
    public String positionId;
    public String sceneId;
    public int adType;
    public PositionConfigBean positionConfig;
    public AdWorker adWorker;
    public String sceneTag;
    public String sceneSource;
}
