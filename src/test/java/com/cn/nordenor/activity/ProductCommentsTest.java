/*
 * Opens product 9001's detail page through ProductDetailTest.open and waits for the specs text
 * before each step. The first test follows "see all" to PJCommodityActivity, filters the comments
 * by tag and opens a comment's details. The second taps the detail fragment's banner and checks
 * the preview's page counter. Each new screen is built from the intent the previous one started,
 * read with getNextStartedActivity.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A product's comments: the detail page's "see all" opens them, a tag narrows them, and a comment
 * opens with its replies. A picture of the product opens the preview of all its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentsTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void commentsNarrowByTagAndOpenWithTheirReplies() throws Exception {
        UserPreferences.setUserId("1001");
        // Shop id 0 is set alongside the user before the page opens, as the other product page
        // tests do.
        UserPreferences.setShopId(0);
        ProductdetailsActivity product = ProductDetailTest.open(9001);
        // The specs text appears only once the product has loaded, so the buttons below exist.
        Shown.waitFor(product, "共2种规格可选");
        product.findViewById(R.id.tvChaKanQuanBu).performClick();
        Intent intent = shadowOf(product).getNextStartedActivity();
        // The comments screen gets the product id as an int extra.
        assertEquals(9001, intent.getIntExtra("id", 0));
        PJCommodityActivity comments = Robolectric.buildActivity(PJCommodityActivity.class, intent).setup().get();
        android.view.View list = comments.findViewById(R.id.rv_list);
        // Waits until the comments have loaded, marked by "A bit pricey" showing among the rows.
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains("A bit pricey"));
        List<String> shown = Shown.allRows(list);
        assertTrue(shown.toString(), shown.contains("Fresh and fragrant"));
        // The unfiltered list has "Fresh and fragrant" but not "Strong and smooth".
        assertFalse(shown.toString(), shown.contains("Strong and smooth"));

        // Shown.tap returns whether it found and tapped a view with that text; the tag's label
        // includes its count.
        assertTrue(Shown.tap(comments.getWindow().getDecorView(), "中评(1)"));
        RunActivity.idleUntil(15000, () -> !Shown.allRows(list).contains("Fresh and fragrant"));
        // The 中评 tag is sent as typeid 4 in the getgoodscomment request.
        assertEquals("4", BackendStandIn.lastRequest("getgoodscomment").get("typeid"));
        assertTrue(Shown.allRows(list).contains("A bit pricey"));

        // 全部 reloads the unfiltered list, so the comment to be opened is shown again.
        assertTrue(Shown.tap(comments.getWindow().getDecorView(), "全部"));
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains("Fresh and fragrant"));
        Shown.tap(list, "Fresh and fragrant");
        Intent open = shadowOf(comments).getNextStartedActivity();
        // The tapped comment opens CommentDetailsActivity with its id, 801, under commentId.
        assertEquals(801, open.getIntExtra("commentId", 0));
        CommentDetailsActivity details = Robolectric.buildActivity(CommentDetailsActivity.class, open).setup().get();
        android.view.View replies = details.findViewById(R.id.rv_list);
        // The details list holds the comment itself as well as its replies; the wait ends once
        // both kinds are there.
        RunActivity.idleUntil(15000, () -> Shown.allRows(replies).contains("Glad you like it") && Shown.allRows(replies).contains("Fresh and fragrant"));
        shown = Shown.allRows(replies);
        assertTrue(shown.toString(), shown.contains("Agreed, lovely tea"));
        assertTrue(shown.toString(), shown.contains("Fresh and fragrant"));
    }

    @Test
    public void pictureOpensThePreviewOfAllThePictures() throws Exception {
        UserPreferences.setUserId("1001");
        UserPreferences.setShopId(0);
        ProductdetailsActivity product = ProductDetailTest.open(9001);
        Shown.waitFor(product, "共2种规格可选");
        // Called before the banner click, as before the other guarded clicks in these tests.
        Shown.afterDoubleClickGuard();
        // The banner lives in ProductDetailsFragment's view, which NewProductTest.fragmentView
        // finds in the activity.
        NewProductTest.fragmentView(product, com.cn.nordenor.fragment.ProductDetailsFragment.class).findViewById(R.id.banner_image).performClick();
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), intent.getComponent().getClassName());
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        // The preview opens on the first of the product's two pictures, shown as "1/2".
        assertTrue(Shown.texts(preview).toString(), Shown.texts(preview).contains("1/2"));
    }
}
