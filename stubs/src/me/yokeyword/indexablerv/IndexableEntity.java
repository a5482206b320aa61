/*
 * Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword:indexablerecyclerview), which
 * no registry here serves. It holds only the members this app's entities implement.
 */
package me.yokeyword.indexablerv;

/**
 * Here setFieldPinyinIndexBy receives the index text unconverted, not pinyin.
 */
public interface IndexableEntity {

    /** The text whose first letter files the entity under an index letter. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the spelled-out index text the layout sorted the entity by. */
    void setFieldPinyinIndexBy(String pinyin);
}
