/*
 * Holds a list of brands. Each brand is an id, a car name and a photo, all Strings, and the list
 * is null until set.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class HotBrandInfo {

    private List<HotBrandsBean> hotBrands;

    public List<HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public void setHotBrands(List<HotBrandsBean> hotBrands) {
        this.hotBrands = hotBrands;
    }

    /**
     * Has no count field, unlike HomeIndexInfo.BrandTopNBean, so the two cannot stand in for each
     * other.
     */
    public static class HotBrandsBean {

        private String id;
        private String carname;
        private String photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCarname() {
            return carname;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
