/*
 * Holds the data for a home screen as a tree of plain mutable objects. HomeModel keeps flags, text
 * and one long, plus lists and single instances of its nested static classes, and each nested
 * class keeps private fields behind getter and setter pairs. Nothing here computes, validates or
 * links one field to another; unset fields keep Java defaults (0, false, null). HomeztBean alone
 * implements the list adapter library's MultiItemEntity, so a multi-type adapter can ask each of
 * its elements for a view type. No call order is required and instances share no state.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Root of the tree. Every reference field is null until its setter runs, so each list getter can
 * return null rather than an empty list, and a caller must check before iterating or calling
 * size(). The getters hand back the stored reference itself, so adding to or clearing a returned
 * list also changes this object's content. There is no synchronization, so an instance filled on
 * one thread and read on another needs outside coordination.
 */
public class HomeModel {
    /**
     * Stays 0 when never set; no value is given meaning in this class, so any branch on it lives
     * in the calling code.
     */
    private int plattype;
    /**
     * The element type is the ListBean nested in VideoListBean, which is neither imported nor
     * qualified, so it comes from this same package.
     */
    private List<VideoListBean.ListBean> videolist;
    /**
     * The accessor is isLive_isopen, with the underscore kept, and the value reads false until
     * set. It is a separate field from HomeztBean's islive_open, and nothing copies one into the
     * other.
     */
    private boolean live_isopen;
    /**
     * ban_type and ban_list are independent fields. Setting one neither checks nor changes the
     * other, so keeping them consistent is the caller's job.
     */
    private int ban_type;
    private List<ProductlistBean> productlist;
    /**
     * The elements are YxRecommendBean, the only one of these product types that carries both a
     * price and a buy count.
     */
    private List<YxRecommendBean> yx_recommend;
    private List<HomemenuBean> homemenu;
    /**
     * The elements are PlatproductsBean, which keeps only a product id and a picture address. The
     * single platactivity object below is not linked to these entries.
     */
    private List<PlatproductsBean> platproducts;
    /**
     * This is a single object rather than a list, and it is null until set. Any read of its
     * pictures, colours or texts must first check the reference.
     */
    private PlatactivityBean platactivity;
    /**
     * The elements are HomeztBean, the only type in this file that implements MultiItemEntity.
     * That makes this the list that fits an adapter typed on MultiItemEntity elements.
     */
    private List<HomeztBean> homezt;
    /**
     * Each CategoryBotBean carries a color and a clicks count on top of the shared record fields.
     * The other record lists here lack clicks.
     */
    private List<CategoryBotBean> category_bot;
    /**
     * Three notice holders sit side by side: this title string, the notice list of NoticeBean, and
     * the noticelist wrapper with its own ListBean items. They are unlinked fields, so updating
     * one leaves the others as they were.
     */
    private String noticetitle;
    private String wapurl;
    /**
     * The vipshop and temai flags below are separate booleans. They are not derived from whether
     * this list or shoppic is empty or null.
     */
    private List<Vipproducts> vipproducts;
    private List<ShopPic> shoppic;
    /**
     * All three booleans default to false. A model whose setters never ran cannot be told apart
     * from one where they were set to false.
     */
    private boolean vipshop;
    private boolean temai;
    /**
     * Unlike the snake-case names around it, this field is camel-case, so its accessors are
     * isHongbaoApprove and setHongbaoApprove.
     */
    private boolean hongbaoApprove;
    /**
     * Stored as a long number, while the time fields in the nested classes are text. Comparing
     * them needs a conversion step this file does not provide. HomeztBean carries its own datenow,
     * and the two are not kept in step.
     */
    private long datenow;
    /**
     * One MsBean, while ms_pro_list holds MsProListBean rows. Nothing ties a row's ActivityId to
     * this bean's ActivityId.
     */
    private MsBean ms;
    /**
     * BanListBean, ZtListBean, BotZtListBean and HfListBean have the same fourteen fields with the
     * same types, but they are distinct classes. An element cannot move between these lists
     * without a field-by-field copy.
     */
    private List<BanListBean> ban_list;
    /**
     * CategoryBean records carry their own ids and parent ids. The root does not index them, so a
     * lookup by ColId means scanning this list.
     */
    private List<CategoryBean> category;
    private List<NoticeBean> notice;
    private List<HfListBean> hf_list;
    private List<ZtListBean> zt_list;
    private List<BotZtListBean> bot_zt_list;
    /**
     * The rows are MsProListBean, each with three independent prices. The list is null until set,
     * like the other lists on the root.
     */
    private List<MsProListBean> ms_pro_list;
    /**
     * This wrapper holds a list plus a single more_url. It is null until set, so reading its list
     * takes two null checks: one on this field and one on the list inside.
     */
    private NoticelistBean noticelist;

    public int getPlattype() {
        return plattype;
    }

    public void setPlattype(int plattype) {
        this.plattype = plattype;
    }

    /**
     * Returns the stored list reference, possibly null. No copy is made, so the caller shares the
     * list with this model.
     */
    public List<VideoListBean.ListBean> getVideolist() {
        return videolist;
    }

    /**
     * Keeps the caller's list as given, including null. Later changes the caller makes to that
     * list show through getVideolist.
     */
    public void setVideolist(List<VideoListBean.ListBean> videolist) {
        this.videolist = videolist;
    }

    public boolean isLive_isopen() {
        return live_isopen;
    }

    public void setLive_isopen(boolean live_isopen) {
        this.live_isopen = live_isopen;
    }

    public int getBan_type() {
        return ban_type;
    }

    public void setBan_type(int ban_type) {
        this.ban_type = ban_type;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<ProductlistBean> productlist) {
        this.productlist = productlist;
    }

