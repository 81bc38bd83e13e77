/*
 * Shows one page of a guide pager as an image. setPageInfo supplies the page index and the
 * drawable; both are saved in onSaveInstanceState and read back in onCreateView after recreation.
 * The page at index 3 gets a visible, clickable image that opens MainActivity and finishes the
 * host activity.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.utils.EventBusHelper;

public class GuideFragment extends Fragment {

    private int position;
    private int imageResId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            imageResId = savedInstanceState.getInt("imageResId");
        }
        View view = inflater.inflate(R.layout.we_indicator4, null);
        ImageView iv = view.findViewById(R.id.img);
        // Only index 3 is made visible and clickable here; the other pages keep the visibility set
        // in the layout.
        if (position == 3) {
            iv.setVisibility(View.VISIBLE);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到主界面
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    EventBusHelper.getInstance().finishActivity(getActivity());
                }
            });
        }
        iv.setImageResource(imageResId);
        return view;
    }

    /**
     * Must be called before the view is created. Otherwise both fields stay 0 unless a saved state
     * restores them.
     */
    public void setPageInfo(int position, int imageResId) {
        this.position = position;
        this.imageResId = imageResId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
        outState.putInt("imageResId", imageResId);
    }
}
