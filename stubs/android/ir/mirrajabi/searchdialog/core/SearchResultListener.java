package ir.mirrajabi.searchdialog.core;

/**
 * Part of the stand-in for the searchdialog library, which no registry here serves.
 */
public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
