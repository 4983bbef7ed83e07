/*
 * Binds a list of DataInfo rows to card_layout views in a RecyclerView. onCreateViewHolder
 * inflates one card and caches its text views in DataViewHolder. onBindViewHolder then copies the
 * date, wifi, mobile and total strings from the item at the bound position. The list is kept by
 * reference, so edits to it appear only after the adapter is notified.
 */
package com.talvovan.speedmeter.speedtest.NetworkSpeedReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.speedmeter.speedtest.R;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.DataViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly on every call, so it must stay
     * non-null.
     */
    public List<DataInfo> dataList;
    private Context context;

    public DataAdapter(Context context, List<DataInfo> dataList){
        this.dataList = dataList;
        this.context = context;
    }


    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card RecyclerView layout params
        // while leaving attachment to the RecyclerView.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new DataViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, final int position) {
        // The position must be within the list bounds; the RecyclerView only asks for positions
        // below getItemCount.
        DataInfo data = dataList.get(position);
        holder.vDate.setText(data.date);
        holder.vWifi.setText(data.wifi);
        holder.vMobile.setText(data.mobile);
        holder.vTotal.setText(data.total);


    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView vDate, vWifi, vMobile, vTotal;
        LinearLayout rowLayoutBack;

        DataViewHolder(View v) {
            super(v);
            vDate = v.findViewById(R.id.id_date);
            vWifi = v.findViewById(R.id.id_wifi);
            vMobile = v.findViewById(R.id.mobile);
            vTotal = v.findViewById(R.id.total);
            rowLayoutBack = v.findViewById(R.id.rowLayoutBack);
        }
    }
}
