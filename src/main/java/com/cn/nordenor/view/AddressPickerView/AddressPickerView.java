/*
 * Builds a three-level province/city/district picker entirely in code: a header with a close
 * button, a row of level tabs, and one list showing the choices at the current level. The region
 * tree is parsed once from the asset file into provinces. selected holds the chosen region per
 * level, and level is the level being listed. Tapping a row records it and either moves down a
 * level or confirms and reports the joined names and ids to the listeners. getCityStr works the
 * other way: it searches the tree for an id and fills the same selected slots and id fields.
 */
package com.cn.nordenor.view.AddressPickerView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.nordenor.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区三级地址选择。数据取自 assets/address.json（{"data":[{"id","name","list":[{"id","name","list":[...]}]}]}）。
 * 上方三个页签显示已选的各级，点页签回到那一级重选；选到区后回调确定监听。
 */
public class AddressPickerView extends LinearLayout {
    private static final int LEVELS = 3;
    /**
     * One hint per level, shown on the current tab while that level has no selection.
     */
    private static final String[] HINTS = {"请选择", "请选择", "请选择"};
    private final List<Region> provinces = new ArrayList<>();
    /**
     * selected[i] is the chosen region at level i. Slots below a changed level are cleared, so a
     * stale city never pairs with a new province.
     */
    private final Region[] selected = new Region[LEVELS];
    private final TextView[] tabs = new TextView[LEVELS];
    private ListView listView;
    private ArrayAdapter<String> listAdapter;
    /**
     * Row positions index straight into this list, so it must only change together with the
     * adapter contents, in showLevel.
     */
    private List<Region> shown = new ArrayList<>();
    private int level;
    /**
     * Ids of the last confirmed or looked-up selection. A level with no selection is reported as
     * "".
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private onImgOnclick imgOnclick;
    private OnAddressPickerSureListener sureListener;
    private OnAddressListener addressListener;

    public interface onImgOnclick {
        void OnImgOnclick();
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceId, String cityId, String districtId);
    }

    public interface OnAddressListener {
        void onSureClick(String address);
    }

    /**
     * A node of the address tree. children holds the next level down and is empty for leaves.
     */
    static class Region {
        final String id;
        final String name;
        final List<Region> children = new ArrayList<>();

        Region(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Order matters: the views must exist, and the regions must be loaded, before showLevel
        // fills the adapter and tabs with the province list.
        buildViews(context);
        loadRegions(context);
        showLevel(0);
    }