    public List<YxRecommendBean> getYx_recommend() {
        return yx_recommend;
    }

    public void setYx_recommend(List<YxRecommendBean> yx_recommend) {
        this.yx_recommend = yx_recommend;
    }

    public List<HomemenuBean> getHomemenu() {
        return homemenu;
    }

    public void setHomemenu(List<HomemenuBean> homemenu) {
        this.homemenu = homemenu;
    }

    public List<PlatproductsBean> getPlatproducts() {
        return platproducts;
    }

    public void setPlatproducts(List<PlatproductsBean> platproducts) {
        this.platproducts = platproducts;
    }

    public PlatactivityBean getPlatactivity() {
        return platactivity;
    }

    public void setPlatactivity(PlatactivityBean platactivity) {
        this.platactivity = platactivity;
    }

    public List<HomeztBean> getHomezt() {
        return homezt;
    }

    public void setHomezt(List<HomeztBean> homezt) {
        this.homezt = homezt;
    }

    public List<CategoryBotBean> getCategory_bot() {
        return category_bot;
    }

    public void setCategory_bot(List<CategoryBotBean> category_bot) {
        this.category_bot = category_bot;
    }

    public String getNoticetitle() {
        return noticetitle;
    }

    public void setNoticetitle(String noticetitle) {
        this.noticetitle = noticetitle;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    public List<Vipproducts> getVipproducts() {
        return vipproducts;
    }

    public void setVipproducts(List<Vipproducts> vipproducts) {
        this.vipproducts = vipproducts;
    }

    public List<ShopPic> getShoppic() {
        return shoppic;
    }

    public void setShoppic(List<ShopPic> shoppic) {
        this.shoppic = shoppic;
    }

    public boolean isVipshop() {
        return vipshop;
    }

    public void setVipshop(boolean vipshop) {
        this.vipshop = vipshop;
    }

    public boolean isTemai() {
        return temai;
    }

    public void setTemai(boolean temai) {
        this.temai = temai;
    }

    public boolean isHongbaoApprove() {
        return hongbaoApprove;
    }

    public void setHongbaoApprove(boolean hongbaoApprove) {
        this.hongbaoApprove = hongbaoApprove;
    }

    public long getDatenow() {
        return datenow;
    }

    public void setDatenow(long datenow) {
        this.datenow = datenow;
    }

    public MsBean getMs() {
        return ms;
    }

    public void setMs(MsBean ms) {
        this.ms = ms;
    }

    public List<BanListBean> getBan_list() {
        return ban_list;
    }

    public void setBan_list(List<BanListBean> ban_list) {
        this.ban_list = ban_list;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public List<HfListBean> getHf_list() {
        return hf_list;
    }

    public void setHf_list(List<HfListBean> hf_list) {
        this.hf_list = hf_list;
    }

    public List<ZtListBean> getZt_list() {
        return zt_list;
    }

    public void setZt_list(List<ZtListBean> zt_list) {
        this.zt_list = zt_list;
    }

    public List<BotZtListBean> getBot_zt_list() {
        return bot_zt_list;
    }

    public void setBot_zt_list(List<BotZtListBean> bot_zt_list) {
        this.bot_zt_list = bot_zt_list;
    }

    public List<MsProListBean> getMs_pro_list() {
        return ms_pro_list;
    }

    public void setMs_pro_list(List<MsProListBean> ms_pro_list) {
        this.ms_pro_list = ms_pro_list;
    }

    public NoticelistBean getNoticelist() {
        return noticelist;
    }

    public void setNoticelist(NoticelistBean noticelist) {
        this.noticelist = noticelist;
    }

    /**
     * The smallest product entry, with only an id and a picture address. HomeztBean reuses this
     * same type for its productlist, so changing its fields affects both the root list and the
     * per-section lists.
     */
    public static class ProductlistBean {
        /**
         * An id of 0 means either that setId was never called or that it was called with 0. The
         * class cannot tell the two apart.
         */
        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * Adds a price and a buy count to the id and picture. buycount is an int, so it tops out at
     * 2147483647 and would wrap to a negative number if incremented past that.
     */
    public static class YxRecommendBean {
        private int id;
        private String picurl;
        /**
         * Stored as a double, so arithmetic on prices carries binary rounding: for example, 0.1 +
         * 0.2 gives 0.30000000000000004. Display code should round rather than print the raw sum.
         */
        private double memberprice;
        private int buycount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }
    }

    /**
     * One menu entry. It holds two link strings and an orders number, but nothing in the class
     * sorts by orders or chooses between the links; both choices are made where the entries are
     * used.
     */
    public static class HomemenuBean {
        private int id;
        private String title;
        private String picurl;
        /**
         * app_linkurl and linkurl are independent strings. Either may be null or empty while the
         * other is set, and no fallback from one to the other happens here.
         */
        private String app_linkurl;
        private String linkurl;
        /**
         * A plain int defaulting to 0. Entries that never set it all compare equal, so a sort on
         * this field leaves their relative order to whether the sort is stable.
         */
        private int orders;
        /**
         * The field name starts with a capital, so the accessors come out as isIsShow and
         * setIsShow. Code that reads the value by field name and code that reads it by accessor
         * name see differently spelled names.
         */
        private boolean IsShow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getApp_linkurl() {
            return app_linkurl;
        }

        public void setApp_linkurl(String app_linkurl) {
            this.app_linkurl = app_linkurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public boolean isIsShow() {
            return IsShow;
        }

        public void setIsShow(boolean IsShow) {
            this.IsShow = IsShow;
        }
    }

    /**
     * Holds a capitalised ProductId and a picture address. A ProductId of 0 comes both from a
     * missing setter call and from an explicit zero.
     */
    public static class PlatproductsBean {
        /**
         * The capital P makes the field name differ from the getProductId accessor in case.
         * Renaming either side breaks the pairing other code relies on when it matches them.
         */
        private int ProductId;

        private String picurl;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }
    }

    /**
     * The largest single object on the root, made of picture addresses, colour strings, texts, one
     * boolean and two ints. Colours are kept as raw text and not parsed here, so a malformed
     * colour only fails where a caller converts it.
     */
    public static class PlatactivityBean {
        /**
         * The accessors keep the field's mixed case and underscore after the get prefix, giving
         * getHomeTitle_pic and setHomeTitle_pic.
         */
        private String HomeTitle_pic;
        private String Homeadmission_pic;
        private int id;
        private String activityname;
        /**
         * addtime and starttime are text, not dates. Comparing them as Strings matches time order
         * only when both use the same fixed-width format.
         */
        private String addtime;
        private boolean isapprove;
        private String starttime;
        private String headpic;
        /**
         * bgcolor and appbgcolor are separate strings, as are headpic and appbgpic. Setting one of
         * a pair does not fill the other.
         */
        private String bgcolor;
        private String jingxuanBg;
        private String jingxuanUrl;
        private String usercenter_bg;
        private String Detail_bg;
        /**
         * Besides id, this is the only int here. It stays 0 unless set, and nothing checks it
         * against MsBean or MsProListBean ids.
         */
        private int MiaoShaId;
        private String Detail_title;
        private String Detail_pic;
        private String appbgpic;
        private String appbgcolor;
        private String appAclogo;
        private String appAcTitle;

        public String getHomeTitle_pic() {
            return HomeTitle_pic;
        }

        public void setHomeTitle_pic(String HomeTitle_pic) {
            this.HomeTitle_pic = HomeTitle_pic;
        }

        public String getHomeadmission_pic() {
            return Homeadmission_pic;
        }

        public void setHomeadmission_pic(String Homeadmission_pic) {
            this.Homeadmission_pic = Homeadmission_pic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        /**
         * For a boolean field named isapprove, the accessor reads isIsapprove, following the
         * is-plus-capitalised-name pattern used throughout.
         */
        public boolean isIsapprove() {
            return isapprove;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getJingxuanBg() {
            return jingxuanBg;
        }

        public void setJingxuanBg(String jingxuanBg) {
            this.jingxuanBg = jingxuanBg;
        }

        public String getJingxuanUrl() {
            return jingxuanUrl;
        }

        public void setJingxuanUrl(String jingxuanUrl) {
            this.jingxuanUrl = jingxuanUrl;
        }

        public String getUsercenter_bg() {
            return usercenter_bg;
        }

        public void setUsercenter_bg(String usercenter_bg) {
            this.usercenter_bg = usercenter_bg;
        }

        public String getDetail_bg() {
            return Detail_bg;
        }

        public void setDetail_bg(String Detail_bg) {
            this.Detail_bg = Detail_bg;
        }

        public int getMiaoShaId() {
            return MiaoShaId;
        }

        public void setMiaoShaId(int MiaoShaId) {
            this.MiaoShaId = MiaoShaId;
        }

        public String getDetail_title() {
            return Detail_title;
        }

        public void setDetail_title(String Detail_title) {
            this.Detail_title = Detail_title;
        }

        public String getDetail_pic() {
            return Detail_pic;
        }

        public void setDetail_pic(String Detail_pic) {
            this.Detail_pic = Detail_pic;
        }

        public String getAppbgpic() {
            return appbgpic;
        }

        public void setAppbgpic(String appbgpic) {
            this.appbgpic = appbgpic;
        }

        public String getAppbgcolor() {
            return appbgcolor;
        }

        public void setAppbgcolor(String appbgcolor) {
            this.appbgcolor = appbgcolor;
        }

        public String getAppAclogo() {
            return appAclogo;
        }

        public void setAppAclogo(String appAclogo) {
            this.appAclogo = appAclogo;
        }

        public String getAppAcTitle() {
            return appAcTitle;
        }

        public void setAppAcTitle(String appAcTitle) {
            this.appAcTitle = appAcTitle;
        }
    }

    /**
     * A section entry that a multi-type list adapter can render, since MultiItemEntity has each
     * element report getItemType. Besides display texts and colours, it holds two nested lists
     * (list of ListBeanX and productlist of ProductlistBean) and an endTime string next to a
     * datenow long.
     */
    public static class HomeztBean implements MultiItemEntity {
        /**
         * The two view-type values, 0 and 1. itemType is an int starting at 0, so an entry whose
         * setItemType was never called reports TYPE_NOL, and only setItemType(TYPE_PIC) yields 1.
         * Any other int can also be stored, because setItemType does not check the range.
         */
        public final static int TYPE_NOL = 0;
        public final static int TYPE_PIC = 1;
        private String title;
        /**
         * title, title1 and title2 are three unrelated strings. None falls back to another when
         * null.
         */
        private String title1;
        private String title2;
        /**
         * biaoqian and biaoqian_color are stored as given. The colour text is not parsed or
         * checked here.
         */
        private String biaoqian;
        private String biaoqian_color;
        private String url;
        /**
         * A boolean that defaults to false, so an entry built without calling setIsxianshi reads
         * false.
         */
        private boolean isxianshi;
        /**
         * The element type is the nested ListBeanX declared below. Like every list here, it is
         * null until set.
         */
        private List<ListBeanX> list;
        private String endTime;//结束时间
        /**
         * The long counterpart of endTime in the same object. The class does no arithmetic between
         * them, so any remaining-time figure has to be worked out by the caller after parsing
         * endTime.
         */
        private long datenow;
        private boolean isshortvideo;
        private String picurl;
        /**
         * The same ProductlistBean type as the root's productlist, but a separate list reference
         * per section. Nothing copies between them.
         */
        private List<ProductlistBean> productlist;
        private String color;
        /**
         * Backs getItemType. Nothing in this class checks the value against the layouts an adapter
         * has registered.
         */
        private int itemType;
        /**
         * A separate flag from the root's live_isopen, with different spelling. Setting one leaves
         * the other unchanged.
         */
        private boolean islive_open;


        public boolean isIslive_open() {
            return islive_open;
        }

        public void setIslive_open(boolean islive_open) {
            this.islive_open = islive_open;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public boolean isIsshortvideo() {
            return isshortvideo;
        }

        public void setIsshortvideo(boolean isshortvideo) {
            this.isshortvideo = isshortvideo;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getDatenow() {
            return datenow;
        }

        public void setDatenow(long datenow) {
            this.datenow = datenow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public String getBiaoqian_color() {
            return biaoqian_color;
        }

        public void setBiaoqian_color(String biaoqian_color) {
            this.biaoqian_color = biaoqian_color;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isIsxianshi() {
            return isxianshi;
        }

        public void setIsxianshi(boolean isxianshi) {
            this.isxianshi = isxianshi;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Required by MultiItemEntity. It returns the stored itemType unchanged, so the type is
         * not derived from picurl, list or any other field.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Must be called before the entry reaches the adapter if the entry is to report TYPE_PIC.
         * A later call only changes what later queries return.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Prints title, title1, title2, biaoqian, url, isxianshi, list, endTime and datenow, and
         * nothing else. The list part calls List.toString, which calls ListBeanX.toString on each
         * element, and a null list prints as null. Two entries that differ only in colour, picurl,
         * productlist or itemType therefore give the same text.
         */
        @Override
        public String toString() {
            return "HomeztBean{" +
                    "title='" + title + '\'' +
                    ", title1='" + title1 + '\'' +
                    ", title2='" + title2 + '\'' +
                    ", biaoqian='" + biaoqian + '\'' +
                    ", url='" + url + '\'' +
                    ", isxianshi=" + isxianshi +
                    ", list=" + list +
                    ", endTime='" + endTime + '\'' +
                    ", datenow=" + datenow +
                    '}';
        }

        /**
         * An item inside a section, combining product, shop and video fields with several int
         * counters. The counters are plain ints with no limits enforced, so negative or very large
         * values are stored as given.
         */
        public static class ListBeanX {
            /**
             * shopId and id are separate ints. A zero in either reads the same as unset.
             */
            private int shopId;
            private String productname;
            private String picurl;
            private String title;
            private String subtitle;
            private int id;
            private String color;
            private String url;

            private String video_pic;
            private String video_url;
            /**
             * A double price, with the same rounding behaviour as the other double prices in this
             * file.
             */
            private double memberprice;
            /**
             * ShopName, ShopPic and ShopNo start with capitals, so each accessor repeats the
             * capital after get or set: getShopName, getShopPic, getShopNo.
             */
            private String ShopName;
            private String ShopPic;
            private String ShopNo;
            /**
             * vip, islikes and isFavorite are ints rather than booleans, so a reader must decide
             * which numbers count as set. Nothing here maps them to true or false.
             */
            private int vip;
            private int islikes;
            /**
             * fav, share, comments and likes each have their own setter. Changing one, for example
             * setLikes(likes + 1), leaves islikes and the other counters as they were.
             */
            private int fav;
            private int share;
            private int comments;
            private int likes;
            /**
             * isFavorite and collectcount have getters but no setters, unlike the rest of this
             * class. Calling code cannot change them through a method, and unless their private
             * fields are written directly they keep the default 0.
             */
            private int isFavorite;
            private int collectcount;

            public int getIsFavorite() {
                return isFavorite;
            }

            public int getCollectcount() {
                return collectcount;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getComments() {
                return comments;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public int getFav() {
                return fav;
            }

            public void setFav(int fav) {
                this.fav = fav;
            }

            public int getIslikes() {
                return islikes;
            }

            public void setIslikes(int islikes) {
                this.islikes = islikes;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getShopPic() {
                return ShopPic;
            }

            public void setShopPic(String ShopPic) {
                this.ShopPic = ShopPic;
            }

            public String getShopNo() {
                return ShopNo;
            }

            public void setShopNo(String ShopNo) {
                this.ShopNo = ShopNo;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public void setVideo_pic(String video_pic) {
                this.video_pic = video_pic;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            /**
             * Covers color, title, subtitle, url, id, productname, shopId and picurl. The shop,
             * video, price and counter fields are left out, so log lines built from it do not show
             * them.
             */
            @Override
            public String toString() {
                return "ListBeanX{" +
                        "color='" + color + '\'' +
                        ", title='" + title + '\'' +
                        ", subtitle='" + subtitle + '\'' +
                        ", url='" + url + '\'' +
                        ", id=" + id +
                        ", productname='" + productname + '\'' +
                        ", shopId=" + shopId +
                        ", picurl='" + picurl + '\'' +
                        '}';
            }
        }
    }

    /**
     * A product row with activity ids and three prices. Its flags are mixed types: IsApprove is a
     * boolean while isonsale and isdel are strings, so the two kinds need different checks.
     */
    public static class MsProListBean {
        /**
         * ID and ProductId are separate ints with no enforced relation. Both read 0 when unset.
         */
        private int ID;
        private int ProductId;
        private int ActivityTypeId;
        private int ActivityId;
        private int ShopId;
        private int columnid;
        private String productname;
        /**
         * marketprice, memberprice and activityprice are independent doubles. Nothing forces
         * activityprice to be the lowest, and no discount is computed from them here.
         */
        private double marketprice;
        private double memberprice;
        private String picurl;
        /**
         * An int that nothing here decrements or keeps from going below zero.
         */
        private int storage;
        private String addtime;
        private double activityprice;
        private int buycount;
        /**
         * isonsale and isdel hold text, not booleans, and their expected values are not fixed in
         * this class. Checks must compare content with equals, since == on Strings tests identity,
         * not content.
         */
        private String isonsale;
        private String isdel;
        /**
         * A capital-O field whose accessors are still getOrders and setOrders. HomemenuBean uses
         * the same accessor names for its lowercase orders field.
         */
        private int Orders;
        private boolean IsApprove;
        private String ShopName;
        private String ShopNo;
        /**
         * adordersn is a String with no format check. The same-named field in Vipproducts is
         * unrelated to this one.
         */
        private String adordersn;

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        /**
         * The accessor keeps both capitals, getID, because the field is ID.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public int getActivityTypeId() {
            return ActivityTypeId;
        }

        public void setActivityTypeId(int ActivityTypeId) {
            this.ActivityTypeId = ActivityTypeId;
        }

        public int getActivityId() {
            return ActivityId;
        }

        public void setActivityId(int ActivityId) {
            this.ActivityId = ActivityId;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }

        public boolean isIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(boolean IsApprove) {
            this.IsApprove = IsApprove;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getShopNo() {
            return ShopNo;
        }

        public void setShopNo(String ShopNo) {
            this.ShopNo = ShopNo;
        }
    }

    /**
     * A fourteen-field record with the same layout as ZtListBean, HfListBean and BanListBean. adid
     * and columnid are ints; adtitle is typed Object; the rest are Strings.
     */
    public static class BotZtListBean {
        private int adid;
        private int columnid;
        private String adname;
        /**
         * Declared as Object, unlike the neighbouring String fields, so the value keeps whatever
         * runtime type it was given. A reader must test it with instanceof before casting, since a
         * wrong cast throws ClassCastException.
         */
        private Object adtitle;
        private String adstype;
        private int hits;
        /**
         * isact is text rather than a boolean, in the same string-flag style as isonsale
         * elsewhere.
         */
        private String isact;
        private String adurl;
        private String adimg;
        private String admemo;
        /**
         * addtime is stored as text exactly as set. No parsing or format check happens in this
         * class.
         */
        private String addtime;
        private String adcontent;
        /**
         * begintime and endtime are strings. Whether the current moment falls between them is not
         * decided here; both must first be parsed in the same format.
         */
        private String begintime;
        private String endtime;

        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        public String getAdstype() {
            return adstype;
        }

        public void setAdstype(String adstype) {
            this.adstype = adstype;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsact() {
            return isact;
        }

        public void setIsact(String isact) {
            this.isact = isact;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAdcontent() {
            return adcontent;
        }

        public void setAdcontent(String adcontent) {
            this.adcontent = adcontent;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * The same fields and types as BotZtListBean, but a different class. The root's zt_list and
     * bot_zt_list therefore cannot be assigned to each other, even with identical content.
     */
    public static class ZtListBean {
        private int adid;
        private int columnid;
        private String adname;
        private Object adtitle;
        private String adstype;
        private int hits;
        private String isact;
        private String adurl;
        private String adimg;
        private String admemo;
        private String addtime;
        private String adcontent;
        private String begintime;
        private String endtime;

        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        public String getAdstype() {
            return adstype;
        }

        public void setAdstype(String adstype) {
            this.adstype = adstype;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsact() {
            return isact;
        }

        public void setIsact(String isact) {
            this.isact = isact;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAdcontent() {
            return adcontent;
        }

        public void setAdcontent(String adcontent) {
            this.adcontent = adcontent;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * Like the fourteen-field records, but with adstype and adcontent typed Object, plus a color
     * string and a clicks counter. hits and clicks are separate ints, and neither updates the
     * other.
     */
    public static class CategoryBotBean {
        private int adid;
        private int columnid;
        private String adname;
        private Object adtitle;
        /**
         * Typed Object here, whereas the same name is a String in BanListBean. Code that reads
         * adstype from both kinds must handle the two types separately.
         */
        private Object adstype;
        private int hits;
        private String isact;
        private String adurl;
        private String adimg;
        private String admemo;
        private String addtime;
        private Object adcontent;
        private String begintime;
        private String endtime;
        private String color;
        /**
         * An int counter defaulting to 0. Nothing here increments it.
         */
        private int clicks;

        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        public Object getAdstype() {
            return adstype;
        }

        public void setAdstype(Object adstype) {
            this.adstype = adstype;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsact() {
            return isact;
        }

        public void setIsact(String isact) {
            this.isact = isact;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Object getAdcontent() {
            return adcontent;
        }

        public void setAdcontent(Object adcontent) {
            this.adcontent = adcontent;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }
    }

    /**
     * The fourth class with the same fourteen-field layout as BanListBean, ZtListBean and
     * BotZtListBean. A change to one class's layout is not carried over to the others.
     */
    public static class HfListBean {
        private int adid;
        private int columnid;
        private String adname;
        private Object adtitle;
        private String adstype;
        private int hits;
        private String isact;
        private String adurl;
        private String adimg;
        private String admemo;
        private String addtime;
        private String adcontent;
        private String begintime;
        private String endtime;

        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        public String getAdstype() {
            return adstype;
        }

        public void setAdstype(String adstype) {
            this.adstype = adstype;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsact() {
            return isact;
        }

        public void setIsact(String isact) {
            this.isact = isact;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAdcontent() {
            return adcontent;
        }

        public void setAdcontent(String adcontent) {
            this.adcontent = adcontent;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * A notice record whose fields start with capitals: ID, Title, Content and so on. PicSmall is
     * typed Object while PicBig is a String, so the two picture fields need different handling.
     */
    public static class NoticeBean {
        private int ID;
        private String Title;
        private String Content;
        private String PicBig;
        private Object PicSmall;
        private String CreateTime;
        /**
         * Object rather than int, so it may hold any type or null. Unlike the int ids, an unset
         * value reads as null, not 0.
         */
        private Object CategoryID;
        private boolean IsAppShow;
        private int Orders;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getPicBig() {
            return PicBig;
        }

        public void setPicBig(String PicBig) {
            this.PicBig = PicBig;
        }

        public Object getPicSmall() {
            return PicSmall;
        }

        public void setPicSmall(Object PicSmall) {
            this.PicSmall = PicSmall;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(Object CategoryID) {
            this.CategoryID = CategoryID;
        }

        /**
         * IsAppShow defaults to false, so a notice whose flag was never set reads false.
         */
        public boolean isIsAppShow() {
            return IsAppShow;
        }

        public void setIsAppShow(boolean IsAppShow) {
            this.IsAppShow = IsAppShow;
        }

        public int getOrders() {
            return Orders;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }
    }

    /**
     * A record with a ColId and a ColParentId, both ints. Nothing here links records to one
     * another, so any grouping by ColParentId has to be done over the root's category list.
     */
    public static class CategoryBean {
        private int ColId;
        private String ColTitle;
        private String ColTitle_en;
        private int ColParentId;
        /**
         * Kept as one string. It is not split or checked against ColParentId here.
         */
        private String ColPathStr;
        private String ColKeywords;
        private String ColInfo;
        private String ColColumType;
        private String ColDateTime;
        private String PictureSmall;
        private String PictureBig;
        /**
         * TopNum and ClerkId are ints defaulting to 0, indistinguishable from an explicit zero.
         */
        private int TopNum;
        private int ClerkId;
        /**
         * The field is spelled IsRecomend, with accessors isIsRecomend and setIsRecomend. Every
         * caller must use that exact spelling.
         */
        private boolean IsRecomend;
        private String PicFloor;

        public int getColId() {
            return ColId;
        }

        public void setColId(int ColId) {
            this.ColId = ColId;
        }

        public String getColTitle() {
            return ColTitle;
        }

        public void setColTitle(String ColTitle) {
            this.ColTitle = ColTitle;
        }

        public String getColTitle_en() {
            return ColTitle_en;
        }

        public void setColTitle_en(String ColTitle_en) {
            this.ColTitle_en = ColTitle_en;
        }

        public int getColParentId() {
            return ColParentId;
        }

        public void setColParentId(int ColParentId) {
            this.ColParentId = ColParentId;
        }

        public String getColPathStr() {
            return ColPathStr;
        }

        public void setColPathStr(String ColPathStr) {
            this.ColPathStr = ColPathStr;
        }

        public String getColKeywords() {
            return ColKeywords;
        }

        public void setColKeywords(String ColKeywords) {
            this.ColKeywords = ColKeywords;
        }

        public String getColInfo() {
            return ColInfo;
        }

        public void setColInfo(String ColInfo) {
            this.ColInfo = ColInfo;
        }

        public String getColColumType() {
            return ColColumType;
        }

        public void setColColumType(String ColColumType) {
            this.ColColumType = ColColumType;
        }

        public String getColDateTime() {
            return ColDateTime;
        }

        public void setColDateTime(String ColDateTime) {
            this.ColDateTime = ColDateTime;
        }

        public String getPictureSmall() {
            return PictureSmall;
        }

        public void setPictureSmall(String PictureSmall) {
            this.PictureSmall = PictureSmall;
        }

        public String getPictureBig() {
            return PictureBig;
        }

        public void setPictureBig(String PictureBig) {
            this.PictureBig = PictureBig;
        }

        public int getTopNum() {
            return TopNum;
        }

        public void setTopNum(int TopNum) {
            this.TopNum = TopNum;
        }

        public int getClerkId() {
            return ClerkId;
        }

        public void setClerkId(int ClerkId) {
            this.ClerkId = ClerkId;
        }

        public boolean isIsRecomend() {
            return IsRecomend;
        }

        public void setIsRecomend(boolean IsRecomend) {
            this.IsRecomend = IsRecomend;
        }

        public String getPicFloor() {
            return PicFloor;
        }

        public void setPicFloor(String PicFloor) {
            this.PicFloor = PicFloor;
        }


    }

    /**
     * The record held in the root's ban_list. It has the same fourteen fields as ZtListBean, with
     * adtitle the only Object-typed one.
     */
    public static class BanListBean {
        private int adid;
        private int columnid;
        private String adname;
        private Object adtitle;
        private String adstype;
        private int hits;
        private String isact;
        private String adurl;
        private String adimg;
        private String admemo;
        private String addtime;
        private String adcontent;
        private String begintime;
        private String endtime;

        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        public String getAdstype() {
            return adstype;
        }

        public void setAdstype(String adstype) {
            this.adstype = adstype;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsact() {
            return isact;
        }

        public void setIsact(String isact) {
            this.isact = isact;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAdcontent() {
            return adcontent;
        }

        public void setAdcontent(String adcontent) {
            this.adcontent = adcontent;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * A single record with ids, a name, text times, picture addresses and one boolean. The root
     * holds one of these in ms, separate from the ms_pro_list rows.
     */
    public static class MsBean {
        private int ID;
        private int ActivityId;
        private String ActivityName;
        /**
         * BeginTime and EndTime are stored as the given text. Nothing here checks that BeginTime
         * comes before EndTime.
         */
        private String BeginTime;
        private String EndTime;
        private String PicBig;
        private String PicSmall;
        private String CreateTime;
        private boolean IsApprove;
        /**
         * A single string, not a list, so any per-id use has to split it. This class does not
         * define the separator.
         */
        private String Columnids;
        /**
         * The accessor names carry the field's prefix and underscores verbatim: getM_Home_BG_Pic
         * and getM_Home_Small_Pic.
         */
        private String M_Home_BG_Pic;
        private String M_Home_Small_Pic;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getActivityId() {
            return ActivityId;
        }

        public void setActivityId(int ActivityId) {
            this.ActivityId = ActivityId;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getPicBig() {
            return PicBig;
        }

        public void setPicBig(String PicBig) {
            this.PicBig = PicBig;
        }

        public String getPicSmall() {
            return PicSmall;
        }

        public void setPicSmall(String PicSmall) {
            this.PicSmall = PicSmall;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public boolean isIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(boolean IsApprove) {
            this.IsApprove = IsApprove;
        }

        public String getColumnids() {
            return Columnids;
        }

        public void setColumnids(String Columnids) {
            this.Columnids = Columnids;
        }

        public String getM_Home_BG_Pic() {
            return M_Home_BG_Pic;
        }

        public void setM_Home_BG_Pic(String M_Home_BG_Pic) {
            this.M_Home_BG_Pic = M_Home_BG_Pic;
        }

        public String getM_Home_Small_Pic() {
            return M_Home_Small_Pic;
        }

        public void setM_Home_Small_Pic(String M_Home_Small_Pic) {
            this.M_Home_Small_Pic = M_Home_Small_Pic;
        }
    }

    /**
     * The same shape as CategoryBotBean without clicks: Object-typed adstype and adcontent plus a
     * color string. The root keeps a list of these in shoppic.
     */
    public static class ShopPic {
        private int adid;
        private int columnid;
        private String adname;
        private Object adtitle;
        private Object adstype;
        private int hits;
        private String isact;
        private String adurl;
        private String adimg;
        private String admemo;
        private String addtime;
        private Object adcontent;
        private String begintime;
        private String endtime;
        private String color;

        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        public Object getAdstype() {
            return adstype;
        }

        public void setAdstype(Object adstype) {
            this.adstype = adstype;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsact() {
            return isact;
        }

        public void setIsact(String isact) {
            this.isact = isact;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Object getAdcontent() {
            return adcontent;
        }

        public void setAdcontent(Object adcontent) {
            this.adcontent = adcontent;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * A very wide product record: names, eight doubles, many int counters and ids, a set of string
     * flags and three Object fields. No field constrains another; for example, minbuynum is not
     * checked against storage, and discount is not applied to any price here.
     */
    public static class Vipproducts {
        private int id;
        private int columnid;
        private String coltitle;
        private String productnumber;
        private String productname;
        private String shortproductname;
        /**
         * There are six price doubles here (marketprice, memberprice, changebuyneedprice,
         * changebuyprice, changescoreprice, activityprice), plus discount and weight. Each is set
         * on its own, and none is derived from another.
         */
        private double marketprice;
        private double memberprice;
        private String shortcontent;
        private String content;
        private int orders;
        private double weight;
        /**
         * One of many string flags in this record, alongside isdel, isvirtual, ispresent,
         * ischangebuy, ischange, isalert, isnew, isrecommond, isspecialoffer, ishot,
         * isautomemberprice and isapprove. All compare as text, and their allowed values are not
         * defined here.
         */
        private String isonsale;
        private String shelfreason;
        private String unit;
        private int brandid;
        /**
         * brandid and brandname are set separately, so a brandid can be paired with a null or
         * mismatched brandname.
         */
        private String brandname;
        private String picurl;
        private String seotitle;
        private String seokeywords;
        private String seodescription;
        /**
         * reviewcount, hits, collectcount, buycount and starcount are plain ints that are never
         * incremented here. Arithmetic on them by callers wraps past 2147483647.
         */
        private int reviewcount;
        private int hits;
        private int collectcount;
        private int buycount;
        private int starcount;
        private String isdel;
        private String isvirtual;
        private String ispresent;
        private String ischangebuy;
        private double changebuyneedprice;
        private double changebuyprice;
        private String ischange;
        private int changescore;
        private double changescoreprice;
        private String isalert;
        private int alertcount;
        private int storage;
        private String store_place;
        private int score;
        private String isnew;
        private String isrecommond;
        private String isspecialoffer;
        private String ishot;
        /**
         * Defaults to 0 when unset. Nothing here treats 0 as 1 or enforces a minimum quantity.
         */
        private int minbuynum;
        private String tags;
        private String isautomemberprice;
        private int prdtypeid;
        private String modifydate;
        private String addtime;
        private int supplierid;
        private double discount;
        private String spec;
        private String pdt_desc;
        private String spec_desc;
        private int shopId;
        private int shopcategoryid;
        private double activityprice;
        private int activityId;
        private String isapprove;
        private int templateid;
        private int shopaddressid;
        /**
         * An int, while the prices are doubles, so it cannot hold fractional amounts. In
         * arithmetic with a double price it is widened to double.
         */
        private int shippingfee;
        /**
         * dateproduction, video_pic and video_url are typed Object, whereas ListBeanX declares
         * video_pic and video_url as String. Moving values between the two classes needs a type
         * check or conversion.
         */
        private Object dateproduction;
        private String warrantyperiod;
        private Object video_pic;
        private Object video_url;
        /**
         * adordersn is a String here, as in MsProListBean. The two are independent fields in
         * different classes.
         */
        private String adordersn;

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getColtitle() {
            return coltitle;
        }

        public void setColtitle(String coltitle) {
            this.coltitle = coltitle;
        }

        public String getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getShortproductname() {
            return shortproductname;
        }

        public void setShortproductname(String shortproductname) {
            this.shortproductname = shortproductname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getShortcontent() {
            return shortcontent;
        }

        public void setShortcontent(String shortcontent) {
            this.shortcontent = shortcontent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public String getShelfreason() {
            return shelfreason;
        }

        public void setShelfreason(String shelfreason) {
            this.shelfreason = shelfreason;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getBrandid() {
            return brandid;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getSeotitle() {
            return seotitle;
        }

        public void setSeotitle(String seotitle) {
            this.seotitle = seotitle;
        }

        public String getSeokeywords() {
            return seokeywords;
        }

        public void setSeokeywords(String seokeywords) {
            this.seokeywords = seokeywords;
        }

        public String getSeodescription() {
            return seodescription;
        }

        public void setSeodescription(String seodescription) {
            this.seodescription = seodescription;
        }

        public int getReviewcount() {
            return reviewcount;
        }

        public void setReviewcount(int reviewcount) {
            this.reviewcount = reviewcount;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public int getStarcount() {
            return starcount;
        }

        public void setStarcount(int starcount) {
            this.starcount = starcount;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(String isvirtual) {
            this.isvirtual = isvirtual;
        }

        public String getIspresent() {
            return ispresent;
        }

        public void setIspresent(String ispresent) {
            this.ispresent = ispresent;
        }

        public String getIschangebuy() {
            return ischangebuy;
        }

        public void setIschangebuy(String ischangebuy) {
            this.ischangebuy = ischangebuy;
        }

        public double getChangebuyneedprice() {
            return changebuyneedprice;
        }

        public void setChangebuyneedprice(double changebuyneedprice) {
            this.changebuyneedprice = changebuyneedprice;
        }

        public double getChangebuyprice() {
            return changebuyprice;
        }

        public void setChangebuyprice(double changebuyprice) {
            this.changebuyprice = changebuyprice;
        }

        public String getIschange() {
            return ischange;
        }

        public void setIschange(String ischange) {
            this.ischange = ischange;
        }

        public int getChangescore() {
            return changescore;
        }

        public void setChangescore(int changescore) {
            this.changescore = changescore;
        }

        public double getChangescoreprice() {
            return changescoreprice;
        }

        public void setChangescoreprice(double changescoreprice) {
            this.changescoreprice = changescoreprice;
        }

        public String getIsalert() {
            return isalert;
        }

        public void setIsalert(String isalert) {
            this.isalert = isalert;
        }

        public int getAlertcount() {
            return alertcount;
        }

        public void setAlertcount(int alertcount) {
            this.alertcount = alertcount;
        }

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }

        public String getStore_place() {
            return store_place;
        }

        public void setStore_place(String store_place) {
            this.store_place = store_place;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public String getIsrecommond() {
            return isrecommond;
        }

        public void setIsrecommond(String isrecommond) {
            this.isrecommond = isrecommond;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public void setIsspecialoffer(String isspecialoffer) {
            this.isspecialoffer = isspecialoffer;
        }

        public String getIshot() {
            return ishot;
        }

        public void setIshot(String ishot) {
            this.ishot = ishot;
        }

        public int getMinbuynum() {
            return minbuynum;
        }

        public void setMinbuynum(int minbuynum) {
            this.minbuynum = minbuynum;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getIsautomemberprice() {
            return isautomemberprice;
        }

        public void setIsautomemberprice(String isautomemberprice) {
            this.isautomemberprice = isautomemberprice;
        }

        public int getPrdtypeid() {
            return prdtypeid;
        }

        public void setPrdtypeid(int prdtypeid) {
            this.prdtypeid = prdtypeid;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getSupplierid() {
            return supplierid;
        }

        public void setSupplierid(int supplierid) {
            this.supplierid = supplierid;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPdt_desc() {
            return pdt_desc;
        }

        public void setPdt_desc(String pdt_desc) {
            this.pdt_desc = pdt_desc;
        }

        public String getSpec_desc() {
            return spec_desc;
        }

        public void setSpec_desc(String spec_desc) {
            this.spec_desc = spec_desc;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getShopcategoryid() {
            return shopcategoryid;
        }

        public void setShopcategoryid(int shopcategoryid) {
            this.shopcategoryid = shopcategoryid;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getIsapprove() {
            return isapprove;
        }

        public void setIsapprove(String isapprove) {
            this.isapprove = isapprove;
        }

        public int getTemplateid() {
            return templateid;
        }

        public void setTemplateid(int templateid) {
            this.templateid = templateid;
        }

        public int getShopaddressid() {
            return shopaddressid;
        }

        public void setShopaddressid(int shopaddressid) {
            this.shopaddressid = shopaddressid;
        }

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
        }

        public Object getDateproduction() {
            return dateproduction;
        }

        public void setDateproduction(Object dateproduction) {
            this.dateproduction = dateproduction;
        }

        public String getWarrantyperiod() {
            return warrantyperiod;
        }

        public void setWarrantyperiod(String warrantyperiod) {
            this.warrantyperiod = warrantyperiod;
        }

        public Object getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(Object video_pic) {
            this.video_pic = video_pic;
        }

        public Object getVideo_url() {
            return video_url;
        }

        public void setVideo_url(Object video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * Wraps a list of small ListBean items together with a single more_url string. It is the third
     * notice holder on the root, next to noticetitle and notice.
     */
    public static class NoticelistBean{
        private List<ListBean> list;
        private String more_url;

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Returns the stored list itself or null. Iterate only after a null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A three-field item (id, title, url). It is a different type from HomeztBean.ListBeanX
         * despite the overlapping field names, so neither can stand in for the other.
         */
        public static class ListBean{
            private int id;
            private String title;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
