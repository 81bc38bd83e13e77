/*
 * Wraps one page of comments: a list of ListBean entries plus a total count, each set on its own.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class VideoCommentListBean implements Serializable {

    private List<ListBean> list;
    /**
     * Kept apart from list, so it need not equal getList().size(); it reads 0 if never set.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Each entry keeps id and likes as Strings but mylikes as an int, so code mixing them must
     * convert first.
     */
    public static class ListBean implements Serializable {

        private String addtime;
        private String content;
        private String headpic;
        private String id;
        /**
         * For arithmetic, parse with Integer.parseInt: "12" gives 12, while null or text such as
         * "abc" throws NumberFormatException.
         */
        private String likes;
        private int mylikes;
        private String nickname;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public int getMylikes() {
            return mylikes;
        }

        public void setMylikes(int mylikes) {
            this.mylikes = mylikes;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
