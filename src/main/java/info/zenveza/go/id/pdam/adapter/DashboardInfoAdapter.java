/*
 * Feeds DataInfo posts into a RecyclerView as cards showing a reformatted timestamp, the caption
 * and a thumbnail loaded with Glide, and reports card taps through OnItemClickOption. getItemCount
 * caps the list at ten, so only the first ten items are ever bound. onCreateViewHolder stores the
 * inflated view's context in mContext. onBindViewHolder then uses that context for the progress
 * placeholder and for Glide, so a holder must be created before any bind.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.DataInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DashboardInfoAdapter extends RecyclerView.Adapter<DashboardInfoAdapter.DataViewHolder> {

    private final List<DataInfo> items;
    private final OnItemClickOption clickOption;
    private Context mContext;

    public interface OnItemClickOption {
        void onItemClick(DataInfo item, int position, int type);
    }

    public DashboardInfoAdapter(List<DataInfo> items,
                            OnItemClickOption clickOption, Context mContext) {
        this.items = items;
        this.clickOption = clickOption;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Caps the visible count: a list of 25 shows 10 rows, and a list of 4 shows 4.
        if(this.items.size() > 10){
            return 10;
        }else {
            return this.items.size();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull DataViewHolder dataViewHolder,
                                 final int position) {
        final DataInfo item = items.get(position);

        dataViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOption.onItemClick(item, position, 0);
            }
        });
        // Parses the timestamp with a numeric zone offset and re-formats it as day/month/year with
        // 24-hour time in the device's default zone. For example, "2021-03-05T08:15:00+0000" shows
        // as 05/03/2021 15:15:00 on a device set to UTC+7.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        Date mDate = new Date();
        String finalDate = "";
        // If parsing fails, the stack trace is printed and finalDate stays empty, so the row shows
        // a blank date instead of failing.
        try {
            mDate = dateFormat.parse(item.getTimestamp());
            SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            finalDate = df2.format(mDate);

        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        dataViewHolder.dateText.setText(finalDate);
        dataViewHolder.titleText.setText(item.getCaption());


        // A spinning progress drawable is built at every bind and shown as Glide's placeholder
        // until the image at getMediaUrl loads and is fitted inside the thumbnail.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(mContext);
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setCenterRadius(30f);
        progressDrawable.start();
        Glide.with(mContext)
                .load(item.getMediaUrl()).fitCenter()
                .placeholder(progressDrawable)
                .into(dataViewHolder.thumbnail);
    }

    @Override
    @NonNull
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view=
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
        DataViewHolder dataViewHolder = new DataViewHolder(view);
        // Replaces the constructor's context with the view's context; binding uses whichever value
        // is current.
        mContext = view.getContext();
        return dataViewHolder;
    }

    /**
     * Caches the date, caption, thumbnail and card views found in item_info.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView titleText;
        ImageView thumbnail;
        CardView container;

        public DataViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.txt_tanggal);
            titleText = itemView.findViewById(R.id.txt_title);
            thumbnail = itemView.findViewById(R.id.img_info);
            container = itemView.findViewById(R.id.container);
        }
    }

}
