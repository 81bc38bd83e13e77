// Stand-in for the shop's backend: the media area's actions (videos, comments, likes, follows),
// computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class StandInMediaActions {
    private StandInMediaActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        if (r.path.equalsIgnoreCase("/Video/GetSignature")) {
            return signature(store, r);
        }
        switch (r.action.toLowerCase()) {
            case "getvideolist":
                return videoList(store, r);
            case "videolike":
                return videoLike(store, r);
            case "getcomment":
                return comments(store, r);
            case "addcomment":
                return addComment(store, r);
            case "delcomment":
                return deleteComment(store, r);
            case "deletevideo":
                return deleteVideo(store, r);
            case "addvideocollection":
            case "deletevideocollection":
                return collect(store, r, r.action.equalsIgnoreCase("AddVideoCollection"));
            case "videocollectionlist":
                return collectionList(store, r);
            case "updatetopping":
                return topping(store, r);
            case "getshare":
                return share(store, r);
            case "privateletter":
                return privateLetter(store, r);
            case "likeslist":
                return videoUsers(store, r, "likers");
            case "videorecordlist":
                return videoUsers(store, r, "viewers");
            case "addshielduser":
                return shield(store, r);
            case "usercommentslikes":
                return commentLike(store, r);
            case "userattentionlist":
                return attentionList(store, r);
            case "attention":
                return attention(store, r);
            case "userattention":
                return followList(store, r, false);
            case "fanslist":
                return followList(store, r, true);
            case "recommendedattention":
                return recommended(store, r);
            case "addvideo":
                return addVideo(store, r);
            case "videocolumn":
                return StandInActions.ok(store.table("video_columns"));
            case "addvideobrowsingrecord":
                return browse(store, r);
            case "informationhead":
                return informationHead(store, r);
            case "getuser":
                return editInfo(store, r);
            case "updateuser":
                return updateUser(store, r);
            case "searchlist":
                return searchList(store, r);
            case "getjubaotype":
                return reportReasons(store, r);
            case "addlivejubao":
                return report(store, r);
            case "getlivelist":
                return liveList(store, r);
            case "getliveinfo":
                return liveInfo(store, r);
            case "getnewvideoproducts":
                return videoProducts(store, r);
            case "videolikes":
            case "videocommentslike":
            case "video_comments_list":
            case "addvideocomments":
            case "addvideoshare":
                return productVideo(store, r);
            case "getliveproducts":
                return liveGoods(store, r);
            case "getuserlastlive":
                return lastLive(store, r);
            case "addliveroom":
                return addRoom(store, r);
            case "updateliveroom":
                return roomStatus(store, r.get("userid"), r.get("id"), r.getInt(0, "status"));
            case "closelive":
                return roomStatus(store, r.get("userid"), r.get("roomid"), 2);
            case "sendwarnmsg":
                return warn(store, r);
            case "addliveblackuser":
                return mute(store, r);
            default:
                return null;
        }
    }

    // ---- chat and live room sockets ----

    private static final class Socket {
        final String room;
        final String user;
        final WebSocket socket;

        Socket(String room, String user, WebSocket socket) {
            this.room = room;
            this.user = user;
            this.socket = socket;
        }
    }

    private static final List<Socket> sockets = new CopyOnWriteArrayList<>();

    /** Every text the stand-in's sockets have received, oldest first. */
    static final List<String> socketMessages = new CopyOnWriteArrayList<>();

    /**
     * A websocket upgrade. A live room's chat (a room field): a text from one socket is sent to
     * every socket of the room, the sender included (the server's echo). The chat hub (a user
     * field "id_nonce"): a chat frame {socketType, chat:{touserid, ...}} goes to the sockets of its
     * touserid; other frames are answered to the sender. Every text is kept in the store.
     */
    static MockResponse webSocket(final StandInStore store, StandInRequest r) {
        final String room = r.path + (r.get("room") == null ? "" : "?room=" + r.get("room"));
        String u = r.get("user");
        final String user = u == null ? "" : u.contains("_") ? u.substring(0, u.indexOf('_')) : u;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.add(new Socket(room, user, webSocket));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                socketMessages.add(text);
                synchronized (store) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", store.newId());
                    row.addProperty("room", room);
                    row.addProperty("text", text);
                    row.addProperty("addtime", now());
                    store.table("chat_messages").add(row);
                }
                String to = null;
                boolean mutedSender = false;
                if (room.contains("?room=")) {
                    // a viewer the room's owner muted: his text goes back to him alone
                    try {
                        JsonObject frame = new com.google.gson.JsonParser().parse(text).getAsJsonObject();
                        synchronized (store) {
                            mutedSender = frame.has("chat") && frame.get("chat").isJsonObject()
                                    && muted(store, room.substring(room.indexOf("?room=") + 6), str(frame.getAsJsonObject("chat"), "fromuserid"));
                        }
                    } catch (RuntimeException notJson) {
                        mutedSender = false;
                    }
                } else {
                    try {
                        JsonObject frame = new com.google.gson.JsonParser().parse(text).getAsJsonObject();
                        if (frame.has("chat") && frame.get("chat").isJsonObject()) {
                            to = str(frame.getAsJsonObject("chat"), "touserid");
                        }
                    } catch (RuntimeException notJson) {
                        to = null;
                    }
                    if (to == null || to.isEmpty()) {
                        webSocket.send(text);
                        return;
                    }
                }
                for (Socket s : sockets) {
                    if (s.room.equals(room) && (to == null || to.equals(s.user)) && (!mutedSender || s.socket == webSocket)) {
                        s.socket.send(text);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                remove(webSocket);
                webSocket.close(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                remove(webSocket);
            }
        });
    }

    private static void remove(WebSocket webSocket) {
        for (Socket s : sockets) {
            if (s.socket == webSocket) {
                sockets.remove(s);
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static boolean contains(JsonObject o, String listKey, String id) {
        if (id == null || !o.has(listKey)) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(listKey)) {
            if (id.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Whether userid follows attentionuserid. */
    private static boolean follows(StandInStore store, String userid, String attentionuserid) {
        for (JsonElement e : store.table("attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "userid").equals(userid) && str(a, "attentionuserid").equals(attentionuserid)) {
                return true;
            }
        }
        return false;
    }

    // ---- videos ----

    /**
     * type 0: every video; 1: the user's works; 2: videos the user liked; 3: videos of the users the
     * viewer follows. The user is the form's userid, the viewer the signed-in one (URL), whose likes and follows the rows show.
     */
    private static String videoList(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        String viewer = r.viewer;
        int type = r.getInt(0, "type");
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(20, "pagesize"));
        JsonArray all = new JsonArray();
        JsonArray videos = store.table("videos");
        for (int i = videos.size() - 1; i >= 0; i--) {
            JsonObject v = videos.get(i).getAsJsonObject();
            String owner = str(v, "userid");
            if (type == 1 && !owner.equals(userid)
                    || type == 2 && !contains(v, "likers", userid)
                    || type == 3 && (viewer == null || !follows(store, viewer, owner))) {
                continue;
            }
            // a private video (jurisdiction 1) shows to its owner only; none to a user its owner shields
            if (num(v, "jurisdiction") == 1 && !owner.equals(viewer) || store.find("shields", "key", owner + ">" + viewer) != null) {
                continue;
            }
            all.add(videoRow(store, v, viewer));
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            pageRows.add(all.get(i));
        }
        return StandInActions.ok(pageRows);
    }

    private static JsonObject videoRow(StandInStore store, JsonObject v, String viewer) {
        JsonObject o = new JsonObject();
        String owner = str(v, "userid");
        JsonObject user = store.find("users", "user_id", owner);
        o.addProperty("id", num(v, "id"));
        o.addProperty("userId", num(v, "userid"));
        o.addProperty("title", str(v, "title"));
        o.addProperty("videoUrl", str(v, "videourl"));
        o.addProperty("picUrl", str(v, "picurl"));
        o.addProperty("productId", num(v, "prid"));
        o.addProperty("likes", num(v, "likes"));
        o.addProperty("islike", contains(v, "likers", viewer));
        o.addProperty("comments", num(v, "comments"));
        o.addProperty("viewsCount", num(v, "views"));
        o.addProperty("sharesCount", num(v, "shares"));
        o.addProperty("collectcount", num(v, "collects"));
        o.addProperty("collection", contains(v, "collectors", viewer));
        o.addProperty("topping", num(v, "topping"));
        o.addProperty("addtime", str(v, "addtime"));
        o.addProperty("address", str(v, "address"));
        JsonObject product = store.find("products", "id", str(v, "prid"));
        o.addProperty("coltitle", product == null ? "" : str(product, "productname"));
        o.addProperty("isCare", viewer != null && follows(store, viewer, owner));
        o.addProperty("nickname", user == null ? "" : str(user, "nickname"));
        o.addProperty("headPicurl", user == null ? "" : str(user, "head_Url"));
        return o;
    }

    /** liketype is the state the viewer sees: "1" liked (so this unlikes), "0" not yet (so this likes). */
    private static String videoLike(StandInStore store, StandInRequest r) {
        JsonObject v = store.find("videos", "id", r.get("videoid"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        String userid = r.get("userid");
        if (userid == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (!v.has("likers")) {
            v.add("likers", new JsonArray());
        }
        JsonArray likers = v.getAsJsonArray("likers");
        boolean liked = contains(v, "likers", userid);
        if ("1".equals(r.get("liketype"))) {
            if (liked) {
                for (int i = 0; i < likers.size(); i++) {
                    if (userid.equals(likers.get(i).getAsString())) {
                        likers.remove(i);
                        break;
                    }
                }
                v.addProperty("likes", Math.max(0, num(v, "likes") - 1));
            }
        } else if (!liked) {
            likers.add(userid);
            v.addProperty("likes", num(v, "likes") + 1);
        }
        return StandInActions.ok(new com.google.gson.JsonPrimitive(num(v, "likes")));
    }

    /**
     * The upload signature the video cloud's publisher takes (the app asks for it with no fields):
     * the time it was given, its expiry and a one-time number, so that no two are alike.
     */
    private static String signature(StandInStore store, StandInRequest r) {
        long now = System.currentTimeMillis() / 1000;
        String plain = "currentTimeStamp=" + now + "&expireTime=" + (now + 86400) + "&random=" + store.newId();
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("data", java.util.Base64.getEncoder().encodeToString(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return o.toString();
    }

    private static String browse(StandInStore store, StandInRequest r) {
        JsonObject v = store.find("videos", "id", r.get("videoid"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        v.addProperty("views", num(v, "views") + 1);
        if (r.viewer != null && !contains(v, "viewers", r.viewer)) {
            if (!v.has("viewers")) {
                v.add("viewers", new JsonArray());
            }
            v.getAsJsonArray("viewers").add(r.viewer);
        }
        return StandInActions.ok(new JsonObject());
    }

    /** The signed-in user deletes his own video (id) with its comments. */
    private static String deleteVideo(StandInStore store, StandInRequest r) {
        JsonObject v = store.find("videos", "id", r.get("id"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        if (!str(v, "userid").equals(r.viewer)) {
            return StandInActions.fail(StandInActions.FAIL, "只能删除自己的作品");
        }
        store.table("videos").remove(v);
        JsonArray comments = store.table("video_comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (str(comments.get(i).getAsJsonObject(), "videoid").equals(str(v, "id"))) {
                comments.remove(i);
            }
        }
        return StandInActions.ok(new JsonObject());
    }

    /** Adds the video to the signed-in user's collection, or takes it out. */
    private static String collect(StandInStore store, StandInRequest r, boolean add) {
        JsonObject v = store.find("videos", "id", r.get("videoid"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        if (r.viewer == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (!v.has("collectors")) {
            v.add("collectors", new JsonArray());
        }
        JsonArray collectors = v.getAsJsonArray("collectors");
        boolean has = contains(v, "collectors", r.viewer);
        if (add && !has) {
            collectors.add(r.viewer);
        } else if (!add && has) {
            for (int i = collectors.size() - 1; i >= 0; i--) {
                if (r.viewer.equals(collectors.get(i).getAsString())) {
                    collectors.remove(i);
                }
            }
        }
        v.addProperty("collects", collectors.size());
        return StandInActions.ok(new JsonObject());
    }

    /** The signed-in user's collected videos, newest first. */
    private static String collectionList(StandInStore store, StandInRequest r) {
        JsonArray all = new JsonArray();
        JsonArray videos = store.table("videos");
        for (int i = videos.size() - 1; i >= 0; i--) {
            JsonObject v = videos.get(i).getAsJsonObject();
            if (contains(v, "collectors", r.viewer)) {
                all.add(videoRow(store, v, r.viewer));
            }
        }
        return StandInActions.ok(page(all, r));
    }

    /**
     * The users who liked (likers) or watched (viewers) a video, as VideoBrowseBean, for its owner:
     * status 0 he follows them, 1 they follow him, 2 both, 3 neither.
     */
    private static String videoUsers(StandInStore store, StandInRequest r, String key) {
        JsonObject v = store.find("videos", "id", r.get("videoid"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        String owner = str(v, "userid");
        JsonArray rows = new JsonArray();
        for (JsonElement e : v.has(key) ? v.getAsJsonArray(key) : new JsonArray()) {
            JsonObject u = store.find("users", "user_id", e.getAsString());
            if (u == null || e.getAsString().equals(owner)) {
                continue;
            }
            boolean out = follows(store, owner, e.getAsString());
            boolean in = follows(store, e.getAsString(), owner);
            JsonObject o = new JsonObject();
            o.addProperty("userId", e.getAsString());
            o.addProperty("nickName", str(u, "nickname"));
            o.addProperty("headPicur", str(u, "head_Url"));
            o.addProperty("status", out && in ? 2 : out ? 0 : in ? 1 : 3);
            o.addProperty("isShieldUser", store.find("shields", "key", owner + ">" + e.getAsString()) == null ? 0 : 1);
            rows.add(o);
        }
        return StandInActions.ok(page(rows, r));
    }

    /** The signed-in user hides his videos from userid (status 0) or shows them again (1). */
    private static String shield(StandInStore store, StandInRequest r) {
        String other = r.get("userid");
        if (r.viewer == null || other == null || store.find("users", "user_id", other) == null) {
            return StandInActions.fail(StandInActions.FAIL, "用户不存在");
        }
        JsonObject row = store.find("shields", "key", r.viewer + ">" + other);
        if ("0".equals(r.get("status")) && row == null) {
            row = new JsonObject();
            row.addProperty("key", r.viewer + ">" + other);
            store.table("shields").add(row);
        } else if ("1".equals(r.get("status")) && row != null) {
            store.table("shields").remove(row);
        }
        return StandInActions.ok(new JsonObject());
    }

    /** Pins (topping 1) or unpins one's own video. */
    private static String topping(StandInStore store, StandInRequest r) {
        JsonObject v = store.find("videos", "id", r.get("videoid"));
        if (v == null || !str(v, "userid").equals(r.viewer)) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        v.addProperty("topping", r.getInt(0, "topping"));
        return StandInActions.ok(new JsonObject());
    }

    /** What a share of a video (type 10) carries: its title, cover and page link. */
    private static String share(StandInStore store, StandInRequest r) {
        JsonObject v = store.find("videos", "id", r.get("id"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("sharetype", 1);
        o.addProperty("shareTitle", str(v, "title"));
        o.addProperty("shareText", str(v, "title"));
        o.addProperty("shareIconUrl", str(v, "picurl"));
        o.addProperty("shareLinkUrl", "https://" + BackendStandIn.HOST + "/video.html?id=" + num(v, "id"));
        o.addProperty("webpageUrl", "https://" + BackendStandIn.HOST + "/video.html?id=" + num(v, "id"));
        return StandInActions.ok(o);
    }

    /** Sends the video to friends: UserNotice is a JSON array of their ids; each gets a letter. */
    private static String privateLetter(StandInStore store, StandInRequest r) {
        JsonObject v = store.find("videos", "id", r.get("videoid"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        JsonArray to;
        try {
            to = new com.google.gson.JsonParser().parse(r.get("UserNotice") == null ? "[]" : r.get("UserNotice")).getAsJsonArray();
        } catch (RuntimeException notList) {
            to = new JsonArray();
        }
        if (to.size() == 0) {
            return StandInActions.fail(StandInActions.FAIL, "请选择好友");
        }
        for (JsonElement e : to) {
            JsonObject letter = new JsonObject();
            letter.addProperty("id", store.newId());
            letter.addProperty("userid", r.viewer);
            letter.addProperty("touserid", e.getAsString());
            letter.addProperty("videoid", num(v, "id"));
            letter.addProperty("addtime", now());
            store.table("private_letters").add(letter);
        }
        v.addProperty("shares", num(v, "shares") + 1);
        return StandInActions.done("发送成功");
    }

    /** The publish screen's fields: title, videourl, picurl, position, jurisdiction, userids (@ friends), productid, fileid, colid. */
    private static String addVideo(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (userid == null || store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (r.get("videourl") == null) {
            return StandInActions.fail(StandInActions.FAIL, "请上传视频");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", store.newId());
        v.addProperty("userid", Integer.parseInt(userid));
        v.addProperty("title", r.get("title") == null ? "" : r.get("title"));
        v.addProperty("videourl", r.get("videourl"));
        v.addProperty("picurl", r.get("picurl") == null ? "" : r.get("picurl"));
        v.addProperty("prid", r.getInt(0, "productid"));
        v.addProperty("colid", r.getInt(0, "colid"));
        v.addProperty("fileid", r.get("fileid") == null ? "" : r.get("fileid"));
        v.addProperty("jurisdiction", r.getInt(0, "jurisdiction"));
        v.addProperty("address", r.get("Address", "position") == null ? "" : r.get("Address", "position"));
        v.addProperty("notice", r.get("UserNotice", "userids") == null ? "" : r.get("UserNotice", "userids"));
        v.addProperty("likes", 0);
        v.addProperty("comments", 0);
        v.addProperty("addtime", now());
        store.table("videos").add(v);
        return StandInActions.ok(new JsonObject());
    }

    /** A user's video page header: name, signature, fans, follows, likes on his videos. */
    private static String informationHead(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject u = store.find("users", "user_id", userid);
        if (u == null) {
            return StandInActions.fail(StandInActions.FAIL, "用户不存在");
        }
        int fans = 0;
        int attentions = 0;
        for (JsonElement e : store.table("attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "attentionuserid").equals(userid)) {
                fans++;
            }
            if (str(a, "userid").equals(userid)) {
                attentions++;
            }
        }
        int videos = 0;
        int likes = 0;
        for (JsonElement e : store.table("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "userid").equals(userid)) {
                videos++;
                likes += num(v, "likes");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("UserId", num(u, "user_id"));
        o.addProperty("UserName", str(u, "user_name"));
        o.addProperty("NickName", str(u, "nickname"));
        o.addProperty("HeadPicurl", str(u, "head_Url"));
        o.addProperty("Information", str(u, "information"));
        o.addProperty("Fans", fans);
        o.addProperty("Attentions", attentions);
        o.addProperty("VideoCount", videos);
        o.addProperty("AllLikes", likes);
        o.addProperty("IsCare", r.viewer != null && follows(store, r.viewer, userid));
        return StandInActions.ok(o);
    }

    /** The signed-in user's profile as the edit screen reads it (EditBean). */
    private static String editInfo(StandInStore store, StandInRequest r) {
        JsonObject u = store.find("users", "user_id", r.viewer);
        if (u == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userName", str(u, "user_name"));
        o.addProperty("nickName", str(u, "nickname"));
        o.addProperty("headPicurl", str(u, "head_Url"));
        o.addProperty("introduction", str(u, "information"));
        // the sex is stored as 个人资料's picker text (男, 女, 保密); the editor reads 0 女, 1 男, 2 不展示
        String sex = str(u, "sex");
        o.addProperty("sex", "女".equals(sex) ? 0 : "男".equals(sex) ? 1 : 2);
        // the editor shows and stores a date (yyyy-MM-dd); 个人资料's getuserinfo keeps the date and time
        String birthday = str(u, "birthday");
        o.addProperty("birthday", birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
        o.addProperty("regionId", num(u, "region_id"));
        o.addProperty("regionName", regionName(str(u, "region_id")));
        return StandInActions.ok(o);
    }

    /** The name of a district, city or province id in the app's own region data, or "". */
    private static String regionName(String id) {
        try {
            JsonElement tree = new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("src/main/assets/address.json")), java.nio.charset.StandardCharsets.UTF_8));
            return regionName(tree.getAsJsonObject().getAsJsonArray("data"), id, "");
        } catch (java.io.IOException | RuntimeException unreadable) {
            return "";
        }
    }

    private static String regionName(JsonArray list, String id, String path) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String name = path + str(o, "name");
            if (str(o, "id").equals(id)) {
                return name;
            }
            String found = o.has("list") ? regionName(o.getAsJsonArray("list"), id, name + " ") : "";
            if (!found.isEmpty()) {
                return found;
            }
        }
        return "";
    }

    /** Saves the edit screen's fields on the signed-in user. */
    private static String updateUser(StandInStore store, StandInRequest r) {
        JsonObject u = store.find("users", "user_id", r.viewer);
        if (u == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (r.get("nickname") == null) {
            return StandInActions.fail(StandInActions.FAIL, "请输入名字");
        }
        String account = r.get("username");
        if (account != null && !account.equals(str(u, "user_name")) && store.find("users", "user_name", account) != null) {
            return StandInActions.fail(StandInActions.FAIL, "该账号已被使用");
        }
        if (account != null) {
            u.addProperty("user_name", account);
        }
        u.addProperty("nickname", r.get("nickname"));
        u.addProperty("information", r.get("Introduction") == null ? "" : r.get("Introduction"));
        int sex = r.getInt(0, "sex");
        u.addProperty("sex", sex == 0 ? "女" : sex == 1 ? "男" : "保密");
        u.addProperty("birthday", r.get("birthday") == null ? "" : r.get("birthday"));
        if (r.get("headpicurl") != null) {
            u.addProperty("head_Url", r.get("headpicurl"));
        }
        u.addProperty("region_id", r.getInt(0, "regionid"));
        return StandInActions.ok(new com.google.gson.JsonPrimitive("修改成功"));
    }

    // ---- search ----

    private static boolean matches(String text, String keywords) {
        return keywords == null || text.toLowerCase(Locale.ROOT).contains(keywords.toLowerCase(Locale.ROOT));
    }

    private static JsonArray page(JsonArray all, StandInRequest r) {
        int page = Math.max(1, r.getInt(1, "pageindex", "pageIndex"));
        int size = Math.max(1, r.getInt(20, "pagesize", "pageSize"));
        return StandInActions.slice(all, page, size);
    }

    /** searchtype 0 answers every list; 1 videos, 2 users, 3 products, 4 lives; keywords match titles and names. */
    private static String searchList(StandInStore store, StandInRequest r) {
        int type = r.getInt(0, "searchtype");
        String keywords = r.get("keywords");
        String viewer = r.get("userid");
        JsonObject data = new JsonObject();
        JsonArray videos = new JsonArray();
        JsonArray users = new JsonArray();
        JsonArray products = new JsonArray();
        JsonArray lives = new JsonArray();
        if (type == 0 || type == 1) {
            for (JsonElement e : store.table("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (!matches(str(v, "title"), keywords)) {
                    continue;
                }
                JsonObject row = videoRow(store, v, viewer);
                JsonObject o = new JsonObject();
                o.addProperty("videoId", num(v, "id"));
                o.addProperty("userId", num(v, "userid"));
                o.addProperty("title", str(v, "title"));
                o.addProperty("videoUrl", str(v, "videourl"));
                o.addProperty("picurl", str(v, "picurl"));
                o.addProperty("likes", num(v, "likes"));
                o.addProperty("isLikes", row.get("islike").getAsBoolean());
                o.addProperty("comments", num(v, "comments"));
                o.addProperty("sharesCount", num(v, "shares"));
                o.addProperty("addTime", str(v, "addtime"));
                o.addProperty("nickName", row.get("nickname").getAsString());
                o.addProperty("headpPicurl", row.get("headPicurl").getAsString());
                o.addProperty("isCare", row.get("isCare").getAsBoolean());
                JsonObject p = store.find("products", "id", str(v, "prid"));
                o.addProperty("productId", num(v, "prid"));
                o.addProperty("productName", p == null ? "" : str(p, "productname"));
                o.addProperty("productPicurl", p == null ? "" : str(p, "picurl"));
                o.addProperty("price", p == null ? "" : str(p, "memberprice"));
                videos.add(o);
            }
        }
        if (type == 0 || type == 2) {
            for (JsonElement e : store.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!matches(str(u, "nickname"), keywords)) {
                    continue;
                }
                int fans = 0;
                for (JsonElement a : store.table("attentions")) {
                    if (str(a.getAsJsonObject(), "attentionuserid").equals(str(u, "user_id"))) {
                        fans++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(u, "user_id"));
                o.addProperty("userName", str(u, "nickname"));
                o.addProperty("headpPicurl", str(u, "head_Url"));
                o.addProperty("attentionCount", "" + fans);
                o.addProperty("care", viewer != null && follows(store, viewer, str(u, "user_id")));
                users.add(o);
            }
        }
        if (type == 0 || type == 3) {
            for (JsonElement e : store.table("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!matches(str(p, "productname"), keywords)) {
                    continue;
                }
                JsonObject shop = store.find("shops", "shopId", str(p, "shopid"));
                JsonObject o = new JsonObject();
                o.addProperty("productId", num(p, "id"));
                o.addProperty("productName", str(p, "productname"));
                o.addProperty("picurl", str(p, "picurl"));
                o.addProperty("price", p.get("memberprice").getAsDouble());
                o.addProperty("buyCount", str(p, "buycount"));
                o.addProperty("nickName", shop == null ? "" : str(shop, "shopName"));
                o.addProperty("headPicurl", shop == null ? "" : str(shop, "logo"));
                products.add(o);
            }
        }
        if (type == 0 || type == 4) {
            for (JsonElement e : store.table("lives")) {
                JsonObject l = e.getAsJsonObject();
                if (matches(str(l, "title"), keywords)) {
                    lives.add(liveRow(store, l));
                }
            }
        }
        data.add("videoSearch", page(videos, r));
        data.add("userSearch", page(users, r));
        data.add("productSearch", page(products, r));
        data.add("searchLiveList", page(lives, r));
        return StandInActions.ok(data);
    }

    // ---- reports ----

    /** The reasons one may report for: ReportType 1 a user, 2 a video, 3 a comment; none (Handler.ashx) a live room. */
    private static String reportReasons(StandInStore store, StandInRequest r) {
        String type = r.get("ReportType") == null ? "live" : r.get("ReportType");
        JsonArray reasons = new JsonArray();
        for (JsonElement e : store.table("report_reasons")) {
            if (str(e.getAsJsonObject(), "type").equals(type)) {
                reasons.add(str(e.getAsJsonObject(), "reason"));
            }
        }
        return StandInActions.ok(reasons);
    }

    /**
     * A report with its pictures' keys (a JSON array in picurl): on chayin.ashx of a user, video or
     * comment (userid the reported user, roomid the video, ReportType the kind); on Handler.ashx of
     * a live room (userid the reporter).
     */
    private static String report(StandInStore store, StandInRequest r) {
        boolean live = r.path.contains("Handler.ashx");
        String reporter = live ? r.get("userid") : r.viewer;
        if (reporter == null || store.find("users", "user_id", reporter) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (live && store.find("lives", "roomid", r.get("roomid")) == null) {
            return StandInActions.fail(StandInActions.FAIL, "直播间不存在");
        }
        if (r.get("jubaotype") == null) {
            return StandInActions.fail(StandInActions.FAIL, "请选择一项违规类型");
        }
        JsonArray pictures;
        try {
            pictures = new com.google.gson.JsonParser().parse(r.get("picurl") == null ? "[]" : r.get("picurl")).getAsJsonArray();
        } catch (RuntimeException notList) {
            pictures = new JsonArray();
        }
        if (pictures.size() == 0) {
            return StandInActions.fail(StandInActions.FAIL, "请上传您的截图凭证");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", store.newId());
        o.addProperty("reporter", reporter);
        o.addProperty("kind", live ? "live" : r.get("ReportType"));
        o.addProperty("userid", live ? "" : r.get("userid"));
        o.addProperty("roomid", r.get("roomid"));
        o.addProperty("reason", r.get("jubaotype"));
        o.add("pictures", pictures);
        o.addProperty("content", r.get("jubaocontent") == null ? "" : r.get("jubaocontent"));
        o.addProperty("addtime", now());
        store.table("reports").add(o);
        return StandInActions.done("举报成功");
    }

    // ---- live ----

    /** A room's likes: its seeded ones and the viewers' likes its sockets heard (type 6 frames kept in chat_messages). */
    private static int roomLikes(StandInStore store, JsonObject l) {
        int likes = num(l, "likes");
        for (JsonElement e : store.table("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "room").endsWith("?room=" + str(l, "roomid"))) {
                continue;
            }
            try {
                JsonObject chat = new com.google.gson.JsonParser().parse(str(m, "text")).getAsJsonObject().getAsJsonObject("chat");
                likes += chat != null && num(chat, "messagetype") == 6 ? 1 : 0;
            } catch (RuntimeException notJson) {
                // not a chat frame
            }
        }
        return likes;
    }

    /** A live room as LiveListBean.ListBean: info (urls for player and pusher), products, shop. */
    static JsonObject liveRow(StandInStore store, JsonObject l) {
        JsonObject info = new JsonObject();
        String id = str(l, "roomid");
        info.addProperty("id", id);
        info.addProperty("userid", str(l, "userid"));
        info.addProperty("title", str(l, "title"));
        info.addProperty("picurl", str(l, "picurl"));
        info.addProperty("status", num(l, "status"));
        info.addProperty("prid", str(l, "prid"));
        info.addProperty("likes", "" + roomLikes(store, l));
        info.addProperty("onlines", "" + num(l, "onlines"));
        info.addProperty("location", str(l, "location"));
        info.addProperty("playurl", "rtmp://live." + BackendStandIn.HOST + "/live/" + id);
        info.addProperty("pushurl", "rtmp://push." + BackendStandIn.HOST + "/live/" + id);
        info.addProperty("socketUrl", "wss://" + BackendStandIn.HOST + "/ChatHub.ashx?room=" + id);
        JsonArray products = new JsonArray();
        JsonObject p = store.find("products", "id", str(l, "prid"));
        if (p != null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id"));
            o.addProperty("productname", str(p, "productname"));
            o.addProperty("picurl", str(p, "picurl"));
            o.addProperty("price", p.get("memberprice").getAsDouble());
            products.add(o);
        }
        JsonObject shop = new JsonObject();
        JsonObject owner = store.find("users", "user_id", str(l, "userid"));
        JsonObject s = owner == null ? null : store.find("shops", "shopId", str(owner, "shop_id"));
        shop.addProperty("shopName", s != null ? str(s, "shopName") : owner == null ? "" : str(owner, "nickname"));
        shop.addProperty("picurl", s != null ? str(s, "logo") : owner == null ? "" : str(owner, "head_Url"));
        JsonObject row = new JsonObject();
        row.add("info", info);
        row.add("products", products);
        row.add("shop", shop);
        return row;
    }

    /** Rooms on air (status 1), of one category when cid names one. */
    private static String liveList(StandInStore store, StandInRequest r) {
        String cid = r.get("cid");
        JsonArray all = new JsonArray();
        for (JsonElement e : store.table("lives")) {
            JsonObject l = e.getAsJsonObject();
            if (num(l, "status") != 1) {
                continue;
            }
            if (cid != null && !"0".equals(cid) && l.has("cid") && !cid.equals(str(l, "cid"))) {
                continue;
            }
            all.add(liveRow(store, l));
        }
        JsonObject data = new JsonObject();
        data.add("list", page(all, r));
        return StandInActions.ok(data);
    }

    /**
     * Products shown in a video (VideoListBean), each with its video: of one category and its
     * children when cid names one (recommend 1: of every category).
     */
    private static String videoProducts(StandInStore store, StandInRequest r) {
        JsonArray all = videoProductRows(store, "1".equals(r.get("recommend")) ? null : r.get("cid"), r.get("userid"));
        JsonObject data = new JsonObject();
        JsonArray rows = page(all, r);
        data.addProperty("curnum", rows.size());
        data.addProperty("pages", (all.size() + 19) / 20);
        data.add("list", rows);
        return StandInActions.ok(data);
    }

    /** GetNewVideoProducts' rows as the user sees them, newest video first: of category cid and its children (null: of every category). */
    static JsonArray videoProductRows(StandInStore store, String cid, String userid) {
        JsonArray all = new JsonArray();
        JsonArray videos = store.table("videos");
        for (int i = videos.size() - 1; i >= 0; i--) {
            JsonObject v = videos.get(i).getAsJsonObject();
            JsonObject p = store.find("products", "id", str(v, "prid"));
            if (p == null) {
                continue;
            }
            JsonObject category = store.find("categories", "colId", str(p, "cid"));
            if (cid != null && !cid.equals(str(p, "cid")) && (category == null || !cid.equals(str(category, "parent")))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(p, "id"));
            o.addProperty("productname", str(p, "productname"));
            o.addProperty("picurl", str(p, "picurl"));
            o.addProperty("memberprice", p.get("memberprice").getAsDouble());
            o.addProperty("marketprice", p.get("marketprice").getAsDouble());
            o.addProperty("buycount", num(p, "buycount"));
            o.addProperty("shopId", num(p, "shopid"));
            o.addProperty("video_url", str(v, "videourl"));
            o.addProperty("video_pic", str(v, "picurl"));
            JsonObject shop = store.find("shops", "shopId", str(p, "shopid"));
            o.addProperty("ShopName", shop == null ? "" : str(shop, "shopName"));
            o.addProperty("ShopNo", shop == null ? "" : str(shop, "shopNo"));
            collected(store, userid, o, str(p, "id"), str(p, "shopid"));
            addVideoCounts(o, v, userid);
            all.add(o);
        }
        return all;
    }

    /** A product video row's collected state for the user: isFavorite, the product's collectcount, and fav (follows its shop). */
    static void collected(StandInStore store, String userid, JsonObject row, String prid, String shopid) {
        int count = 0;
        boolean mine = false;
        for (JsonElement e : store.table("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "prid").equals(prid)) {
                count++;
                mine |= str(f, "userid").equals(userid);
            }
        }
        boolean follows = false;
        for (JsonElement e : store.table("shop_follows")) {
            follows |= str(e.getAsJsonObject(), "userid").equals(userid) && str(e.getAsJsonObject(), "shopid").equals(shopid);
        }
        row.addProperty("isFavorite", mine ? 1 : 0);
        row.addProperty("collectcount", count);
        row.addProperty("fav", follows ? 1 : 0);
    }

    /** The user's comment (or reply, under parentid in topfloorid's thread) on the video, kept in video_comments; the video counts it. */
    private static JsonObject keepComment(StandInStore store, JsonObject v, String userid, String content, String notice, int parentid, int topfloorid) {
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.addProperty("videoid", num(v, "id"));
        c.addProperty("userid", Integer.parseInt(userid));
        c.addProperty("content", content);
        c.addProperty("notice", notice);
        c.addProperty("parentid", parentid);
        c.addProperty("topfloorid", topfloorid);
        c.addProperty("likes", 0);
        c.addProperty("addtime", now());
        store.table("video_comments").add(c);
        v.addProperty("comments", num(v, "comments") + 1);
        return c;
    }

    /** A product video row's counts (GetNewVideoProducts): its likes, the viewer's like, its comments and shares. */
    static void addVideoCounts(JsonObject row, JsonObject video, String viewer) {
        row.addProperty("likes", num(video, "likes"));
        row.addProperty("islikes", contains(video, "likers", viewer) ? 1 : 0);
        row.addProperty("comments", num(video, "comments"));
        row.addProperty("share", num(video, "shares"));
    }

    /**
     * A product's video (videos.prid, the product's id in id, prid or productid): a like (videolikes, type the
     * state the viewer sees, 1 liked), its comments (video_comments, as the video tab keeps them), a comment's
     * like (videocommentslike, id the comment) and a share; a like answers the new total.
     */
    private static String productVideo(StandInStore store, StandInRequest r) {
        String a = r.action.toLowerCase();
        JsonObject v = store.find("videos", "prid", a.equals("videocommentslike") ? r.get("productid") : r.get("id", "prid"));
        String userid = r.get("uid", "userid");
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        if (userid == null && !a.equals("video_comments_list")) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        switch (a) {
            case "videolikes":
                return likeOnce(v, userid, r.get("type"));
            case "videocommentslike":
                JsonObject c = store.find("video_comments", "id", r.get("id"));
                return c == null || num(c, "videoid") != num(v, "id") ? StandInActions.fail(StandInActions.FAIL, "评论不存在") : likeOnce(c, userid, r.get("type"));
            case "addvideoshare":
                v.addProperty("shares", num(v, "shares") + 1);
                return StandInActions.ok(new JsonObject());
            case "addvideocomments":
                String content = r.get("content");
                if (content == null || content.trim().isEmpty()) {
                    return StandInActions.fail(StandInActions.FAIL, "评论内容不能为空");
                }
                keepComment(store, v, userid, content, content, 0, 0);
                return StandInActions.done("评论成功");
            default:
                JsonArray all = new JsonArray();
                JsonArray kept = store.table("video_comments");
                for (int i = kept.size() - 1; i >= 0; i--) {
                    JsonObject o = kept.get(i).getAsJsonObject();
                    if (num(o, "videoid") != num(v, "id") || num(o, "parentid") != 0) continue;
                    JsonObject author = store.find("users", "user_id", str(o, "userid"));
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(o, "id"));
                    row.addProperty("content", str(o, "content"));
                    row.addProperty("addtime", str(o, "addtime"));
                    row.addProperty("nickname", author == null ? "" : str(author, "nickname"));
                    row.addProperty("headpic", author == null ? "" : str(author, "head_Url"));
                    row.addProperty("likes", String.valueOf(num(o, "likes")));
                    row.addProperty("mylikes", contains(o, "likers", userid) ? 1 : 0);
                    all.add(row);
                }
                int page = Math.max(1, r.getInt(1, "pageIndex"));
                JsonObject data = new JsonObject();
                data.addProperty("total", all.size());
                data.add("list", StandInActions.slice(all, page, Math.max(1, r.getInt(10, "pageSize"))));
                return StandInActions.ok(data);
        }
    }

    /** type "1": the user had liked it, so this unlikes; otherwise this likes; answers the new total. */
    private static String likeOnce(JsonObject o, String userid, String type) {
        if (!o.has("likers")) {
            o.add("likers", new JsonArray());
        }
        boolean liked = contains(o, "likers", userid);
        if ("1".equals(type) && liked) {
            o.getAsJsonArray("likers").remove(new com.google.gson.JsonPrimitive(userid));
            o.addProperty("likes", Math.max(0, num(o, "likes") - 1));
        } else if (!"1".equals(type) && !liked) {
            o.getAsJsonArray("likers").add(userid);
            o.addProperty("likes", num(o, "likes") + 1);
        }
        JsonObject total = new JsonObject();
        total.addProperty("total", String.valueOf(num(o, "likes")));
        return StandInActions.ok(total);
    }

    /** The goods a room sells (LiveGoodsBean): its product list, or its one product. */
    private static String liveGoods(StandInStore store, StandInRequest r) {
        JsonObject l = store.find("lives", "roomid", r.get("id"));
        if (l == null) {
            return StandInActions.fail(StandInActions.FAIL, "直播间不存在");
        }
        JsonArray ids = l.has("prids") ? l.getAsJsonArray("prids") : new JsonArray();
        if (ids.size() == 0 && !str(l, "prid").isEmpty()) {
            ids.add(str(l, "prid"));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = store.find("products", "id", id.getAsString());
            if (p != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(p, "id"));
                o.addProperty("productname", str(p, "productname"));
                o.addProperty("picurl", str(p, "picurl"));
                o.addProperty("memberprice", p.get("memberprice").getAsDouble());
                goods.add(o);
            }
        }
        return StandInActions.ok(goods);
    }

    /** The user's latest room, whose cover, title, place, channel and products the cover screen offers again. */
    private static String lastLive(StandInStore store, StandInRequest r) {
        JsonObject last = null;
        for (JsonElement e : store.table("lives")) {
            if (str(e.getAsJsonObject(), "userid").equals(r.get("userid"))) {
                last = e.getAsJsonObject();
            }
        }
        if (last == null) {
            return StandInActions.ok(new JsonObject());
        }
        JsonObject o = new JsonObject();
        o.addProperty("picurl", str(last, "picurl"));
        o.addProperty("title", str(last, "title"));
        o.addProperty("shortcontent", str(last, "shortcontent"));
        o.addProperty("location", str(last, "location"));
        o.addProperty("lat", str(last, "lat"));
        o.addProperty("lng", str(last, "lng"));
        o.addProperty("cid", str(last, "cid"));
        JsonArray prids = last.has("prids") ? last.getAsJsonArray("prids") : new JsonArray();
        if (prids.size() == 0 && !str(last, "prid").isEmpty()) {
            prids.add(str(last, "prid"));
        }
        o.addProperty("prid", prids.toString());
        return StandInActions.ok(o);
    }

    /** Creates a room from the cover screen's form (req, a JSON object); it goes on air when the push starts. */
    private static String addRoom(StandInStore store, StandInRequest r) {
        JsonObject req;
        try {
            req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return StandInActions.fail(StandInActions.FAIL, "参数错误");
        }
        String userid = str(req, "userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (str(req, "title").isEmpty() || str(req, "picurl").isEmpty()) {
            return StandInActions.fail(StandInActions.FAIL, "请填写直播信息");
        }
        JsonArray prids;
        try {
            prids = new com.google.gson.JsonParser().parse(str(req, "prid")).getAsJsonArray();
        } catch (RuntimeException notList) {
            prids = new JsonArray();
        }
        int id = store.newId();
        JsonObject l = new JsonObject();
        l.addProperty("roomid", id);
        l.addProperty("userid", Integer.parseInt(userid));
        for (String key : new String[]{"title", "shortcontent", "picurl", "picurl_h", "cid", "location", "lat", "lng"}) {
            l.addProperty(key, str(req, key));
        }
        l.addProperty("prid", prids.size() == 0 ? "" : prids.get(0).getAsString());
        l.add("prids", prids);
        l.addProperty("status", 0);
        l.addProperty("likes", 0);
        l.addProperty("onlines", 0);
        l.addProperty("addtime", now());
        store.table("lives").add(l);
        JsonObject info = liveRow(store, l).getAsJsonObject("info");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("liveno", "L" + id);
        o.addProperty("prid", prids.toString());
        o.addProperty("pushurl", info.get("pushurl").getAsString());
        o.addProperty("socketUrl", info.get("socketUrl").getAsString());
        o.addProperty("shortcontent", str(req, "shortcontent"));
        o.addProperty("playerNotice", "");
        return StandInActions.ok(o);
    }

    /**
     * The room's owner sets its status (1 on air, 2 ended); the room's sockets hear the new status
     * (a type 9 message), on which viewers of an ended room are told that it closed.
     */
    private static String roomStatus(StandInStore store, String userid, String roomid, int status) {
        JsonObject l = store.find("lives", "roomid", roomid);
        if (l == null) {
            return StandInActions.fail(StandInActions.FAIL, "直播间不存在");
        }
        if (!str(l, "userid").equals(userid)) {
            return StandInActions.fail(StandInActions.FAIL, "无权操作该直播间");
        }
        l.addProperty("status", status);
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("likes", roomLikes(store, l));
        data.addProperty("onlines", num(l, "onlines"));
        data.addProperty("location", str(l, "location"));
        JsonObject chat = new JsonObject();
        chat.addProperty("messagetype", 9);
        chat.add("data", data);
        toRoom(store, roomid, chat);
        return done(status == 2 ? "直播间已关闭" : "直播已开始");
    }

    /** A warning to the room (userid, roomid, msg): kept, and shown in the room's chat (type 3). */
    private static String warn(StandInStore store, StandInRequest r) {
        if (store.find("lives", "roomid", r.get("roomid")) == null) {
            return StandInActions.fail(StandInActions.FAIL, "直播间不存在");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", store.newId());
        w.addProperty("roomid", r.get("roomid"));
        w.addProperty("userid", r.get("userid"));
        w.addProperty("msg", r.get("msg"));
        w.addProperty("addtime", now());
        store.table("live_warnings").add(w);
        JsonObject chat = new JsonObject();
        chat.addProperty("messagetype", 3);
        chat.addProperty("msgcontent", r.get("msg"));
        chat.addProperty("name", "系统");
        chat.addProperty("fromuserid", "0");
        toRoom(store, r.get("roomid"), chat);
        return done("已警告");
    }

    /** The room's owner (userid) mutes a viewer (black) in his room (liveid): kept in live_mutes; the room hears that viewer no more. */
    private static String mute(StandInStore store, StandInRequest r) {
        JsonObject l = store.find("lives", "roomid", r.get("liveid"));
        if (l == null) {
            return StandInActions.fail(StandInActions.FAIL, "直播间不存在");
        }
        if (!str(l, "userid").equals(r.get("userid"))) {
            return StandInActions.fail(StandInActions.FAIL, "只有主播可以禁言");
        }
        if (r.get("black") == null || muted(store, r.get("liveid"), r.get("black"))) {
            return StandInActions.fail(StandInActions.FAIL, r.get("black") == null ? "用户不存在" : "已禁言");
        }
        JsonObject m = new JsonObject();
        m.addProperty("roomid", r.get("liveid"));
        m.addProperty("userid", r.get("black"));
        m.addProperty("addtime", now());
        store.table("live_mutes").add(m);
        return done("已禁言");
    }

    private static boolean muted(StandInStore store, String roomid, String userid) {
        for (JsonElement e : store.table("live_mutes")) {
            if (str(e.getAsJsonObject(), "roomid").equals(roomid) && str(e.getAsJsonObject(), "userid").equals(userid)) {
                return true;
            }
        }
        return false;
    }

    /** Success with a message for the screen to show. */
    private static String done(String msg) {
        JsonObject o = new com.google.gson.JsonParser().parse(StandInActions.ok(new JsonObject())).getAsJsonObject();
        o.addProperty("msg", msg);
        return o.toString();
    }

    /** A message from the server to every socket of the room, kept like the sockets' own. */
    private static void toRoom(StandInStore store, String roomid, JsonObject chat) {
        chat.addProperty("roomid", Integer.parseInt(roomid));
        chat.addProperty("timeStamp", "" + System.currentTimeMillis());
        JsonObject frame = new JsonObject();
        frame.addProperty("socketType", 2);
        frame.add("chat", chat);
        String room = "/ChatHub.ashx?room=" + roomid;
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("room", room);
        row.addProperty("text", frame.toString());
        row.addProperty("addtime", now());
        store.table("chat_messages").add(row);
        for (Socket s : sockets) {
            if (s.room.equals(room)) {
                s.socket.send(frame.toString());
            }
        }
    }

    /** The product the host last showed in the room (its latest kept type-11 message's product), as JSON text; "" before any. */
    private static String shownProduct(StandInStore store, String roomid) {
        String shown = "";
        for (JsonElement e : store.table("chat_messages")) {
            JsonObject row = e.getAsJsonObject();
            if (!("/ChatHub.ashx?room=" + roomid).equals(str(row, "room"))) {
                continue;
            }
            try {
                JsonObject chat = new com.google.gson.JsonParser().parse(str(row, "text")).getAsJsonObject().getAsJsonObject("chat");
                if (chat != null && num(chat, "messagetype") == 11 && chat.has("product")) {
                    shown = chat.get("product").toString();
                }
            } catch (RuntimeException notAFrame) {
                // a text that is no chat frame shows no product
            }
        }
        return shown;
    }

    /** Entering a room: its details for the viewer (id, userid); opt tells whether he owns it. */
    private static String liveInfo(StandInStore store, StandInRequest r) {
        JsonObject l = store.find("lives", "roomid", r.get("id"));
        if (l == null) {
            return StandInActions.fail(StandInActions.FAIL, "直播间不存在");
        }
        JsonObject row = liveRow(store, l);
        JsonObject info = row.getAsJsonObject("info");
        l.addProperty("onlines", num(l, "onlines") + 1);
        JsonObject live = new JsonObject();
        live.addProperty("id", num(l, "roomid"));
        live.addProperty("liveno", "L" + num(l, "roomid"));
        live.addProperty("likes", roomLikes(store, l));
        live.addProperty("onlines", num(l, "onlines"));
        live.addProperty("location", str(l, "location"));
        live.addProperty("playurl", info.get("playurl").getAsString());
        live.addProperty("socketUrl", info.get("socketUrl").getAsString());
        JsonArray prids = new JsonArray();
        if (!str(l, "prid").isEmpty()) {
            prids.add(str(l, "prid"));
        }
        live.addProperty("prid", prids.toString());
        JsonObject owner = store.find("users", "user_id", str(l, "userid"));
        live.addProperty("shopid", owner == null ? 0 : num(owner, "shop_id"));
        live.addProperty("shortcontent", str(l, "shortcontent"));
        live.addProperty("viewerNotice", str(l, "notice"));
        live.addProperty("curproduct", shownProduct(store, str(l, "roomid")));
        JsonObject data = new JsonObject();
        data.add("live", live);
        data.addProperty("opt", str(l, "userid").equals(r.get("userid")));
        JsonObject shop = row.getAsJsonObject("shop");
        JsonObject s = owner == null ? null : store.find("shops", "shopId", str(owner, "shop_id"));
        boolean fav = false;
        for (JsonElement e : store.table("shop_follows")) {
            fav |= s != null && str(e.getAsJsonObject(), "userid").equals(r.get("userid"))
                    && str(e.getAsJsonObject(), "shopid").equals(str(s, "shopId"));
        }
        shop.addProperty("isfav", fav);
        shop.addProperty("shopno", s == null ? "" : str(s, "shopNo"));
        data.add("shop", shop);
        return StandInActions.ok(data);
    }

    // ---- comments ----

    private static String comments(StandInStore store, StandInRequest r) {
        String videoid = r.get("videoid");
        String viewer = r.get("userid");
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(20, "pagesize"));
        JsonArray top = new JsonArray();
        JsonArray rows = store.table("video_comments");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = rows.get(i).getAsJsonObject();
            if (!str(c, "videoid").equals(videoid) || num(c, "parentid") != 0) {
                continue;
            }
            JsonObject o = commentRow(store, c, viewer);
            JsonArray children = new JsonArray();
            for (JsonElement e : rows) {
                JsonObject child = e.getAsJsonObject();
                if (num(child, "topfloorid") == num(c, "id") && num(child, "parentid") != 0) {
                    JsonObject co = commentRow(store, child, viewer);
                    co.addProperty("NickName", co.remove("Nickname").getAsString());
                    JsonObject parent = store.find("video_comments", "id", str(child, "parentid"));
                    JsonObject parentUser = parent == null ? null : store.find("users", "user_id", str(parent, "userid"));
                    co.addProperty("ParentNickName", parentUser == null ? "" : str(parentUser, "nickname"));
                    co.addProperty("ParentUserId", parent == null ? 0 : num(parent, "userid"));
                    children.add(co);
                }
            }
            o.addProperty("Total", children.size());
            o.add("Children", children);
            top.add(o);
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * size; i < top.size() && i < page * size; i++) {
            pageRows.add(top.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Total", top.size());
        data.add("CommentList", pageRows);
        return StandInActions.ok(data);
    }

    private static JsonObject commentRow(StandInStore store, JsonObject c, String viewer) {
        JsonObject user = store.find("users", "user_id", str(c, "userid"));
        JsonObject video = store.find("videos", "id", str(c, "videoid"));
        JsonObject o = new JsonObject();
        o.addProperty("Id", num(c, "id"));
        o.addProperty("BloggerUserId", num(c, "userid"));
        o.addProperty("IsAuthor", video != null && str(video, "userid").equals(str(c, "userid")));
        o.addProperty("Content", str(c, "content"));
        o.addProperty("Addtime", str(c, "addtime"));
        o.addProperty("Likes", num(c, "likes"));
        o.addProperty("IsLikes", contains(c, "likers", viewer));
        o.addProperty("Nickname", user == null ? "" : str(user, "nickname"));
        o.addProperty("HeadPicurl", user == null ? "" : str(user, "head_Url"));
        return o;
    }

    /**
     * content is the plain text, UserNotice the text with each @ friend in its upload form
     * "[#id:12,nickname:Amy#]"; parentid/topfloorid place a reply under its comment.
     */
    private static String addComment(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject user = userid == null ? null : store.find("users", "user_id", userid);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        JsonObject v = store.find("videos", "id", r.get("videoid"));
        if (v == null) {
            return StandInActions.fail(StandInActions.FAIL, "视频不存在");
        }
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StandInActions.fail(StandInActions.FAIL, "评论内容不能为空");
        }
        JsonObject c = keepComment(store, v, userid, content, r.get("UserNotice") == null ? content : r.get("UserNotice"),
                r.getInt(0, "parentid"), r.getInt(0, "topfloorid"));

        JsonObject data = new JsonObject();
        data.addProperty("id", num(c, "id"));
        data.addProperty("content", content);
        data.addProperty("addtime", str(c, "addtime"));
        data.addProperty("nickName", str(user, "nickname"));
        data.addProperty("headPicurl", str(user, "head_Url"));
        data.addProperty("parentId", num(c, "parentid"));
        data.addProperty("userid", num(c, "userid"));
        JsonObject parent = store.find("video_comments", "id", str(c, "parentid"));
        JsonObject parentUser = parent == null ? null : store.find("users", "user_id", str(parent, "userid"));
        data.addProperty("parentNickName", parentUser == null ? "" : str(parentUser, "nickname"));
        return StandInActions.ok(data);
    }

    /** The signed-in user deletes his own comment (commentid) with the replies under it. */
    private static String deleteComment(StandInStore store, StandInRequest r) {
        JsonObject c = store.find("video_comments", "id", r.get("commentid"));
        if (c == null) {
            return StandInActions.fail(StandInActions.FAIL, "评论不存在");
        }
        if (!str(c, "userid").equals(r.viewer)) {
            return StandInActions.fail(StandInActions.FAIL, "只能删除自己的评论");
        }
        int id = num(c, "id");
        JsonArray rows = store.table("video_comments");
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (num(o, "id") == id || num(o, "parentid") == id || num(o, "topfloorid") == id) {
                rows.remove(i);
                removed++;
            }
        }
        JsonObject v = store.find("videos", "id", str(c, "videoid"));
        if (v != null) {
            v.addProperty("comments", Math.max(0, num(v, "comments") - removed));
        }
        return StandInActions.ok(new JsonObject());
    }

    private static String commentLike(StandInStore store, StandInRequest r) {
        JsonObject c = store.find("video_comments", "id", r.get("commentsid"));
        String userid = r.get("userid");
        if (c == null) {
            return StandInActions.fail(StandInActions.FAIL, "评论不存在");
        }
        if (userid == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (!c.has("likers")) {
            c.add("likers", new JsonArray());
        }
        JsonArray likers = c.getAsJsonArray("likers");
        boolean liked = contains(c, "likers", userid);
        if ("1".equals(r.get("liketype")) && liked) {
            for (int i = 0; i < likers.size(); i++) {
                if (userid.equals(likers.get(i).getAsString())) {
                    likers.remove(i);
                    break;
                }
            }
            c.addProperty("likes", Math.max(0, num(c, "likes") - 1));
        } else if (!"1".equals(r.get("liketype")) && !liked) {
            likers.add(userid);
            c.addProperty("likes", num(c, "likes") + 1);
        }
        return StandInActions.ok(new com.google.gson.JsonPrimitive(num(c, "likes")));
    }

    /** The signed-in user follows (type 0) or unfollows (type 1) attentionuserid. */
    private static String attention(StandInStore store, StandInRequest r) {
        String userid = r.viewer;
        String other = r.get("attentionuserid");
        if (userid == null || store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请先登录");
        }
        if (other == null || store.find("users", "user_id", other) == null) {
            return StandInActions.fail(StandInActions.FAIL, "用户不存在");
        }
        if (other.equals(userid)) {
            return StandInActions.fail(StandInActions.FAIL, "不能关注自己");
        }
        JsonArray rows = store.table("attentions");
        boolean follows = follows(store, userid, other);
        if ("1".equals(r.get("type"))) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject a = rows.get(i).getAsJsonObject();
                if (str(a, "userid").equals(userid) && str(a, "attentionuserid").equals(other)) {
                    rows.remove(i);
                }
            }
        } else if (!follows) {
            JsonObject a = new JsonObject();
            a.addProperty("userid", Integer.parseInt(userid));
            a.addProperty("attentionuserid", Integer.parseInt(other));
            a.addProperty("addtime", now());
            rows.add(a);
        }
        return StandInActions.ok(new JsonObject());
    }

    /**
     * A user's follows (AttentionListBean: orders 1 newest first, 2 oldest first) or his fans
     * (FansListBean). Status on the viewer's own follow list: 1 when the other follows him back;
     * elsewhere: 1 when the viewer follows that user.
     */
    private static String followList(StandInStore store, StandInRequest r, boolean fans) {
        String owner = r.get("userid");
        String viewer = r.viewer;
        String keywords = r.get("keywords");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, fans ? "attentionuserid" : "userid").equals(owner)) {
                continue;
            }
            String other = str(a, fans ? "userid" : "attentionuserid");
            JsonObject u = store.find("users", "user_id", other);
            if (u == null || keywords != null && !str(u, "nickname").contains(keywords)) {
                continue;
            }
            boolean status = !fans && owner.equals(viewer) ? follows(store, other, owner)
                    : viewer != null && follows(store, viewer, other);
            JsonObject o = new JsonObject();
            o.addProperty(fans ? "userId" : "UserId", other);
            o.addProperty(fans ? "nickName" : "NickName", str(u, "nickname"));
            o.addProperty(fans ? "headPicurl" : "HeadPicurl", str(u, "head_Url"));
            o.addProperty(fans ? "introduction" : "Introduction", str(u, "information"));
            o.addProperty(fans ? "status" : "Status", status ? 1 : 0);
            if (!fans) {
                JsonObject shop = store.find("shops", "shopId", str(u, "shop_id"));
                o.addProperty("ShopId", shop == null ? "" : str(shop, "shopId"));
                o.addProperty("ShopName", shop == null ? "" : str(shop, "shopName"));
            }
            if (r.getInt(0, "orders") == 1) {
                JsonArray newer = new JsonArray();
                newer.add(o);
                newer.addAll(rows);
                rows = newer;
            } else {
                rows.add(o);
            }
        }
        return StandInActions.ok(page(rows, r));
    }

    /** Users the viewer may like to follow: everyone he does not follow yet, himself left out. */
    private static String recommended(StandInStore store, StandInRequest r) {
        String viewer = r.viewer;
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            String id = str(u, "user_id");
            if (id.equals(viewer) || viewer != null && follows(store, viewer, id)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("nickName", str(u, "nickname"));
            o.addProperty("headPicurl", str(u, "head_Url"));
            o.addProperty("introduction", str(u, "information"));
            o.addProperty("status", 0);
            rows.add(o);
        }
        return StandInActions.ok(page(rows, r));
    }

    /** The users the signed-in user follows (the @ friend list), filtered by keywords. */
    private static String attentionList(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        String keywords = r.get("keywords");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "userid").equals(userid)) {
                continue;
            }
            JsonObject u = store.find("users", "user_id", str(a, "attentionuserid"));
            if (u == null || keywords != null && !str(u, "nickname").contains(keywords)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("UserId", num(u, "user_id"));
            o.addProperty("NickName", str(u, "nickname"));
            o.addProperty("HeadPicurl", str(u, "head_Url"));
            list.add(o);
        }
        return StandInActions.ok(list);
    }
}
