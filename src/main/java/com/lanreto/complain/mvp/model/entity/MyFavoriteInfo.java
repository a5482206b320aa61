/*
 * Holds the list that UserService.selectCareCarLifeList parses its answer into. Each followed item
 * is a CareListBean with an id, title, image, serialImg and serial_str.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class MyFavoriteInfo {

    private List<CareListBean> careList;

    public List<CareListBean> getCareList() {
        return careList;
    }

    public void setCareList(List<CareListBean> careList) {
        this.careList = careList;
    }

    public static class CareListBean {

        /**
         * id is an int here while the other entities keep ids as Strings, so convert it with
         * String.valueOf before passing it where a String id is taken. An unset id reads 0.
         */
        private int id;
        private String title;
        private String image;
        private String serialImg;
        /**
         * The underscore in the field name is carried into its accessors, getSerial_str and
         * setSerial_str.
         */
        private String serial_str;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSerialImg() {
            return serialImg;
        }

        public void setSerialImg(String serialImg) {
            this.serialImg = serialImg;
        }

        public String getSerial_str() {
            return serial_str;
        }

        public void setSerial_str(String serial_str) {
            this.serial_str = serial_str;
        }
    }
}
