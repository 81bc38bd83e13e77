/*
 * Profile screen for a video user. The header shows avatar, nickname, bio and counters, with a
 * follow or edit-profile button, and below it is a pager with "works" and "likes" tabs, each a
 * MeVideoFragment for the same user. initViews resolves the user id, decides whether the profile
 * belongs to the current user, builds the views and tabs, asks PersonalPresenter for the profile,
 * and registers with EventBus. The presenter answers through FansView callbacks: onMeLoaded fills
 * the header, and onOperationResult flips the follow state after a follow request and then
 * reloads. onDestroyView undoes the registration and clears the presenter's work.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.TitledFragmentPagerAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.PersonalPresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频个人主页：头像、昵称、简介、粉丝/关注/获赞数，下面是"作品"和"喜欢"两个视频列表。
 * 看别人的主页时可以关注或取消关注；userId 为空时显示当前用户自己的主页。
 */
public class VideoMeFragment extends BaseFragment implements FansView, View.OnClickListener {

    /**
     * Tab titles in pager order; the first tab lists videos with type 1 and the second with type
     * 2.
     */
    private static final String[] TAB_TITLES = {"作品", "喜欢"};

    private ImageView avatarView;
    private TextView nicknameText, signatureText, fansText, attentionsText, likesText, followButton;
    private PersonalPresenter presenter;
    /**
     * Resolved in initViews; an empty argument falls back to the logged-in user's id.
     */
    private String userId;
    /**
     * True on the user's own profile. It turns the follow button into edit-profile, shows the
     * friends button, and makes setCare ignore follow state.
     */
    private boolean isMine;
    /**
     * Whether the current user follows the shown user; it picks the follow or unfollow type on the
     * next tap.
     */
    private boolean isCare;

    /**
     * isShowBack controls whether the back button is visible and isCanBack whether it is enabled;
     * a null or empty userId opens the user's own profile.
     */
    public static VideoMeFragment newInstance(boolean isShowBack, String userId, boolean isCanBack) {
        VideoMeFragment fragment = new VideoMeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBack", isShowBack);
        bundle.putString("userId", userId);
        bundle.putBoolean("isCanBack", isCanBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_video_me;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        boolean isShowBack = getArguments().getBoolean("isShowBack", false);
        boolean isCanBack = getArguments().getBoolean("isCanBack", false);
        userId = getArguments().getString("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = UserPreferences.getUserId();
        }
        // TextUtils.equals treats two nulls as equal, so with no logged-in id and no argument this
        // is still true.
        isMine = TextUtils.equals(userId, UserPreferences.getUserId());
        presenter = new PersonalPresenter(this);

        ImageView backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        backButton.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        // A visible but disabled back button ignores taps.
        backButton.setEnabled(isCanBack);
        backButton.setImageResource(R.drawable.img_left_back);
        backButton.setOnClickListener(this);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        nicknameText = (TextView) rootView.findViewById(R.id.tv_nickname);
        signatureText = (TextView) rootView.findViewById(R.id.tv_signature);
        fansText = (TextView) rootView.findViewById(R.id.tv_fans);
        attentionsText = (TextView) rootView.findViewById(R.id.tv_attentions);
        likesText = (TextView) rootView.findViewById(R.id.tv_likes);
        followButton = (TextView) rootView.findViewById(R.id.btn_follow);
        if (isMine) {
            followButton.setText("编辑资料");
        }
        followButton.setOnClickListener(this);
        fansText.setOnClickListener(this);
        attentionsText.setOnClickListener(this);
        View friendsButton = rootView.findViewById(R.id.btn_friends);
        friendsButton.setVisibility(isMine ? View.VISIBLE : View.GONE);
        friendsButton.setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeVideoFragment.newInstance(userId, 1));
        fragments.add(MeVideoFragment.newInstance(userId, 2));
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // The titles list and the fragments list must stay in the same order, because tab i shows
        // fragment i.
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), Arrays.asList(TAB_TITLES), fragments));
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        // Called after every view is found, because onMeLoaded writes into them.
        presenter.loadMeInfo(userId);
        // EventBus throws if an object registers twice, so this check lets initViews run again for
        // a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_attentions:
            case R.id.tv_fans:
                // A fans tap passes 1 and an attentions tap passes 0, together with the nickname
                // currently shown and the profile's user id.
                startActivity(FansActivity.createIntent(getContext(), v.getId() == R.id.tv_fans ? 1 : 0,
                        nicknameText.getText().toString(), userId));
                break;
            case R.id.btn_friends:
                startActivity(MyFriendActivity.createIntent(getContext(), 0));
                break;
            case R.id.btn_follow:
                // Stops here when checkLoggedIn returns false, so neither editing nor following
                // starts.
                if (!CommonUtils.checkLoggedIn(getContext(), 4)) {
                    return;
                }
                if (isMine) {
                    startActivity(EditInfoActivity.createIntent(getContext()));
                    break;
                }
                // type "1" unfollows the user, "0" follows him
                presenter.followUser(userId, isCare ? "1" : "0");
                break;
        }
    }

    @Override
    public void onMeLoaded(BaseResponse<MeBean> response) {
        MeBean me = response.getData();
        // A response without data leaves the header as it was.
        if (me == null) {
            return;
        }
        GlideUtils.loadImage(getContext(), ImageUrlUtils.getImageUrl(me.getHeadPicurl()), avatarView, R.drawable.img_head_moren);
        nicknameText.setText(me.getNickName());
        signatureText.setText(me.getInformation());
        // Counts are shown with their label, for example 120 fans becomes "120 粉丝".
        fansText.setText(me.getFans() + " 粉丝");
        attentionsText.setText(me.getAttentions() + " 关注");
        likesText.setText(me.getAllLikes() + " 获赞");
        // Takes the server's follow state; setCare ignores it on the user's own profile.
        setCare(me.isIsCare());
    }

    /** EditInfoActivity's save: the header shows what was saved. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Other event types are ignored; the reload uses the same userId as the first load.
        if ("even_refresh_userdata".equals(event.getType())) {
            presenter.loadMeInfo(userId);
        }
    }

    private void setCare(boolean care) {
        // Keeps the "edit profile" label set in initViews from being overwritten.
        if (isMine) {
            return;
        }
        isCare = care;
        followButton.setText(care ? "已关注" : "+ 关注");
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // Flips the button at once, for example "+ 关注" to "已关注". The reload then calls setCare
            // with the server's value, so the server has the last word.
            setCare(!isCare);
            presenter.loadMeInfo(userId);
        } else {
            // On failure the server message is shown and the follow state is unchanged.
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * This and the following FansView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onFansLoaded(BaseResponse<List<FansListBean>> response) {
    }

    @Override
    public void onAttentionLoaded(BaseResponse<List<AttentionListBean>> response) {
    }

    @Override
    public void onEditLoaded(BaseResponse<EditBean> response) {
    }

    @Override
    public void onStringResult(BaseResponse<String> response) {
    }

    @Override
    public void onTextResult(BaseResponse<String> response) {
    }

    @Override
    public void onFollowersLoaded(BaseResponse<List<FansListBean>> response) {
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViews, so no events reach the fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
        // presenter is created in initViews; the null check covers a view destroyed before that
        // ran.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        super.onDestroyView();
    }
}
