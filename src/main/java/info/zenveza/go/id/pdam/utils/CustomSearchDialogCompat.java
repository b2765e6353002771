/*
 * Thin subclass of the library's search dialog that only sets the title and hint; filtering and
 * delivering the picked item stay with the base class, the Filter and the listener.
 */
package info.zenveza.go.id.pdam.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.Filter;

import java.util.ArrayList;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

/**
 * Search dialog used by PemasanganDataAlamatActivity to pick a jalan, kecamatan or kelurahan:
 * shows the title, the hint in the search box and the items filtered by what is typed.
 */
public class CustomSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {

    public CustomSearchDialogCompat(Context context, String title, String searchHint,
                                    Filter filter, ArrayList<T> items,
                                    SearchResultListener<T> searchResultListener) {
        super(context, items, filter, searchResultListener);
        // titleView and searchBox are inherited from the base class and are written only after
        // super has run.
        titleView.setText(title);
        searchBox.setHint(searchHint);
    }

    /**
     * Gives callers the inherited search box itself.
     */
    public EditText getSearchBox() {
        return searchBox;
    }
}
