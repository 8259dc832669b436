/*
 * Keeps a private SharedPreferences file and a key-value store in a directory on external storage
 * holding the same entries. The constructor reconciles the two sides by comparing stamps stored
 * under "t" or "t2" and copying one side wholesale over the other. Writes through putString and
 * remove go into both pending editors, which are created lazily, and reach disk only when sync
 * commits them. sync also stamps "t", refreshes both handles and opens the external side late if
 * storage was unavailable at construction. getString reads the local file first and falls back to
 * the external store.
 */
package com.solbevia.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.solbevia.cache.KeyValueStore.KeyValueEditor;
import com.solbevia.core.util.text.StrUtils;

import java.io.File;
import java.util.Map;

public class SyncedPrefs {
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor prefsEditor = null;
    private KeyValueStore externalStore = null;
    private KeyValueEditor externalEditor = null;
    private String prefName = "";
    private String dirName = "";
    private boolean readable = false;
    private boolean writable = false;
    private Context context = null;
    private DirOpener externalFactory = null;
    private boolean preferExternal = false;
    private boolean deferred = false;

    public SyncedPrefs(Context context, String dirName, String prefName, boolean deferred, boolean preferExternal) {
        this.deferred = deferred;
        this.preferExternal = preferExternal;
        this.prefName = prefName;
        this.dirName = dirName;
        this.context = context;
        // A stamp of 0 means no stamp was found; if context is null, prefs stays null and only the
        // external side can be used.
        long lastLocalT = 0;
        long lastExternalT = 0;
        if (context != null) {
            this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            lastLocalT = this.prefs.getLong("t", 0);
        }
        String sdState = null;
        try {
            sdState = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Storage state maps to access: mounted gives read and write, read-only gives read only,
        // and an empty or other state disables the external side entirely.
        if (StrUtils.isEmpty(sdState)) {
            this.writable = false;
            this.readable = false;
        } else if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            this.writable = true;
            this.readable = true;
        } else if (sdState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            this.readable = true;
            this.writable = false;
        } else {
            this.writable = false;
            this.readable = false;
        }
        // The external side is attempted only with usable media, a context and a non-empty
        // dirName; any failure while opening or copying is swallowed, which leaves the store null
        // or half-reconciled.
        if ((this.readable || this.writable) && context != null && !StrUtils.isEmpty(dirName)) {
            this.externalFactory = openDir(dirName);
            if (this.externalFactory != null) {
                try {
                    this.externalStore = this.externalFactory.openStore(prefName, 0);
                    lastExternalT = this.externalStore.getLong("t", 0);
                    // In this mode the "t2" stamps decide the direction. Local lower than external
                    // and non-zero copies prefs over the store. Local higher with external
                    // non-zero, or local absent with external set, copies the store over prefs.
                    // External absent, or the two equal, copies prefs over the store.
                    if (preferExternal) {
                        // When preferring external storage, the "t2" stamps are compared instead of "t"
                        lastLocalT = this.prefs.getLong("t2", 0);
                        lastExternalT = this.externalStore.getLong("t2", 0);
                        if (lastLocalT < lastExternalT && lastLocalT > 0) {
                            copyPrefsToStore(this.prefs, this.externalStore);
                            // After each copy the destination handle is reopened, or the prefs
                            // re-fetched, so the fields refer to the freshly committed contents.
                            this.externalStore = this.externalFactory.openStore(prefName, 0);
                        } else if (lastLocalT > lastExternalT && lastExternalT > 0) {
                            copyStoreToPrefs(this.externalStore, this.prefs);
                            this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                        } else if (lastLocalT == 0 && lastExternalT > 0) {
                            copyStoreToPrefs(this.externalStore, this.prefs);
                            this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                        } else if (lastExternalT == 0 && lastLocalT > 0) {
                            copyPrefsToStore(this.prefs, this.externalStore);
                            this.externalStore = this.externalFactory.openStore(prefName, 0);
                        } else if (lastLocalT == lastExternalT) {
                            copyPrefsToStore(this.prefs, this.externalStore);
                            this.externalStore = this.externalFactory.openStore(prefName, 0);
                        }
                    } else if (lastLocalT > lastExternalT) {
                        copyPrefsToStore(this.prefs, this.externalStore);
                        this.externalStore = this.externalFactory.openStore(prefName, 0);
                    } else if (lastLocalT < lastExternalT) {
                        copyStoreToPrefs(this.externalStore, this.prefs);
                        this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    } else if (lastLocalT == lastExternalT) {
                        copyPrefsToStore(this.prefs, this.externalStore);
                        this.externalStore = this.externalFactory.openStore(prefName, 0);
                    }
                } catch (Exception e2) {
                }
            }
        }
        // Stamps are compared as left by the branch above, so they are "t2" values when external
        // preference applied and "t" values otherwise. Example: on a first run both are 0, so both
        // sides receive the same "t2" value of the current time.
        if (lastLocalT != lastExternalT || (lastLocalT == 0 && lastExternalT == 0)) {
            long currentT = System.currentTimeMillis();
            // With external preference, "t2" is written only when neither side had a stamp.
            if (!this.preferExternal || (this.preferExternal && lastLocalT == 0 && lastExternalT == 0)) {
                if (this.prefs != null) {
                    SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putLong("t2", currentT);
                    editor.commit();
                }
                try {
                    if (this.externalStore != null) {
                        KeyValueEditor storeEditor = this.externalStore.edit();
                        storeEditor.putLong("t2", currentT);
                        storeEditor.commit();
                    }
                } catch (Exception e3) {
                }
            }
        }
    }

