package unnamed;

import com.google.common.collect.ImmutableRangeSet;

import java.util.function.BinaryOperator;

public final class RangeSetMerger implements BinaryOperator {

    public static final RangeSetMerger INSTANCE = new RangeSetMerger();

    @Override
    public final Object apply(Object first, Object second) {
        ImmutableRangeSet.oooOooO0 target = (ImmutableRangeSet.oooOooO0) first;
        ImmutableRangeSet.oooOooO0 other = (ImmutableRangeSet.oooOooO0) second;
        target.oooOooO0(other.oooOooO0_3);
        return target;
    }
}
