/*
 * Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword:indexablerecyclerview), which
 * no registry here serves. It holds only the members this app calls. It is a FrameLayout around one
 * RecyclerView that shows the header blocks' rows first, then the adapter's entities grouped under
 * their index letter (the first letter of getFieldIndexBy, "#" for anything else), each group after
 * a title row; a click on an entity row goes to the adapter's content click listener. It draws no
 * side letter bar and no overlay, and turns no Chinese text into pinyin.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every change (setAdapter, adding or removing a header, setCompareMode, or data changes arriving
 * through mOnChanged) rebuilds the whole row list at once on the calling thread and calls
 * notifyDataSetChanged.
 */
public class IndexableLayout extends FrameLayout {

    /** Compare mode: entities are ordered by their index letter only, keeping their given order inside a group. */
    public static final int MODE_FAST = 0;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String OTHER_INDEX = "#";

    private final RecyclerView mRecyclerView;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter<?>> mHeaderAdapters = new ArrayList<>();
    private final Runnable mOnChanged = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };
    private IndexableAdapter<?> mAdapter;
    private int mCompareMode = MODE_FAST;
    /** Held only: it tunes pinyin conversion, which the stand-in does not do. */
    private boolean mFastCompare = true;
    /** Held only: the stand-in has no letter bar whose overlay it would place. */
    private boolean mOverlayCenter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mRowAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setOverlayStyle_Center() {
        mOverlayCenter = true;
    }

    public void setFastCompare(boolean fastCompare) {
        mFastCompare = fastCompare;
    }

    /**
     * @param mode MODE_FAST, or any other value to order the entities inside a group by their
     *             whole index text as well
     */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.mOnChanged = null;
        }
        mAdapter = adapter;
        adapter.mOnChanged = mOnChanged;
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.add(adapter);
        adapter.mOnChanged = mOnChanged;
        rebuild();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        if (mHeaderAdapters.remove(adapter)) {
            adapter.mOnChanged = null;
            rebuild();
        }
    }

    private static String indexOf(String indexField) {
        if (indexField != null && !indexField.isEmpty()) {
            char first = Character.toUpperCase(indexField.charAt(0));
            // Only ASCII letters get their own group; for example, "apple" files under A, while
            // "3D" or a Chinese name files under #.
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return OTHER_INDEX;
    }

    private void rebuild() {
        List<Row> rows = new ArrayList<>();
        for (IndexableHeaderAdapter<?> header : mHeaderAdapters) {
            // A title row is created and bound by mAdapter, so header titles appear only once
            // setAdapter has run.
            if (header.mIndexTitle != null && mAdapter != null) {
                rows.add(new Row(TYPE_TITLE, header.mIndexTitle, null, null, -1));
            }
            for (int i = 0; i < header.mDatas.size(); i++) {
                rows.add(new Row(header.getItemViewType(), null, header.mDatas.get(i), header, i));
            }
        }
        if (mAdapter != null) {
            List<Row> entities = new ArrayList<>();
            for (int i = 0; i < mAdapter.mDatas.size(); i++) {
                IndexableEntity entity = mAdapter.mDatas.get(i);
                String indexField = entity.getFieldIndexBy();
                // The index text is passed back as it is, where the library passes its pinyin.
                entity.setFieldPinyinIndexBy(indexField);
                entities.add(new Row(TYPE_CONTENT, indexOf(indexField), entity, null, i));
            }
            // The sort is stable, so entities equal under the comparison keep their given order.
            Collections.sort(entities, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    boolean aOther = OTHER_INDEX.equals(a.index);
                    boolean bOther = OTHER_INDEX.equals(b.index);
                    if (aOther != bOther) {
                        return aOther ? 1 : -1;
                    }
                    int byIndex = a.index.compareTo(b.index);
                    if (byIndex != 0 || mCompareMode == MODE_FAST) {
                        return byIndex;
                    }
                    // Outside MODE_FAST, ties within a letter are broken by the whole text,
                    // ignoring case; for example, "Bill" sorts before "bob".
                    return String.CASE_INSENSITIVE_ORDER.compare(indexText(a), indexText(b));
                }
            });
            String lastIndex = null;
            for (Row row : entities) {
                // Sorting makes each letter's rows contiguous, so one title row is inserted each
                // time the letter changes.
                if (!row.index.equals(lastIndex)) {
                    rows.add(new Row(TYPE_TITLE, row.index, null, null, -1));
                    lastIndex = row.index;
                }
                rows.add(row);
            }
        }
        mRowAdapter.mRows = rows;
        mRowAdapter.notifyDataSetChanged();
    }

    private static String indexText(Row row) {
        String text = ((IndexableEntity) row.entity).getFieldIndexBy();
        return text == null ? "" : text;
    }

    /** One shown row: a title (index set), an entity, or a header block's item (header set). */
    private static final class Row {
        final int type;
        final String index;
        final Object entity;
        final AbstractHeaderFooterAdapter<?> header;
        final int originalPosition;

        Row(int type, String index, Object entity, AbstractHeaderFooterAdapter<?> header, int originalPosition) {
            this.type = type;
            this.index = index;
            this.entity = entity;
            this.header = header;
            this.originalPosition = originalPosition;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Row> mRows = new ArrayList<>();

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so the Row looked up belongs to the
                        // current list even after rebuilds.
                        int position = holder.getAdapterPosition();
                        IndexableAdapter.OnItemContentClickListener listener = mAdapter.mContentClickListener;
                        if (position != RecyclerView.NO_POSITION && listener != null) {
                            Row row = mRows.get(position);
                            listener.onItemClick(v, row.originalPosition, position, row.entity);
                        }
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter<?> header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("No header adapter has view type " + viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.index);
            } else if (row.type == TYPE_CONTENT) {
                ((IndexableAdapter) mAdapter).onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                ((AbstractHeaderFooterAdapter) row.header).onBindContentViewHolder(holder, row.entity);
            }
        }
    }
}
