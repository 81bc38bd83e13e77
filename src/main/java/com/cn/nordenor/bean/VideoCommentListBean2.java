/*
 * Models a comment response: a Total count and a CommentList of top-level comments, each with its
 * own list of Children replies. Gson fills the fields directly, mostly through @SerializedName
 * keys in PascalCase. BloggerUserId, IsAuthor and IsFriend rely on their field names, and isExpand
 * is read only if the JSON sends that exact key. The getters and setters serve callers that read
 * or change the objects after parsing, and a missing list stays null.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCommentListBean2 {

    /**
     * The key is "Total". The same key also appears inside each comment, and the two values are
     * read independently.
     */
    @SerializedName("Total")
    private int total;
    /**
     * Null when CommentList is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("CommentList")
    private List<CommentListBean> commentList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * One top-level comment. Replies nest only one level, because ChildrenBean has no list of its
     * own.
     */
    public static class CommentListBean {

        /**
         * Not annotated, so parsing fills it only from a key named exactly isExpand and otherwise
         * leaves it false. setExpand changes it in memory only.
         */
        private boolean isExpand;
        /**
         * Read from the key BloggerUserId, its own field name, as IsAuthor and IsFriend are.
         */
        private int BloggerUserId;
        private boolean IsAuthor;

        private boolean IsFriend;

        public int getBloggerUserId() {
            return BloggerUserId;
        }

        public void setBloggerUserId(int bloggerUserId) {
            BloggerUserId = bloggerUserId;
        }

        /**
         * The getter and setter are named isAuthor and setAuthor while the field is IsAuthor. This
         * does not affect parsing, which goes by the field.
         */
        public boolean isAuthor() {
            return IsAuthor;
        }

        public void setAuthor(boolean author) {
            IsAuthor = author;
        }

        public boolean isFriend() {
            return IsFriend;
        }

        public void setFriend(boolean friend) {
            IsFriend = friend;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }


        /**
         * Annotated "Total" like the top-level count, but this value belongs to a single comment.
         */
        @SerializedName("Total")
        private int total;
        @SerializedName("HeadPicurl")
        private String headPicurl;
        @SerializedName("Nickname")
        private String nickname;
        @SerializedName("Addtime")
        private String addtime;
        @SerializedName("Content")
        private String content;
        @SerializedName("Id")
        private int id;
        /**
         * The field is isLikes and the key is IsLikes. Its getter is isIsLikes, which callers must
         * use.
         */
        @SerializedName("IsLikes")
        private boolean isLikes;
        /**
         * The count as sent. setLikes overwrites it, and nothing here keeps it in step with
         * isLikes, so code that toggles a like must update both.
         */
        @SerializedName("Likes")
        private int likes;
        /**
         * Null when the comment has no Children key, so callers must check it before iterating.
         */
        @SerializedName("Children")
        private List<ChildrenBean> children;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public boolean isIsLikes() {
            return isLikes;
        }

        public void setIsLikes(boolean isLikes) {
            this.isLikes = isLikes;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }


        public String getHeadPicurl() {
            return headPicurl;
        }

        public void setHeadPicurl(String headPicurl) {
            this.headPicurl = headPicurl;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }


        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Shares most keys with CommentListBean but reads the nickname from NickName, with a
         * capital N, rather than Nickname, so the two keys are not interchangeable. It also adds
         * ParentNickName and ParentUserId.
         */
        public static class ChildrenBean {

            private int BloggerUserId;
            private boolean IsAuthor;

            public int getBloggerUserId() {
                return BloggerUserId;
            }

            public void setBloggerUserId(int bloggerUserId) {
                BloggerUserId = bloggerUserId;
            }

            public boolean isAuthor() {
                return IsAuthor;
            }

            public void setAuthor(boolean author) {
                IsAuthor = author;
            }

            /**
             * Returns IsFriend, which is declared further down; Java allows methods to use fields
             * declared later in the class.
             */
            public boolean isFriend() {
                return IsFriend;
            }

            public void setFriend(boolean friend) {
                IsFriend = friend;
            }

            private boolean IsFriend;
            @SerializedName("Id")
            private int id;
            @SerializedName("Content")
            private String content;
            @SerializedName("NickName")
            private String nickName;
            @SerializedName("Likes")
            private int likes;
            @SerializedName("IsLikes")
            private boolean isLikes;
            @SerializedName("HeadPicurl")
            private String headPicurl;
            @SerializedName("Addtime")
            private String addtime;
            @SerializedName("ParentNickName")
            private String parentNickName;
            /**
             * An int, so a missing ParentUserId reads as 0.
             */
            @SerializedName("ParentUserId")
            private int parentUserId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public boolean isIsLikes() {
                return isLikes;
            }

            public void setIsLikes(boolean isLikes) {
                this.isLikes = isLikes;
            }

            public String getHeadPicurl() {
                return headPicurl;
            }

            public void setHeadPicurl(String headPicurl) {
                this.headPicurl = headPicurl;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getParentNickName() {
                return parentNickName;
            }

            public void setParentNickName(String parentNickName) {
                this.parentNickName = parentNickName;
            }

            public int getParentUserId() {
                return parentUserId;
            }

            public void setParentUserId(int parentUserId) {
                this.parentUserId = parentUserId;
            }
        }
    }
}
