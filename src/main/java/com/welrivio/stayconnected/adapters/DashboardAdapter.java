/*
 * Turns navigation items into Button tiles titled with each item's title and reports a tap on one
 * to a single listener. The list is held by reference, not copied, and update swaps it and redraws
 * every tile.
 */
package com.welrivio.stayconnected.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrivio.stayconnected.R;
import com.welrivio.stayconnected.data.NavigationItem;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickedListener {
        void itemClicked(NavigationItem item);
    }

    private final Context mContext;
    private List<NavigationItem> mItems;
    private OnItemClickedListener mListener;

    public DashboardAdapter(Context context, List<NavigationItem> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Must be set before any tile is tapped, because the click handler calls mListener directly.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        mListener = listener;
    }

    public void update(List<NavigationItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tiles are built in code rather than inflated, so there is a single view type and no
        // layout file.
        Button tile = new Button(mContext);
        tile.setTextColor(mContext.getResources().getColor(R.color.dashboardButtonTextColor));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavigationItem item = mItems.get(position);
        Button tile = (Button) holder.itemView;
        tile.setText(item.getTitle());
        // The listener field is read at click time, so a listener set after binding still receives
        // the tap.
        tile.setOnClickListener(v -> mListener.itemClicked(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
