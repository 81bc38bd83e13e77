/*
 * Opens LiveListActivity directly and checks that its channel page fills a room list from
 * getlivelist and a video product list from GetNewVideoProducts. A tapped product opens
 * VideoListActivity on its video, whose page leads on to the product or its shop. firstVideo
 * repeats that path, and the collection test uses it twice: favorites counts the stored favorites
 * rows, so the test can check that one tap adds the user's row and a tap on a freshly opened page
 * removes it.
 */
package com.cn.nordenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveListVerticalAdapter;
import com.cn.nordenor.adapter.VideoListAdapter;
import com.cn.nordenor.adapter.VideoProductAdapter;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.FansTest;
import com.cn.nordenor.video.VideoShareTest;
import com.cn.nordenor.video.VideoTabTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live list by channel (LiveListActivity's tabs, each a LiveList2Fragment): the channel's rooms
 * (getlivelist, each row with its floating hearts) and the products shown in videos
 * (GetNewVideoProducts); a product opens the live video list (live/VideoListActivity) on its video,
 * whose product card opens the product.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoProductsTest {

    @Test
    public void channelListsRoomsAndVideoProductsAndOpensOne() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        // The mark is taken before the list activity is built, so both of its startup requests
        // count.
        int before = BackendStandIn.requests().size();
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class,
                LiveListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Both answers must arrive, and each fills its own list, hence the second wait until both
        // adapters hold data.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetNewVideoProducts")
                && VideoTabTest.arrivedSince(before, "getlivelist"));
        RunActivity.idleUntil(15000, () -> {
            RecyclerView rooms = VideoTabTest.find(list.getWindow().getDecorView(), LiveListVerticalAdapter.class);
            RecyclerView products = VideoTabTest.find(list.getWindow().getDecorView(), VideoProductAdapter.class);
            return rooms != null && !((LiveListVerticalAdapter) rooms.getAdapter()).getData().isEmpty()
                    && products != null && !((VideoProductAdapter) products.getAdapter()).getData().isEmpty();
        });
        // The products are asked for with recommend set to 1.
        assertEquals("1", BackendStandIn.lastRequest("GetNewVideoProducts").get("recommend"));
        View window = list.getWindow().getDecorView();

        RecyclerView rooms = VideoTabTest.find(window, LiveListVerticalAdapter.class);
        assertNotNull("the channel's rooms are listed", rooms);
        List<?> shown = ((LiveListVerticalAdapter) rooms.getAdapter()).getData();
        // Rows are cast to LiveListBean.ListBean; the first must be the Spring tea live room.
        assertEquals("Spring tea live", ((LiveListBean.ListBean) shown.get(0)).getInfo().getTitle());

        RecyclerView products = VideoTabTest.find(window, VideoProductAdapter.class);
        List<?> found = ((VideoProductAdapter) products.getAdapter()).getData();
        // The first product is kept so the video page and the product intent can be checked
        // against its name and id.
        VideoListBean.ListBean first = (VideoListBean.ListBean) found.get(0);
        VideoShareTest.click(products, 0);
        // FansTest.follow takes the VideoListActivity that the tap started from the list.
        Activity videos = FansTest.follow(list, VideoListActivity.class, before, null);
        RecyclerView pages = videos.findViewById(R.id.rv_list);
        // The first page of rv_list is the tapped product's video.
        View page = pages.getChildAt(0);
        assertEquals(first.getProductname(), ((TextView) page.findViewById(R.id.tv_product_name)).getText().toString());

        page.findViewById(R.id.ly_product).performClick();
        Intent opened = shadowOf(videos).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The product id is passed as an int extra named id.
        assertEquals(first.getId(), opened.getIntExtra("id", 0));
    }

    /** The live list's first video product opened in the live video list, as a user taps it. */
    private static Activity firstVideo() throws Exception {
        // Each call takes its own mark, so a second call waits on the new list's requests.
        int before = BackendStandIn.requests().size();
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class,
                LiveListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RunActivity.idleUntil(15000, () -> {
            RecyclerView products = VideoTabTest.find(list.getWindow().getDecorView(), VideoProductAdapter.class);
            return products != null && !((VideoProductAdapter) products.getAdapter()).getData().isEmpty();
        });
        VideoShareTest.click(VideoTabTest.find(list.getWindow().getDecorView(), VideoProductAdapter.class), 0);
        return FansTest.follow(list, VideoListActivity.class, before, null);
    }

    /** How many collected the product (userid null), or whether the user did (0 or 1). */
    public static int favorites(String userid, int prid) {
        int n = 0;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("favorites")) {
            // Counts rows for prid from all users when userid is null, else only that user's rows;
            // for example, rows (7300, 5) and (7301, 5) give favorites(null, 5) = 2 and
            // favorites("7300", 5) = 1.
            n += e.getAsJsonObject().get("prid").getAsInt() == prid
                    && (userid == null || e.getAsJsonObject().get("userid").getAsString().equals(userid)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aVideoProductShowsItsShopAndTheViewersCollectionWhichASecondTapUndoes() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("7300");
        Activity videos = firstVideo();
        View page = ((RecyclerView) videos.findViewById(R.id.rv_list)).getChildAt(0);
        // The first adapter item is the tapped product; its shop is found through the store, from
        // product id to shopid to the shops row.
        VideoListBean.ListBean item = ((VideoListAdapter) ((RecyclerView) videos.findViewById(R.id.rv_list)).getAdapter()).getData().get(0);
        com.google.gson.JsonObject shop = BackendStandIn.store().find("shops", "shopId",
                BackendStandIn.store().find("products", "id", String.valueOf(item.getId())).get("shopid").getAsString());
        // The page names the shop as @ followed by its shopName.
        assertEquals("@" + shop.get("shopName").getAsString(), ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        // The follow icon is hidden, as user 7300 already follows this shop.
        assertEquals("7300 follows the shop", View.GONE, page.findViewById(R.id.iv_attention).getVisibility());
        page.findViewById(R.id.iv_shop_avatar).performClick();
        Intent opened = shadowOf(videos).getNextStartedActivity();
        assertEquals(com.cn.nordenor.activity.ShopHomeActivity.class.getName(), opened.getComponent().getClassName());
        // The shop's home page is opened by its shopNo string.
        assertEquals(shop.get("shopNo").getAsString(), opened.getStringExtra("shopNo"));

        page.findViewById(R.id.ly_collection).performClick();
        // The collection reaches the store after the request completes, so the test waits for
        // exactly one row for this user and product.
        RunActivity.idleUntil(15000, () -> favorites("7300", item.getId()) == 1);
        assertEquals(1, favorites("7300", item.getId()));

        // opened again, the product shows collected with its count, and a tap removes the collection
        Activity again = firstVideo();
        View shown = ((RecyclerView) again.findViewById(R.id.rv_list)).getChildAt(0);
        // The count shown equals all users' rows for the product.
        assertEquals(String.valueOf(favorites(null, item.getId())), ((TextView) shown.findViewById(R.id.tv_collection_count)).getText().toString());
        shown.findViewById(R.id.ly_collection).performClick();
        // The second tap must leave no row for user 7300.
        RunActivity.idleUntil(15000, () -> favorites("7300", item.getId()) == 0);
        assertEquals(0, favorites("7300", item.getId()));
    }
}
