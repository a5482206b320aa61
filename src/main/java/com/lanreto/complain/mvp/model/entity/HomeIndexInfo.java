/*
 * Collects four lists in one object: top series, top brands, car life items and complaint
 * headlines. Each list has its own nested bean type. CarLifesBean is also the item type inside
 * CarLifeDetail. It is Serializable, so a single item can be put into an Intent or Bundle as it
 * is.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeIndexInfo {

    /**
     * Each of the four lists is null, not empty, when it is never set, so check for null before
     * iterating.
     */
    private List<SerialTopNBean> serialTopN;
    private List<BrandTopNBean> brandTopN;
    private List<CarLifesBean> carLifes;
    private List<TouSuNewHeadlinesBean> touSuNewHeadlines;

    public List<SerialTopNBean> getSerialTopN() {
        return serialTopN;
    }

    public void setSerialTopN(List<SerialTopNBean> serialTopN) {
        this.serialTopN = serialTopN;
    }

    public List<BrandTopNBean> getBrandTopN() {
        return brandTopN;
    }

    public void setBrandTopN(List<BrandTopNBean> brandTopN) {
        this.brandTopN = brandTopN;
    }

    public List<CarLifesBean> getCarLifes() {
        return carLifes;
    }

    public void setCarLifes(List<CarLifesBean> carLifes) {
        this.carLifes = carLifes;
    }

    public List<TouSuNewHeadlinesBean> getTouSuNewHeadlines() {
        return touSuNewHeadlines;
    }

    public void setTouSuNewHeadlines(List<TouSuNewHeadlinesBean> touSuNewHeadlines) {
        this.touSuNewHeadlines = touSuNewHeadlines;
    }

    /**
     * SerialTopNBean and BrandTopNBean have the same four fields but share no type, so code
     * written for one cannot take the other.
     */
    public static class SerialTopNBean {

        private String catalogid;
        private String catalogname;
        private String photo;
        /**
         * An int, so a missing count reads 0 rather than null.
         */
        private int tousuCount;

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

        public int getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(int tousuCount) {
            this.tousuCount = tousuCount;
        }
    }

    /**
     * Field for field the same as SerialTopNBean; a change to either one is not reflected in the
     * other.
     */
    public static class BrandTopNBean {

        private String catalogid;
        private String catalogname;
        private String photo;
        private int tousuCount;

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

        public int getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(int tousuCount) {
            this.tousuCount = tousuCount;
        }
    }

    /**
     * The same object as CarLifeDetail.tbCarLives. isCare is the string "0" or "1".
     */
    public static class CarLifesBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
         * removing a field changes that value, and a copy serialized before the change then fails
         * to read back.
         */
        private String id;
        private String title;
        private String imageUrl;
        private String videoUrl;
        private String oldVideoUrl;
        /**
         * Compare with "1".equals(isCare), which gives false when the field is null.
         * isCare.equals("1") would throw a NullPointerException instead.
         */
        private String isCare;
        private String nickname;
        private String headpic;
        /**
         * careNum is an int kept apart from the String isCare; setting one never updates the
         * other.
         */
        private int careNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getOldVideoUrl() {
            return oldVideoUrl;
        }

        public void setOldVideoUrl(String oldVideoUrl) {
            this.oldVideoUrl = oldVideoUrl;
        }

        public String getIsCare() {
            return isCare;
        }

        public void setIsCare(String isCare) {
            this.isCare = isCare;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public int getCareNum() {
            return careNum;
        }

        public void setCareNum(int careNum) {
            this.careNum = careNum;
        }
    }

    /**
     * clink holds the complaint id.
     */
    public static class TouSuNewHeadlinesBean {

        /**
         * A headline carries only pic, title and clink, with no separate id field.
         */
        private String pic;
        private String title;
        private String clink;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClink() {
            return clink;
        }

        public void setClink(String clink) {
            this.clink = clink;
        }
    }
}
