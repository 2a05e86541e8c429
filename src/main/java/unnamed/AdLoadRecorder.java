package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/** Records, while ad loads are recorded, which ad sources got a loader. */
public class AdLoadRecorder {
    public final List<String> records = new ArrayList<>();

    public void record(PositionConfigBean.PositionConfigItem item, boolean made) {
        String record = item.getAdPlatform() + " " + item.getAdId() + (made ? " loader" : " no loader");
        records.add(record);
        LogUtil.log("AdLoadRecorder", record);
    }
}
