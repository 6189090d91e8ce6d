/*
 * Registers the app's own generated mapper with the merged mapper, so DataBindingUtil's layout
 * lookups reach the app's bindings.
 */
package androidx.databinding;

/**
 * Generated into every app by the data binding compiler, which this build does not run:
 * DataBindingUtil loads it by this name and asks it for the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.binding.DataBinderMapperImpl());
    }
}
