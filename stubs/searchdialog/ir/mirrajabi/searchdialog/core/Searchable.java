// Stand-in for ir.mirrajabi.searchdialog.core.Searchable (the SearchableDialog library, not
// served here). Implemented by the project's list models; the dialog lists and filters by title.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {

    String getTitle();
}
