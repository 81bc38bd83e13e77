/*
 * Bottom popup that loads the user's delivery addresses from the server and lets the user pick
 * one. The constructor builds the title, the empty or error message and a fixed-height list in
 * code, then starts the first load at once, before show. refreshData posts the user id with
 * OkHttp. Its callbacks run off the UI thread, so results are passed to a main-thread handler,
 * where bind fills the list or showError turns the message into a tap-to-retry button. Tapping a
 * row passes the matching address to the listener and dismisses the popup.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.utils.UserPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 底部弹窗：列出用户的收货地址（ApiUrls.addressListUrl），点一条即回调并关闭。
 */
public class ChangeAddressPopupWindow {
    /**
     * One client shared by every instance, so all of them reuse the same connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final PopupWindow popupWindow;
    private final ArrayAdapter<String> adapter;
    /**
     * Parallel to the adapter's rows: entry i is the address shown in row i, which the row click
     * relies on.
     */
    private final List<AddRessListModel.DataBean> addresses = new ArrayList<>();
    /**
     * Bound to the main looper so that network results can update views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextView emptyView;
    /**
     * Optional; while it is null, a row tap only dismisses the popup.
     */
    private onSureClickListener listener;

    public interface onSureClickListener {
        void onSureClick(AddRessListModel.DataBean bean);
    }

    public ChangeAddressPopupWindow(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("选择收货地址");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(14);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        emptyView = new TextView(context);
        emptyView.setText("暂无收货地址");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(pad, pad, pad, pad);
        emptyView.setVisibility(View.GONE);
        // Added above the list, so the message appears under the title while the list is empty.
        root.addView(emptyView);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Position indexes addresses directly, because bind fills it and the adapter
                    // in the same order.
                    listener.onSureClick(addresses.get(position));
                }
                popupWindow.dismiss();
            }
        });
        // A fixed 320dp list height keeps the popup from growing with the number of addresses.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(320)));
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // With a focusable window and touchable outside area, a touch outside the popup dismisses
        // it.
        popupWindow.setFocusable(true);
        // Loading starts here, so each new instance sends a request even if it is never shown.
        refreshData();
    }

    public void setOnSureClickListener(onSureClickListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** 重新加载地址列表。 */
    public void refreshData() {
        Request request = new Request.Builder().url(ApiUrls.addressListUrl)
                .post(new FormBody.Builder().add("userid", UserPreferences.getUserId() + "").build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, off the UI thread, and only the
                // resulting string is posted.
                final String body = response.body() == null ? "" : response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bind(body);
                    }
                });
            }
        });
    }

    private void bind(String body) {
        List<AddRessListModel.DataBean> data = null;
        try {
            AddRessListModel model = JSON.parseObject(body, AddRessListModel.class);
            // A null model or a null data list counts as no addresses, not as an error.
            data = model == null ? null : model.getData();
        } catch (Exception e) {
            // Unparsable JSON shows the retry message instead of an empty list.
            showError();
            return;
        }
        // Clears any retry state left by showError: default text and no click action.
        emptyView.setText("暂无收货地址");
        emptyView.setOnClickListener(null);
        addresses.clear();
        List<String> lines = new ArrayList<>();
        if (data != null) {
            for (AddRessListModel.DataBean bean : data) {
                addresses.add(bean);
                // Row text is the consignee and phone on the first line, then the area name joined
                // directly to the street address.
                lines.add(bean.getConsignee() + "  " + bean.getMobile() + "\n" + bean.getAreaname() + bean.getAddress());
            }
        }
        adapter.clear();
        adapter.addAll(lines);
        adapter.notifyDataSetChanged();
        // The empty message is visible only when there are no addresses.
        emptyView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        // Addresses are cleared together with the adapter so the two stay the same length.
        addresses.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
        emptyView.setText("加载失败，点击重试");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry runs refreshData again; a second tap before the response sends another
                // request.
                refreshData();
            }
        });
        emptyView.setVisibility(View.VISIBLE);
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, e.g. 14dp at density 2.0 is 28px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
