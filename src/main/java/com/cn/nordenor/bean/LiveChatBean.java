/*
 * Models one socket message: an int socketType paired with a ChatBean that carries a sender id, a
 * message type, text, a sender name, a room id, a timestamp string, an optional LiveGoodsBean
 * product and a nested DataBean of room counters. Instances are either built empty and filled by
 * setters or built through the two-argument constructor. Nothing is validated or derived, so every
 * value read back is exactly what was last set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class LiveChatBean implements Serializable {

    private ChatBean chat;
    private int socketType;

    /**
     * Leaves chat null and socketType 0 until setters run, so readers of getChat() must handle
     * null.
     */
    public LiveChatBean() {
    }

    /**
     * Arguments run socketType then chat; both are stored as given, including a null chat.
     */
    public LiveChatBean(int socketType, ChatBean chat) {
        this.socketType = socketType;
        this.chat = chat;
    }

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public int getSocketType() {
        return socketType;
    }

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    public static class ChatBean implements Serializable {

        private ChatBean.DataBean data;
        private String fromuserid;
        private int messagetype;
        private String msgcontent;
        private String name;
        /**
         * Reuses LiveGoodsBean, so edits to that class also change what a chat message carries and
         * its serialized form.
         */
        private LiveGoodsBean product;
        private int roomid;
        /**
         * Held as a String, so no parsing or numeric ordering happens here; LogisticsMsgBean keeps
         * its timestamp as a long instead.
         */
        private String timeStamp;

        public ChatBean.DataBean getData() {
            return data;
        }

        public void setData(ChatBean.DataBean data) {
            this.data = data;
        }

        public String getFromuserid() {
            return fromuserid;
        }

        public void setFromuserid(String fromuserid) {
            this.fromuserid = fromuserid;
        }

        public int getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(int messagetype) {
            this.messagetype = messagetype;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LiveGoodsBean getProduct() {
            return product;
        }

        public void setProduct(LiveGoodsBean product) {
            this.product = product;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * Counters carried with a chat message. Here likes and onlines are ints, while
         * LiveListBean.ListBean.InfoBean keeps the same names as Strings, so copying between them
         * needs conversion.
         */
        public static class DataBean implements Serializable {

            private int likes;
            private String location;
            private int onlines;
            private int status;

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public int getOnlines() {
                return onlines;
            }

            public void setOnlines(int onlines) {
                this.onlines = onlines;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
