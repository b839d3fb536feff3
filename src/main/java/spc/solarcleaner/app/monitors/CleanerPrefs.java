/*
 * Walks the app's cache, external cache, files and code cache directories, sorting what it finds
 * into four kinds; the files directories contribute only .tmp files. Sizes are summed on a worker
 * thread, floored to whole MB and posted to the main thread for every subscriber. Subscribing
 * triggers a fresh count, and both cleaning paths end with one. clearJunk deletes on the calling
 * thread, while startScan deletes on its own thread and holds a junk_pending flag in its
 * preferences until it ends.
 */
package spc.solarcleaner.app.monitors;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the app's junk files (cache, external cache, temporary files, code cache), tells its
 * subscribers their sizes in MB and cleans them with a scan that reports each path.
 */
public class CleanerPrefs {
    private static final long MB = 1024L * 1024L;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed, so subscribing again under the same key replaces the old listener.
     */
    private final Map<String, SizeListener> subscribers = new HashMap<>();

    public CleanerPrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("cleaner_prefs", Context.MODE_PRIVATE);
    }

    /**
     * listFiles returns null for a plain file or an unreadable directory, which is then treated as
     * a file and kept if it matches the suffix. Directories only recurse, so empty ones add
     * nothing.
     */
    private static void collect(File file, List<File> out, String suffix) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children == null) {
            if (suffix == null || file.getName().endsWith(suffix)) out.add(file);
            return;
        }
        for (File child : children) {
            collect(child, out, suffix);
        }
    }

    private static long size(List<File> files) {
        long bytes = 0;
        for (File file : files) {
            bytes += file.length();
        }
        return bytes;
    }

    // The junk files of each kind: cache, residual, temporary and garbage.
    private List<List<File>> findJunk() {
        List<List<File>> kinds = new ArrayList<>();
        for (int i = 0; i < 4; i++) kinds.add(new ArrayList<>());
        collect(context.getCacheDir(), kinds.get(0), null);
        collect(context.getExternalCacheDir(), kinds.get(1), null);
        collect(context.getFilesDir(), kinds.get(2), ".tmp");
        // Both files directories feed index 2, so their .tmp files are summed as one kind.
        collect(context.getExternalFilesDir(null), kinds.get(2), ".tmp");
        collect(context.getCodeCacheDir(), kinds.get(3), null);
        return kinds;
    }

    private void publishSizes() {
        List<List<File>> kinds = findJunk();
        // Each kind is floored on its own: 1.9 MB of cache and 0.9 MB of garbage give 1 and 0, so
        // getBusySystem can be below the true total.
        JunkSizes sizes = new JunkSizes(size(kinds.get(0)) / MB, size(kinds.get(1)) / MB,
                size(kinds.get(2)) / MB, size(kinds.get(3)) / MB);
        // This runs on a worker thread, but the listeners are called on the main thread, and the
        // map is read there at delivery time.
        mainHandler.post(() -> {
            for (SizeListener listener : subscribers.values()) {
                listener.onSizes(sizes);
            }
        });
    }

    public void subscribe(String key, SizeListener listener) {
        subscribers.put(key, listener);
        // Each subscribe starts its own count, and the result goes to all current subscribers, not
        // only the new one.
        new Thread(this::publishSizes).start();
    }

    public void unsubscribe(String key) {
        subscribers.remove(key);
    }

    public void setJunkPending(boolean pending) {
        prefs.edit().putBoolean("junk_pending", pending).apply();
    }

    // Deletes the junk files, then tells the subscribers the new sizes.
    public void clearJunk() {
        // The walk and the deletes happen on the caller's thread; only the size count that follows
        // moves to a worker.
        for (List<File> files : findJunk()) {
            for (File file : files) {
                file.delete();
            }
        }
        publishSizes();
    }

    /**
     * On a worker thread: deletes the junk files one by one, reporting the percent done and each
     * path, then reports the end. The pending flag stays set while the scan runs.
     */
    public void startScan(ScanListener listener) {
        setJunkPending(true);
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            for (List<File> kind : findJunk()) files.addAll(kind);
            for (int i = 0; i < files.size(); i++) {
                // Percent is computed before each delete, so the last file reports 100; with 3
                // files the steps are 33, 66 and 100.
                listener.onScanProgress((i + 1) * 100 / files.size(), files.get(i).getPath());
                files.get(i).delete();
            }
            // With nothing to delete, the listener still gets one 100 report naming the cache
            // directory.
            if (files.isEmpty()) listener.onScanProgress(100, context.getCacheDir().getPath());
            setJunkPending(false);
            publishSizes();
            listener.onScanFinished();
        }).start();
    }

    public interface SizeListener {
        void onSizes(JunkSizes sizes);
    }

    public interface ScanListener {
        void onScanProgress(int progress, String path);

        void onScanFinished();
    }

    public static class JunkSizes {
        private final long cache;
        private final long residual;
        private final long temporary;
        private final long garbage;

        JunkSizes(long cache, long residual, long temporary, long garbage) {
            this.cache = cache;
            this.residual = residual;
            this.temporary = temporary;
            this.garbage = garbage;
        }

        public long getCache() {
            return cache;
        }

        public long getResidual() {
            return residual;
        }

        public long getTemporary() {
            return temporary;
        }

        public long getGarbage() {
            return garbage;
        }

        // All the junk that keeps the system busy.
        public long getBusySystem() {
            return cache + residual + temporary + garbage;
        }
    }
}
