// Stand-in for ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat (the SearchableDialog
// library, not served here). Written from the project's CustomSearchDialogCompat and the
// listeners in PemasanganDataAlamatActivity (which call dialog.dismiss()).
// A dialog built in code: a title, a search box and a list of the items' titles. Typing filters
// the list (case-insensitive "contains" on getTitle(); every caller passes a null Filter, so the
// filter argument is not used); tapping a row calls the SearchResultListener.
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.Locale;

public class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {

    protected final TextView titleView;
    protected final EditText searchBox;

    private final ArrayList<T> items;
    private final ArrayList<T> shown = new ArrayList<>();
    private final SearchResultListener<T> listener;
    private final BaseAdapter adapter;

    public BaseSearchDialogCompat(Context context, ArrayList<T> items, Filter filter,
                                  SearchResultListener<T> listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        searchBox = new EditText(context);
        searchBox.setSingleLine(true);
        root.addView(searchBox, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public T getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) convertView;
                if (row == null) {
                    row = new TextView(parent.getContext());
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    row.setPadding(dp(8), dp(12), dp(8), dp(12));
                }
                row.setText(shown.get(position).getTitle());
                return row;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseSearchDialogCompat.this.listener.onSelected(BaseSearchDialogCompat.this, shown.get(position), position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatching(s.toString());
            }
        });

        setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showMatching("");
    }

    private void showMatching(String query) {
        String needle = query.trim().toLowerCase(Locale.getDefault());
        shown.clear();
        for (T item : items) {
            String title = item.getTitle();
            if (needle.isEmpty() || (title != null && title.toLowerCase(Locale.getDefault()).contains(needle))) {
                shown.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
