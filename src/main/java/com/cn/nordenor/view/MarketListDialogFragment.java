package com.cn.nordenor.view;

/*SHELL*/
public class MarketListDialogFragment extends android.support.v4.app.DialogFragment {
}
