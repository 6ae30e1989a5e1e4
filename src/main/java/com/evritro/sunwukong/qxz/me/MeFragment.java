/*
 * Builds the Me screen from the server's answers and turns its rows into links. onCreateView reads
 * the user's parameters from preferences, attaches to MePresent and starts the profile, config and
 * notice requests. Each answer returns through an IMeView callback that fills views, and the
 * config's float-icon flag may start a fourth request. Clicks open either an address saved from an
 * answer or the config, or a server page that carries the user's parameters as its query.
 */
package com.evritro.sunwukong.qxz.me;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evritro.sunwukong.R;
import com.evritro.sunwukong.base.Constant;
import com.evritro.sunwukong.entity.been.ServiceQQBeen;
import com.evritro.sunwukong.entity.result.FloatIconResult;
import com.evritro.sunwukong.entity.result.MainNotificationResult;
import com.evritro.sunwukong.entity.result.QxzUserResult;

import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The Me tab. MeFragment_ViewBinding binds its views and clicks.
 */
public class MeFragment extends Fragment implements IMeView {

    /**
     * These 26 view fields are null until onCreateView binds them and null again after
     * onDestroyView unbinds them, so the callbacks below must run while the view exists.
     */
    ImageView mivHead;
    TextView mtvNick;
    TextView mtvPhone;
    View mBindPhone;
    TextView mtvShifuID;
    TextView mtvTodayEarn;
    TextView mtvBalance;
    TextView mtvWithdrawCount;
    TextView mtvDescCount;
    TextView mtvTotalDescCount;
    TextView mtvDescDescCount;
    TextView mtvShareTips;
    TextView mtvInviteTips;
    View mviewInputCode;
    TextView mtvAddQQ;
    RecyclerView mRecy;
    View mViewShareActivity;
    ImageView mivShareActivity;
    ViewFlipper mMarqueetv;
    RecyclerView mRecyTextNotification;
    ImageView mivBanner;
    TextView mtvLevel;
    TextView mtvShareLevel;
    TextView mtvRegisterDay;
    ViewFlipper mVFAcceptAwardTip;
    View mviewAcceptAward;

