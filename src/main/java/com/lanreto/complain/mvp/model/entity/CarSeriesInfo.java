/*
 * Car series data is held as a map from string keys to lists of CarSeries records, plus a separate
 * list of strings named iways. CarSeries is a flat record of String fields and one boolean flag,
 * each reached through plain getters and setters that store and return values unchanged. Unlike
 * the nested record types in the sibling entity classes, CarSeries is a non-static inner class, so
 * every instance is tied to an enclosing CarSeriesInfo.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CarSeriesInfo implements Serializable {

    /**
     * The map and list are returned and stored by reference, so edits made through a getter change
     * this object, and neither field is filled in by the class itself.
     */
    private Map<String, List<CarSeries>> seriesTreeInfo;
    /**
     * Nothing here ties iways to the map keys or to the iway field of each CarSeries; keeping them
     * consistent is up to the code that fills them.
     */
    private List<String> iways;

    /**
     * Returns the map as stored; with standard Map implementations, a key that has no entry gives
     * null from get, not an empty list.
     */
    public Map<String, List<CarSeries>> getSeriesTreeInfo() {
        return seriesTreeInfo;
    }

    public void setSeriesTreeInfo(Map<String, List<CarSeries>> seriesTreeInfo) {
        this.seriesTreeInfo = seriesTreeInfo;
    }

    public List<String> getIways() {
        return iways;
    }

    public void setIways(List<String> iways) {
        this.iways = iways;
    }


    /**
     * Because CarSeries is not static, code outside CarSeriesInfo must create it through an
     * enclosing instance, as in outer.new CarSeries(). Java serialization of a CarSeries also
     * writes that enclosing CarSeriesInfo along with its whole map.
     */
    public class CarSeries implements Serializable {

        /**
         * All values, including prices, years and flags such as onsale or isdelete, are Strings
         * that start as null, so callers parse or compare text themselves.
         */
        private String carkey;
        private String carbrandphoto;
        private String iway;
        private String hotlevel;
        private String catalogid;
        private String photo;
        private String catalogname;
        private String pathlevel;
        private String fatherid;
        private String pailiang;
        private String fadongji;
        /**
         * carSeriesPhoto, carbrandphoto, chetuanphoto and photo are four independent image fields;
         * no getter falls back from one to another when a value is null.
         */
        private String carSeriesPhoto;
        private String jibie;
        /**
         * iyear is stored as text, so comparing years between records means parsing it or relying
         * on strings of equal length.
         */
        private String iyear;
        private String xiangti;
        private String sortid;
        private String bsq;
        private String path;
        private String byname;
        private String pengzhuanglevel;
        private String isdelete;
        private String wayname;
        private String adddate;
        private String guanurl;
        private String maincatalogid;
        /**
         * lname is a plain field here, with no index interface as in CarBrandInfo.CarBrand.
         */
        private String lname;
        private String lastupdate;
        private String factorytel;
        private String addadmin;
        private String madein;
        private String baoyangfeiyong;
        private String newsid;
        private String chetuanphoto;
        /**
         * displayorder, sortid and hotlevel are Strings, so ordering by them as text puts "10"
         * before "9"; parse them first for numeric order.
         */
        private String displayorder;
        private String englishname;
        private String deladmin;
        private String ishaverelation;
        private String onsale;
        /**
         * country appears here but not in CarModelInfo.CarMode, so a CarMode built from a
         * CarSeries has no field to hold it.
         */
        private String country;
        private String islive;
        /**
         * old_fatherid and old_catalogid use underscores where CarModelInfo.CarMode uses
         * oldFatherid and oldCatalogid, so any mapping or serializer that goes by field name
         * treats them as different keys.
         */
        private String old_fatherid;
        /**
         * Here the accessors keep the field's own name, getYiche_price and setYiche_price, unlike
         * getYichePrice in CarModelInfo.CarMode.
         */
        private String yiche_price;
        private String leixing;
        private String serialname;
        private String updateadmin;
        private String old_catalogid;
        /**
         * This flag is not computed from iway or iways; it stays false unless setFirstIWay(true)
         * is called or deserialized data supplies it.
         */
        private boolean firstIWay;

        public boolean isFirstIWay() {
            return firstIWay;
        }

        public void setFirstIWay(boolean firstIWay) {
            this.firstIWay = firstIWay;
        }

        public String getUpdateadmin() {
            return updateadmin;
        }

        public void setUpdateadmin(String updateadmin) {
            this.updateadmin = updateadmin;
        }


        public String getPengzhuanglevel() {
            return pengzhuanglevel;
        }

        public void setPengzhuanglevel(String pengzhuanglevel) {
            this.pengzhuanglevel = pengzhuanglevel;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public String getBsq() {
            return bsq;
        }

        public void setBsq(String bsq) {
            this.bsq = bsq;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getOnsale() {
            return onsale;
        }

        public void setOnsale(String onsale) {
            this.onsale = onsale;
        }


        public String getPathlevel() {
            return pathlevel;
        }

        public void setPathlevel(String pathlevel) {
            this.pathlevel = pathlevel;
        }

        public String getFactorytel() {
            return factorytel;
        }

        public void setFactorytel(String factorytel) {
            this.factorytel = factorytel;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }


        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getWayname() {
            return wayname;
        }

        public void setWayname(String wayname) {
            this.wayname = wayname;
        }


        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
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

        public String getYiche_price() {
            return yiche_price;
        }

        public void setYiche_price(String yiche_price) {
            this.yiche_price = yiche_price;
        }

        public String getSerialname() {
            return serialname;
        }

        public void setSerialname(String serialname) {
            this.serialname = serialname;
        }

        public String getIslive() {
            return islive;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        public String getCarSeriesPhoto() {
            return carSeriesPhoto;
        }

        public void setCarSeriesPhoto(String carSeriesPhoto) {
            this.carSeriesPhoto = carSeriesPhoto;
        }

        public String getAddadmin() {
            return addadmin;
        }

        public void setAddadmin(String addadmin) {
            this.addadmin = addadmin;
        }

        public String getMaincatalogid() {
            return maincatalogid;
        }

        public void setMaincatalogid(String maincatalogid) {
            this.maincatalogid = maincatalogid;
        }

        public String getIyear() {
            return iyear;
        }

        public void setIyear(String iyear) {
            this.iyear = iyear;
        }

        public String getGuanurl() {
            return guanurl;
        }

        public void setGuanurl(String guanurl) {
            this.guanurl = guanurl;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getOld_fatherid() {
            return old_fatherid;
        }

        public void setOld_fatherid(String old_fatherid) {
            this.old_fatherid = old_fatherid;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getChetuanphoto() {
            return chetuanphoto;
        }

        public void setChetuanphoto(String chetuanphoto) {
            this.chetuanphoto = chetuanphoto;
        }

        public String getDisplayorder() {
            return displayorder;
        }

        public void setDisplayorder(String displayorder) {
            this.displayorder = displayorder;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public String getPailiang() {
            return pailiang;
        }

        public void setPailiang(String pailiang) {
            this.pailiang = pailiang;
        }

        public String getByname() {
            return byname;
        }

        public void setByname(String byname) {
            this.byname = byname;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public String getHotlevel() {
            return hotlevel;
        }

        public void setHotlevel(String hotlevel) {
            this.hotlevel = hotlevel;
        }

        public String getCarbrandphoto() {
            return carbrandphoto;
        }

        public void setCarbrandphoto(String carbrandphoto) {
            this.carbrandphoto = carbrandphoto;
        }

        public String getCarkey() {
            return carkey;
        }

        public void setCarkey(String carkey) {
            this.carkey = carkey;
        }

        public String getDeladmin() {
            return deladmin;
        }

        public void setDeladmin(String deladmin) {
            this.deladmin = deladmin;
        }

        /**
         * fatherid is stored as given; nothing here resolves it to another CarSeries record or
         * checks it against catalogid.
         */
        public String getFatherid() {
            return fatherid;
        }

        public void setFatherid(String fatherid) {
            this.fatherid = fatherid;
        }

        public String getIshaverelation() {
            return ishaverelation;
        }

        public void setIshaverelation(String ishaverelation) {
            this.ishaverelation = ishaverelation;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        /**
         * isdelete is a String flag, so a check on it must compare text; this class never reads it
         * to filter or hide a record.
         */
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

        public String getOld_catalogid() {
            return old_catalogid;
        }

        public void setOld_catalogid(String old_catalogid) {
            this.old_catalogid = old_catalogid;
        }

        public String getBaoyangfeiyong() {
            return baoyangfeiyong;
        }

        /**
         * Like every setter in this class, this stores the given reference as it is, including
         * null, with no trimming or validation.
         */
        public void setBaoyangfeiyong(String baoyangfeiyong) {
            this.baoyangfeiyong = baoyangfeiyong;
        }
    }
}
