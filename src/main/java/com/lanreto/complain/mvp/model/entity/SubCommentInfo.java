/*
 * Holds a list of replies as flat FloorsBean entries: ids, parentId, author details, content,
 * creation time, a support count and isCare. It mirrors CommentInfo.DetailBean field for field,
 * but adds parentId and has no floorNo or oppose.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class SubCommentInfo {

    private List<FloorsBean> floors;

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    public static class FloorsBean {

        private String id;
        private String relatedId;
        /**
         * parentId is a String like id and relatedId. Compare such ids with equals, since == only
         * checks whether two references point to the same String object.
         */
        private String parentId;
        private String authorId;
        private String authorName;
        private String authorPic;
        private String content;
        private String createTime;
        /**
         * A String, as in CommentInfo.DetailBean. Integer.parseInt throws NumberFormatException on
         * null or "", so guard before counting.
         */
        private String support;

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

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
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

        /**
         * 1 when the current user liked this sub comment.
         */
        private int isCare;

        /**
         * isCare is declared after the other accessors but is an ordinary int field, so it reads 0
         * when unset.
         */
        public int getIsCare() {
            return isCare;
        }

        public void setIsCare(int isCare) {
            this.isCare = isCare;
        }
    }
}
