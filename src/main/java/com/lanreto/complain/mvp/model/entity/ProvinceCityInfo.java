/*
 * Holds the list returned by ComplainService.selCityById, each entry a ProvinceCity with its own
 * catalogid, a catalogname and a fatherid.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceCityInfo {

    /**
     * data is null until set, so check it before iterating.
     */
    private List<ProvinceCity> data;

    public List<ProvinceCity> getData() {
        return data;
    }

    public void setData(List<ProvinceCity> data) {
        this.data = data;
    }

    /**
     * fatherid is the province id.
     */
    public static class ProvinceCity implements Serializable {

        /**
         * ProvinceCity is Serializable so a chosen entry can travel in a Bundle. With no
         * serialVersionUID declared, changing its fields changes the derived value.
         */
        private String catalogid;
        private String catalogname;
        private String fatherid;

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

        public String getFatherid() {
            return fatherid;
        }

        public void setFatherid(String fatherid) {
            this.fatherid = fatherid;
        }
    }
}
