// Stand-in for ir.mirrajabi.searchdialog.core.SearchResultListener (the SearchableDialog
// library, not served here). Called when the user taps an item in the search dialog;
// position is the item's row in the list as shown (after filtering).
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {

    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
