// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Helper of the stand-in (not an ArcGIS class): a ListenableFuture that is complete from the
 * start, holding a value or a failure; listeners added to it run at once.
 */
public final class DoneFuture<V> implements ListenableFuture<V> {
    private final V value;
    private final Throwable error;

    private DoneFuture(V value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <V> DoneFuture<V> of(V value) {
        return new DoneFuture<>(value, null);
    }

    public static <V> DoneFuture<V> failed(Throwable error) {
        return new DoneFuture<>(null, error);
    }

    @Override
    public void addDoneListener(Runnable listener) {
        listener.run();
    }

    @Override
    public boolean removeDoneListener(Runnable listener) {
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() throws ExecutionException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
