/*
 * Exercises each kind of chat message between the app's ChatActivity and a Peer, an OkHttp
 * WebSocket that joins the same chat hub as the other user. Tests sign in through
 * LoginChatSocketTest and open a chat with openChat, which waits until the history has loaded and
 * the hub holds a fresh socket for the signed-in user. They then either send from the activity and
 * await the frame at the peer, or send from the peer and poll the adapter's data. Every activity
 * built goes into the static opened list; closePeer tears these down and closes the peer's socket
 * after each test. Checks on stored messages read BackendStandIn rows while holding the store's
 * lock.
 */
package com.cn.nordenor.activity.IM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.ChatCouPonActivity;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.LoginChatSocketTest;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ChatTextAdapter;
import com.cn.nordenor.adapter.ShopProductAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.VideoShareTest;
import com.cn.nordenor.video.VideoTabTest;
import com.cn.nordenor.websocket.WebSocketManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat between a buyer (Qian, 1041) and a seller (Tea House, 1002; Cloud Tea, 1043 for a new coupon)
 * through the stand-in's chat hub: one of them uses the app, the other his own socket (or the app in
 * turn: Zhou, 9201, and Pine Tea, 9202, send each other pictures that decode; Lin, 9801, sees his own picture to
 * Birch Tea, 9802, again when he opens the chat again). The chat opens with its history; text with an
 * emoji, a picture (uploaded to the storage stand-in), a product and a shop coupon go each way, and
 * the buyer claims the coupon from the chat, or one of the shop's coupons its coupon chip lists. A voice
 * message Reed Tea (6761) sends Ren (6760) while his chat is open is marked read when he plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatKindsTest {

    /** The other user's socket: what it received, and a way to send a chat frame from him. */
    private static final class Peer {
        /**
         * user is the sender id stamped on every frame this peer sends; to is the id each frame is
         * addressed to.
         */
        final String user;
        final String to;
        /**
         * Copy-on-write because onMessage appends from OkHttp's reader thread while the test
         * thread scans the list in awaitType and last.
         */
        final List<JsonObject> received = new CopyOnWriteArrayList<>();
        final WebSocket socket;

        /** Opens the peer's socket and waits until it is open and the chat hub has it, so that no frame to it is missed. */
        Peer(String user, String to) throws InterruptedException {
            this.user = user;
            this.to = to;
            // The hub's sockets for this user are recorded before connecting, so the constructor
            // can later wait until a socket not in this snapshot appears.
            List<Object> before = LoginChatSocketTest.hubSockets(user);
            // Released in onOpen, so the constructor blocks until the handshake completes, before
            // it starts polling the hub.
            final java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url("wss://socket.chat.example/ChatHub.ashx?user=" + user + "_1111&noncestr=1111").build(),
                    new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                            open.countDown();
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            JsonObject chat = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("chat");
                            // Frames without a chat object, and frames of type 6, are dropped.
                            // That leaves only messages in received, so awaitType and last never
                            // return one of those frames.
                            if (chat != null && chat.get("messagetype").getAsInt() != 6) {
                                received.add(chat);
                            }
                        }
                    });
            // Waits at most 10 seconds for onOpen. The latch's result is not checked, so if it
            // times out, the hub wait that follows decides whether the peer is ready.
            open.await(10, java.util.concurrent.TimeUnit.SECONDS);
            // Returning only once the hub lists a socket not in the snapshot means frames sent to
            // this user afterwards go to this peer.
            RunActivity.idleUntil(15000, () -> !before.containsAll(LoginChatSocketTest.hubSockets(user)));
        }

        void send(int type, String content, String extraKey, JsonObject extra) {
            JsonObject chat = new JsonObject();
            chat.addProperty("fromuserid", user);
            chat.addProperty("touserid", to);
            chat.addProperty("messagetype", type);
            chat.addProperty("msgcontent", content);
            // nanoTime makes the msgNo differ between sends of the same peer, e.g. user "1002"
            // gives "1002-" followed by that reading.
            chat.addProperty("msgNo", user + "-" + System.nanoTime());
            chat.addProperty("timeStamp", "" + System.currentTimeMillis());
            // Only product and coupon messages carry an extra object, under "prolink" or "coupon".
            // A null key sends a plain message.
            if (extraKey != null) {
                chat.add(extraKey, extra);
            }
            JsonObject frame = new JsonObject();
            // The chat object is wrapped in an envelope with socketType 1, the same shape
            // ChatActivityTest's peer answers with.
            frame.addProperty("socketType", 1);
            frame.add("chat", chat);
            socket.send(frame.toString());
        }

        /**
         * Polls until a frame of the type has arrived, then returns the newest such frame, or null
         * if none came before the wait ended.
         */
        JsonObject awaitType(int type) throws InterruptedException {
            RunActivity.idleUntil(15000, () -> last(type) != null);
            return last(type);
        }

        private JsonObject last(int type) {
            // Scans backwards so the newest match wins. For example, with two type-0 frames
            // received, it returns the second.
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).get("messagetype").getAsInt() == type) {
                    return received.get(i);
                }
            }
            return null;
        }
    }

    private Peer peer;
    /**
     * Holds the controller of every ChatActivity built through openChat or opened, so closePeer
     * can end them all after each test. It is static because those helpers are static.
     */
    private static final List<org.robolectric.android.controller.ActivityController<ChatActivity>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // One backend serves the whole class and is started before any test runs.
        BackendStandIn.start();
    }

    @After
    public void closePeer() {
        // peer stays null in tests that never create one, such as those where both sides use the
        // app.
        if (peer != null) {
            peer.socket.close(1000, null);
        }
        for (org.robolectric.android.controller.ActivityController<ChatActivity> c : opened) {
            // Each chat is driven through pause, stop and destroy, and the list is then emptied,
            // so the next test starts with no chat activity left from this one.
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    private static void login(String account, String password, String userId) throws InterruptedException {
        LoginChatSocketTest.login(account, password, userId);
    }

    /** The chat as the messages list opens it for a row of that user. */
    private static ChatActivity openChat(String toUserId, String shopId, String shopNo, String shopName) throws InterruptedException {
        // The extras match what the messages list passes for a chat row. serviceType depends on
        // the stored shop id: 0 gives 1, anything else gives 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("shopid", shopId).putExtra("toUserId", toUserId).putExtra("type", "1")
                .putExtra("name", shopName).putExtra("head_img", "").putExtra("shopNo", shopNo)
                .putExtra("shopName", shopName).putExtra("isService", false)
                .putExtra("serviceType", UserPreferences.getShopId() != 0 ? 2 : 1);
        // This snapshot must be taken before the activity is built, or the new socket could
        // already be in it and the wait below would never end.
        List<Object> sockets = LoginChatSocketTest.hubSockets(UserPreferences.getUserId());
        opened.add(Robolectric.buildActivity(ChatActivity.class, intent).setup());
        ChatActivity chat = opened.get(opened.size() - 1).get();
        // The wait requires three things. The private firstLoad field, read by reflection, must be
        // false. The default WebSocketManager must report connected. The hub must hold a socket
        // for this user that was not in the snapshot. After that, both the history and live frames
        // can be checked.
        RunActivity.idleUntil(15000, () -> !(Boolean) org.robolectric.util.ReflectionHelpers.getField(chat, "firstLoad")
                && WebSocketManager.getDefault().isConnected()
                && !sockets.containsAll(LoginChatSocketTest.hubSockets(UserPreferences.getUserId())));
        return chat;
    }

    private static ChatActivity buyerChat() throws InterruptedException {
        // Buyer 1041 signs in and opens the chat with user 1002 for shop 501, the chat most tests
        // here start from.
        login("buyer41", "buyer4141", "1041");
        return openChat("1002", "501", "S0501", "Tea House");
    }

    /**
     * Depth-first search that returns the first GridView under v, or null when the subtree has
     * none.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    /**
     * Returns a copy of the adapter's data, so callers can iterate it while incoming frames keep
     * changing the adapter.
     */
    private static List<ChatTextModel.ChatBean> shown(ChatActivity chat) {
        RecyclerView list = VideoTabTest.find(chat.getWindow().getDecorView(), ChatTextAdapter.class);
        return new ArrayList<>(((ChatTextAdapter) list.getAdapter()).getData());
    }

    /**
     * Returns the first message in list order with this type and sender, or null if there is none.
     * Tests poll it until a message shows.
     */
    private static ChatTextModel.ChatBean shownOfType(ChatActivity chat, int type, String from) {
        for (ChatTextModel.ChatBean b : shown(chat)) {
            if (b.getMessagetype() == type && from.equals(b.getFromuserid())) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void historyThenTextWithEmojiBothWays() throws Exception {
        ChatActivity chat = buyerChat();
        List<String> texts = ChatActivityTest.contents(chat);
        assertTrue(texts.toString(), texts.contains("Do you ship to Hangzhou?"));
        assertTrue(texts.toString(), texts.contains("Yes, in two days"));
        // In the newest-first list, the answer must have a lower index than the question it
        // answers.
        assertTrue(texts.indexOf("Yes, in two days") < texts.indexOf("Do you ship to Hangzhou?"));
        // Opening the chat must have set read to 1 on the stored row with id 706.
        assertEquals("reading the history marks the seller's messages read",
                1, BackendStandIn.store().find("chat_messages", "id", "706").get("read").getAsInt());

        peer = new Peer("1002", "1041");
        EditText input = chat.findViewById(R.id.editEmojicon);
        input.setText("Yes please ");
        // The emoji grid is nested inside the emojicons container. Clicking item 0 inserts the
        // first emoji at the cursor.
        GridView emojis = grid(chat.findViewById(R.id.emojicons));
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        String typed = input.getText().toString();
        // The text must be longer than the 11 characters of "Yes please ", which proves an emoji
        // was added. The whole typed text is then compared with the msgcontent the peer received.
        assertTrue("an emoji was put in: " + typed, typed.length() > "Yes please ".length());
        chat.findViewById(R.id.tvSend).performClick();
        JsonObject got = peer.awaitType(0);
        assertNotNull("the seller received the text", got);
        assertEquals(typed, got.get("msgcontent").getAsString());

        // A text ending in a surrogate pair must reach the chat list unchanged.
        peer.send(0, "Reserved \uD83C\uDF75", null, null);
        RunActivity.idleUntil(15000, () -> ChatActivityTest.contents(chat).contains("Reserved \uD83C\uDF75"));
        assertTrue(ChatActivityTest.contents(chat).contains("Reserved \uD83C\uDF75"));
        assertTrue(ChatActivityTest.contents(chat).contains(typed));
    }

    @Test
    public void picturesBothWays() throws Exception {
        ChatActivity chat = buyerChat();
        peer = new Peer("1002", "1041");
        File picture = File.createTempFile("tea", ".jpg");
        picture.deleteOnExit();
        // These exact bytes are written to a temp file, picked, uploaded and fetched back, then
        // compared byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);

        pickPicture(chat, picture);
        JsonObject got = peer.awaitType(1);
        assertNotNull("the seller received the picture", got);
        // The peer's type-1 frame carries the storage key in msgcontent. Fetching the endpoint
        // followed by that key must return the bytes written.
        String key = got.get("msgcontent").getAsString();
        okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder()
                .url(MyApplication.OSS_ENDPOINT + "/" + key).build()).execute();
        assertArrayEquals(bytes, served.body().bytes());

        // A picture sent by the peer is only a key. The chat must show a type-1 message from 1002
        // with that key as its content.
        peer.send(1, "images/teahouse-shelf.jpg", null, null);
        RunActivity.idleUntil(15000, () -> shownOfType(chat, 1, "1002") != null);
        assertEquals("images/teahouse-shelf.jpg", shownOfType(chat, 1, "1002").getMsgcontent());
    }

    /** Picks the file in the chat's picture picker (the PictureSelector stand-in hands it back). */
    private static void pickPicture(ChatActivity chat, File picture) {
        // The album button must start the picker for a result. The test answers that request
        // itself rather than running a picker activity.
        chat.findViewById(R.id.img_xiangche).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull("the picture picker", pick);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        // Both the path and the compress path point at the same file, with compressed set true, so
        // the chat reads this picture whichever of the two it uses.
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result goes back to the chat as the picker's would: RESULT_OK, with the selection
        // list under PictureConfig's result key.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** A PNG that decodes, width x height px of one colour, written now. */
    private static File png(int width, int height, int color) throws Exception {
        File file = File.createTempFile("tea", ".png");
        file.deleteOnExit();
        // An ARGB_8888 bitmap filled with one colour. Its width and height later identify this
        // picture among the rows.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits until a row of the chat shows the image view drawing a width x height bitmap; that view, or null. */
    private static ImageView pictureShown(ChatActivity chat, int id, int width, int height) throws InterruptedException {
        RecyclerView list = VideoTabTest.find(chat.getWindow().getDecorView(), ChatTextAdapter.class);
        ImageView[] found = new ImageView[1];
        RunActivity.idleUntil(15000, () -> {
            // Layout is redone on each poll so that rows added since the last pass are bound and
            // have child views.
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView image = list.getChildAt(i).findViewById(id);
                boolean shown = image != null;
                // Walks from the image up to the list and requires every view on the way to be
                // VISIBLE. For example, a visible image inside a GONE bubble does not count.
                for (View v = image; shown && v != list; v = (View) v.getParent()) {
                    shown = v.getVisibility() == View.VISIBLE;
                }
                if (shown && image.getDrawable() instanceof BitmapDrawable) {
                    Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
                    // The bitmap's size tells the pictures apart. For example, 120x80 is the
                    // buyer's and 60x90 the seller's, so an earlier picture is not mistaken for a
                    // later one.
                    if (b.getWidth() == width && b.getHeight() == height) {
                        found[0] = image;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the chat hub has stored a picture from one user to the other. */
    private static boolean pictureStored(String from, String to) {
        // Holding the store's lock while iterating keeps the hub from changing the rows mid-scan.
        synchronized (BackendStandIn.store()) { // the hub stores under the store's lock
            for (JsonElement e : BackendStandIn.rows("chat_messages")) {
                // Each stored row keeps the whole frame as JSON text under "text". Its chat object
                // carries the type and both user ids.
                JsonObject chat = new JsonParser().parse(e.getAsJsonObject().get("text").getAsString())
                        .getAsJsonObject().getAsJsonObject("chat");
                if (chat != null && chat.get("messagetype").getAsInt() == 1
                        && from.equals(chat.get("fromuserid").getAsString()) && to.equals(chat.get("touserid").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void picturesThatDecodeShowOnBothSides() throws Exception {
        login("buyer9201", "buyer92019201", "9201");
        ChatActivity buyer = openChat("9202", "9200", "S9200", "Pine Tea");
        pickPicture(buyer, png(120, 80, Color.GREEN));
        // from_price is the image view the test checks for the user's own pictures, and to_price
        // the one for received pictures.
        assertNotNull("the buyer's chat shows his picture", pictureShown(buyer, R.id.from_price, 120, 80));
        RunActivity.idleUntil(15000, () -> pictureStored("9201", "9202"));
        assertTrue("the buyer's picture reached the seller", pictureStored("9201", "9202"));

        // Signing in as the other user in the same process switches the app's user. The seller
        // then opens the chat back to 9201 with shop id "0" and an empty shop number.
        login("seller9202", "seller92029202", "9202");
        ChatActivity seller = openChat("9201", "0", "", "Zhou");
        assertNotNull("the seller's chat shows the buyer's picture", pictureShown(seller, R.id.to_price, 120, 80));
        pickPicture(seller, png(60, 90, Color.BLUE));
        RunActivity.idleUntil(15000, () -> pictureStored("9202", "9201"));
        assertTrue("the seller's picture reached the buyer", pictureStored("9202", "9201"));

        // Back as the buyer, the seller's 60x90 picture must show as received when the chat loads.
        login("buyer9201", "buyer92019201", "9201");
        ChatActivity again = openChat("9202", "9200", "S9200", "Pine Tea");
        assertNotNull("the buyer's chat shows the seller's picture", pictureShown(again, R.id.to_price, 60, 90));
    }

    @Test
    public void ownPictureShowsAgainWhenTheChatIsOpenedAgain() throws Exception {
        login("buyer9801", "buyer98019801", "9801");
        ChatActivity chat = openChat("9802", "9800", "S9800", "Birch Tea");
        pickPicture(chat, png(100, 70, Color.RED));
        RunActivity.idleUntil(15000, () -> pictureStored("9801", "9802"));
        assertTrue("the buyer's picture reached the chat hub", pictureStored("9801", "9802"));
        // remove(0) takes the first controller, the chat built above, and ends it. The chat opened
        // next is therefore a new activity that has to load its history, not the same one resumed.
        opened.remove(0).pause().stop().destroy();

        ChatActivity again = openChat("9802", "9800", "S9800", "Birch Tea");
        assertNotNull("the buyer's chat shows his own picture again", pictureShown(again, R.id.from_price, 100, 70));
    }

    @Test
    public void productsBothWays() throws Exception {
        login("seller01", "seller123", "1002");
        // Here the app is the seller's side, and the peer is the buyer sending back to 1002.
        ChatActivity chat = openChat("1041", "0", "", "Qian");
        peer = new Peer("1041", "1002");

        // The recommend-product button starts SendTheBabyActivity for a result. That activity is
        // then built from the same intent so its answer can be passed back.
        chat.findViewById(R.id.lin_tuijianbaobei).performClick();
        ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SendTheBabyActivity.class.getName(), next.intent.getComponent().getClassName());
        SendTheBabyActivity products = Robolectric.buildActivity(SendTheBabyActivity.class, next.intent).setup().get();
        RecyclerView list = VideoTabTest.find(products.getWindow().getDecorView(), ShopProductAdapter.class);
        // The product list is measured with an AT_MOST height of 1920 and laid out at its measured
        // height, until the row at adapter position 0 has a holder to click.
        RunActivity.idleUntil(15000, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Selecting the first product and tapping the right-hand title text finishes the picker
        // with result code 3. That code and the result intent are then handed to the chat.
        products.findViewById(R.id.topbar_righttext).performClick();
        assertEquals(3, shadowOf(products).getResultCode());
        shadowOf(chat).receiveResult(next.intent, 3, shadowOf(products).getResultIntent());

        JsonObject got = peer.awaitType(3);
        assertNotNull("the buyer received the product", got);
        JsonObject sent = got.getAsJsonObject("prolink");
        // The prid the buyer received must exist in the store's products table.
        assertNotNull(BackendStandIn.store().find("products", "id", sent.get("prid").getAsString()));

        // The peer sends back a type-3 message built from the fields it received. The chat must
        // then show it with the same prid.
        JsonObject prolink = new JsonObject();
        prolink.addProperty("prid", sent.get("prid").getAsInt());
        prolink.addProperty("productname", sent.get("productname").getAsString());
        prolink.addProperty("picurl", sent.get("picurl").getAsString());
        prolink.addProperty("price", sent.get("price").getAsDouble());
        peer.send(3, "", "prolink", prolink);
        RunActivity.idleUntil(15000, () -> shownOfType(chat, 3, "1041") != null);
        assertEquals(sent.get("prid").getAsInt(), shownOfType(chat, 3, "1041").getProlink().getPrid());
    }

    @Test
    public void sellerSendsANewShopCoupon() throws Exception {
        login("seller43", "seller4343", "1043");
        ChatActivity chat = openChat("1041", "0", "", "Qian");
        peer = new Peer("1041", "1043");

        // The coupon button starts ChatCouPonActivity for a result, and the form is built from
        // that intent.
        chat.findViewById(R.id.lin_youhuiquan).performClick();
        ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChatCouPonActivity.class.getName(), next.intent.getComponent().getClassName());
        ChatCouPonActivity coupons = Robolectric.buildActivity(ChatCouPonActivity.class, next.intent).setup().get();
        RunActivity.idleUntil(15000, () -> coupons.findViewById(R.id.ed_1) != null);
        ((EditText) coupons.findViewById(R.id.ed_1)).setText("600");
        ((EditText) coupons.findViewById(R.id.ed_2)).setText("1000");
        coupons.findViewById(R.id.tvSave).performClick();
        // A face value of 600 with a 1000 threshold is refused with the toast shown, and the form
        // stays open.
        assertEquals("面值需为1-500", ShadowToast.getTextOfLatestToast());
        ((EditText) coupons.findViewById(R.id.ed_1)).setText("15");
        ((EditText) coupons.findViewById(R.id.ed_2)).setText("120");
        coupons.findViewById(R.id.tvSave).performClick();
        RunActivity.idleUntil(15000, coupons::isFinishing);
        assertEquals(2, shadowOf(coupons).getResultCode());
        shadowOf(chat).receiveResult(next.intent, 2, shadowOf(coupons).getResultIntent());

        JsonObject got = peer.awaitType(7);
        assertNotNull("the buyer received the coupon", got);
        JsonObject coupon = got.getAsJsonObject("coupon");
        // The buyer's type-7 frame must carry the values typed, 15.0 and 120.0, within 0.001.
        assertEquals(15.0, coupon.get("price").getAsDouble(), 0.001);
        assertEquals(120.0, coupon.get("orderamount").getAsDouble(), 0.001);
        JsonObject stored = BackendStandIn.store().find("coupons", "id", coupon.get("couponid").getAsString());
        // The coupon created must be stored under shop 504, the shop the code expects for seller
        // 1043.
        assertEquals(504, stored.get("shopid").getAsInt());
        ChatTextModel.ChatBean mine = shownOfType(chat, 7, "1043");
        assertNotNull("the seller's chat shows the coupon he sent", mine);
    }

    @Test
    public void buyerClaimsTheCouponTheSellerSent() throws Exception {
        ChatActivity chat = buyerChat();
        peer = new Peer("1002", "1041");
        // A coupon frame from the seller names existing coupon 701, 10.0 off on 100.0. isused is
        // false, so the buyer's row offers a claim button.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponid", 701);
        coupon.addProperty("price", 10.0);
        coupon.addProperty("orderamount", 100.0);
        coupon.addProperty("endtime", "2027-06-30");
        coupon.addProperty("isused", false);
        peer.send(7, "", "coupon", coupon);
        RecyclerView list = VideoTabTest.find(chat.getWindow().getDecorView(), ChatTextAdapter.class);
        TextView[] found = new TextView[1];
        // A 40000 px tall layout binds every row. The coupon row is the one whose coupon box is
        // visible and whose price reads AppUtils.formatPrice(10.0).
        RunActivity.idleUntil(15000, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 40000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View box = row.findViewById(R.id.lin_to_coupon);
                if (box != null && box.getVisibility() == View.VISIBLE && AppUtils.formatPrice(10.0)
                        .equals(((TextView) row.findViewById(R.id.tvCouponPrice)).getText().toString())) {
                    found[0] = row.findViewById(R.id.tvtoCouponLingqu);
                }
            }
            return found[0] != null;
        });
        TextView claim = found[0];
        assertNotNull("the coupon's claim button", claim);
        claim.performClick();
        TextView claimed = claim;
        // After the tap, the button's text changes to claimed, and the toast reports success.
        RunActivity.idleUntil(15000, () -> "已领取".equals(claimed.getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        boolean held = false;
        // The claim must leave a user_coupons row that pairs user 1041 with coupon 701.
        for (JsonElement e : BackendStandIn.rows("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            held |= uc.get("userid").getAsString().equals("1041") && uc.get("couponid").getAsInt() == 701;
        }
        assertTrue("the buyer holds the coupon", held);
    }

    @Test
    public void aVoiceMessageReceivedWhileTheChatIsOpenIsReadOncePlayed() throws Exception {
        login("buyer6760", "buyer67606760", "6760");
        ChatActivity chat = openChat("6761", "0", "", "Reed Tea");
        peer = new Peer("6761", "6760");
        // Type 2 carries a voice file key. The chat must show it from 6761 before it can be
        // played.
        peer.send(2, "voice/6761.amr", null, null);
        RunActivity.idleUntil(15000, () -> shownOfType(chat, 2, "6761") != null);
        ChatTextModel.ChatBean voice = shownOfType(chat, 2, "6761");
        // ShadowMediaPlayer plays only sources it has media info for. This registers the voice URL
        // with a duration of 1000 ms and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "https://media.example/voice/6761.amr"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        RecyclerView list = VideoTabTest.find(chat.getWindow().getDecorView(), ChatTextAdapter.class);
        layOut(list);
        ChatTextAdapter adapter = (ChatTextAdapter) list.getAdapter();
        // The request count is recorded so that only requests made after the tap are checked
        // below.
        int before = BackendStandIn.requests().size();
        // Adapter positions include header rows, so the voice message's data index is shifted by
        // the header count. For example, one header and index 3 give position 4.
        list.findViewHolderForAdapterPosition(adapter.getData().indexOf(voice) + adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.rel_changdu_to).performClick();
        RunActivity.idleUntil(15000, () -> readIn(voice.getMsgNo()));
        assertTrue("the message is read in the store", readIn(voice.getMsgNo()));
        boolean asked = false;
        for (com.cn.nordenor.standin.StandInRequest r : BackendStandIn.requests().subList(before, BackendStandIn.requests().size())) {
            // The read request must name this message's msgNo in its "no" parameter.
            asked |= r.action.equalsIgnoreCase("updatemsgreadstatusbyno") && voice.getMsgNo().equals(r.get("no"));
        }
        assertTrue("the chat asked to mark it read", asked);
    }

    /** Whether the chat hub's stored frame with this msgNo is read. */
    private static boolean readIn(String msgNo) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("chat_messages")) {
                JsonObject row = e.getAsJsonObject();
                // Finds the stored frame by its "msgNo":"…" substring. A row without a read field
                // counts as unread.
                if (row.get("text").getAsString().contains("\"msgNo\":\"" + msgNo + "\"")) {
                    return row.has("read") && row.get("read").getAsInt() == 1;
                }
            }
        }
        return false;
    }

    /**
     * 40000 px tall, so every row of a chat or grid is bound at once and getChildAt reaches all of
     * them.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
    }

    /** Taps the chat's coupon chip (the first) and returns the first coupon of the grid it adds. */
    private static View firstChipCoupon(ChatActivity chat, String userId) throws InterruptedException {
        RecyclerView chips = chat.findViewById(R.id.rv_need);
        layOut(chips);
        // Chip 0 must be the coupon chip before it is tapped.
        assertEquals("优惠券", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        chips.getChildAt(0).performClick();
        // The tap adds a type-7777 message from the user, whose row holds the coupon grid. That
        // message must show before the grid is searched.
        RunActivity.idleUntil(15000, () -> shownOfType(chat, 7777, userId) != null);

        RecyclerView list = VideoTabTest.find(chat.getWindow().getDecorView(), ChatTextAdapter.class);
        View[] coupon = new View[1];
        RunActivity.idleUntil(15000, () -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View box = list.getChildAt(i).findViewById(R.id.lin_youhuiquan);
                if (box != null && box.getVisibility() == View.VISIBLE) {
                    // The grid is a nested RecyclerView, so it needs its own layout before it has
                    // children.
                    RecyclerView grid = list.getChildAt(i).findViewById(R.id.mRecyclerView);
                    layOut(grid);
                    // If several rows show a coupon box, the last one scanned sets the result.
                    coupon[0] = grid.getChildCount() > 0 ? grid.getChildAt(0) : null;
                }
            }
            return coupon[0] != null;
        });
        return coupon[0];
    }

    @Test
    public void buyerClaimsAShopCouponFromTheCouponChip() throws Exception {
        login("buyer42", "buyer4242", "1042");
        ChatActivity chat = openChat("1002", "501", "S0501", "Tea House");
        View coupon = firstChipCoupon(chat, "1042");
        // The shop's first coupon is shown at AppUtils.formatPrice(10.0). Tapping it must claim
        // coupon 701 for buyer 1042.
        assertEquals(AppUtils.formatPrice(10.0), ((TextView) coupon.findViewById(R.id.tvPrice)).getText().toString());
        coupon.findViewById(R.id.lin).performClick();
        RunActivity.idleUntil(15000, () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        boolean held = false;
        for (JsonElement e : BackendStandIn.rows("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            held |= uc.get("userid").getAsString().equals("1042") && uc.get("couponid").getAsInt() == 701;
        }
        assertTrue("the buyer holds the shop's coupon", held);
    }

    /** A coupon gone before the buyer claims it from the coupon chip says so and stays unclaimed in the grid. */
    @Test
    public void aSoldOutCouponFromTheCouponChipStaysUnclaimed() throws Exception {
        login("buyer9801", "buyer98019801", "9801");
        ChatActivity chat = openChat("9802", "9800", "S9800", "Birch Tea");
        View coupon = firstChipCoupon(chat, "9801");
        RecyclerView grid = (RecyclerView) coupon.getParent();
        // img_linqu is GONE before the tap. The test asserts it is still GONE after the sold-out
        // toast and a fresh layout, so the refused claim does not mark the coupon claimed.
        assertEquals(View.GONE, coupon.findViewById(R.id.img_linqu).getVisibility());
        coupon.findViewById(R.id.lin).performClick();
        RunActivity.idleUntil(15000, () -> "优惠券已抢光".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("优惠券已抢光", ShadowToast.getTextOfLatestToast());
        layOut(grid);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_linqu).getVisibility());
    }

    /** The open chat's messages of a type, as JSON text. */
    private static String shownJson(ChatActivity chat, int type) {
        // Returns the content of the first message of the type, or null. For these chip and help
        // types, the content is a JSON text checked by substring.
        for (ChatTextModel.ChatBean b : shown(chat)) {
            if (b.getMessagetype() == type) {
                return b.getMsgcontent();
            }
        }
        return null;
    }

    /**
     * Builds and registers a chat for teardown without openChat's waits; callers poll for what
     * they need.
     */
    private static ChatActivity opened(Intent intent) {
        opened.add(Robolectric.buildActivity(ChatActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    @Test
    public void aProductsChatChipsShowTheShopsBestSellersAndNewestProducts() throws Exception {
        UserPreferences.setUserId("4322");
        // Shop id 0 makes the chat a buyer's (serviceType 1) when it is opened from the product
        // page.
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        // 商城 > 分类 > Huangshan Maofeng > a product of Maofeng Studio > 客服
        RunActivity.idleUntil(15000, () -> com.cn.nordenor.activity.Shown.allRows(main.findViewById(R.id.ly_trans)).contains("分类"));
        assertTrue(com.cn.nordenor.activity.Shown.tap(main.findViewById(R.id.ly_trans), "分类"));
        // Each screen is built from the intent the previous one started: category, then list, then
        // product, then chat.
        MainClassifyActivity classify = Robolectric.buildActivity(MainClassifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> com.cn.nordenor.activity.Shown.texts(classify.getWindow().getDecorView()).contains("Huangshan Maofeng"));
        assertTrue(com.cn.nordenor.activity.Shown.tap(classify.getWindow().getDecorView(), "Huangshan Maofeng"));
        ClassifyListActivity list = Robolectric.buildActivity(ClassifyListActivity.class, shadowOf(classify).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> com.cn.nordenor.activity.Shown.allRows(list.getWindow().getDecorView()).contains("Studio Spring Pick 50g"));
        com.cn.nordenor.activity.Shown.afterDoubleClickGuard();
        // the product's card (its 'll')
        assertTrue(com.cn.nordenor.activity.Shown.listRowShowing(list.getWindow().getDecorView(), "Studio Spring Pick 50g").findViewById(R.id.ll).performClick());
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The private productBean field, read by reflection, becomes non-null once the product has
        // loaded, so the service button has a product to pass to the chat.
        RunActivity.idleUntil(15000, () -> org.robolectric.util.ReflectionHelpers.getField(product, "productBean") != null);
        product.findViewById(R.id.rel_kefu).performClick();
        ChatActivity chat = opened(shadowOf(product).getNextStartedActivity());

        RecyclerView chips = chat.findViewById(R.id.rv_need);
        // More than two chips must exist before indexes 1 and 2 are read.
        RunActivity.idleUntil(15000, () -> chips.getAdapter().getItemCount() > 2);
        List<?> needs = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chips.getAdapter()).getData();
        assertEquals("猜你喜欢", ((ChatTextModel.ChatNeedBean) needs.get(1)).getTitle());
        assertEquals("店铺上新", ((ChatTextModel.ChatNeedBean) needs.get(2)).getTitle());
        VideoShareTest.click(chips, 1);
        RunActivity.idleUntil(15000, () -> shownJson(chat, 998) != null);
        // most bought first; the product off sale is left out
        String best = shownJson(chat, 998);
        // Both names must appear in the type-998 JSON, the 100g pack before the 50g one, and the
        // off-sale product must be absent.
        assertTrue(best, best.indexOf("Studio Maofeng 100g") >= 0 && best.indexOf("Studio Maofeng 100g") < best.indexOf("Studio Spring Pick 50g"));
        assertTrue(best, !best.contains("Studio Old Harvest 100g"));
        VideoShareTest.click(chips, 2);
        RunActivity.idleUntil(15000, () -> shownJson(chat, 997) != null);
        // newest first
        String latest = shownJson(chat, 997);
        // In the type-997 JSON, product id 4314 must come before 4312.
        assertTrue(latest, latest.indexOf("4314") >= 0 && latest.indexOf("4314") < latest.indexOf("4312"));
    }

    @Test
    public void theServiceChatOpensWithItsHelpTopics() throws Exception {
        UserPreferences.setUserId("4322");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        // 消息 > the platform's service row
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.Information);
        TextView service = main.findViewById(R.id.tv_user_customer);
        RunActivity.idleUntil(15000, () -> service.isShown() && service.getText().length() > 0);
        service.performClick();
        ChatActivity chat = opened(shadowOf(main).getNextStartedActivity());
        // Type 100 holds the first topic's answers. Type 999 must list the buyer's topics and
        // leave out the shop-owner topic.
        RunActivity.idleUntil(15000, () -> shownJson(chat, 100) != null);
        // a buyer's topics (type 1), the first one's answers listed at once
        assertTrue(shownJson(chat, 999), shownJson(chat, 999).contains("售后问题") && !shownJson(chat, 999).contains("开店指南"));
        assertTrue(shownJson(chat, 100), shownJson(chat, 100).contains("如何申请退货"));
    }

    /** 消息 > the chat with Maofeng Studio, as its row opens it, once its history and the chat hub have it. */
    private static ChatActivity maofengChatFromTheMessagesTab(MainActivity main) throws InterruptedException {
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.Information);
        View[] row = new View[1];
        // The row is assigned inside the poll and kept in a one-element array, because the lambda
        // cannot assign a local variable directly.
        RunActivity.idleUntil(15000, () -> (row[0] = com.cn.nordenor.activity.MsgActivityTest.row(com.cn.nordenor.activity.MsgActivityTest.chatList(main), "Maofeng Studio")) != null);
        // This snapshot is taken before the tap, for the same reason as in openChat.
        List<Object> sockets = LoginChatSocketTest.hubSockets("4322");
        row[0].findViewById(R.id.ly_parent).performClick();
        ChatActivity chat = opened(shadowOf(main).getNextStartedActivity());
        // Same three-condition wait as openChat, plus a null check, since the socket manager may
        // not exist yet when the chat is first opened from the tab.
        RunActivity.idleUntil(15000, () -> !(Boolean) org.robolectric.util.ReflectionHelpers.getField(chat, "firstLoad")
                && WebSocketManager.getDefault() != null && WebSocketManager.getDefault().isConnected()
                && !sockets.containsAll(LoginChatSocketTest.hubSockets("4322")));
        return chat;
    }

    /**
     * Matches msgNo as a substring anywhere in the stored text. A null key only asks whether the
     * row exists; otherwise the row must also have that field, e.g. "recalled".
     */
    private static boolean stored(String msgNo, String key) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("chat_messages")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("text").getAsString().contains(msgNo) && (key == null || row.has(key))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void recallingOwnMessageKeepsItRecalledInTheHistory() throws Exception {
        login("buyer4322", "buyer4322", "4322");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        ChatActivity chat = maofengChatFromTheMessagesTab(main);
        ((EditText) chat.findViewById(R.id.editEmojicon)).setText("Is the spring pick fresh?");
        chat.findViewById(R.id.tvSend).performClick();
        // Waits until the message both shows and is stored, so the recall below refers to a msgNo
        // the store already has.
        RunActivity.idleUntil(15000, () -> shownOfType(chat, 0, "4322") != null && stored(shownOfType(chat, 0, "4322").getMsgNo(), null));
        String msgNo = shownOfType(chat, 0, "4322").getMsgNo();

        // long-press the own message > 撤回
        RecyclerView list = VideoTabTest.find(chat.getWindow().getDecorView(), ChatTextAdapter.class);
        layOut(list);
        // The row's layout position is its index in the data plus the header count.
        int at = shown(chat).indexOf(shownOfType(chat, 0, "4322")) + ((ChatTextAdapter) list.getAdapter()).getHeaderLayoutCount();
        // A long press on the user's own text bubble opens a popup, in a separate window, that
        // holds the recall option.
        list.getLayoutManager().findViewByPosition(at).findViewById(R.id.from_text).performLongClick();
        RunActivity.idleUntil(15000, () -> {
            // Looking through windows can throw while the popup is still being created. Any
            // exception counts as not shown yet, and the poll tries again.
            try {
                return !com.cn.nordenor.activity.Shown.inWindows(R.id.tv_chehui).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        com.cn.nordenor.activity.Shown.inWindows(R.id.tv_chehui).get(0).performClick();
        // The recall marks the stored row with a "recalled" field, which stored checks for.
        RunActivity.idleUntil(15000, () -> stored(msgNo, "recalled"));
        assertTrue("the stored message is recalled", stored(msgNo, "recalled"));

        // opened again, the history shows it recalled
        ChatActivity again = maofengChatFromTheMessagesTab(main);
        // Reopened, the chat shows the message as type 5 with its original text, and no type-0
        // copy of it remains.
        RunActivity.idleUntil(15000, () -> shownOfType(again, 5, "4322") != null);
        assertEquals("Is the spring pick fresh?", shownOfType(again, 5, "4322").getMsgcontent());
        assertTrue(shownOfType(again, 0, "4322") == null);
    }
}
