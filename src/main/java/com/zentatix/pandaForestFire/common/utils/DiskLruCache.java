package com.zentatix.pandaForestFire.common.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 磁盘LRU缓存：每个条目是目录下的一个文件 "key.0"，写入过程中为 "key.tmp"，提交后改名。
 * 打开时按文件修改时间恢复条目顺序；总大小超过 maxSize 时删除最久未使用的条目。
 */
public final class DiskLruCache implements Closeable {

    private static final String CLEAN_SUFFIX = ".0";
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final long maxSize;
    private long size = 0;
    private boolean closed = false;
    // 访问顺序的 LinkedHashMap，最久未用的在前
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);

    private DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("无法创建缓存目录: " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, maxSize);
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (File f : files) {
                String name = f.getName();
                if (name.endsWith(TEMP_SUFFIX)) {
                    // 上次未完成的写入
                    f.delete();
                } else if (name.endsWith(CLEAN_SUFFIX) && f.isFile()) {
                    String key = name.substring(0, name.length() - CLEAN_SUFFIX.length());
                    cache.entries.put(key, f.length());
                    cache.size += f.length();
                }
            }
        }
        cache.trimToSize();
        return cache;
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * 条目的文件，不存在时返回 null
     */
    public synchronized File get(String key) {
        checkNotClosed();
        if (entries.get(key) == null) {
            return null;
        }
        File file = cleanFile(key);
        if (!file.exists()) {
            size -= entries.remove(key);
            return null;
        }
        return file;
    }

    /**
     * 开始写入条目，提交前原有内容保持可读
     */
    public synchronized Editor edit(String key) {
        checkNotClosed();
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        checkNotClosed();
        Long length = entries.remove(key);
        if (length == null) {
            return false;
        }
        size -= length;
        return cleanFile(key).delete();
    }

    public synchronized long size() {
        return size;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * 条目直接保存在文件中，无需另外写盘；只检查缓存未关闭
     */
    public synchronized void flush() {
        checkNotClosed();
        trimToSize();
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    /**
     * 关闭并删除全部缓存文件
     */
    public void delete() {
        close();
        FileUtil.deleteAllFiles(directory);
        synchronized (this) {
            entries.clear();
            size = 0;
        }
    }

    private File cleanFile(String key) {
        return new File(directory, key + CLEAN_SUFFIX);
    }

    private File tempFile(String key) {
        return new File(directory, key + TEMP_SUFFIX);
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
        List<String> removed = new ArrayList<>();
        while (size > maxSize && iterator.hasNext()) {
            Map.Entry<String, Long> eldest = iterator.next();
            size -= eldest.getValue();
            removed.add(eldest.getKey());
            iterator.remove();
        }
        for (String key : removed) {
            cleanFile(key).delete();
        }
    }

    private synchronized void complete(String key, boolean success) {
        File temp = tempFile(key);
        if (!success || closed) {
            temp.delete();
            return;
        }
        File clean = cleanFile(key);
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
        }
        if (clean.exists()) {
            clean.delete();
        }
        if (temp.renameTo(clean)) {
            entries.put(key, clean.length());
            size += clean.length();
            trimToSize();
        } else {
            temp.delete();
        }
    }

    /**
     * 一个条目的写入
     */
    public final class Editor {
        private final String key;
        private boolean done = false;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream() throws FileNotFoundException {
            return new FileOutputStream(tempFile(key));
        }

        public void commit() {
            if (!done) {
                done = true;
                complete(key, true);
            }
        }

        public void abort() {
            if (!done) {
                done = true;
                complete(key, false);
            }
        }
    }
}