    private final MePresent present = new MePresent();
    private Unbinder unbinder;
    /**
     * The latest dialog from showLoadingView, or null before the first one.
     */
    private ProgressDialog loadingDialog;
    /** The request parameters, a JSON object of strings. */
    private String token;
    /**
     * Copied from every accepted profile answer, null included; goBannerAd opens it only when it
     * is non-empty.
     */
    private String bannerLink;
    /**
     * Null until a float-icon answer with code 0 arrives, so before that a click on the icon opens
     * nothing.
     */
    private String shareActivityLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Attaching comes before the requests so that their answers have a view to report to.
        present.attachView(this);
        // Sign-in is not part of this app: it leaves the user's parameters in these preferences.
        token = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "{}");
        present.getUserInfo(token);
        present.getConfig(token);
        present.getNotification(token);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; a second unbind throws IllegalStateException, as
        // MeFragmentTest checks.
        unbinder.unbind();
        present.detachView();
    }

    @Override
    public void showLoadingView() {
        loadingDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading));
    }

    @Override
    public void dismissLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
        Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getUserInfo(QxzUserResult result) {
        // A non-zero code, such as the answer for an unknown user, shows the server's msg and
        // leaves every view as it was.
        if (result.code != 0) {
            showToast(result.msg);
            return;
        }
        QxzUserResult.Data data = result.data;
        Glide.with(this).load(data.headImg).placeholder(R.drawable.ic_head).into(mivHead);
        mtvNick.setText(data.nickName);
        // A null or empty phone hides the number and shows the bind-phone row, so exactly one of
        // the two is visible.
        boolean hasPhone = !TextUtils.isEmpty(data.phone);
        mtvPhone.setText(data.phone);
        mtvPhone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        mBindPhone.setVisibility(hasPhone ? View.GONE : View.VISIBLE);
        // Each labelled line formats its value into a string resource; in the tests
        // R.string.balance with "36.80" reads "Balance: 36.80".
        mtvShifuID.setText(getString(R.string.shifu_id, data.userId));
        mtvTodayEarn.setText(getString(R.string.today_earn, data.todayEarn));
        mtvBalance.setText(getString(R.string.balance, data.balance));
        mtvWithdrawCount.setText(getString(R.string.withdraw_count, data.withdrawCount));
        mtvDescCount.setText(getString(R.string.valid_desc_count, data.validDescCount));
        mtvTotalDescCount.setText(getString(R.string.total_desc_count, data.totalDescCount));
        mtvDescDescCount.setText(getString(R.string.desc_desc_count, data.descDescCount));
        mtvShareTips.setText(data.shareTips);
        mtvInviteTips.setText(data.inviteTips);
        // The invite-code row shows only while masterId is null or empty.
        mviewInputCode.setVisibility(TextUtils.isEmpty(data.masterId) ? View.VISIBLE : View.GONE);
        mtvLevel.setText(getString(R.string.level, data.level));
        mtvShareLevel.setText(getString(R.string.share_level, data.shareLevel));
        mtvRegisterDay.setText(getString(R.string.register_day, data.registerDay));
        bannerLink = data.bannerLink;
        if (TextUtils.isEmpty(data.bannerImg)) {
            mivBanner.setVisibility(View.GONE);
        } else {
            mivBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.bannerImg).placeholder(R.drawable.ic_banner).into(mivBanner);
        }
        // Null or empty tips hide the row and leave the flipper as it was, so flip never gets a
        // null list from here.
        boolean hasAward = data.awardTips != null && !data.awardTips.isEmpty();
        mviewAcceptAward.setVisibility(hasAward ? View.VISIBLE : View.GONE);
        if (hasAward) {
            flip(mVFAcceptAwardTip, data.awardTips);
        }
    }

    @Override
    public void showFloatIcon(String show) {
        // While SERVICE_QQ is null the QQ row keeps its current text.
        ServiceQQBeen qq = Constant.SERVICE_QQ;
        if (qq != null) {
            // Prefers the tips and falls back to the number when the tips are null or empty.
            mtvAddQQ.setText(TextUtils.isEmpty(qq.getQqTips()) ? qq.getQqNumber() : qq.getQqTips());
        }
        // Only the exact string "1" fetches the icon's details; "0", null or any other value hides
        // the icon. Calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(show)) {
            present.getFloatIconInfo(token);
        } else {
            mViewShareActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {
        // A refused answer keeps the icon's visibility and the earlier link.
        if (result.code != 0) {
            return;
        }
        // With code 0 the answer must carry data; its link is what onClickShareActivity opens.
        shareActivityLink = result.data.link;
        mViewShareActivity.setVisibility(View.VISIBLE);
        Glide.with(this).load(result.data.image).placeholder(R.drawable.ic_share_activity).into(mivShareActivity);
    }

    @Override
    public void showNotificationView(MainNotificationResult result) {
        if (result.code != 0) {
            return;
        }
        // All three lists must be non-null when the code is 0.
        flip(mMarqueetv, result.data.marquee);
        showNotices(mRecy, result.data.notices);
        showNotices(mRecyTextNotification, result.data.textNotices);
    }

    private void flip(ViewFlipper flipper, List<String> lines) {
        // Clearing first makes a repeated answer replace the lines instead of adding to them.
        flipper.removeAllViews();
        for (String line : lines) {
            TextView textView = new TextView(getActivity());
            textView.setText(line);
            flipper.addView(textView);
        }
        flipper.startFlipping();
    }

    private void showNotices(RecyclerView recyclerView, List<String> notices) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NoticeAdapter(notices));
    }

    private void view(String url) {
        // Null and empty addresses do nothing, which is how the link rows behave before their
        // answer or config arrives.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** Opens a page of the app's server, with the user's parameters as its query. */
    private void openPage(String path) {
        Uri.Builder uri = Uri.parse(Constant.Base_Url + path).buildUpon();
        // The token is parsed on every click; String.valueOf turns non-string values into text, so
        // a number 5 becomes "5".
        for (Map.Entry<String, Object> param : JSON.parseObject(token).entrySet()) {
            uri.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        view(uri.toString());
    }

    /**
     * This handler and the next three open addresses saved from answers or the config rather than
     * server pages.
     */
    void goBannerAd() {
        view(bannerLink);
    }

    void goAddQQ() {
        if (Constant.SERVICE_QQ != null) {
            view(Constant.SERVICE_QQ.getQqLink());
        }
    }

    void goStaffService() {
        view(Constant.STAFF_SERVICE_URL);
    }

    void onClickShareActivity() {
        view(shareActivityLink);
    }

    void closeShareActivity() {
        mViewShareActivity.setVisibility(View.GONE);
    }

    /**
     * The remaining handlers each open one fixed server page through openPage; MeFragmentTest
     * lists which click target opens which path.
     */
    void goTodayEarn() {
        openPage("page/today_earn");
    }

    void withdraw() {
        openPage("page/withdraw");
    }

    void goDescContri() {
        openPage("page/desc_contri");
    }

    void goDescCount() {
        openPage("page/desc_count");
    }

    void goLevel() {
        openPage("page/level");
    }

    void goTeacherLevel() {
        openPage("page/teacher_level");
    }

    void goTeach() {
        openPage("page/teach");
    }

    void goSetting() {
        openPage("page/setting");
    }

    void goSignActivity() {
        openPage("page/sign_activity");
    }

    void inputInviteCode() {
        openPage("page/invite_code");
    }

    void share() {
        openPage("page/share");
    }

    void apprentice() {
        openPage("page/apprentice");
    }

    /**
     * Shows each notice string in a simple_list_item_1 row, holding the list it was given rather
     * than a copy.
     */
    static class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> notices;

        NoticeAdapter(List<String> notices) {
            this.notices = notices;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(notices.get(position));
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }
    }
}
