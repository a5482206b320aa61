/*
 * Car model data comes as a map from string keys to lists of CarMode records, alongside a separate
 * list of year strings. CarMode is a flat record of String fields with one boolean display flag,
 * each reached through a plain getter and setter that do no checking or conversion. The Gson
 * SerializedName annotation maps the JSON key class onto classX. Under Gson's default naming the
 * other JSON keys match the field names, so yiche_price is read from yiche_price even though its
 * accessors are getYichePrice and setYichePrice.
 */
package com.lanreto.complain.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CarModelInfo implements Serializable {

    /**
     * The class does not tie yearList to the keys of this map; any matching of years to groups,
     * and any order, is up to whoever fills both fields.
     */
    private Map<String, List<CarMode>> carInfoList;
    /**
     * Year values are Strings, so sorting them as text only matches numeric order when they have
     * the same number of digits: "2019" comes before "2020", but "999" comes after "2020".
     */
    private List<String> yearList;

    /**
     * The map is returned as stored, not copied, so changes to it or to its lists are seen by
     * every holder of this object.
     */
    public Map<String, List<CarMode>> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(Map<String, List<CarMode>> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

    /**
     * As a static nested class, CarMode can be created without an enclosing CarModelInfo instance,
     * and its Java serialization writes no reference to one.
     */
    public static class CarMode implements Serializable {
        /**
         * Every String field starts as null and stays null if the source data omits it, since no
         * setter or constructor supplies a default.
         */
        private String catalogname;
        private String catalogid;
        private String byname;
        private String photo;
        /**
         * Price, year and similar values are all kept as Strings, so a caller must parse them
         * before doing arithmetic or numeric comparison.
         */
        private String yiche_price;
        private String baoyangfeiyong;
        private String bsq;
        /**
         * The JSON key class cannot be a Java field name because class is a reserved word, so it
         * is mapped here onto classX.
         */
        @SerializedName(value = "class")
        private String classX;
        private String factorytel;
        private String newsid;
        private String onsale;
        private String path;

        /**
         * This flag is not derived from iyear or any other field here; it stays false unless
         * setShowYear(true) is called or deserialized data supplies it.
         */
        private boolean showYear;

        public boolean isShowYear() {
            return showYear;
        }

        public void setShowYear(boolean showYear) {
            this.showYear = showYear;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public String getOnsale() {
            return onsale;
        }

        public void setOnsale(String onsale) {
            this.onsale = onsale;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        /**
         * Java lets fields be declared after the methods that use them, so this field and wayname
         * and serialname below work the same as the fields at the top of the class.
         */
        private String englishname;


        public String getWayname() {
            return wayname;
        }

        public void setWayname(String wayname) {
            this.wayname = wayname;
        }

        public String getIslive() {
            return islive;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        private String wayname;

        public String getSerialname() {
            return serialname;
        }

        public void setSerialname(String serialname) {
            this.serialname = serialname;
        }

        private String serialname;
        private String addadmin;
        private String iyear;                            //车型年份
        private String guanurl;
        private String lastupdate;

        public String getAddadmin() {
            return addadmin;
        }

        public void setAddadmin(String addadmin) {
            this.addadmin = addadmin;
        }

        /**
         * Returns the raw year text; nothing here trims or validates it, and a missing value stays
         * null.
         */
        public String getIyear() {
            return iyear;
        }

        public void setIyear(String iyear) {
            this.iyear = iyear;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getGuanurl() {
            return guanurl;
        }

        public void setGuanurl(String guanurl) {
            this.guanurl = guanurl;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }


        /**
         * oldFatherid and oldCatalogid sit beside fatherid and catalogid as separate values; no
         * method here copies one into the other.
         */
        public String getOldFatherid() {
            return oldFatherid;
        }

        public void setOldFatherid(String oldFatherid) {
            this.oldFatherid = oldFatherid;
        }

        public String getPailiang() {
            return pailiang;
        }

        public void setPailiang(String pailiang) {
            this.pailiang = pailiang;
        }

        public String getHotlevel() {
            return hotlevel;
        }

        public void setHotlevel(String hotlevel) {
            this.hotlevel = hotlevel;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public String getDeladmin() {
            return deladmin;
        }

        public void setDeladmin(String deladmin) {
            this.deladmin = deladmin;
        }

        public String getFatherid() {
            return fatherid;
        }

        public void setFatherid(String fatherid) {
            this.fatherid = fatherid;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }


        public String getPengzhuanglevel() {
            return pengzhuanglevel;
        }

        public void setPengzhuanglevel(String pengzhuanglevel) {
            this.pengzhuanglevel = pengzhuanglevel;
        }

        public String getUpdateadmin() {
            return updateadmin;
        }

        public void setUpdateadmin(String updateadmin) {
            this.updateadmin = updateadmin;
        }

        public String getBsq() {
            return bsq;
        }

        public void setBsq(String bsq) {
            this.bsq = bsq;
        }

        /**
         * The accessor name differs from the field yiche_price; renaming the field would change
         * the JSON key Gson looks for, while renaming these methods would not.
         */
        public String getYichePrice() {
            return yiche_price;
        }

        public void setYichePrice(String yichePrice) {
            this.yiche_price = yichePrice;
        }

        public String getFactorytel() {
            return factorytel;
        }

        public void setFactorytel(String factorytel) {
            this.factorytel = factorytel;
        }

        public String getPathlevel() {
            return pathlevel;
        }

        public void setPathlevel(String pathlevel) {
            this.pathlevel = pathlevel;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getFadongji() {
            return fadongji;
        }

        public void setFadongji(String fadongji) {
            this.fadongji = fadongji;
        }

        public String getIway() {
            return iway;
        }

        public void setIway(String iway) {
            this.iway = iway;
        }

        public String getJibie() {
            return jibie;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }


        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getXiangti() {
            return xiangti;
        }

        public void setXiangti(String xiangti) {
            this.xiangti = xiangti;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getOldCatalogid() {
            return oldCatalogid;
        }

        public void setOldCatalogid(String oldCatalogid) {
            this.oldCatalogid = oldCatalogid;
        }

        public String getMaincatalogid() {
            return maincatalogid;
        }

        public void setMaincatalogid(String maincatalogid) {
            this.maincatalogid = maincatalogid;
        }


        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getDisplayorder() {
            return displayorder;
        }

        public void setDisplayorder(String displayorder) {
            this.displayorder = displayorder;
        }

        public String getByname() {
            return byname;
        }

        public void setByname(String byname) {
            this.byname = byname;
        }

        public String getCarkey() {
            return carkey;
        }

        public void setCarkey(String carkey) {
            this.carkey = carkey;
        }

        public String getIshaverelation() {
            return ishaverelation;
        }

        public void setIshaverelation(String ishaverelation) {
            this.ishaverelation = ishaverelation;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getMadein() {
            return madein;
        }

        public void setMadein(String madein) {
            this.madein = madein;
        }

        public String getBaoyangfeiyong() {
            return baoyangfeiyong;
        }

        public void setBaoyangfeiyong(String baoyangfeiyong) {
            this.baoyangfeiyong = baoyangfeiyong;
        }

        /**
         * These later fields belong to the same record as those at the top; their place below the
         * accessors changes neither access nor which JSON keys they take.
         */
        private String fadongji;                        //发动机
        private String iway;
        private String jibie;                           //级别
        private String xiangti;
        private String adddate;
        private String oldCatalogid;
        private String maincatalogid;
        private String displayorder;
        private String carkey;
        private String ishaverelation;
        private String isdelete;
        private String madein;
        private String leixing;
        private String hotlevel;
        private String pailiang;
        private String sortid;
        private String deladmin;                //删除者
        private String fatherid;                // 车系id
        private String oldFatherid;
        /**
         * Unlike CarBrandInfo.CarBrand, this lname is a plain field with no indexing interface
         * attached.
         */
        private String lname;
        private String pathlevel;
        private String pengzhuanglevel;
        private String updateadmin;
        /**
         * Flags such as islive, isdelete, onsale and ishaverelation are Strings, not booleans, so
         * any test of them compares text.
         */
        private String islive;

    }
}
