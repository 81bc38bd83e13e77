/*
 * Shows a product's details in a bottom sheet at 80% of screen height by hosting a
 * ProductdetailFragment through a child fragment transaction. The product ID goes through the
 * arguments, so a re-created dialog rebuilds the same child. onCreateDialog builds the sheet once
 * and ties its behavior states to an optional StateCallback. onStart reapplies the peek height
 * once the view is attached, and onDismiss also reports hiding. The listener is read only when a
 * state change or dismissal happens, so it can be set after the dialog is shown.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.R;
import com.cn.nordenor.video.ProductdetailFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * The lint check is suppressed because the product id is passed through the constructor. It is
 * kept in the arguments too, so a dialog the platform makes anew shows the same product.
 */
@SuppressLint("ValidFragment")
public class ProductDetailsDialog extends BottomSheetDialogFragment {

    private int productId;

    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior behavior;

    /**
     * Optional: every use checks it for null, so the dialog works without one.
     */
    private ProductDetailsDialog.StateCallback listener;

    public ProductDetailsDialog(int productId) {
        this.productId = productId;
        Bundle args = new Bundle();
        args.putInt("productId", productId);
        setArguments(args);
    }

    public ProductDetailsDialog() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Built once and cached; the behavior callback is registered only on that first build.
        if (bottomSheetDialog == null) {
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.commentList);
            // The content height is 0.8 of QMUIDisplayHelper.getScreenHeight(...), truncated to int; for example, 2000 gives
            // 1600.
            final int screenHeight = (int) (QMUIDisplayHelper.getScreenHeight(getContext())*0.8);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            final View view = View.inflate(getContext(), R.layout.activity_shopping_cart, null);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
            bottomSheetDialog.setContentView(view, viewParams);
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

            setCancelable(true);

            behavior = BottomSheetBehavior.from((View) view.getParent());

            // A peek height equal to the content height means the collapsed sheet already shows
            // all of it. That is why collapsed and expanded are reported the same way.
            behavior.setPeekHeight(screenHeight);

            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Expanded and collapsed both report onExpanded, hidden reports onHidden, and
                    // dragging or settling reports nothing.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            if (listener != null) {
                                listener.onExpanded();
                            }
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            if (listener != null) {
                                listener.onHidden();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(View view, float slideOffset) {

                }
            });
        }
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final int screenHeight = (int) (QMUIDisplayHelper.getScreenHeight(getContext())*0.8);
        final View contentView = getView();
        // Posted so the content view is attached and its parent's layout params hold the sheet
        // behavior. The behavior is read from those params again, not from the field.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) contentView.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setPeekHeight(screenHeight);
                // Zero is a fully transparent color.
                parent.setBackgroundColor(0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated a second time here. This copy is the one getView returns and
        // onStart reads.
        final View view = inflater.inflate(R.layout.activity_shopping_cart, null);

        initViews(view);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal also reports onHidden, so the callback learns of it even when the sheet was
        // never dragged to hidden.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onHidden();
        }
    }

    public interface  StateCallback {
        void onHidden();
        void onExpanded();
    }


    public void setListener(ProductDetailsDialog.StateCallback listener) {
        this.listener = listener;
    }

    private void initViews(View view) {
        // Read from the arguments so the value set by the constructor survives re-creation through
        // the no-arg constructor.
        productId = getArguments().getInt("productId");
        QMUIFrameLayout flContainer = view.findViewById(R.id.rl_container);
        // Rounds the container's corners by 8dp converted to pixels for this screen. The second
        // argument is passed to QMUI as it stands.
        flContainer.setRadius(QMUIDisplayHelper.dp2px(getContext(), 8), 3);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace drops any child already in the container, so creating the view again still
        // leaves one detail fragment. The child also receives this dialog.
        transaction.replace(R.id.rl_container, ProductdetailFragment.newInstance(productId, this));
        // commitAllowingStateLoss commits even after the host's state is saved, with the cost that
        // the change may not be restored with that state.
        transaction.commitAllowingStateLoss();
    }

}
