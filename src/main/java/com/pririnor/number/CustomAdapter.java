/*
 * Binds one of three reply lists to RecyclerView rows, and the mode value passed to the
 * constructor with the list decides which. Creating holders, binding, counting and handling taps
 * all branch on that one value, so it must match the list the constructor filled. Row images are
 * loaded with Glide from each row's image field. A tap on a country row opens SecondActivity with
 * its country code, a tap on a number row opens ThirdActivity with its number, and message rows
 * ignore taps.
 */
package com.pririnor.number;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pririnor.number.model.RetroData;
import com.pririnor.number.model.RetroData2;
import com.pririnor.number.model.RetroData3;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

    private Context context;
    private List<RetroData> RD;
    private List<RetroData2> RD2;
    private List<RetroData3> RD3;
    private List<RetroData3> data;
    // Selects the list and row layout: 111 uses RD, 222 uses RD2, 333 uses RD3
    private int value;


    /**
     * Takes any Context and sets only RD, so val must be 111, because modes 222 and 333 read RD2
     * or RD3.
     */
    public CustomAdapter(Context context, List<RetroData> RD, int val) {
        this.context = context;
        this.RD = RD;
        value = val;
    }


    /**
     * Java picks this overload from the static types, a SecondActivity and a RetroData2 list,
     * which is how SecondActivity reaches it with mode 222.
     */
    public CustomAdapter(SecondActivity context, List<RetroData2> RD2, int val) {
        this.context = context;
        this.RD2 = RD2;
        value = val;
    }

    public CustomAdapter(ThirdActivity context, List<RetroData3> RD3, int val) {
        this.context = context;
        this.RD3 = RD3;
        value = val;
    }


    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        View mItemView = null;

        // attachToRoot is false because RecyclerView adds the row to the parent itself. viewType
        // is not used, so every row of one adapter shares one layout.
        if (value == 111) {
            mItemView = mLayoutInflater.inflate(R.layout.custom_row, parent, false);
        } else if (value == 222) {
            mItemView = mLayoutInflater.inflate(R.layout.custom_row_new, parent, false);
        } else if (value == 333) {
            mItemView = mLayoutInflater.inflate(R.layout.custom_row_last, parent, false);
        }
        return new CustomViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        // Glide.with(context) ties each image load to the context's lifecycle, and into() clears
        // the earlier request on a reused ImageView, so a recycled row doesn't get a late image
        // meant for its previous position.
        if (value == 111) {
            holder.txtTitle.setText(RD.get(position).getName());
            holder.descrplist.setText(RD.get(position).getCountryCode());
            Glide.with(context)
                    .load(RD.get(position).getImage())
                    .into(holder.coverImage);
        } else if (value == 222) {


            // Both branches set the text color because holders are recycled: a reused row would
            // otherwise keep the pink color of an earlier "New" row. Any other label is still set
            // and takes up space, but it is drawn transparent. getLabel() must not be null.
            if (RD2.get(position).getLabel().equals("New")) {
                holder.labelNew.setTextColor(Color.parseColor("#D81B60"));
                holder.labelNew.setText(RD2.get(position).getLabel());


            } else {
                holder.labelNew.setText(RD2.get(position).getLabel());
                holder.labelNew.setTextColor(Color.TRANSPARENT);

            }

            holder.timeNew.setText(RD2.get(position).getNo_time());
            holder.name.setText(RD2.get(position).getToNumber());
            Glide.with(context)
                    .load(RD2.get(position).getCountryFlag())
                    .into(holder.filmImage);

        } else if (value == 333) {

            holder.nameLast.setText(RD3.get(position).getFromNumber());
            holder.descLast.setText(RD3.get(position).getMessageBody());
            holder.timeLast.setText(RD3.get(position).getTime());

            Glide.with(context)
                    .load(RD3.get(position).getFilm_image())
                    .into(holder.filmImageLast);

        }

    }

    @Override
    public int getItemCount() {

        // The size comes from the list the mode selects, and a mode outside the three gives no
        // rows.
        if (value == 111) {
            return RD.size();
        } else if (value == 222) {
            return RD2.size();
        } else if (value == 333) {
            return RD3.size();
        } else
            return 0;
    }


    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View mView;
        TextView txtTitle;
        TextView descrplist;
        TextView name;
        TextView nameLast;
        TextView descLast;
        TextView timeLast;
        TextView time;
        TextView timeNew;
        TextView labelNew;
        private ImageView coverImage;
        private ImageView filmImage;
        private ImageView filmImageLast;

        /**
         * Ids from all three layouts are looked up, and findViewById returns null for any id
         * missing from the inflated row, so only the current mode's fields are non-null. The
         * listener is set once per holder, not on each bind, and reads the position when the tap
         * happens.
         */
        CustomViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            txtTitle = itemView.findViewById(R.id.title);
            coverImage = itemView.findViewById(R.id.coverImage);
            descrplist = itemView.findViewById(R.id.descrp);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            filmImage = itemView.findViewById(R.id.filmImage);
            filmImageLast = itemView.findViewById(R.id.filmImageLast);
            nameLast = itemView.findViewById(R.id.nameLast);
            descLast = itemView.findViewById(R.id.descLast);
            timeLast = itemView.findViewById(R.id.timeLast);
            timeNew = itemView.findViewById(R.id.times1);
            labelNew = itemView.findViewById(R.id.times2);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() gives the row's current place in the data, which can differ
            // from the position it was bound at. NO_POSITION appears while a change is pending,
            // and the tap is then dropped.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {

                if (value == 111) {
                    Intent intent = new Intent(context, SecondActivity.class);
                    intent.putExtra("country_code", RD.get(pos).getCountryCode());
                    // NEW_TASK lets startActivity work from a Context that is not an activity,
                    // which the first constructor accepts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (value == 222) {
                    Intent intent = new Intent(context, ThirdActivity.class);
                    intent.putExtra("ToNumber", RD2.get(pos).getToNumber());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        }
    }
}
