/*
 * Shapes one page of comments as floors. The outer object holds the total floorCount and a list of
 * FloorsBean entries. Each entry wraps a DetailBean holding the comment itself, plus a
 * subFloorCount for its replies. Replies are not nested in this type; SubCommentInfo is the
 * separate type that carries reply entries.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class CommentInfo {

    /**
     * floorCount is an int and reads 0 when unset, while floors stays null in that case. Check
     * floors for null before iterating rather than trusting the count.
     */
    private int floorCount;
    private List<FloorsBean> floors;

    public int getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    /**
     * Wraps the comment in detail instead of holding its fields directly, so callers go through
     * getDetail(), which is null when unset. subFloorCount reads 0 when unset.
     */
    public static class FloorsBean {

        private DetailBean detail;
        private int subFloorCount;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public int getSubFloorCount() {
            return subFloorCount;
        }

        public void setSubFloorCount(int subFloorCount) {
            this.subFloorCount = subFloorCount;
        }

        /**
         * createTime is epoch milliseconds; support and oppose are digit strings.
         */
        public static class DetailBean {

            private String id;
            private String relatedId;
            /**
             * An int, so an unset floor number reads 0 rather than null.
             */
            private int floorNo;
            private String authorId;
            private String authorName;
            private String authorPic;
            private String content;
            /**
             * Stored as a String, so convert it with Long.parseLong before using it as a time
             * value.
             */
            private String createTime;
            /**
             * Parse before doing arithmetic. Integer.parseInt("12") + 1 gives 13, while "12" + 1
             * gives the string "121".
             */
            private String support;
            private String oppose;
            /**
             * isCare is an int here but a String in HomeIndexInfo.CarLifesBean, so code that
             * handles both cannot compare them the same way.
             */
            private int isCare;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRelatedId() {
                return relatedId;
            }

            public void setRelatedId(String relatedId) {
                this.relatedId = relatedId;
            }

            public int getFloorNo() {
                return floorNo;
            }

            public void setFloorNo(int floorNo) {
                this.floorNo = floorNo;
            }

            public String getAuthorId() {
                return authorId;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getAuthorPic() {
                return authorPic;
            }

            public void setAuthorPic(String authorPic) {
                this.authorPic = authorPic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSupport() {
                return support;
            }

            public void setSupport(String support) {
                this.support = support;
            }

            public String getOppose() {
                return oppose;
            }

            public void setOppose(String oppose) {
                this.oppose = oppose;
            }

            public int getIsCare() {
                return isCare;
            }

            public void setIsCare(int isCare) {
                this.isCare = isCare;
            }
        }
    }
}
