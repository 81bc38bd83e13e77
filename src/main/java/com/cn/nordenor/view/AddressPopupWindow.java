/*
 * Wraps an AddressPickerView in a bottom popup and forwards the picker's confirmation to a
 * listener the caller supplies. The CommonPopWindow builder inflates layout_pop_address, and its
 * view callback lets initView hook up the picker's close image and confirm action. Both of those
 * paths end by dismissing the popup. Callers register the listener with setOnAddressPickerSure and
 * then call show with an anchor view.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cn.nordenor.R;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;

public class AddressPopupWindow {

    private final Context context;
    private CommonPopWindow addressPop;
    private AddressPickerView addressPickerView;
    /**
     * Optional, and read at click time, so it may be set or replaced at any point before the user
     * confirms.
     */
    private OnAddressPickerSureListener sureListener;

    public AddressPopupWindow(Context context) {
        this.context = context;
        addressPop = CommonPopWindow.newBuilder().setView(R.layout.layout_pop_address)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_pop_address) {
                            initView(view);
                        }
                    }
                }).build(context);
    }

    private void initView(View view) {
        addressPickerView = view.findViewById(R.id.apvAddress);
        addressPickerView.setonImgOnclick(new AddressPickerView.onImgOnclick() {
            @Override
            public void OnImgOnclick() {
                dismiss();
            }
        });
        addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String city, String area, String roadName) {
                // The listener gets the four values before the popup closes; with no listener
                // registered, the popup still closes.
                if (sureListener != null) {
                    sureListener.onSureClick(address, city, area, roadName);
                }
                dismiss();
            }
        });
    }

    /**
     * Returns null until the builder's callback has run initView.
     */
    public AddressPickerView getPickerView() {
        return addressPickerView;
    }

    public void setOnAddressPickerSure(
            OnAddressPickerSureListener sureListener) {
        this.sureListener = sureListener;
    }


    public void show(View parent) {
        if (addressPop != null) addressPop.showAsBottom(parent);
    }

    public void dismiss() {
        // The isShowing check makes calling dismiss on a closed popup do nothing.
        if (addressPop != null && addressPop.getPopupWindow().isShowing()) {
            addressPop.dismiss();
        }
    }


    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String city, String area, String roadName);
    }

}