    /**
     * As a side effect this also stores the new opener in externalFactory, which sync later uses
     * to reopen the store.
     */
    private DirOpener openDir(String dirName) {
        DirOpener ret = null;
        File dirFile = ensureDir(dirName);
        if (dirFile != null) {
            this.externalFactory = new DirOpener(dirFile.getAbsolutePath());
            ret = this.externalFactory;
        }
        return ret;
    }

    /**
     * Builds the path as external storage root, separator and dirName, e.g. root "/sdcard" and
     * "cache" give "/sdcard/cache". The directory is created if missing, but the result of mkdirs
     * is not checked.
     */
    private File ensureDir(String dirName) {
        File ret = null;
        File dir = Environment.getExternalStorageDirectory();
        if (dir != null) {
            ret = new File(String.format("%s%s%s", dir.getAbsolutePath(), File.separator, dirName));
            if (!(ret == null || ret.exists())) {
                ret.mkdirs();
            }
        }
        return ret;
    }

    /**
     * Replaces the store's contents rather than merging: it clears first, then copies only String,
     * Integer, Long, Float and Boolean values, so other value types are dropped. The stamp keys
     * are ordinary entries and travel with the data.
     */
    private void copyPrefsToStore(SharedPreferences preferences, KeyValueStore store) {
        if (preferences != null && store != null) {
            KeyValueEditor editor = store.edit();
            if (editor != null) {
                editor.clear();
                for (Map.Entry<String, ?> pref : preferences.getAll().entrySet()) {
                    String key = pref.getKey();
                    Object value = pref.getValue();
                    if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        editor.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        editor.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, ((Boolean) value).booleanValue());
                    }
                }
                editor.commit();
            }
        }
    }

    /**
     * Mirror of copyPrefsToStore in the other direction, with the same clear-then-copy semantics
     * and the same supported types.
     */
    private void copyStoreToPrefs(KeyValueStore store, SharedPreferences preferences) {
        if (store != null && preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.clear();
                for (Map.Entry<String, ?> pref : store.getAll().entrySet()) {
                    String key = pref.getKey();
                    Object value = pref.getValue();
                    if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        editor.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        editor.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, ((Boolean) value).booleanValue());
                    }
                }
                editor.commit();
            }
        }
    }

    /**
     * Returns false when there is no store. When the store reports itself invalid, sync runs,
     * committing any pending edits and reopening the store.
     */
    private boolean flushStore() {
        boolean ret = false;
        if (this.externalStore != null) {
            ret = this.externalStore.isValid();
            if (!ret) {
                sync();
            }
        }
        return ret;
    }

    /**
     * Editors are created once and reused for every later write. The external editor is created
     * only if storage was writable at construction.
     */
    private void ensureEditors() {
        if (this.prefsEditor == null && this.prefs != null) {
            this.prefsEditor = this.prefs.edit();
        }
        if (this.writable && this.externalEditor == null && this.externalStore != null) {
            this.externalEditor = this.externalStore.edit();
        }
        flushStore();
    }

    public void putString(String key, String val) {
        // Empty keys and "t" are rejected because sync writes "t" itself. The value sits in the
        // pending editors until sync commits it.
        if (!StrUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditors();
            if (this.prefsEditor != null) {
                this.prefsEditor.putString(key, val);
            }
            if (this.externalEditor != null) {
                this.externalEditor.putString(key, val);
            }
        }
    }

    public void remove(String key) {
        // Same key rules as putString; the removal is pending until sync.
        if (!StrUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditors();
            if (this.prefsEditor != null) {
                this.prefsEditor.remove(key);
            }
            if (this.externalEditor != null) {
                this.externalEditor.remove(key);
            }
        }
    }

    /**
     * Returns false if any commit that was attempted fails; true does not mean the external side
     * was written, since it may be absent.
     */
    public boolean sync() {
        boolean ret = true;
        long now = System.currentTimeMillis();
        if (this.prefsEditor != null) {
            // The local "t" stamp is refreshed on every sync unless external storage is preferred,
            // which is what makes the local side win the next reconciliation by "t".
            if (!this.preferExternal && this.prefs != null) {
                this.prefsEditor.putLong("t", now);
            }
            if (!this.prefsEditor.commit()) {
                ret = false;
            }
        }
        // Prefs are re-fetched so reads see the committed state.
        if (!(this.prefs == null || this.context == null)) {
            this.prefs = this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
        }
        String sdState = null;
        try {
            sdState = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StrUtils.isEmpty(sdState)) {
            if (sdState.equals(Environment.MEDIA_MOUNTED)) {
                // Storage unavailable at construction but mounted now: the store is opened here
                // and filled from whichever side is preferred, and a new external editor is
                // created.
                if (this.externalStore == null) {
                    DirOpener factory = openDir(this.dirName);
                    if (factory != null) {
                        this.externalStore = factory.openStore(this.prefName, 0);
                        if (!this.preferExternal) {
                            copyPrefsToStore(this.prefs, this.externalStore);
                        } else {
                            copyStoreToPrefs(this.externalStore, this.prefs);
                        }
                        this.externalEditor = this.externalStore.edit();
                    }
                } else if (this.externalEditor != null && !this.externalEditor.commit()) {
                    ret = false;
                }
            }
            // The store is reopened from the saved factory after commits, including on read-only
            // media if a store already exists.
            if (sdState.equals(Environment.MEDIA_MOUNTED) || (sdState.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && this.externalStore != null)) {
                try {
                    if (this.externalFactory != null) {
                        this.externalStore = this.externalFactory.openStore(this.prefName, 0);
                    }
                } catch (Exception e2) {
                }
            }
        }
        return ret;
    }

    /**
     * Because an empty local value falls through to the external store, a missing key and an empty
     * string both yield "" and cannot be told apart.
     */
    public String getString(String key) {
        flushStore();
        String ret = "";
        if (this.prefs != null) {
            ret = this.prefs.getString(key, "");
            if (!StrUtils.isEmpty(ret)) {
                return ret;
            }
        }
        return this.externalStore != null ? this.externalStore.getString(key, "") : "";
    }
}
