/*
 * Serializable wrapper for one list of nested Complain records, each a flat set of fields with one
 * getter and one setter per field. All accessors read or write just their field, with no checks,
 * copies or conversions, so unset references stay null and unset numbers stay 0. Because the outer
 * class, Complain and the empty DboUserMapBean all implement Serializable, an instance can be
 * written with Java serialization, as long as the list objects put into it are serializable too.
 * Complain lacks the isCare, isCareUser, careNum, sign, user_id and video_url fields of
 * ComplainDetailInfo.TousuListBean and stores id as long.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java computes one from the class's shape, so adding, removing
 * or retyping members changes it and previously serialized forms no longer read back.
 */
public class ComplainInfo implements Serializable {

    /**
     * Null until set; default serialization writes whatever List implementation is stored, so a
     * list class that is not serializable makes writing the object throw NotSerializableException.
     */
    private List<Complain> tousuList;

    /**
     * Returns the stored list itself, not a copy, so edits through the result change this object.
     */
    public List<Complain> getTousuList() {
        return tousuList;
    }

    /**
     * Keeps the given reference, so the caller's list and this object share the same elements
     * afterwards.
     */
    public void setTousuList(List<Complain> tousuList) {
        this.tousuList = tousuList;
    }

    /**
     * Implements Serializable itself, because a nested class does not pick up its outer class's
     * interfaces.
     */
    public static class Complain implements Serializable {

        /**
         * long here, while ComplainDetailInfo.TousuListBean and MyComplain.DataBean use int;
         * moving an id into those needs a cast and truncates values outside the int range.
         */
        private long id;
        private int uid;
        private int tid;
        private String title;
        private String suqiu;
        private String content;
        /**
         * addtime and buydate are long, so large values fit without the overflow an int field
         * would suffer.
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
        private int city;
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
        private int prov;
        private String hao;
        private String sex;
        private String imagename;
        private String cj;
        private int carstate;
        /**
         * These five strings are independent of addtime: nothing in this class derives them from
         * it or updates them when it changes.
         */
        private String addtime_ymd_hms;
        private String addtime_year;
        private String addtime_month;
        private String addtime_date;
        private String addtime_str;

        /**
         * Its type is Serializable but has no fields, so serializing a record writes an empty
         * object here, or null if unset.
         */
        private DboUserMapBean dboUserMap;
        private String head_pic;
        private String serialImg;
        private int tousuCount;
        private int follow;
        private int detailCount;
        private String serial_str;

        /**
         * Held separately from problem; setting either one leaves the other unchanged, so they can
         * disagree.
         */
        private List<String> problemArr;

        /**
         * Accessors follow no particular order relative to the fields, but each pair still touches
         * only its own field.
         */
        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

        public int getCarstate() {
            return carstate;
        }

        public void setCarstate(int carstate) {
            this.carstate = carstate;
        }

        /**
         * Returns long, so callers holding an int must widen their values when comparing and
         * narrow this one when storing it elsewhere.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        public int getProv() {
            return prov;
        }

        public void setProv(int prov) {
            this.prov = prov;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public long getAddtime() {
            return addtime;
        }

        /**
         * Stores only the number; addtime_str and the other addtime_* strings keep their old
         * values.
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

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        /**
         * Declared after its accessors, which Java allows; it starts at 0 and is serialized like
         * the other fields.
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
         * Returns the stored list reference, so changes made through it alter this record.
         */
        public List<String> getProblemArr() {
            return problemArr;
        }

        public void setProblemArr(List<String> problemArr) {
            this.problemArr = problemArr;
        }

        /**
         * Empty but Serializable, so a Complain that holds one can still be written without
         * NotSerializableException.
         */
        public static class DboUserMapBean implements Serializable {
        }
    }
}
