package com.cn.nordenor.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.bean.MarKetInfoBean;
import com.cn.nordenor.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择应用市场去评分/更新：列出本机的应用市场，点一个即在该市场打开 packageName 的详情页。
 */
public class MarketListDialogFragment extends DialogFragment {
    private static final String KEY_MARKETS = "markets";
    private static final String KEY_PACKAGE = "packageName";

    /**
     * The list goes into the arguments bundle as a Parcelable list; a null list leaves only the
     * title in the dialog.
     */
    public static MarketListDialogFragment getInstance(ArrayList<MarKetInfoBean> markets, String packageName) {
        MarketListDialogFragment fragment = new MarketListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_MARKETS, markets);
        args.putString(KEY_PACKAGE, packageName);
        fragment.setArguments(args);
        // The field is set directly so the first creation needn't unpack the bundle; a recreated
        // fragment starts with it null.
        fragment.markets = markets;
        return fragment;
    }

    private ArrayList<MarKetInfoBean> markets;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (markets == null && getArguments() != null) {
            markets = getArguments().getParcelableArrayList(KEY_MARKETS);
        }
        // The package name falls back to an empty string only when there are no arguments at all.
        final String packageName = getArguments() == null ? "" : getArguments().getString(KEY_PACKAGE);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText("选择应用市场");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        if (markets != null) {
            // Each market is captured as final so its row's click handler opens that market.
            for (final MarKetInfoBean market : markets) {
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(market.getAppIcon());
                row.addView(icon, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
                TextView name = new TextView(getContext());
                name.setText(market.getMarketName());
                name.setPadding(pad, 0, 0, 0);
                row.addView(name);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMarket(market.getMarketPackageName(), packageName);
                    }
                });
                root.addView(row);
            }
        }
        return root;
    }

    private void openMarket(String marketPackage, String packageName) {
        // The URI names the app to show, and setPackage limits resolution to the chosen market, so
        // a market that is not installed makes startActivity throw ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(marketPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到该应用市场");
        }
        // The dialog is dismissed after success and failure alike.
        dismiss();
    }
}
