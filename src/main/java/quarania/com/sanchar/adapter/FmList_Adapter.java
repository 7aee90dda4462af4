/*
 * Binds radio stations to fm_list_row rows, showing each one's name and address, and filters them
 * by station name. The adapter displays the very list it is given, while a copy taken at
 * construction is what every search scans, so each search starts from all stations. Matching runs
 * in performFiltering, which Android's Filter runs off the main thread, and publishResults swaps
 * the matches into the displayed list.
 */
package quarania.com.sanchar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quarania.com.sanchar.R;
import quarania.com.sanchar.model.RadioJson;

/**
 * Station rows of the radio list. The filter narrows the given list in place, so a row's position
 * indexes that same list; the full list is kept to restore it.
 */
public class FmList_Adapter extends RecyclerView.Adapter<FmList_Adapter.StationViewHolder> implements Filterable {

    private List<RadioJson> radioList;
    private final List<RadioJson> allStations;
    private Context context;

    public FmList_Adapter(List<RadioJson> radioList, Context context) {
        this.radioList = radioList;
        // A snapshot taken at construction; stations added to the caller's list later are never
        // searched.
        this.allStations = new ArrayList<>(radioList);
        this.context = context;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fm_list_row, parent, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        RadioJson station = radioList.get(position);
        holder.name.setText(station.getStationName());
        holder.address.setText(station.getAddress());
    }

    @Override
    public int getItemCount() {
        return radioList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test: "fm" keeps "City FM" but not
                // "Radio One", and an empty query keeps every station that has a name.
                String query = constraint.toString().toLowerCase();
                List<RadioJson> matches = new ArrayList<>();
                for (RadioJson station : allStations) {
                    // A station with a null name never matches, even for an empty query, so it
                    // drops out after any filtering.
                    if (station.getStationName() != null && station.getStationName().toLowerCase().contains(query)) {
                        matches.add(station);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // radioList is the caller's own list, so clearing and refilling it changes that
                // list too; positions in onBindViewHolder then index the filtered rows.
                radioList.clear();
                radioList.addAll((List<RadioJson>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    static class StationViewHolder extends RecyclerView.ViewHolder {
        TextView name, address;

        StationViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.textView_radio_name);
            address = (TextView) view.findViewById(R.id.textView_radio_address);
        }
    }
}
