/*
 * Keeps string, int, long, float and boolean values under string keys in a Properties file. Each
 * value is stored as a one-letter type mark, a colon and the text, so a read gives back the type
 * it was put with. The store reads the whole file into values when it is built and again after
 * each successful commit, and records the file's modified time and length so isValid() can tell
 * whether the file changed since. Edits gather in a KeyValueEditor, and commit() merges them into
 * a fresh read of the file, writes the file, then reloads. commit() takes the editor's lock before
 * the store's.
 */
package com.solbevia.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A key-value store kept in one file. Each value is written with a type mark
 * (s, i, l, f, b) so that it is read back with the type it was put with.
 */
public class KeyValueStore {
    private final File file;
    /**
     * Snapshot of the file as of the last load(). The get-methods read only from here, never from
     * the file.
     */
    private Map<String, Object> values = new HashMap<String, Object>();
    /**
     * Stamps taken right after the read. For a missing file java.io.File gives 0 for both, so
     * isValid() holds until the file appears.
     */
    private long loadedModified;
    private long loadedLength;

    KeyValueStore(File file) {
        this.file = file;
        load();
    }

    private synchronized void load() {
        // An unreadable file leaves the store empty instead of failing the constructor.
        values = readFile(file);
        if (values == null) {
            values = new HashMap<String, Object>();
        }
        loadedModified = file.lastModified();
        loadedLength = file.length();
    }

    // The entries of the file (none if there is no file yet); null if it could not be read
    private static Map<String, Object> readFile(File file) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!file.exists()) {
            return map;
        }
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            props.load(in);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
        for (String key : props.stringPropertyNames()) {
            String raw = props.getProperty(key);
            // Entries without a one-letter mark and a colon are dropped, for example "7" or
            // "int:7". "s:" is kept and gives the empty string.
            if (raw.length() < 2 || raw.charAt(1) != ':') {
                continue;
            }
            String text = raw.substring(2);
            try {
                // The mark picks the type: "i:42" gives Integer 42 and "l:42" gives Long 42. An
                // unknown mark such as "d:1.5" drops the entry.
                switch (raw.charAt(0)) {
                    case 's':
                        map.put(key, text);
                        break;
                    case 'i':
                        map.put(key, Integer.valueOf(text));
                        break;
                    case 'l':
                        map.put(key, Long.valueOf(text));
                        break;
                    case 'f':
                        map.put(key, Float.valueOf(text));
                        break;
                    case 'b':
                        map.put(key, Boolean.valueOf(text));
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // a damaged entry is skipped
            }
        }
        return map;
    }

    private static boolean writeFile(File file, Map<String, Object> map) {
        Properties props = new Properties();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            char type;
            // Anything that is not an Integer, Long, Float or Boolean is stored with mark s
            // through its toString, so a Double 1.5 comes back as the String "1.5".
            if (value instanceof Integer) {
                type = 'i';
            } else if (value instanceof Long) {
                type = 'l';
            } else if (value instanceof Float) {
                type = 'f';
            } else if (value instanceof Boolean) {
                type = 'b';
            } else {
                type = 's';
            }
            props.setProperty(entry.getKey(), type + ":" + value);
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Replaces the whole file. Properties escapes keys and values on store and undoes the
            // escaping on load.
            props.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    public synchronized long getLong(String key, long defValue) {
        Object value = values.get(key);
        // The stored type must match. A value put with putInt is an Integer, so getLong on that
        // key returns defValue.
        return value instanceof Long ? ((Long) value).longValue() : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized Map<String, ?> getAll() {
        // Returns a copy, so changes to the returned map do not reach the store.
        return new HashMap<String, Object>(values);
    }

    /**
     * Whether this store still holds what its file holds: false once the file
     * was changed or removed since it was read or last written here.
     */
    public synchronized boolean isValid() {
        return file.lastModified() == loadedModified && file.length() == loadedLength;
    }

    public KeyValueEditor edit() {
        return new KeyValueEditor();
    }

    public class KeyValueEditor {
        /**
         * Pending changes live only in this editor until commit(). Each edit() call gives a
         * separate editor.
         */
        private final Map<String, Object> puts = new HashMap<String, Object>();
        private final List<String> removes = new ArrayList<String>();
        private boolean clear = false;

        public synchronized KeyValueEditor putString(String key, String value) {
            puts.put(key, value);
            return this;
        }

        public synchronized KeyValueEditor putInt(String key, int value) {
            puts.put(key, Integer.valueOf(value));
            return this;
        }

        public synchronized KeyValueEditor putLong(String key, long value) {
            puts.put(key, Long.valueOf(value));
            return this;
        }

        public synchronized KeyValueEditor putFloat(String key, float value) {
            puts.put(key, Float.valueOf(value));
            return this;
        }

        public synchronized KeyValueEditor putBoolean(String key, boolean value) {
            puts.put(key, Boolean.valueOf(value));
            return this;
        }

        public synchronized KeyValueEditor remove(String key) {
            // Drops any pending put of the same key. A put made after the remove still wins,
            // because commit() applies removes before puts.
            puts.remove(key);
            removes.add(key);
            return this;
        }

        public synchronized KeyValueEditor clear() {
            // Makes commit() start from an empty map. Pending puts, even ones made before clear(),
            // are still written.
            clear = true;
            return this;
        }

        /**
         * Applies the changes to what the file holds now and writes it back; false, with nothing
         * written, when the file could not be read or written.
         */
        public synchronized boolean commit() {
            synchronized (KeyValueStore.this) {
                // Starts from the file as it is now rather than from values, so entries written to
                // the file since the last load are kept.
                Map<String, Object> map = clear ? new HashMap<String, Object>() : readFile(file);
                if (map == null) {
                    // Returns before clearing anything, so the pending changes stay and a later
                    // commit() can try again.
                    return false;
                }
                for (String key : removes) {
                    map.remove(key);
                }
                map.putAll(puts);
                boolean ok = writeFile(file, map);
                // Pending changes are dropped whether or not the write worked.
                puts.clear();
                removes.clear();
                clear = false;
                if (ok) {
                    // Refreshes values and the stamps so isValid() is true again. After a failed
                    // write, values stays as it was.
                    load();
                }
                return ok;
            }
        }
    }
}
