// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// Task: c() = addOnSuccessListener, b() = addOnFailureListener; listeners run on the executor.
package c.i.b.f.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    public final T result;
    public final Exception exception;

    public o(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public o<T> c(Executor executor, b_2<? super T> listener) {
        if (exception == null) {
            executor.execute(() -> listener.a(result));
        }
        return this;
    }

    public o<T> b(Executor executor, a_2 listener) {
        if (exception != null) {
            executor.execute(() -> listener.a(exception));
        }
        return this;
    }
}
