package unnamed;

import com.solberel.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.solberel.base_clean.newclean.utils.QueryFileUtil;

import java.util.Comparator;

/** Orders garbage items largest first. */
public class GarbageSizeComparator implements Comparator<SecondLevelGarbageInfo> {
    // made by the QueryFileUtil whose list it sorts; comparing needs nothing from it
    public GarbageSizeComparator(QueryFileUtil queryFileUtil) {
    }

    @Override
    public int compare(SecondLevelGarbageInfo a, SecondLevelGarbageInfo b) {
        return Long.compare(b.getGarbageSize(), a.getGarbageSize());
    }
}
