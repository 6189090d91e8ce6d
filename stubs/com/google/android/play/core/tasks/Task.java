// Stand-in for Play Core's Task (not served): listeners run on the given executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    public final T result;
    public final Exception exception;

    /**
     * A task here is always complete when built, unlike Play Core's tasks, which can finish later
     * and only then run listeners.
     */
    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        if (exception == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        if (exception != null) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }
}
