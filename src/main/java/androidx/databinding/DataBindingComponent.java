package androidx.databinding;

/**
 * Generated into every app by the data binding compiler, which this build does not run; the app
 * declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
