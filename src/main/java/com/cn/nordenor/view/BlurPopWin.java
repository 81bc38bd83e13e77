/*
 * Blurred popup offering a search entry and a four-column category grid. The constructor shows a
 * loading dialog and asks CategoryListPresenter for the categories; onCreatView builds the grid
 * and click targets; the answer arrives in getCategorylist, which fills the grid, and
 * showLoadingComplete closes the dialog. Picking a category opens SeckillClassifyActivity with its
 * colId and the search row opens SearchActivity; both then dismiss the popup.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.SeckillClassifyActivity;
import com.cn.nordenor.adapter.MainClassifyGridAdapter;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.luck.picture.lib.dialog.PictureDialog;

import java.util.List;

public class BlurPopWin extends BlurPopupWindow implements CategoryView {
    Context mContext;
    private LinearLayout lyParent;
    private MainClassifyGridAdapter classifyTabAdapter;
    private final CategoryListPresenter classifyPre;
    private final PictureDialog pictureDialog;
    public BlurPopWin(Context context, View anchor, int width, int height) {
        super(context, anchor, width, height);
        this.mContext=context;
        classifyPre=new CategoryListPresenter(this);
        pictureDialog=new PictureDialog(context);
        // The dialog stays up until the presenter calls showLoadingComplete; the error callbacks
        // in this class are empty and do not close it.
        pictureDialog.show();
        classifyPre.loadCategoryList();
    }

    @Override
    public void onCreatView(FrameLayout parent) {
        super.onCreatView(parent);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_blur_search, parent, false);
        // Inflating with the parent gives FrameLayout parameters, so gravity can pin the content
        // to the top of the blurred frame.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popView.getLayoutParams();
        lp.gravity = Gravity.TOP;
        RecyclerView rv_list = (RecyclerView) popView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(mContext,4));
        rv_list.setHasFixedSize(true);
        classifyTabAdapter = new MainClassifyGridAdapter(mContext);
        rv_list.setAdapter(classifyTabAdapter);
        classifyTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data directly, and the category's colId travels as
                // the "colId" extra.
                ClassifyBean.ListBeanXX listBeanX = classifyTabAdapter.getData().get(position);
                int colId = listBeanX.getColId();
                mContext.startActivity(SeckillClassifyActivity.newIntent(mContext).putExtra("colId",colId));
                dismiss();
            }
        });
        LinearLayout ly_search = (LinearLayout) popView.findViewById(R.id.ly_search);
        lyParent = (LinearLayout) popView.findViewById(R.id.ly_parent);
        View view_button = popView.findViewById(R.id.view_button);
        // These three views are the ones the switch in onClick handles: search opens
        // SearchActivity, the other two only close the popup.
        setClickableItems(ly_search,lyParent,view_button);
        parent.addView(popView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ly_search:mContext.startActivity(new Intent(mContext,SearchActivity.class));
                dismiss();
                break;
            case R.id.ly_parent:dismiss();
                break;
            case R.id.view_button:dismiss();
                break;
        }

    }

    @Override
    public boolean onBackpressed() {
        return super.onBackpressed();
    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showDataException(String text) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showLoadingComplete() {
        if(pictureDialog!=null&&pictureDialog.isShowing()){
            pictureDialog.dismiss();
        }
    }

    @Override
    public void getCategorylist(ClassifyBean classifyBean) {
           // The content is made visible before the null check, so a null response still shows the
           // layout with whatever the grid held. This also uses views from onCreatView, which must
           // have run before the response.
           lyParent.setVisibility(View.VISIBLE);
        if(classifyBean==null){
            return;
        }
        List<ClassifyBean.ListBeanXX> listBeanX = classifyBean.getList();
        classifyTabAdapter.setNewData(listBeanX);
    }
}
