/*
 * Shows stored MessageNotif entries as rows with title, body and time, tints unread ones, and
 * passes taps on the content area to an OnItemClickOption. Every bind sets the background, padding
 * and date text in both branches, because a recycled holder keeps whatever the previous row left
 * there.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.database.objectbox.MessageNotif;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MessageNotif> items;
    private OnItemClickOption clickOption;

    public NotificationAdapter(List<MessageNotif> items, OnItemClickOption clickOption) {
        this.items = items;
        this.clickOption = clickOption;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        final MessageNotif item = items.get(position);
        final Context context = dataViewHolder.itemView.getContext();

        // Captures this bind's item and position; any change the handler makes to the item shows
        // only after the adapter is notified and the row is bound again.
        dataViewHolder.contentLayout
                .setOnClickListener(view -> clickOption.onItemClick(item, position));

        dataViewHolder.titleView.setText(item.title);
        dataViewHolder.bodyView.setText(item.body);

        // Read rows are white and unread rows get the blue_color_30 tint, set on the whole row
        // view.
        if (item.isRead) {
            dataViewHolder.rootView
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            dataViewHolder.rootView
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.blue_color_30));
        }

        // Only the first row gets 30 pixels of top padding, since setPadding takes raw pixels.
        // Every other row is reset to zero, so a holder reused from position 0 loses that padding.
        if (position == 0) {
            dataViewHolder.rootView
                    .setPadding(0, 30, 0, 0);
        } else {
            dataViewHolder.rootView
                    .setPadding(0, 0, 0, 0);
        }

        // Formatted in the device locale as day/month/year with 24-hour time; a null time shows a
        // single dash.
        if (item.waktu != null) {
            dataViewHolder.tanggalView.setText(
                    new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
                            .format(item.waktu));
        } else {
            dataViewHolder.tanggalView.setText("-");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_item_layout, parent, false);
        return new DataViewHolder(v);
    }

    public interface OnItemClickOption {
        void onItemClick(MessageNotif messageNotif, int position);
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView bodyView;
        TextView tanggalView;
        ViewGroup contentLayout;
        View rootView;

        public DataViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_title);
            bodyView = itemView.findViewById(R.id.txt_body);
            tanggalView = itemView.findViewById(R.id.txt_tanggal);
            contentLayout = itemView.findViewById(R.id.layout_content);
            // Taken before the row is attached to the list, so getRootView returns the row view
            // itself, and the colour and padding apply to the whole row.
            rootView = itemView.getRootView();
        }
    }
}
