/*
 * FilterViewAdapter calls this on a tap with the tapped FilterBean.
 */
package app.photo.editor.ui.edit.features;

/**
 * Told which filter (or overlay) the user picked.
 */
public interface FilterListener {
    void onFilterSelected(FilterUtils.FilterBean filter);
}
