/*
 * Models a product detail record as one tree of mutable beans: top-level strings, flags and a
 * shipping fee, plus nested objects and lists. The nested DataBean holds piclist, detailpiclist,
 * infopiclist, pingjia_list, product_spec_list, PRODUCT_HASH and the shop fields. It has four
 * classes of its own, and InfoBean, Live, Attr and three list-entry classes sit beside it. Two
 * outside types are reused: ProductCoponModel.DataBean for coupon and PiclistBean for
 * DataBean.piclist. Every class implements Serializable, so the whole tree can go through Java
 * serialization as long as each assigned list and element is serializable. No accessor validates,
 * copies or derives anything.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime computes one from
 * each class's structure. Adding, removing or retyping a field therefore stops bytes written
 * before the change from reading back, and the read fails with InvalidClassException.
 */
public class ProductDetailBean implements Serializable {

    /**
     * A free-form string that no method reads or checks.
     */
    private String activitydesc;
    /**
     * Each Attr is only an attr_name and attr_value string pair. The list keeps whatever order and
     * duplicates the setter was given, because nothing sorts or de-duplicates it.
     */
    private List<Attr> attr;
    /**
     * Written with the ProductCoponModel prefix because a bare DataBean in this class resolves to
     * ProductDetailBean.DataBean, which is a different type.
     */
    private List<ProductCoponModel.DataBean> coupon;
    /**
     * A single nested object, not a list. It is null until setData is called, so chains such as
     * getData().getPiclist() need a null check first.
     */
    private DataBean data;
    /**
     * datenow, starttime and endtime are all held as strings. Any parsing or comparison of them
     * happens outside this class, which never reads them.
     */
    private String datenow;
    /**
     * detail_bg, detail_pic and detail_title are independent strings. Nothing ties them together
     * or requires any of them to be set.
     */
    private String detail_bg;
    private String detail_pic;
    private String detail_title;
    private String endtime;
    /**
     * Kept as a string and never interpreted here.
     */
    private String hongbao;
    private InfoBean info;
    /**
     * The two favorite fields use different types: is_fav_shop is a boolean, while is_favorite is
     * an int. A value such as 1 fits only the second, and each defaults to false or 0
     * respectively.
     */
    private boolean is_fav_shop;
    private int is_favorite;
    /**
     * Defaults to false when never set, which cannot be told apart from an explicit false.
     */
    private boolean isplat;
    /**
     * A Live object with six string fields. It stays null when none has been assigned.
     */
    private Live live;
    /**
     * Each entry carries an int id alongside userid and endtime as strings. The list reference is
     * stored exactly as passed to the setter.
     */
    private List<PintuanlistBean> pintuanlist;
    /**
     * recommendlist and shop_recommend_list use different entry classes: RecommendListBean keeps
     * memberprice as a double, and ShopRecommendListBean keeps memberprice and activityprice as
     * strings. Their entries cannot be mixed in one list, and moving data between them needs
     * conversion.
     */
    private List<RecommendListBean> recommendlist;
    /**
     * A double defaulting to 0.0, so a fee that was never set reads the same as an explicit fee of
     * zero.
     */
    private double shippingfee;
    private List<ShopRecommendListBean> shop_recommend_list;
    /**
     * An int, while starttime and endtime beside it are strings; the class relates none of the
     * three.
     */
    private int showtime;
    private String starttime;

    public String getActivitydesc() {
        return activitydesc;
    }

    public void setActivitydesc(String activitydesc) {
        this.activitydesc = activitydesc;
    }

    /**
     * Returns the stored list itself. Adding to or clearing it alters this bean, and the same
     * holds for every list getter in the tree.
     */
    public List<Attr> getAttr() {
        return attr;
    }

    public void setAttr(List<Attr> attr) {
        this.attr = attr;
    }

