/*
 * Models a nested result record as plain data holders: the outer object keeps a status code, an
 * error message and one DataBeanX payload. That payload holds item info, detail text, two
 * recommendation lists, favourite flags, two time strings, SKU attributes and a nested DataBean
 * with shop, price, spec, image and review data. Nearly every method is a getter or setter that
 * stores or returns a field reference unchanged, with no checks and no derived values. DataBeanX
 * and DataBean also implement Android's Parcelable by position: writeToParcel writes a fixed
 * subset of fields in a set order, and the Parcel constructor reached through each CREATOR reads
 * them back in that same order, with DataBeanX nesting its DataBean through writeParcelable.
 * Fields outside those subsets, and the other nested classes, are not written by those methods.
 */
package com.cn.nordenor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder. It does not implement Parcelable, so only its DataBeanX payload can be written
 * into a Parcel; code and errmsg must be passed some other way when the payload crosses a Parcel
 * boundary.
 */
public class SPCommodityModle {

    /**
     * Status number. As an int it reads 0 when never assigned, so an unset code and a code of 0
     * cannot be told apart here.
     */
    private int code;
    /**
     * Message text paired with code; nothing in this class links the two, so which code values
     * make the message meaningful is decided by callers.
     */
    private String errmsg;
    /**
     * Single payload object; it stays null until setData assigns it, so getData() callers must
     * handle null.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Returns the stored payload reference itself, not a copy, so changes made through the
     * returned object are changes to this holder's data.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Payload type. Its Parcelable support is written by hand: a Parcel carries no field names, so
     * the protected Parcel constructor and writeToParcel must list the same fields, with the same
     * read and write types, in the same order, or every later value is taken from the wrong bytes.
     */
    public static class DataBeanX implements Parcelable {
        /**
         * InfoBean is not Parcelable and is not written by writeToParcel, so a copy rebuilt
         * through CREATOR has info set to null even when the original had one.
         */
        private InfoBean info;
        private String detail;
        /**
         * Neither this list nor shop_recommend_list is written to a Parcel; after a round trip
         * both are null on the copy.
         */
        private List<RecommendListBean> recommendlist;
        private List<ShopRecommendListBean> shop_recommend_list;
        /**
         * is_fav_shop is a boolean while is_favorite below is an int; the Parcel code writes the
         * first as one byte and the second as an int, so changing either type means changing both
         * writeToParcel and the Parcel constructor together.
         */
        private boolean is_fav_shop;
        private int is_favorite;
        /**
         * datenow and endtime are kept as raw strings; no method here parses or compares them, so
         * any time arithmetic on them happens in callers.
         */
        private String datenow;
        private String endtime;
        /**
         * The nested DataBean is the only object this class writes into a Parcel, and it goes
         * last, through writeParcelable.
         */
        private DataBean data;
        /**
         * The SKU attribute list is not written to a Parcel, so it is null on a copy made through
         * CREATOR.
         */
        private List<Attr> attr;
        /**
         * A double here, and a separate field from DataBean's int shippingfee; the two have their
         * own getters and can hold different values at the same time.
         */
        private double shippingfee;
        private String activitydesc;

        public String getActivitydesc() {
            return activitydesc;
        }

