/*
 * Car brand data arrives as a map from string keys to lists of CarBrand records, plus a separate
 * list of strings named lnames. Each CarBrand holds an id, a name, a photo value and an lname. It
 * implements IndexableEntity from the indexablerv library with lname as its index field, so the
 * index library reads and writes that same field.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

public class CarBrandInfo implements Serializable {

    /**
     * Getters and setters pass the map and list references straight through, so changes made to a
     * returned collection show up in this object.
     */
    private Map<String, List<CarBrand>> brandTreeInfo;

    private List<String> lnames;

    public Map<String, List<CarBrand>> getBrandTreeInfo() {
        return brandTreeInfo;
    }

    public void setBrandTreeInfo(Map<String, List<CarBrand>> brandTreeInfo) {
        this.brandTreeInfo = brandTreeInfo;
    }

    public List<String> getLnames() {
        return lnames;
    }

    public void setLnames(List<String> lnames) {
        this.lnames = lnames;
    }

    public static class CarBrand implements Serializable, IndexableEntity {
        private String lname;
        private String catalogid;
        private String catalogname;
        private String photo;

        /**
         * Nothing in this class sets the flag; it stays false unless setFirstCarBrand is called or
         * serialized data supplies it.
         */
        private boolean firstCarBrand;

        public boolean isFirstCarBrand() {
            return firstCarBrand;
        }

        public void setFirstCarBrand(boolean firstCarBrand) {
            this.firstCarBrand = firstCarBrand;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        @Override
        public String getFieldIndexBy() {
            return lname;
        }

        /**
         * The incoming value replaces lname itself, so afterwards getLname and getFieldIndexBy
         * both return it.
         */
        @Override
        public void setFieldIndexBy(String pinyin) {
            this.lname = pinyin;
        }

        @Override
        public void setFieldPinyinIndexBy(String fieldPinyinIndexBy) {

        }
    }
}
