/*
 * Binds a list of saved speed-test results into RecyclerView rows, one DataModel per row. Each
 * bind parses the stored timestamp to show "Today", "Yesterday" or the date above the time. It
 * then picks a Wi-Fi or mobile icon from the network name and splits each speed string onto two
 * lines. The adapter keeps the caller's list reference, so that list's size drives getItemCount.
 */
package com.talvovan.speedmeter.speedtest.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.speedmeter.speedtest.Model.DataModel;
import com.talvovan.speedmeter.speedtest.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder> {

    private ArrayList<DataModel> arrayList;
    private Context context;

    public SummaryAdapter(Context context, ArrayList<DataModel> arrayList) {
        this.context = context;
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SummaryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_summary_report,null));
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {

        // The holder caches no views, so each bind looks them up again in the row.
        ImageView netNameImage=holder.itemView.findViewById(R.id.netNameTxt);
        TextView netDateTime=holder.itemView.findViewById(R.id.netDateTimeTxt);
        TextView netDownload=holder.itemView.findViewById(R.id.netDownloadTxt);
        TextView netUpload=holder.itemView.findViewById(R.id.netUploadTxt);
        TextView netPing=holder.itemView.findViewById(R.id.netPingTxt);

        // Stored dates must match "MMM dd, yyyy HH:mm" in the default locale; a parse failure
        // shows "N/A", but the icon and speeds are still bound.
        try {
            Date d =new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Yesterday is now minus one calendar day; only the day part is compared later, so the
            // time of day does not matter.
            cal.add(Calendar.DATE, -1);
            Date yesterday = cal.getTime();
            Date today=new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("MMM dd, yyyy HH:mm");
            SimpleDateFormat newTimeformat=new SimpleDateFormat("HH:mm");
            SimpleDateFormat newDuration=new SimpleDateFormat("MMM dd, yyyy");
            Date date=sdf.parse(arrayList.get(position).getSummaryDate());
            String duration="";

            // Days are compared as formatted "MMM dd, yyyy" strings: a result saved today at 09:15
            // shows "Today\n09:15", one from yesterday shows "Yesterday\n09:15", and older ones
            // show their date instead of a label.
            if(newDuration.format(today).equals(newDuration.format(date))){
                duration="Today";
            }else if(newDuration.format(yesterday).equals(newDuration.format(date))){
                duration="Yesterday";
            }else{
                duration=newDuration.format(date);
            }

            netDateTime.setText(duration+"\n"+newTimeformat.format(date));

        } catch (ParseException e) {
            netDateTime.setText("N/A");
        }

        // The match on "wifi" ignores case; any other name, including an empty one, gets the
        // mobile icon.
        if (arrayList.get(position).getSummaryName().toLowerCase().equals("wifi")){
            netNameImage.setImageResource(R.drawable.ic_wifi_network);
        }else{
            netNameImage.setImageResource(R.drawable.ic_mobile_network);
        }


        // Each space becomes a line break, so a value such as "12.5 Mbps" shows the number above
        // its unit.
        netDownload.setText(arrayList.get(position).getSummaryDownloadSpeed().replace(" ","\n"));
        netUpload.setText(arrayList.get(position).getSummaryUploadSpeed().replace(" ","\n"));
        netPing.setText(arrayList.get(position).getSummaryPingSpeed().replace(" ","\n"));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class SummaryViewHolder extends RecyclerView.ViewHolder {
        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
