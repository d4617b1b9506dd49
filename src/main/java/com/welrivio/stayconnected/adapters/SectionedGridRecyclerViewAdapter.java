/*
 * Merges header rows into the positions of a wrapped adapter. setSections turns each section's
 * first position in the base list into its position in the combined list, and every later call
 * checks mSections by that position. Header positions get this adapter's inflated layout and
 * bindings. Other positions go to the base adapter after the headers before them are subtracted.
 * The span lookup set in the constructor reads the same map.
 */
package com.welrivio.stayconnected.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

// Wraps an adapter and puts a header, as wide as the grid, before each section.
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base adapter view types must not be -1, or onCreateViewHolder would give those rows a header
     * holder.
     */
    private static final int SECTION_TYPE = -1;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final int mTextColor;
    private final int mImageResourceId;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mBaseAdapter;
    // keyed by the header's position in this adapter
    private final SparseArray<Section> mSections = new SparseArray<Section>();

    // An image of -1 shows none.
    public static class Section {
        final int firstPosition;
        final CharSequence title;
        final int image;

        public Section(int firstPosition, CharSequence title, int image) {
            this.firstPosition = firstPosition;
            this.title = title;
            this.image = image;
        }
    }

    public SectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId, int textColor,
                                            int imageResourceId, RecyclerView recyclerView,
                                            RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter) {
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mTextColor = textColor;
        mImageResourceId = imageResourceId;
        mBaseAdapter = baseAdapter;
        // The RecyclerView must already have a GridLayoutManager, or this cast throws.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a header position takes 3 spans and any other position
                // takes 1.
                return mSections.get(position) != null ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public void setSections(Section[] sections) {
        mSections.clear();
        for (int i = 0; i < sections.length; i++) {
            // Each earlier header shifts a section by one, so sections must come in order of first
            // position. For example, first positions 0, 6 and 10 become keys 0, 7 and 12.
            mSections.append(sections[i].firstPosition + i, sections[i]);
        }
        notifyDataSetChanged();
    }

    // less the headers before it: ~indexOfKey of a missing key
    private int toBasePosition(int position) {
        // With keys 0, 7 and 12, position 9 is missing, so indexOfKey gives -3 and ~ gives 2
        // headers before it, which maps to base position 7. Callers pass only non-header
        // positions.
        return position - ~mSections.indexOfKey(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mSections.get(position) != null ? SECTION_TYPE : mBaseAdapter.getItemViewType(toBasePosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != SECTION_TYPE) {
            return mBaseAdapter.onCreateViewHolder(parent, viewType);
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mSectionResourceId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = mSections.get(position);
        if (section == null) {
            mBaseAdapter.onBindViewHolder(holder, toBasePosition(position));
            return;
        }
        // The header layout must contain views with both the text id and the image id given to the
        // constructor.
        TextView text = holder.itemView.findViewById(mTextResourceId);
        text.setText(section.title);
        text.setTextColor(mTextColor);
        ImageView image = holder.itemView.findViewById(mImageResourceId);
        image.setImageResource(section.image == -1 ? 0 : section.image);
    }

    @Override
    public int getItemCount() {
        // One row per base item plus one per header: 10 items and 3 sections give 13.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
