package com.garnorio.ccpay.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.WelfareReward;
import com.garnorio.ccpay.bean.WelfareRewards;
import com.garnorio.ccpay.dialog.RewardsCallback;
import com.garnorio.ccpay.dialog.WelfareDailyRewardsDialog;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;

import stub.ApiServer;

/**
 * A game's part: start the SDK, offer today's rewards, take the coin and print what came back.
 * Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareExample {

    @Test
    public void claimDailyCoin() throws Exception {
        ApiServer server = ApiServer.start(0, Files.createTempDirectory("files").toFile());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDK.getInstance().init(activity.getApplication(), server.getApiUrl());

        WelfareRewards rewards = new WelfareRewards();
        rewards.rewardList = Arrays.asList(reward(0, "50"), reward(1, "10"));
        WelfareDailyRewardsDialog dialog = new WelfareDailyRewardsDialog(activity);
        dialog.setRewards(rewards);
        final String[] claimed = {null};
        final View[] card = {null};
        dialog.setCallback(new RewardsCallback() {
            @Override
            public void onRewardClaimed() {
                TextView value = (TextView) card[0].findViewById(R.id.lion_layout_welfare_daily_reward_item_value);
                TextView name = (TextView) card[0].findViewById(R.id.lion_layout_welfare_daily_reward_item_name);
                claimed[0] = "claimed: " + value.getText() + " " + name.getText();
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = (GridView) dialog.findViewById(R.id.lion_dlg_welfare_daily_rewards);
        card[0] = grid.getChildAt(0);
        card[0].performClick();
        dialog.findViewById(R.id.lion_dlg_welfare_daily_rewards_take).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (claimed[0] == null && ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(claimed[0] != null ? claimed[0] + ", dialog closed: " + !dialog.isShowing() : "toast: " + ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    private static WelfareReward reward(int type, String value) {
        WelfareReward reward = new WelfareReward();
        reward.rewardType = type;
        reward.value = value;
        reward.useLimit = 100;
        reward.available = true;
        return reward;
    }
}
