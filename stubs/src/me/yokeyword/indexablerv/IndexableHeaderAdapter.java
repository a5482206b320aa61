/*
 * Stand-in for IndexableRecyclerView's IndexableHeaderAdapter (me.yokeyword:indexablerecyclerview),
 * which no registry here serves. It holds only the members this app calls: a header block shown
 * above the indexed entities, under a title row when indexTitle is not null.
 */
package me.yokeyword.indexablerv;

import java.util.List;

/**
 * Adds nothing: the base class holds the rows and their binding.
 */
public abstract class IndexableHeaderAdapter<T> extends AbstractHeaderFooterAdapter<T> {

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
    }
}
