package unnamed;

import android.os.HandlerThread;

/** A HandlerThread whose name carries the tag of the class that made it. */
public class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name, String tag) {
        super(ThreadNames.makeName(name, tag));
    }
}
