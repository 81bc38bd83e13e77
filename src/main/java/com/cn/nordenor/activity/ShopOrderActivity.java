/*
 * Lists the shop's orders in swipeable tabs, one tab per order status, each backed by an
 * OrderShopFragment built from that status id. The tab strip and the pager are kept in step in
 * both directions. The search box and the search icon broadcast a "even_refresh_shop_order"
 * EventBus event carrying the keyword, and they switch to the first tab. initData reads the
 * starting tab before building the views, and the tabs list must be filled before the pager
 * adapter is attached.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderTabBean;
import com.cn.nordenor.fragment.OrderShopFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The tab order here is not the status-id order. Each entry pairs a title with the id passed
     * to its fragment.
     */
    private List<OrderTabBean> tabs = new ArrayList<>();
    private ImageView searchButton;
    private EditText searchEdit;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private FeedbackPopup morePopup;
    /**
     * Starting tab taken from the "position" intent extra, 0 when the extra is absent. It is
     * applied in initViewPager.
     */
    private int tabPosition;

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // morePopup is created in initTopBar, so this relies on initData having run first.
        morePopup.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before initTopBar because initViewPager, reached from there, selects this tab.
        tabPosition = getIntent().getIntExtra("position", 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
    }

    private void initTopBar(){
        searchButton = (ImageView) findViewById(R.id.img_sousuo);
        searchButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    String keyword = searchEdit.getText().toString().trim();
                    // An empty or blank keyword still consumes the search action but posts no
                    // event. Clearing the box is handled by the text watcher below instead.
                    if(!TextUtils.isEmpty(keyword)){
                        viewPager.setCurrentItem(0);
                        MessageEvent messageEvent=new MessageEvent("even_refresh_shop_order");
                        messageEvent.setKeyWord(keyword);
                        EventBus.getDefault().post(messageEvent);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Fires whenever the trimmed text becomes empty, including text made only of
                // spaces. It returns to the first tab and broadcasts an empty keyword, so the
                // lists reload without a filter.
                if(keyword.length()==0){
                    tabLayout.setCurrentTab(0);
                    viewPager.setCurrentItem(0);
                    MessageEvent messageEvent=new MessageEvent("even_refresh_shop_order");
                    messageEvent.setKeyWord(keyword);
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        tabs.add(new OrderTabBean("全部",0));
        tabs.add(new OrderTabBean("待付款",1));
        // The group-buying tab sits third but carries id 7. For example, swiping to index 2 builds
        // the fragment with cid 7, not 2.
        tabs.add(new OrderTabBean("拼团中",7));
        tabs.add(new OrderTabBean("待发货",2));
        tabs.add(new OrderTabBean("已发货",3));
        tabs.add(new OrderTabBean("待评价",5));
        tabs.add(new OrderTabBean("已成功",4));
        tabs.add(new OrderTabBean("已关闭",6));
        // Anchored to the search icon, so it must be created after searchButton is looked up
        // above.
        morePopup = new FeedbackPopup(this, searchButton, 1);
        initViewPager();
    }

    private void initViewPager(){
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // The limit equals the tab count (8), so once created, every page stays alive while the
        // user switches tabs instead of being rebuilt.
        viewPager.setOffscreenPageLimit(tabs.size());
        tabLayout.setCurrentTab(tabPosition);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and onPageSelected below moves the tab strip on swipes.
                // Together they keep both showing the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the activity's tabs list directly, so the count and titles follow whatever initTopBar
     * added before the adapter was attached.
     */
    private class OrderPagerAdapter extends FragmentStatePagerAdapter{

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        // Creates the order list page for the tab's status id
        @Override
        public Fragment getItem(int position) {
            return OrderShopFragment.newInstance(tabs.get(position).getCid());
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img_sousuo){
            String keyword = searchEdit.getText().toString().trim();
            // Unlike the keyboard action, the icon posts even when the keyword is empty. It always
            // jumps to the first tab, which holds all statuses.
            viewPager.setCurrentItem(0);
            MessageEvent messageEvent=new MessageEvent("even_refresh_shop_order");
            messageEvent.setKeyWord(keyword);
            EventBus.getDefault().post(messageEvent);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "交易列表";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

}