    public List<ProductCoponModel.DataBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<ProductCoponModel.DataBean> coupon) {
        this.coupon = coupon;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDatenow() {
        return datenow;
    }

    public void setDatenow(String datenow) {
        this.datenow = datenow;
    }

    public String getDetail_bg() {
        return detail_bg;
    }

    public void setDetail_bg(String detail_bg) {
        this.detail_bg = detail_bg;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    public void setDetail_pic(String detail_pic) {
        this.detail_pic = detail_pic;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public boolean isIs_fav_shop() {
        return is_fav_shop;
    }

    public void setIs_fav_shop(boolean is_fav_shop) {
        this.is_fav_shop = is_fav_shop;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean isIsplat() {
        return isplat;
    }

    public void setIsplat(boolean isplat) {
        this.isplat = isplat;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public List<PintuanlistBean> getPintuanlist() {
        return pintuanlist;
    }

    public void setPintuanlist(List<PintuanlistBean> pintuanlist) {
        this.pintuanlist = pintuanlist;
    }

    public List<RecommendListBean> getRecommendlist() {
        return recommendlist;
    }

    public void setRecommendlist(List<RecommendListBean> recommendlist) {
        this.recommendlist = recommendlist;
    }

    public double getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(double shippingfee) {
        this.shippingfee = shippingfee;
    }

    public List<ShopRecommendListBean> getShop_recommend_list() {
        return shop_recommend_list;
    }

    public void setShop_recommend_list(List<ShopRecommendListBean> shop_recommend_list) {
        this.shop_recommend_list = shop_recommend_list;
    }

    public int getShowtime() {
        return showtime;
    }

    public void setShowtime(int showtime) {
        this.showtime = showtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * A plain name and value pair. Either string may be null if only one setter was called.
     */
    public static class Attr implements Serializable {

        private String attr_name;
        private String attr_value;

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }
    }

    /**
     * Main nested payload. Inside ProductDetailBean its own nested types are written as
     * DataBean.X, and that prefix resolves to this class, not to the DataBean classes of
     * ProductCoponModel or PayWxModel.
     */
    public static class DataBean implements Serializable {

        /**
         * The upper-case field name carries into the accessors getPRODUCT_HASH and
         * setPRODUCT_HASH, so renaming the field means renaming both. Each entry pairs a good_id
         * string with a GoodsinfoBean.
         */
        private List<DataBean.PRODUCTHASHBean> PRODUCT_HASH;
        /**
         * A string that no method here reads or checks.
         */
        private String biaoqian;
        private List<DataBean.DetailpiclistBean> detailpiclist;
        /**
         * goods_id is a string, while InfoBean.id is an int. This class never converts between
         * them or checks that they agree.
         */
        private String goods_id;
        /**
         * Three picture lists have three element types: infopiclist holds bare strings,
         * detailpiclist holds DetailpiclistBean with a single picBig, and piclist holds
         * PiclistBean.
         */
        private List<String> infopiclist;
        private int integral;
        private int month_buycount;
        /**
         * PiclistBean is also Parcelable, but Java serialization of this DataBean uses its
         * Serializable side. The Parcel read and write order in PiclistBean does not apply here.
         */
        private List<PiclistBean> piclist;
        private List<DataBean.PingjiaListBean> pingjia_list;
        /**
         * Stored separately from pingjia_list, and nothing keeps the two consistent. For example,
         * a total of 120 with three entries in the list is accepted as is.
         */
        private int pingjia_total;
        /**
         * Held as a string, unlike the double prices in InfoBean. Arithmetic on it requires the
         * caller to parse it first.
         */
        private String price;
        private List<DataBean.ProductSpecListBean> product_spec_list;
        private String region;
        /**
         * score is a float, while star_buyer, star_intro and star_logic are doubles. No method
         * computes one from the others.
         */
        private float score;
        private String shop_logo;
        /**
         * shop_userid and shopid are ints, while shopno, shopname and shopnickname are strings.
         * None of them is checked against InfoBean.shopId.
         */
        private int shop_userid;
        private String shopheadurl;
        private int shopid;
        private String shopname;
        private String shopnickname;
        private String shopno;
        private double star_buyer;
        private double star_intro;
        private double star_logic;

        public List<DataBean.PRODUCTHASHBean> getPRODUCT_HASH() {
            return PRODUCT_HASH;
        }

        public void setPRODUCT_HASH(List<DataBean.PRODUCTHASHBean> PRODUCT_HASH) {
            this.PRODUCT_HASH = PRODUCT_HASH;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public List<DataBean.DetailpiclistBean> getDetailpiclist() {
            return detailpiclist;
        }

        public void setDetailpiclist(List<DataBean.DetailpiclistBean> detailpiclist) {
            this.detailpiclist = detailpiclist;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public List<String> getInfopiclist() {
            return infopiclist;
        }

        public void setInfopiclist(List<String> infopiclist) {
            this.infopiclist = infopiclist;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getMonth_buycount() {
            return month_buycount;
        }

        public void setMonth_buycount(int month_buycount) {
            this.month_buycount = month_buycount;
        }

        public List<PiclistBean> getPiclist() {
            return piclist;
        }

        public void setPiclist(List<PiclistBean> piclist) {
            this.piclist = piclist;
        }

        public List<DataBean.PingjiaListBean> getPingjia_list() {
            return pingjia_list;
        }

        public void setPingjia_list(List<DataBean.PingjiaListBean> pingjia_list) {
            this.pingjia_list = pingjia_list;
        }

        public int getPingjia_total() {
            return pingjia_total;
        }

        public void setPingjia_total(int pingjia_total) {
            this.pingjia_total = pingjia_total;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<DataBean.ProductSpecListBean> getProduct_spec_list() {
            return product_spec_list;
        }

        public void setProduct_spec_list(List<DataBean.ProductSpecListBean> product_spec_list) {
            this.product_spec_list = product_spec_list;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public int getShop_userid() {
            return shop_userid;
        }

        public void setShop_userid(int shop_userid) {
            this.shop_userid = shop_userid;
        }

        public String getShopheadurl() {
            return shopheadurl;
        }

        public void setShopheadurl(String shopheadurl) {
            this.shopheadurl = shopheadurl;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopnickname() {
            return shopnickname;
        }

        public void setShopnickname(String shopnickname) {
            this.shopnickname = shopnickname;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public double getStar_buyer() {
            return star_buyer;
        }

        public void setStar_buyer(double star_buyer) {
            this.star_buyer = star_buyer;
        }

        public double getStar_intro() {
            return star_intro;
        }

        public void setStar_intro(double star_intro) {
            this.star_intro = star_intro;
        }

        public double getStar_logic() {
            return star_logic;
        }

        public void setStar_logic(double star_logic) {
            this.star_logic = star_logic;
        }

        /**
         * Wraps one picBig string per entry of detailpiclist.
         */
        public static class DetailpiclistBean implements Serializable {

            private String picBig;

            public String getPicBig() {
                return picBig;
            }

            public void setPicBig(String picBig) {
                this.picBig = picBig;
            }
        }

        /**
         * One entry of PRODUCT_HASH. Its good_id is a string, and goodsinfo stays null until set.
         */
        public static class PRODUCTHASHBean implements Serializable {

            private String good_id;
            private DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfo;

            public String getGood_id() {
                return good_id;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public DataBean.PRODUCTHASHBean.GoodsinfoBean getGoodsinfo() {
                return goodsinfo;
            }

            public void setGoodsinfo(DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfo) {
                this.goodsinfo = goodsinfo;
            }

            /**
             * All five fields are strings, including price, activityprice and storage, so any
             * arithmetic needs parsing by the caller. spec_private_value_id has the same name as a
             * field in SpecValueListBean, but nothing in this code links the two.
             */
            public static class GoodsinfoBean implements Serializable {

                private String activityprice;
                private String pic_url;
                private String price;
                private String spec_private_value_id;
                private String storage;

                public String getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(String activityprice) {
                    this.activityprice = activityprice;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public void setPic_url(String pic_url) {
                    this.pic_url = pic_url;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSpec_private_value_id() {
                    return spec_private_value_id;
                }

                public void setSpec_private_value_id(String spec_private_value_id) {
                    this.spec_private_value_id = spec_private_value_id;
                }

                public String getStorage() {
                    return storage;
                }

                public void setStorage(String storage) {
                    this.storage = storage;
                }
            }
        }

        /**
         * Five strings per entry. pic is a single string rather than a list, and no field is
         * required.
         */
        public static class PingjiaListBean implements Serializable {

            private String content_goods;
            private String content_serv;
            private String head_url;
            private String nickname;
            private String pic;

            public String getContent_goods() {
                return content_goods;
            }

            public void setContent_goods(String content_goods) {
                this.content_goods = content_goods;
            }

            public String getContent_serv() {
                return content_serv;
            }

            public void setContent_serv(String content_serv) {
                this.content_serv = content_serv;
            }

            public String getHead_url() {
                return head_url;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * spec_id and spec_type appear both here and on each SpecValueListBean. They are kept as
         * separate copies, and nothing checks that an entry's values match its parent's.
         */
        public static class ProductSpecListBean implements Serializable {

            private String spec_id;
            private String spec_name;
            private String spec_show_type;
            private String spec_type;
            private List<DataBean.ProductSpecListBean.SpecValueListBean> spec_value_list;

            public String getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(String spec_id) {
                this.spec_id = spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getSpec_show_type() {
                return spec_show_type;
            }

            public void setSpec_show_type(String spec_show_type) {
                this.spec_show_type = spec_show_type;
            }

            public String getSpec_type() {
                return spec_type;
            }

            public void setSpec_type(String spec_type) {
                this.spec_type = spec_type;
            }

            public List<DataBean.ProductSpecListBean.SpecValueListBean> getSpec_value_list() {
                return spec_value_list;
            }

            public void setSpec_value_list(List<DataBean.ProductSpecListBean.SpecValueListBean> spec_value_list) {
                this.spec_value_list = spec_value_list;
            }

            /**
             * is_checked is a mutable boolean on each value. Nothing here enforces that at most
             * one value in a list is checked, so any selection rule must be kept by the code that
             * calls setIs_checked.
             */
            public static class SpecValueListBean implements Serializable {

                private boolean is_checked;
                private String spec_id;
                private String spec_image;
                private String spec_private_value_id;
                private String spec_type;
                private String spec_value;

                public boolean isIs_checked() {
                    return is_checked;
                }

                public void setIs_checked(boolean is_checked) {
                    this.is_checked = is_checked;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }

                public String getSpec_image() {
                    return spec_image;
                }

                public void setSpec_image(String spec_image) {
                    this.spec_image = spec_image;
                }

                public String getSpec_private_value_id() {
                    return spec_private_value_id;
                }

                public void setSpec_private_value_id(String spec_private_value_id) {
                    this.spec_private_value_id = spec_private_value_id;
                }

                public String getSpec_type() {
                    return spec_type;
                }

                public void setSpec_type(String spec_type) {
                    this.spec_type = spec_type;
                }

                public String getSpec_value() {
                    return spec_value;
                }

                public void setSpec_value(String spec_value) {
                    this.spec_value = spec_value;
                }
            }
        }
    }

    /**
     * Mixes types for similar kinds of data: activityprice, marketprice and memberprice are
     * doubles; isdel, isonsale, isspecialoffer and isvirtual are strings; ispintuan is a boolean;
     * and storage is an int. Each flag must be read with its own type.
     */
    public static class InfoBean implements Serializable {

        /**
         * activeState and activityId are ints defaulting to 0, so an unset value reads the same as
         * an explicit 0.
         */
        private int activeState;
        private int activityId;
        private double activityprice;
        private int id;
        private String isdel;
        private String isonsale;
        private boolean ispintuan;
        private String isspecialoffer;
        private String isvirtual;
        private double marketprice;
        private double memberprice;
        private String pdt_desc;
        private String picurl;
        private String productname;
        /**
         * Spelled shopId with accessors getShopId and setShopId, unlike DataBean.shopid with
         * getShopid. The two are distinct fields and are never synchronised.
         */
        private int shopId;
        private int storage;
        /**
         * video_pic and video_url are independent strings that stay null when not set. Nothing
         * requires one when the other is present.
         */
        private String video_pic;
        private String video_url;

        public int getActiveState() {
            return activeState;
        }

        public void setActiveState(int activeState) {
            this.activeState = activeState;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public boolean isIspintuan() {
            return ispintuan;
        }

        public void setIspintuan(boolean ispintuan) {
            this.ispintuan = ispintuan;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public void setIsspecialoffer(String isspecialoffer) {
            this.isspecialoffer = isspecialoffer;
        }

        public String getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(String isvirtual) {
            this.isvirtual = isvirtual;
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

        public String getPdt_desc() {
            return pdt_desc;
        }

        public void setPdt_desc(String pdt_desc) {
            this.pdt_desc = pdt_desc;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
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

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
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
    }

    /**
     * Six string fields, including id and prid, so numeric-looking identifiers are held as text.
     * No method reads any of them.
     */
    public static class Live implements Serializable {

        private String id;
        private String picurl;
        private String playurl;
        private String prid;
        private String pushurl;
        private String socketUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public String getPushurl() {
            return pushurl;
        }

        public void setPushurl(String pushurl) {
            this.pushurl = pushurl;
        }

        public String getSocketUrl() {
            return socketUrl;
        }

        public void setSocketUrl(String socketUrl) {
            this.socketUrl = socketUrl;
        }
    }

    /**
     * One entry of pintuanlist. id is an int while userid is a string, and endtime is unparsed
     * text.
     */
    public static class PintuanlistBean implements Serializable {

        private String endtime;
        private String head_url;
        private int id;
        private String nickname;
        private String userid;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * One entry of recommendlist. buycount is a string while memberprice is a double, so sorting
     * by either needs different handling.
     */
    public static class RecommendListBean implements Serializable {

        private String adordersn;
        private String buycount;
        private int id;
        private double memberprice;
        private String picurl;
        private String productname;

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public String getBuycount() {
            return buycount;
        }

        public void setBuycount(String buycount) {
            this.buycount = buycount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }
    }

    /**
     * One entry of shop_recommend_list. Compared with RecommendListBean it adds activityprice and
     * isspecialoffer, drops buycount, and keeps every price as a string.
     */
    public static class ShopRecommendListBean implements Serializable {

        private String activityprice;
        private String adordersn;
        private int id;
        private String isspecialoffer;
        private String memberprice;
        private String picurl;
        private String productname;

        public String getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(String activityprice) {
            this.activityprice = activityprice;
        }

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

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public void setIsspecialoffer(String isspecialoffer) {
            this.isspecialoffer = isspecialoffer;
        }

        public String getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(String memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }
    }
}
