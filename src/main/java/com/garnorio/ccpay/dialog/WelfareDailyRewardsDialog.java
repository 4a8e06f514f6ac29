/*
 * Shows the day's welfare rewards in a grid, lets the user pick one, and claims it through
 * RewardRequest. setRewards must be called before the view is built, since initView reads rewards
 * throughout. The type field carries the claim kind: initView seeds it from coinOnly, onItemClick
 * updates it from a tapped available reward, and TakeRewardClickListener sends its value. Helper
 * listener classes reach callback, dismissCallback and type through package-visible fields.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.RewardAdapter;
import com.garnorio.ccpay.adapter.RewardListener;
import com.garnorio.ccpay.bean.WelfareReward;
import com.garnorio.ccpay.bean.WelfareRewards;
import com.garnorio.ccpay.listener.DialogDismissListener;
import com.garnorio.ccpay.network.api.welfare.RewardRequest;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * Welfare daily rewards selection dialog
 */
public class WelfareDailyRewardsDialog extends BaseDialog implements RewardListener {

    RewardsCallback callback;
    DialogDismissListener dismissCallback;
    private RewardAdapter adapter;
    private WelfareRewards rewards;
    /**
     * Empty means no kind chosen yet; the code below sets it to "coin" or "coupon".
     */
    String type = "";

    public WelfareDailyRewardsDialog(Context context) {
        super(context);
    }

    public void setCallback(RewardsCallback callback) {
        this.callback = callback;
    }

    public WelfareDailyRewardsDialog setDismissCallback(DialogDismissListener dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public void setRewards(WelfareRewards rewards) {
        this.rewards = rewards;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_welfare_daily_rewards;
    }

    @Override
    protected void initView(View rootView) {
        TextView title = (TextView) rootView.findViewById(R.id.lion_dlg_welfare_daily_rewards_title);

        ImageView close = (ImageView) rootView.findViewById(R.id.lion_dlg_welfare_daily_rewards_close);
        TextView expirationReminder = (TextView) rootView.findViewById(R.id.lion_dlg_welfare_daily_rewards_expiration_reminder);
        TextView tips = (TextView) rootView.findViewById(R.id.lion_dlg_welfare_daily_rewards_tips);
        TextView take = (TextView) rootView.findViewById(R.id.lion_dlg_welfare_daily_rewards_take);
        TextView ignoreTodayView = (TextView) rootView.findViewById(R.id.lion_dlg_welfare_daily_rewards_ignore_today);
        GridView grid = (GridView) rootView.findViewById(R.id.lion_dlg_welfare_daily_rewards);

        // Coin-only rewards start as "coin", so Take works without a pick; otherwise type stays
        // empty until an available reward is tapped.
        type = rewards.coinOnly ? "coin" : "";

        String template = getContext().getResources().getString(R.string.lion_text_welfare_card_reward_today);
        // The template's single format slot is filled with the rewards description.
        String content = String.format(template, rewards.getRewardDesc());
        title.setText(content);

        if (rewards.coinOnly) {
            String s1 = getContext().getResources().getString(R.string.lion_text_invalid_after_today);
            String s2 = getContext().getResources().getString(R.string.lion_text_choose_one);
            // The two strings are joined directly, with no separator.
            String text = String.format("%s%s", s1, s2);
            tips.setText(text);
        }

        // The renew reminder is only filled and shown for a positive expire time; otherwise it
        // keeps its layout visibility.
        if (rewards.expireTime > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("（福利卡即将过期");
            ssb.append(TimeUtils.formatTime(rewards.expireTime));
            ssb.append("， ");

            SpannableString ss = new SpannableString("去续费）");
            // The span covers every character but the last, so the closing parenthesis is not
            // clickable; length 4 gives the range 0 to 3.
            ss.setSpan(new CouponLinkSpan(this), 0, ss.length() - 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.append(ss);

            // LinkMovementMethod lets the span's onClick fire, and the transparent highlight hides
            // the tap colour.
            expirationReminder.setMovementMethod(LinkMovementMethod.getInstance());
            expirationReminder.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
            expirationReminder.setText(ssb);
            expirationReminder.setVisibility(View.VISIBLE);
        }

        adapter = new RewardAdapter(mContext, rewards.rewardList);
        // Grid item taps come back to this dialog's onItemClick.
        adapter.setListener(this);
        grid.setAdapter(adapter);

        // Set listeners
        ignoreTodayView.setOnClickListener(new ToggleTimeListener(this));
        setOnCancelListener(new WelfareCancelListener(this));
        take.setOnClickListener(new TakeRewardClickListener(this));
        close.setOnClickListener(new RewardCloseClickListener(this));

    }

    @Override
    public void onItemClick(int position) {
        // Single selection: the tapped index is marked and every other item is cleared.
        for (int i = 0; i < rewards.rewardList.size(); i++) {
            WelfareReward reward = (WelfareReward) rewards.rewardList.get(i);
            if (i == position) {
                if (!reward.selected) {
                    reward.selected = true;
                }
                // An unavailable reward is still marked selected but leaves type unchanged;
                // rewardType 0 maps to "coin" and any other value to "coupon".
                if (reward.isAvailable()) {
                    type = reward.rewardType == 0 ? "coin" : "coupon";
                }
            } else {
                reward.selected = false;
            }
        }
        // Redraws the grid so the new selection shows.
        adapter.notifyDataSetChanged();
    }

    /**
     * The result goes to RewardRequestCallback, which closes the dialog on success and shows a
     * toast on failure.
     */
    final void requestReward(String rewardType) {
        new RewardRequest(this.getContext(), rewardType, new RewardRequestCallback(this)).postRequest();
    }
}
