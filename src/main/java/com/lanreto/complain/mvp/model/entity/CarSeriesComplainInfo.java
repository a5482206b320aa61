/*
 * Complaint summaries for car series are carried as one list of ComplainInfo records, each holding
 * text fields, an image value and two integer counts with plain getters and setters.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class CarSeriesComplainInfo implements Serializable {

    /**
     * The list is returned as stored, so it is null when never set and changes to it show in this
     * object.
     */
    private List<ComplainInfo> data;

    public List<ComplainInfo> getData() {
        return data;
    }

    public void setData(List<ComplainInfo> data) {
        this.data = data;
    }

    public static class ComplainInfo implements Serializable {
        /**
         * The int counts default to 0 when absent, which a caller cannot tell apart from a real
         * count of zero.
         */
        private int detailCount;                //详情数
        private String jibie;               //级别
        private String problem;             //车系问题
        private String serial;              //车系
        private int serialCount;
        private String serialImg;           //车系图片
        /**
         * serial_str is a separate field from serial; no method here derives one from the other.
         */
        private String serial_str;

        public String getSerial_str() {
            return serial_str;
        }

        public void setSerial_str(String serial_str) {
            this.serial_str = serial_str;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getJibie() {
            return jibie;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }

        public int getSerialCount() {
            return serialCount;
        }

        public void setSerialCount(int serialCount) {
            this.serialCount = serialCount;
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
    }

}
