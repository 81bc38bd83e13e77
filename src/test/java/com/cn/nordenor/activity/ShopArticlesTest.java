/*
 * Tests the seller's article screens under Robolectric: ArticleListActivity's list, the release
 * screen, the column picker and the content editor. A screen started for a result is built from
 * the Intent the previous screen started, and its result is handed back through receiveResult. The
 * private helpers use this to chain the list, release, column and editor screens. Checks that
 * change data then read shop_articles in the BackendStandIn store, either by InfoId 5501 or at the
 * index of the row count taken before the release.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.editnews.ArticleListActivity;
import com.cn.nordenor.activity.editnews.ArtileClassifyActivity;
import com.cn.nordenor.activity.editnews.EditArticleContentActivity;
import com.cn.nordenor.activity.editnews.ReleaseArticleActivity;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's articles as the me tab's 店铺头条 opens them (getmyarticlelist): an article is edited,
 * put in another column from the server's columns (getnewscol) and released again (editnews); a new
 * article stops at its cover, which goes through the picture upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopArticlesTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Sets seller 1002 with shop 501, opens the list, and returns only once the adapter holds at
     * least one article, so callers can look for 5501 in it.
     */
    private static ArticleListActivity articleList() throws InterruptedException {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                ArticleListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        return list;
    }

    /** Taps 编辑 on the seeded article (5501) and opens the release screen it starts. */
    private static ReleaseArticleActivity editSeededArticle(ArticleListActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // measure and layout give the list a 1080 by 3000 area so view holders exist for the rows
        // to be tapped; without a layout findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        int row = 0;
        // Walks the data to the index of article 5501; if 5501 is absent, get eventually throws
        // IndexOutOfBoundsException.
        while (((ArticleListBean.ListBean) data.get(row)).getInfoId() != 5501) {
            row++;
        }
        // BaseQuickAdapter places header rows before data rows, so the header count turns a data
        // index into an adapter position. For example, with one header, data index 2 is position
        // 3.
        rows.findViewHolderForAdapterPosition(row + ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getHeaderLayoutCount())
                .itemView.findViewById(R.id.btn_edit).performClick();
        // getNextStartedActivityForResult takes the started request off the queue, so that Intent
        // is used only once, here.
        return Robolectric.buildActivity(ReleaseArticleActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Chooses the column at the row of the server's columns that 文章分类 lists. */
    private static void chooseColumn(ReleaseArticleActivity release, int row) throws InterruptedException {
        release.findViewById(R.id.ly_classify).performClick();
        // The request Intent is kept in pick because receiveResult below needs the same Intent to
        // match the result to this request.
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        ArtileClassifyActivity columns = Robolectric.buildActivity(ArtileClassifyActivity.class, pick).setup().get();
        RecyclerView columnRows = columns.findViewById(R.id.rv_list);
        // More than one column row must be bound, since callers pick row 0 or row 1.
        RunActivity.idleUntil(15000, () -> columnRows.getAdapter().getItemCount() > 1);
        columnRows.measure(0, 0);
        columnRows.layout(0, 0, 1080, 2000);
        // row is an adapter position. The tests expect row 0 to store ColumnId 81, and row 1 to
        // show 店铺动态 and store 82.
        columnRows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Tapping a column finishes the picker at once, and its result Intent is then delivered to
        // the release screen as RESULT_OK.
        assertTrue(columns.isFinishing());
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, shadowOf(columns).getResultIntent());
    }

    /** Opens 文章内容 (the content editor) as the release screen does, with its rows laid out. */
    private static EditArticleContentActivity contentEditor(ReleaseArticleActivity release) {
        release.findViewById(R.id.ly_content).performClick();
        // peek leaves the request queued, so saveContent can take the same request later to return
        // the editor's result.
        EditArticleContentActivity editor = Robolectric.buildActivity(EditArticleContentActivity.class,
                shadowOf(release).peekNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = editor.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        return editor;
    }

    /**
     * Returns the edit_content field of the editor row at that adapter position; the rows must
     * already be laid out, as contentEditor does.
     */
    private static EditText textRow(EditArticleContentActivity editor, int row) {
        return ((RecyclerView) editor.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edit_content);
    }

    /** Taps 保存 on the editor and hands its content back to the release screen. */
    private static void saveContent(ReleaseArticleActivity release, EditArticleContentActivity editor) {
        // 保存 is found by its text, not by an id.
        ShopSettingsTest.withText(editor.getWindow().getDecorView(), "保存").performClick();
        assertTrue(editor.isFinishing());
        // Takes the request queued when the editor was opened and passes the editor's own result
        // code and Intent, so the release screen receives what the editor set.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent,
                shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void articleIsRetitledMovedToAnotherColumnAndReleased() throws Exception {
        ArticleListActivity list = articleList();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        // The assertion message is the whole list of shown texts, so a failure shows what the list
        // held.
        assertTrue(Shown.texts(rows).toString(), Shown.texts(rows).contains("How to brew Longjing"));
        ReleaseArticleActivity release = editSeededArticle(list);
        EditText title = release.findViewById(R.id.edit_title);
        assertEquals("How to brew Longjing", title.getText().toString());

        // Row 1 is the column whose stored ColumnId is checked below as 82.
        chooseColumn(release, 1);
        assertEquals("店铺动态", ((TextView) release.findViewById(R.id.columnName)).getText().toString());

        // An empty title is refused with 请输入文章标题 before anything is sent, so the same screen is
        // used again with a new title.
        title.setText("");
        release.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        title.setText("Brewing Longjing at home");
        release.findViewById(R.id.tv_release).performClick();
        // The release answers later, and the screen finishing is the sign that it has been
        // accepted.
        RunActivity.idleUntil(15000, release::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        JsonObject article = BackendStandIn.store().find("shop_articles", "InfoId", "5501");
        assertEquals("Brewing Longjing at home", article.get("InfoTitle").getAsString());
        assertEquals(82, article.get("ColumnId").getAsInt());
        // PicUrl is kept as the text of a JSON array; editing 5501 leaves its cover unchanged.
        assertEquals("[\"upload/news/5501.jpg\"]", article.get("PicUrl").getAsString());
    }

    @Test
    public void newArticleStopsAtItsCover() throws Exception {
        ArticleListActivity list = articleList();
        ShopSettingsTest.withText(list.getWindow().getDecorView(), "添加").performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        // -1 is the default, so reading 0 shows the list put status 0 into the Intent.
        assertEquals(0, intent.getIntExtra("status", -1));
        ReleaseArticleActivity release = Robolectric.buildActivity(ReleaseArticleActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.edit_title)).setText("Winter tea");
        // The table size is counted before the tap so the test can show that the refused release
        // adds no row.
        int articles = BackendStandIn.rows("shop_articles").size();
        release.findViewById(R.id.tv_release).performClick();
        // With a title but no cover, the release stops at 请选择文章封面.
        assertEquals("请选择文章封面", ShadowToast.getTextOfLatestToast());
        assertEquals(articles, BackendStandIn.rows("shop_articles").size());
    }

    @Test
    public void shopHomeListsTheShopsArticles() throws Exception {
        UserPreferences.setUserId("1001");
        UserPreferences.setShopId(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class);
        intent.putExtra("shopNo", "S0501");
        intent.putExtra("isliving", false);
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        home.findViewById(R.id.ly_article).performClick();
        com.cn.nordenor.fragment.ArticleFragment[] tab = new com.cn.nordenor.fragment.ArticleFragment[1];
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.ArticleFragment) {
                tab[0] = (com.cn.nordenor.fragment.ArticleFragment) f;
            }
        }
        RecyclerView rows = tab[0].getView().findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        // The articles tab asks getteatop for user 1002, not for the viewing user 1001.
        assertEquals("1002", BackendStandIn.lastRequest("getteatop").get("userid"));
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            titles.add(((com.cn.nordenor.bean.ShopArticleBean) row).getTitle());
        }
        // The title is read from the store rather than written as a constant, because another test
        // in this class renames article 5501 and the order of the tests is not fixed.
        String stored = BackendStandIn.store().find("shop_articles", "InfoId", "5501").get("InfoTitle").getAsString();
        assertTrue(titles.toString(), titles.contains(stored));
    }

    /** A new article: its cover goes through the upload, its content is written in the editor, and
     * the store keeps both once it is released. */
    @Test
    public void newArticleIsReleasedWithItsUploadedCoverAndWrittenContent() throws Exception {
        ArticleListActivity list = articleList();
        ShopSettingsTest.withText(list.getWindow().getDecorView(), "添加").performClick();
        ReleaseArticleActivity release = Robolectric.buildActivity(ReleaseArticleActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // A short byte array serves as the picked picture; the same bytes must come back from the
        // store under the uploaded key.
        byte[] cover = {(byte) 0xFF, (byte) 0xD8, 'c', 'o', 'v', 'e', 'r'};
        release.findViewById(R.id.ly_add_file).performClick();
        ShopPicturesTest.pick(release, cover);
        // The title and column are set only after the upload's success toast has been seen.
        RunActivity.idleUntil(15000, () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) release.findViewById(R.id.edit_title)).setText("Winter tea");
        chooseColumn(release, 0);
        release.findViewById(R.id.tv_release).performClick();
        // Even with cover, title and column set, the release stops until the content has been
        // written.
        assertEquals("请编辑文章内容", ShadowToast.getTextOfLatestToast());

        EditArticleContentActivity editor = contentEditor(release);
        textRow(editor, 0).setText("Steep for two minutes.");
        saveContent(release, editor);
        assertEquals("已编辑", ((TextView) release.findViewById(R.id.tv_content_status)).getText().toString());
        // get(before) below relies on the released article being appended after the rows counted
        // here.
        int before = BackendStandIn.rows("shop_articles").size();
        release.findViewById(R.id.tv_release).performClick();
        RunActivity.idleUntil(15000, release::isFinishing);

        assertEquals(before + 1, BackendStandIn.rows("shop_articles").size());
        JsonObject article = BackendStandIn.rows("shop_articles").get(before).getAsJsonObject();
        assertEquals("Winter tea", article.get("InfoTitle").getAsString());
        assertEquals(81, article.get("ColumnId").getAsInt());
        // PicUrl holds the text of a JSON array, and its first element is the key under which the
        // uploaded picture was stored.
        String key = new com.google.gson.JsonParser().parse(article.get("PicUrl").getAsString()).getAsJsonArray().get(0).getAsString();
        org.junit.Assert.assertArrayEquals(cover, ShopPicturesTest.stored(key));
        // The content is stored as JSON text of item rows, and a text row has itemType 1.
        assertEquals("[{\"content\":\"Steep for two minutes.\",\"itemType\":1}]", article.get("ElementContent").getAsString());
    }

    /** An article's content as the editor opens it from the release screen: its text row is
     * rewritten, a divider is added from the editor's menu, and the release keeps both rows. */
    @Test
    public void articleContentIsRewrittenWithADivider() throws Exception {
        // The seeded article's content opens with one text row, which is checked before it is
        // rewritten.
        ReleaseArticleActivity release = editSeededArticle(articleList());
        EditArticleContentActivity editor = contentEditor(release);
        assertEquals("80 degree water, three minutes.", textRow(editor, 0).getText().toString());
        textRow(editor, 0).setText("85 degree water, two minutes.");
        // tv_add opens a popup menu of row kinds; its position 5 adds a divider, stored as an item
        // of itemType 5 with no content.
        editor.findViewById(R.id.tv_add).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        // The menu list is laid out like the others, so a view holder exists at position 5.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1000);
        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        saveContent(release, editor);
        release.findViewById(R.id.tv_release).performClick();
        RunActivity.idleUntil(15000, release::isFinishing);

        // The rewritten text row keeps itemType 1, and the divider follows it as {"itemType":5},
        // in that order.
        assertEquals("[{\"content\":\"85 degree water, two minutes.\",\"itemType\":1},{\"itemType\":5}]",
                BackendStandIn.store().find("shop_articles", "InfoId", "5501").get("ElementContent").getAsString());
    }
}
