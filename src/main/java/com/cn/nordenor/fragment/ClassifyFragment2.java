/*
 * Shows a two-pane product category browser: a left list of top-level categories and, for the
 * selected one, an ad banner, a right-hand list of sub-categories and a grid of hot brands.
 * initViews reads the back-button flag and starting category id from the arguments, creates the
 * presenter and wires every view. lazyLoad then asks the presenter for the category tree, which
 * comes back through getCategorylist. That callback picks the entry matching categoryId and fills
 * the right-side sections. Later selections, from a tab tap or a "classify_set_select" event, go
 * through selectCategory, which reuses the tab data already loaded without a new request.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.SearchResultMyActivity;
import com.cn.nordenor.adapter.ClassifyBrandHotAdapter;
import com.cn.nordenor.adapter.ClassifyRightAdapter;
import com.cn.nordenor.adapter.ClassifyTabAdapter;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.GlideImageLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassifyFragment2 extends BaseFragment implements CategoryView {

    private CategoryListPresenter presenter;
    private Banner banner;
    private ClassifyTabAdapter tabAdapter;
    private ClassifyRightAdapter rightAdapter;
    private LinearLayout classifyLayout;
    private LinearLayout hotLayout;
    private TextView classifyTitle;
    private ClassifyBrandHotAdapter brandHotAdapter;
    /**
     * Depth reported by the last category load. A value of 2 gives the right list a three-column
     * grid and a visible title; any other value gives a single column with no title. It is also
     * the item type given to every sub-category.
     */
    private int deep;
    private RecyclerView rightRecycler;
    private LinearLayout contentLayout;
    /**
     * Index in the loaded list of the entry whose id matched categoryId; while no entry has
     * matched it stays 0, so the first entry is shown.
     */
    private int selectedIndex;
    /**
     * Current top-level category id; 0 means none chosen yet, and loading then adopts the first
     * entry's id. It is also sent as "cid" when a brand search is opened.
     */
    private int categoryId;
    private boolean showBack;
    /**
     * Kept in the same order as bannerImages so a banner click position maps back to the ad it
     * came from.
     */
    private List<ClassifyBean.ListBeanXX.AdListBean> adList = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();

    /**
     * The "isShowBack" and "cid" keys must match the ones initViews reads back.
     */
    public static ClassifyFragment2 newInstance(boolean showBack, int categoryId) {
        ClassifyFragment2 fragment = new ClassifyFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", showBack);
        bundle.putInt("cid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_classify_fragment2;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle3() {
        return "商品分类";
    }

    @Override
    protected void initViews(View view) {
        // Relies on the bundle set by newInstance; a fragment created any other way has no
        // arguments to read.
        showBack = getArguments().getBoolean("isShowBack");
        categoryId = getArguments().getInt("cid");
        // 初始化P层
        presenter = new CategoryListPresenter(this);
        initTopBar(view);
    }

    private void initTopBar(View view) {
        // Registration happens while the views are built, so selection events can reach the
        // fragment; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        contentLayout = view.findViewById(R.id.ly_content);
        banner = view.findViewById(R.id.banner);
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        // The banner advances every 6000 ms; onPause and onResume stop and restart auto-play.
        banner.setDelayTime(6000);
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes adList, which showAds fills in the same order as the banner
                // images. An empty URL does nothing; any other URL goes to AppUtils.handleJumpUrl.
                String url = adList.get(position).getAdurl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AppUtils.handleJumpUrl(getActivity(), url);
            }
        });
        classifyLayout = view.findViewById(R.id.ly_classify);
        hotLayout = view.findViewById(R.id.ly_hot);
        classifyTitle = view.findViewById(R.id.tv_classify);

        RecyclerView mLeftRecycler = view.findViewById(R.id.rv_left);
        mLeftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeftRecycler.setHasFixedSize(true);
        tabAdapter = new ClassifyTabAdapter(getContext());
        mLeftRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped tab's id as the current category and redraws the right side
                // from data already held.
                ClassifyBean.ListBeanXX classifyBean = (ClassifyBean.ListBeanXX) tabAdapter.getData().get(position);
                categoryId = classifyBean.getColId();
                selectCategory(categoryId);
            }
        });

        // The layout manager and adapter for this list are set only in getCategorylist, because
        // the layout depends on deep.
        rightRecycler = view.findViewById(R.id.rv_right);
        rightAdapter = new ClassifyRightAdapter(getContext());
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies every item on the right, keeping only title and id, and sends them as
                // JSON under "data" with the tapped index under "position", so the next screen can
                // show the tapped item among its siblings. For example, tapping the third of five
                // items sends five entries and position 2.
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> siblingCategories = new ArrayList<>();
                String colTitle = rightAdapter.getData().get(position).getColTitle();
                int colId = rightAdapter.getData().get(position).getColId();
                for (int i = 0; i < rightAdapter.getData().size(); i++) {
                    String col_title = rightAdapter.getData().get(i).getColTitle();
                    int cid = rightAdapter.getData().get(i).getColId();
                    siblingCategories.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(col_title, cid, "", null, null));
                }
                Intent intent = new Intent(ClassifyFragment2.this.getActivity(), ClassifyListActivity.class);
                intent.putExtra("data", new Gson().toJson(siblingCategories));
                intent.putExtra("position", position);
                intent.putExtra("colTitle", colTitle);
                intent.putExtra("cid", colId);
                startActivity(intent);
            }
        });

        RecyclerView mHotRecycler = view.findViewById(R.id.rv_hot);
        mHotRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mHotRecycler.setHasFixedSize(true);
        brandHotAdapter = new ClassifyBrandHotAdapter(getContext());
        mHotRecycler.setAdapter(brandHotAdapter);
        brandHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a search for the tapped brand's name and id, together with the current
                // categoryId.
                ClassifyBean.ListBeanXX.BrandListBean brandListBean = brandHotAdapter.getData().get(position);
                Intent intent = new Intent(ClassifyFragment2.this.getActivity(), SearchResultMyActivity.class);
                intent.putExtra("str", brandListBean.getBrandName());
                intent.putExtra("brandid", brandListBean.getBrandId());
                intent.putExtra("cid", categoryId);
                startActivity(intent);
            }
        });

        ImageView imgBack = view.findViewById(R.id.img_back);
        // When the back arrow is shown, it finishes the host activity.
        if (showBack) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            imgBack.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. The event's position field carries a category id, not a list index,
     * and is applied through selectCategory. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        if (event.getType().equals("classify_set_select")) {
            categoryId = event.getPosition();
            selectCategory(categoryId);
        }
    }

    /**
     * Walks the loaded tabs and treats the one whose id equals categoryId as selected: it fills
     * the title, banner, sub-categories and brands from that tab, then redraws the tab list. With
     * no tabs loaded, the loop does nothing. If no tab has the id, the right side keeps its
     * previous contents.
     */
    private void selectCategory(int categoryId) {
        for (int i = 0; i < tabAdapter.getData().size(); i++) {
            if (categoryId == tabAdapter.getData().get(i).getColId()) {
                setCategoryTitle(deep, tabAdapter.getData().get(i).getColTitle());
                tabAdapter.getData().get(i).setSelect(true);
                showAds(tabAdapter.getData().get(i).getAd_list());
                showSubCategories(tabAdapter.getData().get(i).getList());
                showBrands(tabAdapter.getData().get(i).getBrandList());
            } else {
                if (categoryId == 0) {
                    tabAdapter.getData().get(0).setSelect(true);
                } else {
                    tabAdapter.getData().get(i).setSelect(false);
                }
                tabAdapter.getData().get(i).setSelect(false);
            }
        }
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The result arrives asynchronously in getCategorylist.
        loadingDialog.show();
        presenter.loadCategoryList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers lifecycle calls that come before initViews has assigned the
        // banner.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void getCategorylist(ClassifyBean listBeans) {
        if (listBeans == null) {
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        deep = listBeans.getDeep();
        // The right list's layout and background are chosen from the depth before any data is
        // shown, so the rows match the item type given below.
        if (deep == 2) {
            rightRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rightRecycler.setBackgroundResource(R.drawable.shape_bai_10);
        } else {
            rightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            rightRecycler.setBackgroundResource(R.color.AppBg);
        }
        rightRecycler.setHasFixedSize(true);
        rightRecycler.setAdapter(rightAdapter);

        List<ClassifyBean.ListBeanXX> listBeanXXS = listBeans.getList();
        if (listBeanXXS != null && listBeanXXS.size() > 0) {
            // This first title comes from entry 0; it is set again from the selected entry once
            // the loop has found it.
            String categoryTitle = listBeanXXS.get(0).getColTitle();
            setCategoryTitle(deep, categoryTitle);
            for (int i = 0; i < listBeanXXS.size(); i++) {
                if (listBeanXXS.get(i).getColId() == categoryId) {
                    selectedIndex = i;
                    listBeanXXS.get(i).setSelect(true);
                } else {
                    if (categoryId == 0) {
                        listBeanXXS.get(0).setSelect(true);
                        categoryId = listBeanXXS.get(0).getColId();
                    } else {
                        listBeanXXS.get(i).setSelect(false);
                    }
                }
                // Every sub-category of every entry gets deep as its item type, so rows keep the
                // same depth after a later tab switch.
                List<ClassifyBean.ListBeanXX.ListBeanX> listBeanXES = listBeanXXS.get(i).getList();
                if (listBeanXES != null && listBeanXES.size() > 0) {
                    for (int j = 0; j < listBeanXES.size(); j++) {
                        listBeanXES.get(j).setItemType(deep);
                    }
                }
            }

            // The right side is filled from selectedIndex, which the loop above set when an entry
            // matched categoryId.
            tabAdapter.setNewData(listBeanXXS);
            setCategoryTitle(deep, listBeanXXS.get(selectedIndex).getColTitle());
            showAds(listBeanXXS.get(selectedIndex).getAd_list());
            showSubCategories(listBeanXXS.get(selectedIndex).getList());
            showBrands(listBeanXXS.get(selectedIndex).getBrandList());
        }
    }

    /**
     * The title is shown only at depth 2; a null or empty title is shown as blank text.
     */
    private void setCategoryTitle(int deep, String categoryTitle) {
        if (deep == 2) {
            classifyTitle.setVisibility(View.VISIBLE);
            classifyTitle.setText(TextUtils.isEmpty(categoryTitle) ? "" : categoryTitle);
        } else {
            classifyTitle.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list hides the hot-brand section; in that case the adapter keeps its earlier
     * brands, hidden.
     */
    private void showBrands(List<ClassifyBean.ListBeanXX.BrandListBean> brandListBeans) {
        if (brandListBeans != null && brandListBeans.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            brandHotAdapter.setNewData(brandListBeans);
        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as showBrands: a null or empty list hides the section without clearing the
     * adapter.
     */
    private void showSubCategories(List<ClassifyBean.ListBeanXX.ListBeanX> listBeanXES) {
        if (listBeanXES != null && listBeanXES.size() > 0) {
            classifyLayout.setVisibility(View.VISIBLE);
            rightAdapter.setNewData(listBeanXES);
        } else {
            classifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only non-empty input replaces adList and bannerImages, so the two lists always hold the same
     * ads in the same order. With empty input the banner is hidden and both keep the previous ads.
     */
    private void showAds(List<ClassifyBean.ListBeanXX.AdListBean> adListBeans) {
        if (adListBeans != null && adListBeans.size() > 0) {
            adList.clear();
            adList.addAll(adListBeans);
            bannerImages.clear();
            for (int i = 0; i < adListBeans.size(); i++) {
                bannerImages.add(ImageUrlUtils.getImageUrl(adListBeans.get(i).getM_adimg()));
            }
            banner.setVisibility(View.VISIBLE);
            banner.setImages(bannerImages);
            // start() is called after setImages so the banner picks up the new image list.
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter check matters because it is created only in initViews.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
