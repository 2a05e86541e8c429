package unnamed;

import java.io.File;

/** A file or folder on the shared storage, named by its full path. */
public class StorageFile extends File {
    public StorageFile(String path) {
        super(path);
    }
}
