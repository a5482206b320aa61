/*
 * Holds region data for a selection list: a map from an index key to the list of Province entries
 * under that key, plus a separate list of names. Province implements IndexableEntity. Its index
 * key is kept in lname, so the indexable list and the plain lname accessors read and write the
 * same value. The object and its nested entries are Serializable, so they can travel whole in a
 * Bundle or Intent. The map and the name list are set and read on their own, and nothing here
 * keeps them in step.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 省份城市数据
 */
public class ProvinceInfo implements Serializable {


    /*
      key:省份的索引
      value: 每个省份对应的List<Province>的集合
        */
    private Map<String, List<Province>> provTreeInfo;

    /**
     * Set only through setLnames. Nothing in this class builds it from provTreeInfo or checks it
     * against the map's keys.
     */
    private List<String> lnames;
    /**
     * @return The provTreeInfo
     */
    public Map<String, List<Province>> getProvTreeInfo() {
        return provTreeInfo;
    }

    /**
     * @param provTreeInfo The provTreeInfo
     */
    public void setProvTreeInfo(Map<String, List<Province>> provTreeInfo) {
        this.provTreeInfo = provTreeInfo;
    }

    public List<String> getLnames() {
        return lnames;
    }

    public void setLnames(List<String> lnames) {
        this.lnames = lnames;
    }

    /**
     * Entry type for the indexable list. setFieldIndexBy and getFieldIndexBy both work on lname,
     * the same field as setLname and getLname.
     */
    public static class Province implements Serializable, IndexableEntity {
        private String lname;
        private String catalogid;
        private String catalogname;

        public boolean isFirstName() {
            return isFirstName;
        }

        public void setFirstName(boolean firstName) {
            isFirstName = firstName;
        }

        /**
         * Plain flag that defaults to false. Only the two accessors above read or write it.
         */
        private boolean isFirstName;

        /**
         * @param catalogname The catalogname
         */
        public Province(String catalogname) {
            // Only catalogname is set here. lname and catalogid stay null and isFirstName stays
            // false until their setters are called.
            this.catalogname = catalogname;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        /**
         * @return The catalogid
         */
        public String getCatalogid() {
            return catalogid;
        }

        /**
         * @param catalogid The catalogid
         */
        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        /**
         * @return The catalogname
         */
        public String getCatalogname() {
            return catalogname;
        }

        /**
         * @param catalogname The catalogname
         */
        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        @Override
        public void setFieldIndexBy(String lname) {
            // Writes the same field as setLname, so whichever of the two runs last decides the
            // index key that getFieldIndexBy returns.
            this.lname = lname;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }

        @Override
        public String getFieldIndexBy() {

            return lname;
        }
    }
}
