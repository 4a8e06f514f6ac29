/*
 * Shows welfare reward cards, either coins or coupons, each with a large bold value and smaller
 * trailing text. Backgrounds vary with the item's selected flag and whether it can be received.
 * Receivable rows get a RewardItemClickListener that reports the position to the RewardListener
 * set through setListener. Other rows lose their click listener and take a fixed greyed look.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.WelfareReward;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 奖励内容适配器
 */
public class RewardAdapter extends BaseListAdapter {

    /**
     * May be set after binding, since RewardItemClickListener reads it at click time. release sets
     * it back to null.
     */
    RewardListener listener;

    /**
     * Holds only the inner view of the most recently bound row; each bind overwrites it.
     */
    private View itemView;

    public RewardAdapter(Context context, List data) {
        super(context, data);
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public View newView(Context context, int position, View parent) {
        return ViewInflater.inflate(mContext, R.layout.lion_layout_welfare_daily_reward_item);
    }

    @Override
    public void bindView(Context context, final int position, View view) {
        WelfareReward welfareRewardDailyReward = (WelfareReward) mList.get(position);
        TextView valueTextView = (TextView) view.findViewById(R.id.lion_layout_welfare_daily_reward_item_value);
        TextView nameTextView = (TextView) view.findViewById(R.id.lion_layout_welfare_daily_reward_item_name);
        TextView useLimitTextView = (TextView) view.findViewById(R.id.lion_layout_welfare_daily_reward_item_value_use_limit);
        TextView timeLimitTextView = (TextView) view.findViewById(R.id.lion_layout_welfare_daily_reward_item_value_time_limit);
        ImageView bgImageView = (ImageView) view.findViewById(R.id.lion_layout_welfare_daily_reward_item_bg);
        itemView = view.findViewById(R.id.lion_layout_welfare_daily_reward_item);
        itemView.setTag(position);

        // The outer row background follows item.selected for every row, before any type-specific
        // styling.
        if (welfareRewardDailyReward.selected) {
            view.setBackgroundResource(R.drawable.lion_welfare_card_reward_item_select_bg);
        } else {
            view.setBackgroundResource(R.drawable.lion_welfare_card_reward_item_unselect_bg);
        }

        // Only coin and coupon rewards get value text and card images; a reward of any other type
        // skips both branches.
        if (welfareRewardDailyReward.isCoin()) {
            //积分
            SpannableStringBuilder scoreString = new SpannableStringBuilder(String.format("%s个", welfareRewardDailyReward.value));
            // For value "50", the text is "50个". Characters 0 to 2 get 22dp bold and character 2
            // to 3 gets 11dp, both converted to pixels by dip2px.
            scoreString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(), 22.0F)), 0, welfareRewardDailyReward.value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            scoreString.setSpan(new StyleSpan(Typeface.BOLD), 0, welfareRewardDailyReward.value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(), 11.0F)), welfareRewardDailyReward.value.length(), scoreString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            valueTextView.setText(scoreString);
            nameTextView.setVisibility(View.VISIBLE);
            // A receivable coin switches its image with selection. A non-receivable coin always
            // uses the select image.
            if (welfareRewardDailyReward.canReceive()) {
                if (welfareRewardDailyReward.selected) {
                    bgImageView.setBackgroundResource(R.drawable.lion_welfare_coin_select);
                } else {
                    bgImageView.setBackgroundResource(R.drawable.lion_welfare_coin_unselect);
                }
            } else {
                bgImageView.setBackgroundResource(R.drawable.lion_welfare_coin_select);
            }
        } else if (welfareRewardDailyReward.isCoupon()) {
            //钱
            nameTextView.setVisibility(View.GONE);
            // The spans below assume the formatted string starts with the value. If the resource
            // text puts anything before it, the large bold span lands on the wrong characters.
            SpannableStringBuilder scoreString = new SpannableStringBuilder(String.format(getContext().getResources().getString(R.string.lion_text_user_wallet_balance_money), welfareRewardDailyReward.value));
            scoreString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(), 22.0F)), 0, welfareRewardDailyReward.value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            scoreString.setSpan(new StyleSpan(Typeface.BOLD), 0, welfareRewardDailyReward.value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(), 11.0F)), welfareRewardDailyReward.value.length(), scoreString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            valueTextView.setText(scoreString);
            // The use limit is shown through String.valueOf, so its value is inserted as text into
            // the resource's %s-style slot.
            useLimitTextView.setText(String.format(getContext().getResources().getString(R.string.lion_text_welfare_how_many_use), String.valueOf(welfareRewardDailyReward.useLimit)));
            useLimitTextView.setVisibility(View.VISIBLE);
            // An empty or null time limit hides its line; otherwise the limit is formatted into
            // the resource text and shown.
            if (TextUtils.isEmpty(welfareRewardDailyReward.timeLimit)) {
                timeLimitTextView.setVisibility(View.GONE);
            } else {
                timeLimitTextView.setText(String.format(getContext().getResources().getString(R.string.lion_text_welfare_card_time_limit), welfareRewardDailyReward.timeLimit));
                timeLimitTextView.setVisibility(View.VISIBLE);
            }
            if (welfareRewardDailyReward.canReceive()) {
                if (welfareRewardDailyReward.selected) {
                    bgImageView.setBackgroundResource(R.drawable.lion_welfare_coupon_select);
                } else {
                    bgImageView.setBackgroundResource(R.drawable.lion_welfare_coupon_unselect);
                }
            } else {
                bgImageView.setBackgroundResource(R.drawable.lion_welfare_coupon_select);
            }
        }

        // Receivable rows show the item's selected state and take clicks; other rows are greyed out
        // and made unclickable, dropping the listener a recycled row may still hold.
        if (welfareRewardDailyReward.canReceive()) {
            //可领取
            view.setSelected(welfareRewardDailyReward.selected);
            // A new listener is created on every bind, so a recycled row always reports its
            // current position.
            view.setOnClickListener(new RewardItemClickListener(this, position));
        } else {
            view.setOnClickListener(null);
            // These settings apply whatever the item's selected flag is, giving all non-receivable
            // cards the same look.
            bgImageView.setSelected(true);
            itemView.setBackgroundResource(R.drawable.lion_welfare_card_reward_item_bg);
            itemView.setSelected(true);
            itemView.setClickable(false);
        }
    }

    @Override
    public void release() {
        // After release, taps on already bound rows reach RewardItemClickListener but find no
        // listener and do nothing.
        super.release();
        listener = null;
    }
}