    private void buildViews(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        int pad = dp(12);
        title.setPadding(pad, pad, pad, pad);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgOnclick != null) {
                    imgOnclick.OnImgOnclick();
                }
            }
        });
        header.addView(close);
        addView(header);

        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only tabs at or above the current level react. For example, tapping tab 1
                    // while at level 2 lists the chosen province's cities again.
                    if (index <= level) {
                        showLevel(index);
                    }
                }
            });
            tabs[i] = tab;
            tabRow.addView(tab);
        }
        addView(tabRow);

        listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(shown.get(position));
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(300)));
    }

    private void loadRegions(Context context) {
        // Any failure reading the asset or building the top-level JSON object is swallowed,
        // leaving provinces empty and the list blank. A missing "data" array gives null, which
        // parse treats as nothing.
        try {
            String json = CommonUtils.readAssetFile(context, "address.json");
            JSONArray data = new JSONObject(json).optJSONArray("data");
            parse(data, provinces);
        } catch (Exception ignored) {
            // 没有地区数据时列表为空
        }
    }

    /**
     * Recursive. Each object becomes a Region whose children are parsed from its "list" array.
     * Non-object entries are skipped, and missing id or name fields become empty strings through
     * optString.
     */
    private static void parse(JSONArray array, List<Region> into) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            Region r = new Region(o.optString("id"), o.optString("name"));
            parse(o.optJSONArray("list"), r.children);
            into.add(r);
        }
    }

    private void pick(Region region) {
        // Overwrite this level and clear every deeper one, so picking a new province drops the old
        // city and district.
        selected[level] = region;
        for (int i = level + 1; i < LEVELS; i++) {
            selected[i] = null;
        }
        // Descend only when a deeper level exists and the region has children. A region with an
        // empty list confirms at once, with the deeper levels left unset.
        if (level < LEVELS - 1 && !region.children.isEmpty()) {
            showLevel(level + 1);
        } else {
            confirm();
        }
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        // Level 0 lists all provinces. Deeper levels list the children of the parent level's
        // selection, or nothing if that parent is unset.
        shown = newLevel == 0 ? provinces : selected[newLevel - 1] == null ? new ArrayList<Region>() : selected[newLevel - 1].children;
        List<String> names = new ArrayList<>();
        for (Region r : shown) {
            names.add(r.name);
        }
        listAdapter.clear();
        listAdapter.addAll(names);
        listAdapter.notifyDataSetChanged();
        // Tabs above the current level show their chosen names in dark text; the current tab shows
        // its selection or the hint in red; deeper tabs are hidden. For example, at level 1 after
        // picking a province, tab 0 shows that province, tab 1 the hint, and tab 2 is gone.
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = tabs[i];
            if (i < newLevel && selected[i] != null) {
                tab.setText(selected[i].name);
                tab.setVisibility(VISIBLE);
                tab.setTextColor(Color.parseColor("#333333"));
            } else if (i == newLevel) {
                tab.setText(selected[i] != null ? selected[i].name : HINTS[i]);
                tab.setVisibility(VISIBLE);
                tab.setTextColor(Color.parseColor("#E93B3D"));
            } else {
                tab.setVisibility(GONE);
            }
        }
    }

    private void confirm() {
        // Joins the non-null selections with single spaces. A province and city picked with no
        // district give "province city", and districtId becomes "".
        StringBuilder address = new StringBuilder();
        for (Region r : selected) {
            if (r != null) {
                if (address.length() > 0) {
                    address.append(' ');
                }
                address.append(r.name);
            }
        }
        provinceId = selected[0] == null ? "" : selected[0].id;
        cityId = selected[1] == null ? "" : selected[1].id;
        districtId = selected[2] == null ? "" : selected[2].id;
        // Redrawing the current level puts the final pick on its tab. The list itself stays on the
        // last level shown.
        showLevel(level);
        // Both listeners fire with the same text; either may be unset.
        if (sureListener != null) {
            sureListener.onSureClick(address.toString(), provinceId, cityId, districtId);
        }
        if (addressListener != null) {
            addressListener.onSureClick(address.toString());
        }
    }

    /**
     * 由任一级地区 id 得出"省 市 区"文字，并把各级 id 记为当前选择；找不到时返回空串、id 置空。
     */
    public String getCityStr(String zoneId) {
        // Resetting first means a failed lookup leaves no stale ids. This method does not refresh
        // the tabs or list.
        provinceId = cityId = districtId = "";
        for (int i = 0; i < LEVELS; i++) {
            selected[i] = null;
        }
        if (zoneId == null || !find(provinces, zoneId, 0)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Region r : selected) {
            if (r != null) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(r.name);
            }
        }
        provinceId = selected[0] == null ? "" : selected[0].id;
        cityId = selected[1] == null ? "" : selected[1].id;
        districtId = selected[2] == null ? "" : selected[2].id;
        return sb.toString();
    }

    public String getCityStr(int zoneId) {
        return getCityStr(String.valueOf(zoneId));
    }

    /**
     * Depth-first search that writes each visited region into selected[depth] as it goes. On
     * success, selected holds the path from province to the match, and deeper slots stay null from
     * the reset. On a miss at this depth, the slot is cleared before returning false. For example,
     * a city id sets its province at 0, tries cities at 1, and a match leaves [province, city,
     * null].
     */
    private boolean find(List<Region> regions, String id, int depth) {
        if (depth >= LEVELS) {
            return false;
        }
        for (Region r : regions) {
            selected[depth] = r;
            if (id.equals(r.id) || find(r.children, id, depth + 1)) {
                return true;
            }
        }
        selected[depth] = null;
        return false;
    }

    public String getProvince_id() {
        return provinceId;
    }

    public String getCity_id() {
        return cityId;
    }

    public String getDistrict_id() {
        return districtId;
    }

    public void setonImgOnclick(onImgOnclick listener) {
        this.imgOnclick = listener;
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.sureListener = listener;
    }

    public void setOnAddressListener(OnAddressListener listener) {
        this.addressListener = listener;
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density, truncating the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
