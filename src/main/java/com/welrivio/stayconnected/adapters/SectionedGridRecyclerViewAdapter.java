package com.welrivio.stayconnected.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wraps an adapter and puts a header before each section. A header spans the grid's whole row.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION_TYPE = -1;
    private final Context mContext;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final int mTextColor;
    private final int mImageResourceId;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mBaseAdapter;
    /**
     * The sections keyed by their header's position in this adapter.
     */
    private final SparseArray<Section> mSections = new SparseArray<Section>();

    /**
     * A section starting at firstPosition of the base adapter. A null title shows no text, an
     * image of -1 no image.
     */
    public static class Section {
        private final int firstPosition;
        private final CharSequence title;
        private final int image;

        public Section(int firstPosition, CharSequence title, int image) {
            this.firstPosition = firstPosition;
            this.title = title;
            this.image = image;
        }
    }

    public SectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId, int textColor,
                                            int imageResourceId, RecyclerView recyclerView,
                                            RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mTextColor = textColor;
        mImageResourceId = imageResourceId;
        mBaseAdapter = baseAdapter;
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Sections must come in the order of their first positions.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        for (int i = 0; i < sections.length; i++) {
            mSections.append(sections[i].firstPosition + i, sections[i]);
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        int headers = 0;
        while (headers < mSections.size() && mSections.keyAt(headers) < sectionedPosition) {
            headers++;
        }
        return sectionedPosition - headers;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != SECTION_TYPE) {
            return mBaseAdapter.onCreateViewHolder(parent, viewType);
        }
        View header = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = mSections.get(position);
        if (section == null) {
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
            return;
        }
        TextView text = (TextView) holder.itemView.findViewById(mTextResourceId);
        text.setText(section.title);
        text.setTextColor(mTextColor);
        text.setVisibility(section.title == null ? View.GONE : View.VISIBLE);
        ImageView image = (ImageView) holder.itemView.findViewById(mImageResourceId);
        image.setVisibility(section.image == -1 ? View.GONE : View.VISIBLE);
        if (section.image != -1) {
            image.setImageResource(section.image);
        }
    }

    @Override
    public int getItemCount() {
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
