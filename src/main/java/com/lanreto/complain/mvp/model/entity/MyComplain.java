/*
 * Wraps a list of DataBean complaint records under data, with DataBean holding flat fields and one
 * getter and setter per field. Every accessor simply reads or writes its field; nothing is
 * validated, copied or derived, so each addtime_* string, serial_str and problemArr stay separate
 * from addtime, serial and problem. The outer class, DataBean and the empty DboUserMapBean all
 * implement Serializable, so an instance can be written with Java serialization once its lists are
 * serializable. Compared with ComplainInfo.Complain, DataBean adds jibie, model, source, user_id,
 * isCare, isCareUser and careNum, drops uid, tid, city, prov and carstate, and stores id as int.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class MyComplain implements Serializable{

    /**
     * Null until setData is called; callers that loop over getData must check for null as well as
     * for an empty list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list, not a copy, so changes through it alter this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the passed reference; the list must be serializable for this object to be written with
     * Java serialization.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable on its own, since nested classes do not inherit their outer class's
     * interfaces.
     */
    public static class DataBean implements Serializable {

        /**
         * int here, unlike the long id in ComplainInfo.Complain; copying a long id into this field
         * needs a cast and truncates values beyond the int range.
         */
        private int id;
        private String title;
        private String suqiu;
        private String content;
        /**
         * addtime and buydate are long, so values larger than an int can hold are stored without
         * overflow.
         */
        private long addtime;
        private int browse;
        private long buydate;
        private int state;
        private int replystate;
        private String image;
        private int serial;
        private int old_serial;
        private String ssssname;
        private String address;
        private String email;
        private String fdj;
        private String sssstel;
        private String name;
        private String phone;
        private String port;
        private String problem;
        private String lc;
        private int xladdress;
        private String hao;
        private String sex;
        private String imagename;
        private String cj;
        /**
         * jibie is free text and model a plain int; neither is checked against any allowed set of
         * values.
         */
        private String jibie;
        private int model;
        private String addtime_ymd_hms;
        private String addtime_year;
        private String addtime_month;
        private String addtime_date;
        private String addtime_str;
        private DboUserMapBean dboUserMap;
        private String head_pic;
        /**
         * int here but a String in ComplainDetailInfo.TousuListBean, so carrying the value across
         * needs parsing, which fails on non-numeric text.
         */
        private int user_id;
        private String serialImg;
        private int tousuCount;
        private int follow;
        private int isCare;
        private int isCareUser;
        private int careNum;
        private int detailCount;
        private String serial_str;
        private List<String> problemArr;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns null until setSource has been called.
         */
        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Declared between accessors, which Java allows; its position has no effect on behaviour
         * or serialization.
         */
        private String source;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsCareUser() {
            return isCareUser;
        }

        public void setIsCareUser(int isCareUser) {
            this.isCareUser = isCareUser;
        }

        public String getAddtime_month() {
            return addtime_month;
        }

        public void setAddtime_month(String addtime_month) {
            this.addtime_month = addtime_month;
        }

        public String getSsssname() {
            return ssssname;
        }

        public void setSsssname(String ssssname) {
            this.ssssname = ssssname;
        }

        public int getOld_serial() {
            return old_serial;
        }

        public void setOld_serial(int old_serial) {
            this.old_serial = old_serial;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public long getBuydate() {
            return buydate;
        }

        public void setBuydate(long buydate) {
            this.buydate = buydate;
        }

        public String getImagename() {
            return imagename;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }

        public String getHao() {
            return hao;
        }

        public void setHao(String hao) {
            this.hao = hao;
        }

        public DboUserMapBean getDboUserMap() {
            return dboUserMap;
        }

        public void setDboUserMap(DboUserMapBean dboUserMap) {
            this.dboUserMap = dboUserMap;
        }

        public String getJibie() {
            return jibie;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from an explicitly stored 0.
         */
        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getAddtime_ymd_hms() {
            return addtime_ymd_hms;
        }

        public void setAddtime_ymd_hms(String addtime_ymd_hms) {
            this.addtime_ymd_hms = addtime_ymd_hms;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddtime_date() {
            return addtime_date;
        }

        public void setAddtime_date(String addtime_date) {
            this.addtime_date = addtime_date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddtime_str() {
            return addtime_str;
        }

        public void setAddtime_str(String addtime_str) {
            this.addtime_str = addtime_str;
        }

        public String getCj() {
            return cj;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(int tousuCount) {
            this.tousuCount = tousuCount;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getAddtime_year() {
            return addtime_year;
        }

        public void setAddtime_year(String addtime_year) {
            this.addtime_year = addtime_year;
        }

        public int getXladdress() {
            return xladdress;
        }

        public void setXladdress(int xladdress) {
            this.xladdress = xladdress;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getFdj() {
            return fdj;
        }

        public void setFdj(String fdj) {
            this.fdj = fdj;
        }

        public String getSssstel() {
            return sssstel;
        }

        public void setSssstel(String sssstel) {
            this.sssstel = sssstel;
        }

        public String getSuqiu() {
            return suqiu;
        }

        public void setSuqiu(String suqiu) {
            this.suqiu = suqiu;
        }

        public String getSerial_str() {
            return serial_str;
        }

        public void setSerial_str(String serial_str) {
            this.serial_str = serial_str;
        }

        public int getCareNum() {
            return careNum;
        }

        public void setCareNum(int careNum) {
            this.careNum = careNum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public int getSerial() {
            return serial;
        }

        public void setSerial(int serial) {
            this.serial = serial;
        }

        /**
         * Returns 0 when never set, so 0 alone does not show that a value was ever assigned.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public long getAddtime() {
            return addtime;
        }

        /**
         * Stores only the number; the addtime_* strings are not recalculated.
         */
        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public String getLc() {
            return lc;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReplystate() {
            return replystate;
        }

        public void setReplystate(int replystate) {
            this.replystate = replystate;
        }

        public int getIsCare() {
            return isCare;
        }

        public void setIsCare(int isCare) {
            this.isCare = isCare;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        /**
         * Declared after its accessors, which Java allows; it starts at 0 like the other int
         * fields.
         */
        private int support;

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public int getDetailCount() {
            return detailCount;
        }

        public void setDetailCount(int detailCount) {
            this.detailCount = detailCount;
        }

        public String getSerialImg() {
            return serialImg;
        }

        public void setSerialImg(String serialImg) {
            this.serialImg = serialImg;
        }

        /**
         * Returns the stored list reference, so edits through it change this record.
         */
        public List<String> getProblemArr() {
            return problemArr;
        }

        /**
         * Kept as passed and not checked against problem, so the two can disagree.
         */
        public void setProblemArr(List<String> problemArr) {
            this.problemArr = problemArr;
        }

        /**
         * Empty but Serializable, so a DataBean that holds one can still be written with Java
         * serialization.
         */
        public static class DboUserMapBean implements Serializable {
        }
    }
}
