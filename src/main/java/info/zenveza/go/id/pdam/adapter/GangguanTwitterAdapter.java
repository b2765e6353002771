/*
 * Lists TwitterData posts in a RecyclerView, each showing a shifted date, the tweet text with
 * coloured hashtags, and an optional image card. onBindViewHolder converts the creation time and
 * hands the text to setTags, which builds the styled spans. Taps on the content area or the text
 * go to OnItemClickOption with type 0. Images are loaded with Glide only when getImageUrl is
 * non-empty; otherwise the card is hidden.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.TwitterData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GangguanTwitterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TwitterData> items;
    private OnItemClickOption clickOption;

    public interface OnItemClickOption {
        void onItemClick(TwitterData item, int position, int type);
    }

    public GangguanTwitterAdapter(List<TwitterData> items,
                                  OnItemClickOption clickOption) {
        this.items = items;
        this.clickOption = clickOption;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Scans the text once, remembering the index of the latest '#'. At the next space, newline or
     * final character, it marks start to i as a blue, non-underlined ClickableSpan with an empty
     * onClick. For "Air #mati total", the '#' at 4 opens a tag and the space at 9 closes it, so
     * span [4,9) covers "#mati". A tag that ends the string is extended by one: in "di #Bogor", i
     * goes from 8 to 9, giving span [3,9). A second '#' before any delimiter moves start forward.
     */
    private void setTags(TextView pTextView, String pTagString, TwitterData item, int position) {
        SpannableString string = new SpannableString(pTagString);

        int start = -1;
        for (int i = 0; i < pTagString.length(); i++) {
            if (pTagString.charAt(i) == '#') {
                start = i;
            } else if (pTagString.charAt(i) == ' ' || (pTagString.charAt(i) == '\n') || (i == pTagString.length() - 1 && start != -1)) {
                if (start != -1) {
                    if (i == pTagString.length() - 1) {
                        i++; // case for if hash is last word and there is no
                        // space after word
                    }

                    string.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(pTextView.getContext(), R.color.blue_color));
                            ds.setUnderlineText(false);
                        }

                    }, start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                // Reset after every delimiter, so words without a '#' are never styled.
                start = -1;
            }
        }

        // LinkMovementMethod lets the ClickableSpan receive touches; the styled text is set after
        // it.
        pTextView.setMovementMethod(LinkMovementMethod.getInstance());
        pTextView.setText(string);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {
        final DataViewHolder dataViewHolder = (DataViewHolder) holder;
        final TwitterData item = items.get(position);

        Context mContext = dataViewHolder.itemView.getContext();


        // Because 'Z' is a literal, the text is read in the device's zone and formatted in the
        // same zone, so the displayed time is the text's time plus seven hours. For example,
        // "2021-03-05T01:30:00.000Z" becomes "05 March 2021 08:30", with the month name in the
        // device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        SimpleDateFormat mSdf = new SimpleDateFormat("dd MMMM yyyy HH:mm");

        String date= "-";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(item.getCreatedAt()));
            calendar.add(Calendar.HOUR_OF_DAY, 7);

            date = mSdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dataViewHolder.dateText.setText(date);
        String str = item.getText();

        setTags(dataViewHolder.tweetText,str, item, position);

        // Taps on either the content area or the tweet text report the same item and bound
        // position, with type 0.
        dataViewHolder.contentLayout.setOnClickListener(view -> {
            clickOption.onItemClick(item, position, 0);
        });
        dataViewHolder.tweetText.setOnClickListener(view -> {
            clickOption.onItemClick(item, position, 0);
        });

        // getImageUrl must not be null here. Visibility is set in both branches, so a recycled row
        // never keeps the previous post's card state.
        if (item.getImageUrl().isEmpty()) {
            dataViewHolder.imageCard.setVisibility(View.GONE);
        } else {
            dataViewHolder.imageCard.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .placeholder(R.color.grey_soft)
                    .error(R.color.grey_soft)
                    .into(dataViewHolder.imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view=
                LayoutInflater.from(parent.getContext()).inflate(R.layout.gangguan_twitter_layout, parent, false);

        return new DataViewHolder(view);
    }

    /**
     * Static holder caching the date and tweet views, the tappable content area, and the image
     * with its card.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, tweetText;
        ViewGroup contentLayout;
        ImageView imageView;
        CardView imageCard;

        public DataViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.txt_tanggal);
            tweetText = itemView.findViewById(R.id.txt_gangguan);
            contentLayout = itemView.findViewById(R.id.layout_content);
            imageView = itemView.findViewById(R.id.img_gangguan);
            imageCard = itemView.findViewById(R.id.card_image);
        }
    }
}