        public void setActivitydesc(String activitydesc) {
            this.activitydesc = activitydesc;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public List<Attr> getAttr() {
            return attr;
        }

        public void setAttr(List<Attr> attr) {
            this.attr = attr;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Returns the live list reference, so adding or removing entries through it changes this
         * payload's list directly.
         */
        public List<RecommendListBean> getRecommendlist() {
            return recommendlist;
        }

        public void setRecommendlist(List<RecommendListBean> recommendlist) {
            this.recommendlist = recommendlist;
        }

        public List<ShopRecommendListBean> getShop_recommend_list() {
            return shop_recommend_list;
        }

        public void setShop_recommend_list(List<ShopRecommendListBean> shop_recommend_list) {
            this.shop_recommend_list = shop_recommend_list;
        }

        /**
         * Boolean accessor built by putting the is prefix before the full field name is_fav_shop,
         * which gives isIs_fav_shop.
         */
        public boolean isIs_fav_shop() {
            return is_fav_shop;
        }

        public void setIs_fav_shop(boolean is_fav_shop) {
            this.is_fav_shop = is_fav_shop;
        }

        /**
         * Returns the flag as an int without turning it into a boolean, so a caller compares it
         * against whatever value it treats as set.
         */
        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getDatenow() {
            return datenow;
        }

        public void setDatenow(String datenow) {
            this.datenow = datenow;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * No-argument constructor leaves every field at its Java default (null, 0, false); it sits
         * beside the Parcel constructor so a payload can also be built empty and filled through
         * setters.
         */
        public DataBeanX() {
        }

        /**
         * Rebuilds a payload from a Parcel produced by writeToParcel. The reads follow the write
         * order exactly: detail, is_fav_shop, is_favorite, datenow, endtime, shippingfee,
         * activitydesc, data. If one read moved, each later read would take bytes that were
         * written for a different field.
         */
        protected DataBeanX(Parcel in) {
            detail = in.readString();
            // The flag arrived as one byte; any nonzero byte becomes true, and writeToParcel only
            // writes 1 or 0, so 1 gives true and 0 gives false.
            is_fav_shop = in.readByte() != 0;
            // Read as an int to match writeInt; this is the third value in the Parcel, after the
            // string detail and the one-byte flag.
            is_favorite = in.readInt();
            datenow = in.readString();
            endtime = in.readString();
            // Read as a double to match writeDouble; a Parcel stores a double in eight bytes and
            // an int in four, so reading it with readInt would misalign the reads of activitydesc
            // and data that follow.
            shippingfee = in.readDouble();
            activitydesc = in.readString();
            // Read last, matching writeParcelable at the end of writeToParcel. DataBean's class
            // loader is passed so the Parcel can find DataBean's CREATOR; a null data that was
            // written out comes back as null.
            data = in.readParcelable(DataBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // 0 declares that the written contents hold no file descriptors; neither write method
            // in this class writes one.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the string and number fields plus the nested DataBean. info,
            // recommendlist, shop_recommend_list and attr are not written, so after a round trip
            // through a Parcel the copy has them null even if the original had them set.
            dest.writeString(detail);
            // Booleans go out as a single byte, true as 1 and false as 0; the constructor turns
            // the byte back with != 0.
            dest.writeByte((byte) (is_fav_shop ? 1 : 0));
            dest.writeInt(is_favorite);
            dest.writeString(datenow);
            dest.writeString(endtime);
            // Written with writeDouble because the field is a double; the constructor uses
            // readDouble at the same position.
            dest.writeDouble(shippingfee);
            dest.writeString(activitydesc);
            // flags pass straight through, so the nested DataBean is written with the same flags
            // the caller gave for this payload.
            dest.writeParcelable(data, flags);
        }

        /**
         * Android looks up this public static field by its name when unparcelling a DataBeanX, so
         * it must keep the name CREATOR and the type Creator of DataBeanX.
         */
        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel in) {
                // Delegates to the protected Parcel constructor, which holds the read order.
                return new DataBeanX(in);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                // Returns an array of the requested length with every slot null; for example size
                // 3 gives three null entries for the caller to fill.
                return new DataBeanX[size];
            }
        };

        /**
         * Nested detail block holding shop, price, spec, image and review data. Like DataBeanX it
         * is Parcelable by position, writing twenty-six values in a fixed order; msg, SPEC_HASH,
         * PRODUCT_HASH, product_spec_list, pingjia_list and detailpiclist are not among them, so
         * all six are null after a round trip.
         */
        public static class DataBean implements Parcelable {
            /**
             * A code field of its own, separate from the outer holder's code; it is the first
             * value written to and read from the Parcel.
             */
            private int code;
            /**
             * Typed Object, so its runtime type depends on what was assigned; a caller must check
             * the type before using it.
             */
            private Object msg;
            /**
             * Capitalized field name; its accessors are isHaveSpec and setHaveSpec, and in the
             * Parcel it travels as a single byte in third position.
             */
            private boolean HaveSpec;
            /**
             * SPEC_HASH, PRODUCT_HASH and product_spec_list exist only in memory: writeToParcel
             * skips all three, so a Parcel copy has them null.
             */
            private List<SPECHASHBean> SPEC_HASH;
            /**
             * Entries here, entries in SPEC_HASH and each spec value all carry a
             * spec_private_value_id string; this class never compares them, so any lookup from one
             * list into another is coded by callers.
             */
            private List<PRODUCTHASHBean> PRODUCT_HASH;
            private List<ProductSpecListBean> product_spec_list;
            /**
             * The price is held as a String; no number parsing happens here, so callers convert it
             * and deal with text that does not parse.
             */
            private String price;
            /**
             * shopno is a String and is the fourteenth value in the Parcel, right before the typed
             * piclist.
             */
            private String shopno;
            private String shopnickname;
            /**
             * Written with writeStringList and read with createStringArrayList, so a copy gets a
             * new ArrayList holding equal strings, and a null list comes back null.
             */
            private List<String> infopiclist;
            /**
             * Not written to a Parcel, while pingjia_total is; after a round trip the count
             * survives but this list is null.
             */
            private List<PingjiaListBean> pingjia_list;
            /**
             * The three star ratings are ints. The Parcel order is intro, logic, buyer, not the
             * declaration order; both sides use that order, so moving star_logic or star_buyer on
             * only one side would swap their values without any error, since both are ints.
             */
            private int star_intro;
            private int star_buyer;
            private int star_logic;
            /**
             * An int here, written with writeInt as the twenty-fifth value; it is unrelated to the
             * double shippingfee on DataBeanX.
             */
            private int shippingfee;
            //商家等级
            private int shop_user_rank;
            //商品销量
            private int month_buycount;
            /**
             * Capitalized like HaveSpec; as an int it reads 0 when never assigned, so an unset
             * type and a type of 0 look the same.
             */
            private int ShopType;

            /**
             * Reads score, which is declared a few lines further down; declaration order does not
             * matter for access, but score's place in the Parcel does, where it is the thirteenth
             * value, written as a double.
             */
            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            //货物评分
            private double score;
            //商家地址
            private String region;

            /**
             * The field is ShopType with a capital S while the setter's parameter is shopType; the
             * setter assigns without this., which works only because the two names differ in case.
             */
            public int getShopType() {
                return ShopType;
            }

            public void setShopType(int shopType) {
                ShopType = shopType;
            }

            public int getShop_user_rank() {
                return shop_user_rank;
            }

            public void setShop_user_rank(int shop_user_rank) {
                this.shop_user_rank = shop_user_rank;
            }

            public int getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(int shippingfee) {
                this.shippingfee = shippingfee;
            }

            public int getMonth_buycount() {
                return month_buycount;
            }

            public void setMonth_buycount(int month_buycount) {
                this.month_buycount = month_buycount;
            }

            public int getStar_intro() {
                return star_intro;
            }

            public void setStar_intro(int star_intro) {
                this.star_intro = star_intro;
            }

            public int getStar_buyer() {
                return star_buyer;
            }

            public void setStar_buyer(int star_buyer) {
                this.star_buyer = star_buyer;
            }

            public int getStar_logic() {
                return star_logic;
            }

            public void setStar_logic(int star_logic) {
                this.star_logic = star_logic;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            /**
             * Returns the raw Object; a caller has to check or cast its runtime type before use.
             */
            public Object getMsg() {
                return msg;
            }

            public void setMsg(Object msg) {
                this.msg = msg;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isHaveSpec() {
                return HaveSpec;
            }

            public void setHaveSpec(boolean HaveSpec) {
                this.HaveSpec = HaveSpec;
            }

            /**
             * Returns the live list reference, so changes made through it change this object's
             * SPEC_HASH.
             */
            public List<SPECHASHBean> getSPEC_HASH() {
                return SPEC_HASH;
            }

            public void setSPEC_HASH(List<SPECHASHBean> SPEC_HASH) {
                this.SPEC_HASH = SPEC_HASH;
            }

            /**
             * Also the live list; entries added here are not carried across a Parcel.
             */
            public List<PRODUCTHASHBean> getPRODUCT_HASH() {
                return PRODUCT_HASH;
            }

            public void setPRODUCT_HASH(List<PRODUCTHASHBean> PRODUCT_HASH) {
                this.PRODUCT_HASH = PRODUCT_HASH;
            }

            /**
             * Returns the stored spec groups; each group's values hold their own is_checked flags,
             * so changing a flag through this list changes the object shared by every holder of
             * the same list.
             */
            public List<ProductSpecListBean> getProduct_spec_list() {
                return product_spec_list;
            }

            public void setProduct_spec_list(List<ProductSpecListBean> product_spec_list) {
                this.product_spec_list = product_spec_list;
            }

            public String getShopno() {
                return shopno;
            }

            public void setShopno(String shopno) {
                this.shopno = shopno;
            }

            public String getShopnickname() {
                return shopnickname;
            }

            public void setShopnickname(String shopnickname) {
                this.shopnickname = shopnickname;
            }

            /**
             * Returns the stored list of strings itself; a Parcel copy holds a different list with
             * equal contents.
             */
            public List<String> getInfopiclist() {
                return infopiclist;
            }

            public void setInfopiclist(List<String> infopiclist) {
                this.infopiclist = infopiclist;
            }

            /**
             * Returns the live review list, which is null on any DataBean rebuilt from a Parcel.
             */
            public List<PingjiaListBean> getPingjia_list() {
                return pingjia_list;
            }

            public void setPingjia_list(List<PingjiaListBean> pingjia_list) {
                this.pingjia_list = pingjia_list;
            }

            /**
             * 0 declares no file descriptors in the written contents.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The positional layout starts here. Each write below pairs with the read at the
                // same position in the Parcel constructor, and the types must pair too: writeInt
                // with readInt, writeString with readString, writeDouble with readDouble,
                // writeByte with readByte.
                dest.writeInt(this.code);
                dest.writeString(this.price);
                // true goes out as byte 1 and false as byte 0.
                dest.writeByte(this.HaveSpec ? (byte) 1 : (byte) 0);
                // goods_id is a String in this class but an int in PingjiaListBean; comparing the
                // two needs a conversion.
                dest.writeString(this.goods_id);
                dest.writeInt(this.shopid);
                dest.writeInt(this.shop_user_rank);
                // shopname and shopnickname are written back to back as the seventh and eighth
                // values; swapping only one side would exchange them silently, since both are
                // strings.
                dest.writeString(this.shopname);
                dest.writeString(this.shopnickname);
                dest.writeString(this.shopheadurl);
                // shop_fav_count and product_count are adjacent ints, tenth and eleventh in the
                // Parcel.
                dest.writeInt(this.shop_fav_count);
                dest.writeInt(this.product_count);
                dest.writeString(this.shop_logo);
                // Written as a double, matching readDouble at the same position in the
                // constructor.
                dest.writeDouble(this.score);
                dest.writeString(this.shopno);
                // writeTypedList writes the list size and then each PiclistBean through its own
                // writeToParcel; the constructor rebuilds it with PiclistBean.CREATOR, so
                // PiclistBean has to stay Parcelable. A null list is written as a marker and comes
                // back null.
                dest.writeTypedList(this.piclist);
                dest.writeStringList(this.infopiclist);
                // shop_userid is the seventeenth value, written right after the two lists.
                dest.writeInt(this.shop_userid);
                // pingjia_total goes across even though pingjia_list does not, so the count and
                // the list can disagree on a copy.
                dest.writeInt(this.pingjia_total);
                // month_buycount is written before the three star ratings.
                dest.writeInt(this.month_buycount);
                // star_logic precedes star_buyer here, and the constructor reads them in this same
                // order.
                dest.writeInt(this.star_intro);
                dest.writeInt(this.star_logic);
                dest.writeInt(this.star_buyer);
                dest.writeInt(this.shop_sale_count);
                // region is the only string among the last four values; the rest are ints.
                dest.writeString(this.region);
                dest.writeInt(this.shippingfee);
                // ShopType ends the layout; a new field added to the Parcel needs a write here and
                // a read at the same position in the constructor.
                dest.writeInt(this.ShopType);
            }

            /**
             * No-argument constructor leaves lists null and numbers at 0, so code that builds a
             * DataBean by hand must set the lists before iterating any getter's result.
             */
            public DataBean() {
            }

            /**
             * Reads the twenty-six values in writeToParcel's order. For instance the fifth value
             * is shopid and the sixth is shop_user_rank, both ints; swapping the two reads would
             * exchange their values with no error raised.
             */
            protected DataBean(Parcel in) {
                this.code = in.readInt();
                // price is read right after code, as the second value.
                this.price = in.readString();
                // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
                this.HaveSpec = in.readByte() != 0;
                // goods_id is read as a string in fourth position, matching writeString.
                this.goods_id = in.readString();
                this.shopid = in.readInt();
                this.shop_user_rank = in.readInt();
                this.shopname = in.readString();
                this.shopnickname = in.readString();
                this.shopheadurl = in.readString();
                this.shop_fav_count = in.readInt();
                this.product_count = in.readInt();
                this.shop_logo = in.readString();
                // Read as a double, thirteenth in the sequence.
                this.score = in.readDouble();
                this.shopno = in.readString();
                // createTypedArrayList uses PiclistBean.CREATOR to rebuild each entry and returns
                // a new ArrayList, or null when null was written.
                this.piclist = in.createTypedArrayList(PiclistBean.CREATOR);
                // Returns a fresh list of the written strings, or null when null was written.
                this.infopiclist = in.createStringArrayList();
                // shop_userid follows the two lists, so a change in how either list is written
                // shifts this read.
                this.shop_userid = in.readInt();
                this.pingjia_total = in.readInt();
                this.month_buycount = in.readInt();
                this.star_intro = in.readInt();
                // logic is read before buyer, mirroring the write order.
                this.star_logic = in.readInt();
                this.star_buyer = in.readInt();
                this.shop_sale_count = in.readInt();
                // region is read as the twenty-fourth value.
                this.region = in.readString();
                this.shippingfee = in.readInt();
                // Last read; it must stay last as long as ShopType is the last write.
                this.ShopType = in.readInt();
            }

            /**
             * Used by readParcelable in DataBeanX's constructor and by any other unparcelling of a
             * DataBean, so the field must keep the name CREATOR.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    // Delegates to the protected Parcel constructor, which owns the read order.
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // Returns size null slots; size 0 gives an empty array.
                    return new DataBean[size];
                }
            };

            /**
             * Holds three strings tying a good_id to a spec_private_value_id and a
             * spec_product_images value; the class only stores them and does no lookup.
             */
            public static class SPECHASHBean {
                private String good_id;
                private String spec_private_value_id;
                /**
                 * Held as one String; this class neither splits nor parses it.
                 */
                private String spec_product_images;

                /**
                 * Returns the id used to match this entry against spec values elsewhere in the
                 * tree; matching is done by callers.
                 */
                public String getSpec_private_value_id() {
                    return spec_private_value_id;
                }

                public void setSpec_private_value_id(String spec_private_value_id) {
                    this.spec_private_value_id = spec_private_value_id;
                }

                public String getGood_id() {
                    return good_id;
                }

                public void setGood_id(String good_id) {
                    this.good_id = good_id;
                }

                public String getSpec_product_images() {
                    return spec_product_images;
                }

                public void setSpec_product_images(String spec_product_images) {
                    this.spec_product_images = spec_product_images;
                }
            }

            /**
             * good_id appears as a String both here and in SPECHASHBean, which lets a caller match
             * entries of the two lists; no such matching is coded in this class.
             */
            public static class PRODUCTHASHBean {
                private String good_id;
                /**
                 * Details for the entry; null until setGoodsinfo assigns it.
                 */
                private GoodsinfoBean goodsinfo;

                public String getGood_id() {
                    return good_id;
                }

                public void setGood_id(String good_id) {
                    this.good_id = good_id;
                }

                public GoodsinfoBean getGoodsinfo() {
                    return goodsinfo;
                }

                public void setGoodsinfo(GoodsinfoBean goodsinfo) {
                    this.goodsinfo = goodsinfo;
                }

                /**
                 * Per-entry details kept mostly as strings, including price, activityprice,
                 * storage, weight and mprice; nothing is parsed here, so callers convert these and
                 * handle text that does not parse.
                 */
                public static class GoodsinfoBean {
                    private String pic_url;
                    private String SKU;
                    private String price;
                    private String activityprice;
                    /**
                     * Typed Object, unlike the String price fields beside it; callers must check
                     * its runtime type before use.
                     */
                    private Object marketprice;
                    private String storage;
                    private String weight;
                    private String mprice;
                    private String spec_private_value_id;

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }

                    /**
                     * Returns the SKU string as stored, without formatting.
                     */
                    public String getSKU() {
                        return SKU;
                    }

                    public void setSKU(String SKU) {
                        this.SKU = SKU;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getActivityprice() {
                        return activityprice;
                    }

                    public void setActivityprice(String activityprice) {
                        this.activityprice = activityprice;
                    }

                    public Object getMarketprice() {
                        return marketprice;
                    }

                    public void setMarketprice(Object marketprice) {
                        this.marketprice = marketprice;
                    }

                    /**
                     * storage is a String here but an int in RecommendListBean and InfoBean, so
                     * values moved between them need converting.
                     */
                    public String getStorage() {
                        return storage;
                    }

                    public void setStorage(String storage) {
                        this.storage = storage;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public String getMprice() {
                        return mprice;
                    }

                    public void setMprice(String mprice) {
                        this.mprice = mprice;
                    }

                    public String getSpec_private_value_id() {
                        return spec_private_value_id;
                    }

                    public void setSpec_private_value_id(String spec_private_value_id) {
                        this.spec_private_value_id = spec_private_value_id;
                    }
                }
            }

            /**
             * One spec group: an id, a name, two type strings and the list of values offered under
             * it; not Parcelable.
             */
            public static class ProductSpecListBean {
                private String spec_id;
                private String spec_name;
                private String spec_show_type;
                private String spec_type;
                /**
                 * Each value holds its own spec_id and spec_type fields; nothing here keeps them
                 * equal to this group's.
                 */
                private List<SpecValueListBean> spec_value_list;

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

                public String getSpec_name() {
                    return spec_name;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }

                /**
                 * Returns the live value list, so changing a value's is_checked through it changes
                 * this group's state.
                 */
                public List<SpecValueListBean> getSpec_value_list() {
                    return spec_value_list;
                }

                public void setSpec_value_list(List<SpecValueListBean> spec_value_list) {
                    this.spec_value_list = spec_value_list;
                }

                /**
                 * One selectable value. is_checked starts false until setIs_checked is called, and
                 * nothing in this class clears the flag on sibling values, so keeping a single
                 * value checked per group is left to callers.
                 */
                public static class SpecValueListBean {
                    private String spec_private_value_id;
                    private String spec_id;
                    private String spec_type;
                    private String spec_value;
                    private String spec_image;
                    private boolean is_checked;

                    public String getSpec_type() {
                        return spec_type;
                    }

                    public void setSpec_type(String spec_type) {
                        this.spec_type = spec_type;
                    }

                    public String getSpec_private_value_id() {
                        return spec_private_value_id;
                    }

                    public void setSpec_private_value_id(String spec_private_value_id) {
                        this.spec_private_value_id = spec_private_value_id;
                    }

                    public String getSpec_id() {
                        return spec_id;
                    }

                    public void setSpec_id(String spec_id) {
                        this.spec_id = spec_id;
                    }

                    public String getSpec_value() {
                        return spec_value;
                    }

                    public void setSpec_value(String spec_value) {
                        this.spec_value = spec_value;
                    }

                    public String getSpec_image() {
                        return spec_image;
                    }

                    public void setSpec_image(String spec_image) {
                        this.spec_image = spec_image;
                    }

                    /**
                     * Boolean accessor built from the full field name is_checked, giving
                     * isIs_checked.
                     */
                    public boolean isIs_checked() {
                        return is_checked;
                    }

                    public void setIs_checked(boolean is_checked) {
                        this.is_checked = is_checked;
                    }
                }
            }

            /**
             * One review entry. Many of its reply and time fields are typed Object, so their
             * runtime types depend on what was assigned; the int fields read 0 when unset.
             */
            public static class PingjiaListBean {
                /**
                 * id, uid, shopid and parent_id are ints; 0 is what each returns when nothing was
                 * set.
                 */
                private int id;
                private int uid;
                private int shopid;
                /**
                 * An int here, though DataBean.goods_id is a String; comparing them needs a
                 * conversion.
                 */
                private int goods_id;
                private String order_id;
                private Object order_item_id;
                private int parent_id;
                /**
                 * status and anony are plain ints; this class attaches no meaning to particular
                 * values.
                 */
                private int status;
                private int anony;
                private String content_goods;
                private Object content_serv;
                /**
                 * pic is a single String; this class does not split it into several images.
                 */
                private String pic;
                private int star_intro;
                private int star_buyer;
                private int star_logic;
                /**
                 * level_logic sits beside the three star ratings as another int; none of them is
                 * range-checked here.
                 */
                private int level_logic;
                private String content_sec;
                private String content_sec_pic;
                /**
                 * Typed Object while addtime is a String, so the two kinds of time fields need
                 * different handling.
                 */
                private Object content_sec_time;
                private Object reply_sec;
                private Object reply_sec_time;
                private Object content_reply;
                /**
                 * Kept as text; no parsing happens in this class.
                 */
                private String addtime;
                private Object addtime_reply;
                private Object reply;
                private Object reply_time;
                private String head_url;
                private String nickname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public int getShopid() {
                    return shopid;
                }

                public void setShopid(int shopid) {
                    this.shopid = shopid;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public Object getOrder_item_id() {
                    return order_item_id;
                }

                public void setOrder_item_id(Object order_item_id) {
                    this.order_item_id = order_item_id;
                }

                public int getParent_id() {
                    return parent_id;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getAnony() {
                    return anony;
                }

                public void setAnony(int anony) {
                    this.anony = anony;
                }

                public String getContent_goods() {
                    return content_goods;
                }

                public void setContent_goods(String content_goods) {
                    this.content_goods = content_goods;
                }

                public Object getContent_serv() {
                    return content_serv;
                }

                public void setContent_serv(Object content_serv) {
                    this.content_serv = content_serv;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public int getStar_intro() {
                    return star_intro;
                }

                public void setStar_intro(int star_intro) {
                    this.star_intro = star_intro;
                }

                public int getStar_buyer() {
                    return star_buyer;
                }

                public void setStar_buyer(int star_buyer) {
                    this.star_buyer = star_buyer;
                }

                public int getStar_logic() {
                    return star_logic;
                }

                public void setStar_logic(int star_logic) {
                    this.star_logic = star_logic;
                }

                public int getLevel_logic() {
                    return level_logic;
                }

                public void setLevel_logic(int level_logic) {
                    this.level_logic = level_logic;
                }

                public String getContent_sec() {
                    return content_sec;
                }

                public void setContent_sec(String content_sec) {
                    this.content_sec = content_sec;
                }

                public String getContent_sec_pic() {
                    return content_sec_pic;
                }

                public void setContent_sec_pic(String content_sec_pic) {
                    this.content_sec_pic = content_sec_pic;
                }

                public Object getContent_sec_time() {
                    return content_sec_time;
                }

                public void setContent_sec_time(Object content_sec_time) {
                    this.content_sec_time = content_sec_time;
                }

                public Object getReply_sec() {
                    return reply_sec;
                }

                public void setReply_sec(Object reply_sec) {
                    this.reply_sec = reply_sec;
                }

                public Object getReply_sec_time() {
                    return reply_sec_time;
                }

                public void setReply_sec_time(Object reply_sec_time) {
                    this.reply_sec_time = reply_sec_time;
                }

                public Object getContent_reply() {
                    return content_reply;
                }

                public void setContent_reply(Object content_reply) {
                    this.content_reply = content_reply;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public Object getAddtime_reply() {
                    return addtime_reply;
                }

                public void setAddtime_reply(Object addtime_reply) {
                    this.addtime_reply = addtime_reply;
                }

                public Object getReply() {
                    return reply;
                }

                public void setReply(Object reply) {
                    this.reply = reply;
                }

                public Object getReply_time() {
                    return reply_time;
                }

                public void setReply_time(Object reply_time) {
                    this.reply_time = reply_time;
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
            }

            /**
             * Image record: PicBig is a String while PicSmall is an Object, so only PicBig can be
             * used as text without a type check. The list of these records is not parceled.
             */
            public static class DetailpiclistBean {
                private int ID;
                private int ProductId;
                private String PicBig;
                private Object PicSmall;

                /**
                 * Capitalized field names give the accessors getID and getProductId.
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
            }
            /**
             * These DataBean fields are declared after the nested classes; Java allows that, and
             * their Parcel positions come from writeToParcel, not from where they are declared.
             */
            private String goods_id;
            private int shopid;
            private String shopname;
            private String shopheadurl;
            private int shop_fav_count;
            private int product_count;
            private String shop_logo;
            private int pingjia_total;
            /**
             * The only list of objects that DataBean writes into a Parcel, as a typed list of
             * PiclistBean.
             */
            private List<PiclistBean> piclist;
            /**
             * Not parceled; null on any copy rebuilt from a Parcel.
             */
            private List<DetailpiclistBean> detailpiclist;
            //店铺用户id
            private int shop_userid;
            /**
             * Written twenty-third, just before region.
             */
            private int shop_sale_count;

            /**
             * Plain int accessor; returns 0 when nothing was set.
             */
            public int getShop_sale_count() {
                return shop_sale_count;
            }

            public void setShop_sale_count(int shop_sale_count) {
                this.shop_sale_count = shop_sale_count;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getShopheadurl() {
                return shopheadurl;
            }

            public void setShopheadurl(String shopheadurl) {
                this.shopheadurl = shopheadurl;
            }

            public int getShop_fav_count() {
                return shop_fav_count;
            }

            public void setShop_fav_count(int shop_fav_count) {
                this.shop_fav_count = shop_fav_count;
            }

            public int getProduct_count() {
                return product_count;
            }

            public void setProduct_count(int product_count) {
                this.product_count = product_count;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public int getPingjia_total() {
                return pingjia_total;
            }

            public void setPingjia_total(int pingjia_total) {
                this.pingjia_total = pingjia_total;
            }

            /**
             * Returns the live list; on a Parcel copy this is a new list built from the written
             * entries.
             */
            public List<PiclistBean> getPiclist() {
                return piclist;
            }

            public void setPiclist(List<PiclistBean> piclist) {
                this.piclist = piclist;
            }

            /**
             * Returns the live list, which is null after a Parcel round trip.
             */
            public List<DetailpiclistBean> getDetailpiclist() {
                return detailpiclist;
            }

            public void setDetailpiclist(List<DetailpiclistBean> detailpiclist) {
                this.detailpiclist = detailpiclist;
            }

            /**
             * Returns the String id written fourth in the Parcel.
             */
            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            /**
             * shopid is an int here while RecommendListBean uses shopId with a capital I; the
             * names differ by case only.
             */
            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            /**
             * Returns 0 when never assigned.
             */
            public int getShop_userid() {
                return shop_userid;
            }

            public void setShop_userid(int shop_userid) {
                this.shop_userid = shop_userid;
            }
        }

        /**
         * Flat record of one recommended item with sixty-two fields. Flags such as isonsale, isnew
         * and ishot are Strings, not booleans, so callers compare text; prices, discount and
         * weight are doubles and counts are ints. Not Parcelable.
         */
        public static class RecommendListBean {
            /**
             * Object here but int in InfoBean; values copied between the two classes need a
             * conversion.
             */
            private Object activityId;
            /**
             * A double here, while GoodsinfoBean keeps activityprice as a String.
             */
            private double activityprice;
            private String addtime;
            private int alertcount;
            private int brandid;
            private Object brandname;
            private int buycount;
            private double changebuyneedprice;
            private double changebuyprice;
            private int changescore;
            private double changescoreprice;
            private int collectcount;
            private String coltitle;
            private int columnid;
            private String content;
            private double discount;
            private int hits;
            private int id;
            /**
             * The is-prefixed fields are Strings; this class does not map them to booleans.
             */
            private String isalert;
            private String isapprove;
            private String isautomemberprice;
            private String ischange;
            private String ischangebuy;
            private String isdel;
            private String ishot;
            private String isnew;
            private String isonsale;
            private String ispresent;
            private String isrecommond;
            private String isspecialoffer;
            private String isvirtual;
            /**
             * A double here, whereas GoodsinfoBean's marketprice is an Object.
             */
            private double marketprice;
            private double memberprice;
            private int minbuynum;
            private String modifydate;
            private int orders;
            private String pdt_desc;
            private String picurl;
            private int prdtypeid;
            private String productname;
            private String productnumber;
            private int reviewcount;
            /**
             * An int here, while DataBean's score is a double.
             */
            private int score;
            private String seodescription;
            private String seokeywords;
            private String seotitle;
            private String shelfreason;
            private int shopId;
            /**
             * Present here but not in ShopRecommendListBean, which declares the same fields apart
             * from this one; code copying between the two must skip it.
             */
            private Object shopaddressid;
            private int shopcategoryid;
            private String shortcontent;
            private String shortproductname;
            private String spec;
            private String spec_desc;
            private int starcount;
            private int storage;
            private String store_place;
            private int supplierid;
            private String tags;
            private Object templateid;
            private String unit;
            /**
             * weight is a double here but a String in GoodsinfoBean.
             */
            private double weight;

            /**
             * Returns 0 when no id was assigned.
             */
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

            /**
             * Returns the raw flag text; the caller decides which text means on sale.
             */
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

            /**
             * Returns an Object; its runtime type must be checked before treating it as text,
             * unlike InfoBean's String brandname.
             */
            public Object getBrandname() {
                return brandname;
            }

            public void setBrandname(Object brandname) {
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

            /**
             * storage is an int here; GoodsinfoBean holds it as a String.
             */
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

            /**
             * Returns the int score; no conversion to DataBean's double score happens here.
             */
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

            /**
             * Returns the raw Object; a caller must check its type.
             */
            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public String getIsapprove() {
                return isapprove;
            }

            public void setIsapprove(String isapprove) {
                this.isapprove = isapprove;
            }

            public Object getTemplateid() {
                return templateid;
            }

            public void setTemplateid(Object templateid) {
                this.templateid = templateid;
            }

            /**
             * The one accessor pair that ShopRecommendListBean does not have.
             */
            public Object getShopaddressid() {
                return shopaddressid;
            }

            public void setShopaddressid(Object shopaddressid) {
                this.shopaddressid = shopaddressid;
            }
        }

        /**
         * Same fields as RecommendListBean minus shopaddressid, declared as a separate class, so a
         * list of one type cannot be passed where the other is expected; shared handling has to be
         * written for each or convert between them.
         */
        public static class ShopRecommendListBean {
            private Object activityId;
            private double activityprice;
            private String addtime;
            private int alertcount;
            private int brandid;
            private Object brandname;
            private int buycount;
            private double changebuyneedprice;
            private double changebuyprice;
            private int changescore;
            private double changescoreprice;
            private int collectcount;
            private String coltitle;
            private int columnid;
            private String content;
            private double discount;
            private int hits;
            private int id;
            private String isalert;
            private String isapprove;
            private String isautomemberprice;
            private String ischange;
            private String ischangebuy;
            private String isdel;
            private String ishot;
            private String isnew;
            private String isonsale;
            private String ispresent;
            private String isrecommond;
            private String isspecialoffer;
            private String isvirtual;
            private double marketprice;
            private double memberprice;
            private int minbuynum;
            private String modifydate;
            private int orders;
            private String pdt_desc;
            private String picurl;
            private int prdtypeid;
            private String productname;
            private String productnumber;
            private int reviewcount;
            private int score;
            private String seodescription;
            private String seokeywords;
            private String seotitle;
            private String shelfreason;
            /**
             * An int; reads 0 when unset.
             */
            private int shopId;
            private int shopcategoryid;
            private String shortcontent;
            private String shortproductname;
            private String spec;
            private String spec_desc;
            private int starcount;
            private int storage;
            private String store_place;
            private int supplierid;
            private String tags;
            /**
             * Object, as in RecommendListBean.
             */
            private Object templateid;
            private String unit;
            private double weight;

            /**
             * Returns 0 when no id was assigned.
             */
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

            public Object getBrandname() {
                return brandname;
            }

            public void setBrandname(Object brandname) {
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

            /**
             * Returns the int stock count; 0 both when unset and when stock is zero.
             */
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

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public String getIsapprove() {
                return isapprove;
            }

            public void setIsapprove(String isapprove) {
                this.isapprove = isapprove;
            }

            public Object getTemplateid() {
                return templateid;
            }

            public void setTemplateid(Object templateid) {
                this.templateid = templateid;
            }
        }

        /**
         * Main item record with mostly the same field names as the recommendation classes but
         * different types in places: activityId is an int here and brandname a String, where
         * RecommendListBean uses Object for both. It also adds video_pic and video_url and
         * declares activityprice further down.
         */
        public static class InfoBean {
            private int id;
            private int columnid;
            /**
             * An int here, so it returns 0 when unset rather than null.
             */
            private int activityId;
            private String coltitle;
            private String productnumber;
            private String productname;
            private String shortproductname;
            private double marketprice;
            private double memberprice;
            private String shortcontent;
            private String content;
            private int orders;
            private double weight;
            private String isonsale;
            private String isapprove;
            private String shelfreason;
            private String unit;
            private int brandid;
            /**
             * A String here, so no type check is needed before using it as text.
             */
            private String brandname;
            private String picurl;
            private String seotitle;
            private String seokeywords;
            private String seodescription;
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
            private String isnew;
            private String isrecommond;
            private String isspecialoffer;
            private String ishot;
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
            /**
             * Both video fields start as empty strings rather than null, so a freshly built
             * InfoBean returns non-null from their getters until a setter stores another value,
             * null included.
             */
            private String video_pic="";
            private String video_url="";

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

            /**
             * Reads activityprice, which is declared just below; Java allows methods to use fields
             * declared later.
             */
            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            /**
             * A double, unlike GoodsinfoBean's String activityprice.
             */
            private double activityprice;

            public String getIsapprove() {
                return isapprove;
            }

            public void setIsapprove(String isapprove) {
                this.isapprove = isapprove;
            }

            /**
             * Returns 0 when no id was assigned.
             */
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

            /**
             * Returns the int id; unset gives 0.
             */
            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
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

            /**
             * Returns the raw flag text as stored.
             */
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

            /**
             * Returns the int stock count.
             */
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
        }

        //sku属性
        public static class Attr{
            /**
             * attr_id and sort_order are ints; attr_type and attr_value are Strings that this
             * class neither parses nor checks.
             */
            private int attr_id;
            private String attr_name;
            private String attr_type;
            private String attr_value;
            /**
             * Stored only; the attr list in DataBeanX is never sorted by this class, so ordering
             * by sort_order is done by callers when needed.
             */
            private int sort_order;

            /**
             * Returns 0 when no id was assigned.
             */
            public int getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(int attr_id) {
                this.attr_id = attr_id;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getAttr_type() {
                return attr_type;
            }

            public void setAttr_type(String attr_type) {
                this.attr_type = attr_type;
            }

            public int getSort_order() {
                return sort_order;
            }

            public void setSort_order(int sort_order) {
                this.sort_order = sort_order;
            }

            /**
             * Returns the value text as stored.
             */
            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }
    }
}
