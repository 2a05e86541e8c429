/*
 * Abstract time source with a default instance backed by System.nanoTime, so code that measures
 * elapsed time can be given a replaceable clock.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Beta
@GwtCompatible
public abstract class Ticker {
    @CanIgnoreReturnValue
    public abstract long read();

    public static final Ticker SYSTEM_TICKER = new Ticker() {
        @Override
        public long read() {
            // nanoTime values are meaningful only as differences between reads, not as wall-clock
            // time.
            return System.nanoTime();
        }
    };
}
