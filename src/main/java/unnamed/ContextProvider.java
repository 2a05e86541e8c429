package unnamed;

import android.content.Context;

/** Hands the application context to code that has none of its own; the Application sets it. */
public final class ContextProvider {
    public Context context;

    public static final class Holder {
        public static final ContextProvider INSTANCE = new ContextProvider();
    }
}
