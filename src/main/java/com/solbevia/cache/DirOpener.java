package com.solbevia.cache;

import java.io.File;

/**
 * Opens the key-value stores kept as files in one directory.
 */
public class DirOpener {
    private final File dir;

    public DirOpener(String dirPath) {
        this.dir = new File(dirPath);
    }

    /**
     * Creates the directory and its parents on first use. Each call returns a new store that reads
     * the file again.
     */
    public KeyValueStore openStore(String name, int mode) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new KeyValueStore(new File(dir, name));
    }
}
