/*
 * Holds one list of TousuListBean complaint records, each a flat set of fields with one getter and
 * one setter per field. No accessor computes, checks or converts anything: each reads or writes
 * its own field, so values come back exactly as stored, and unset fields keep Java defaults (null
 * for references, 0 for numbers). The nested DboUserMapBean declares no members, so a record's
 * dboUserMap can only be null or an empty object. Neither class implements Serializable, unlike
 * ComplainInfo and MyComplain in this package, so instances cannot go through Java object
 * serialization.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class ComplainDetailInfo {

    /**
     * Null until setTousuList is called; a null list and an empty list are different states, and a
     * caller that iterates must handle both.
     */
    private List<TousuListBean> tousuList;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's contents.
     */
    public List<TousuListBean> getTousuList() {
        return tousuList;
    }

    /**
     * Keeps the caller's reference as is, so later changes the caller makes to that list show
     * through getTousuList.
     */
    public void setTousuList(List<TousuListBean> tousuList) {
        this.tousuList = tousuList;
    }

    /**
     * Static nested, so a record can be built without an outer ComplainDetailInfo; the two are
     * linked only by the element type of tousuList.
     */
    public static class TousuListBean {

        /**
         * id, uid and tid are int here, while ComplainInfo.Complain stores id as long; copying an
         * id from there into this field needs a narrowing cast and truncates values outside the
         * int range.
         */
        private int id;
        private int uid;
        private int tid;
        private String title;
        private String suqiu;
        private String content;
        /**
         * addtime and buydate are long, so values above 2147483647 fit without overflow, unlike
         * the int fields around them.
         */
        private long addtime;
        private int browse;
        private long buydate;
        /**
         * state, replystate and carstate are plain ints; no allowed set of values is checked
         * anywhere in this class, so any int is accepted.
         */
        private int state;
        private int replystate;
        private String image;
        /**
         * serial and old_serial are independent: setting one never changes the other, and
         * serial_str further down is not derived from serial.
         */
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
         * These five strings are stored apart from addtime: setAddtime does not refresh them and
         * they are never parsed back into it, so a caller that changes one must update the others
         * itself to keep them consistent.
         */
        private String addtime_ymd_hms;
        private String addtime_year;
        private String addtime_month;
        private String addtime_date;
        private String addtime_str;

        /**
         * Typed as the empty DboUserMapBean, so nothing beyond whether the object is present can
         * be read from it.
         */
        private DboUserMapBean dboUserMap;
        private String head_pic;
        private String serialImg;
        private int tousuCount;
        private int follow;
        /**
         * isCare, isCareUser and follow are ints, not booleans, so any int is kept as given rather
         * than being reduced to true or false.
         */
        private int isCare;
        private int isCareUser;
        private int careNum;
        private int support;
        private int detailCount;
        private String serial_str;
        /**
         * Kept apart from problem; neither setter splits or joins the other, so the string and the
         * list can disagree.
         */
        private List<String> problemArr;

        /**
         * user_id is a String here, while MyComplain.DataBean keeps user_id as an int, so moving
         * the value between the two needs parsing or formatting.
         */
        private String sign;
        private String user_id;
        private String video_url;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSuqiu() {
            return suqiu;
        }

        public void setSuqiu(String suqiu) {
            this.suqiu = suqiu;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the raw long with no formatting; the formatted forms live only in the addtime_*
         * string fields.
         */
        public long getAddtime() {
            return addtime;
        }

        /**
         * Stores only the number; the five addtime_* strings keep whatever values they had before.
         */
        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public long getBuydate() {
            return buydate;
        }

        public void setBuydate(long buydate) {
            this.buydate = buydate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getReplystate() {
            return replystate;
        }

        public void setReplystate(int replystate) {
            this.replystate = replystate;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getSerial() {
            return serial;
        }

        public void setSerial(int serial) {
            this.serial = serial;
        }

        public int getOld_serial() {
            return old_serial;
        }

        public void setOld_serial(int old_serial) {
            this.old_serial = old_serial;
        }

        public String getSsssname() {
            return ssssname;
        }

        public void setSsssname(String ssssname) {
            this.ssssname = ssssname;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getLc() {
            return lc;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public int getXladdress() {
            return xladdress;
        }

        public void setXladdress(int xladdress) {
            this.xladdress = xladdress;
        }

        public int getProv() {
            return prov;
        }

        public void setProv(int prov) {
            this.prov = prov;
        }

        public String getHao() {
            return hao;
        }

        public void setHao(String hao) {
            this.hao = hao;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getImagename() {
            return imagename;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }

        public String getCj() {
            return cj;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        public int getCarstate() {
            return carstate;
        }

        public void setCarstate(int carstate) {
            this.carstate = carstate;
        }

        public String getAddtime_ymd_hms() {
            return addtime_ymd_hms;
        }

        public void setAddtime_ymd_hms(String addtime_ymd_hms) {
            this.addtime_ymd_hms = addtime_ymd_hms;
        }

        public String getAddtime_year() {
            return addtime_year;
        }

        public void setAddtime_year(String addtime_year) {
            this.addtime_year = addtime_year;
        }

        public String getAddtime_month() {
            return addtime_month;
        }

        public void setAddtime_month(String addtime_month) {
            this.addtime_month = addtime_month;
        }

        public String getAddtime_date() {
            return addtime_date;
        }

        public void setAddtime_date(String addtime_date) {
            this.addtime_date = addtime_date;
        }

        public String getAddtime_str() {
            return addtime_str;
        }

        public void setAddtime_str(String addtime_str) {
            this.addtime_str = addtime_str;
        }

        /**
         * Returns null when never set; even when set, the type exposes no members to read.
         */
        public DboUserMapBean getDboUserMap() {
            return dboUserMap;
        }

        public void setDboUserMap(DboUserMapBean dboUserMap) {
            this.dboUserMap = dboUserMap;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getSerialImg() {
            return serialImg;
        }

        public void setSerialImg(String serialImg) {
            this.serialImg = serialImg;
        }

        public int getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(int tousuCount) {
            this.tousuCount = tousuCount;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getIsCare() {
            return isCare;
        }

        public void setIsCare(int isCare) {
            this.isCare = isCare;
        }

        public int getIsCareUser() {
            return isCareUser;
        }

        public void setIsCareUser(int isCareUser) {
            this.isCareUser = isCareUser;
        }

        public int getCareNum() {
            return careNum;
        }

        public void setCareNum(int careNum) {
            this.careNum = careNum;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getDetailCount() {
            return detailCount;
        }

        public void setDetailCount(int detailCount) {
            this.detailCount = detailCount;
        }

        /**
         * Returns the stored text as is; changing serial does not update it.
         */
        public String getSerial_str() {
            return serial_str;
        }

        public void setSerial_str(String serial_str) {
            this.serial_str = serial_str;
        }

        /**
         * Returns the stored list reference, so edits through it alter this record directly.
         */
        public List<String> getProblemArr() {
            return problemArr;
        }

        /**
         * The passed list is kept, not copied, and is not checked against problem.
         */
        public void setProblemArr(List<String> problemArr) {
            this.problemArr = problemArr;
        }

        /**
         * Declares no fields or methods, so it carries no data, and like its outer classes it is
         * not Serializable.
         */
        public static class DboUserMapBean {
        }
    }
}
