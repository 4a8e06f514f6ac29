/*
 * Tests the daily welfare rewards dialog. open() builds a WelfareRewards from the coin-only flag,
 * expiry time and rewards, hands it to a new dialog, shows it and drains the main looper so the
 * grid rows exist; reward() makes an available reward with a use limit of 100. takeAndSee clicks
 * take and waits for a toast while the dialog stays open, the pattern for every refused claim. The
 * tests cover claiming a picked reward, refusals and the renewal link, card rendering and
 * selection, the ignore-today preference, dismissal, and a stopped server.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.bean.WelfareReward;
import com.garnorio.ccpay.bean.WelfareRewards;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareDailyRewardsDialogTest {

    private Activity activity;

    private static WelfareReward reward(int type, String value) {
        WelfareReward reward = new WelfareReward();
        reward.rewardType = type;
        reward.value = value;
        reward.useLimit = 100;
        reward.available = true;
        return reward;
    }

    private WelfareDailyRewardsDialog open(boolean coinOnly, long expireTime, WelfareReward... list) {
        // The Activity is made once and reused, so dialogs in one test share it and its record of
        // started activities.
        if (activity == null) {
            activity = TestSupport.activity();
        }
        WelfareRewards rewards = new WelfareRewards();
        rewards.coinOnly = coinOnly;
        rewards.expireTime = expireTime;
        // Wraps the varargs in a new ArrayList rather than passing the fixed-size Arrays.asList
        // view.
        rewards.rewardList = new ArrayList(Arrays.asList(list));
        WelfareDailyRewardsDialog dialog = new WelfareDailyRewardsDialog(activity);
        dialog.setRewards(rewards);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static View row(WelfareDailyRewardsDialog dialog, int position) {
        // The tests treat child n as the row for the n-th reward passed to open().
        return ((GridView) dialog.findViewById(R.id.lion_dlg_welfare_daily_rewards)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void takeAndSee(WelfareDailyRewardsDialog dialog, String toast) {
        dialog.findViewById(R.id.lion_dlg_welfare_daily_rewards_take).performClick();
        TestSupport.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pickCoinAndTakeClaimsIt() throws Exception {
        TestSupport.startSdk();
        List<String> events = new ArrayList<>();
        WelfareDailyRewardsDialog dialog = open(false, 0, reward(0, "50"), reward(1, "10"));
        dialog.setCallback(() -> events.add("claimed"));
        dialog.setDismissCallback(() -> events.add("dismissed"));
        // The title lists each reward's value and unit in the order given.
        assertEquals("今日可领：50积分、10元代金券", text(dialog.getWindow().getDecorView(), R.id.lion_dlg_welfare_daily_rewards_title));

        // Picking the first card and taking it claims it; the claim callback runs before the
        // dismiss callback, and both arrive asynchronously.
        row(dialog, 0).performClick();
        dialog.findViewById(R.id.lion_dlg_welfare_daily_rewards_take).performClick();
        TestSupport.waitUntil(() -> events.size() == 2);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("claimed", "dismissed"), events);
    }

    @Test
    public void refusalsAreToastedAndKeepTheDialog() throws Exception {
        ApiServer server = TestSupport.startSdk();
        WelfareDailyRewardsDialog both = open(false, 1000L, reward(0, "50"), reward(1, "10"));
        // With two rewards and coin-only off, take without a selection is refused.
        takeAndSee(both, "请选择要领取的奖励");

        // A non-zero expire time shows the reminder; its clickable span starts an activity whose
        // data is the stub server's renew URL.
        TextView reminder = both.findViewById(R.id.lion_dlg_welfare_daily_rewards_expiration_reminder);
        assertEquals(View.VISIBLE, reminder.getVisibility());
        Spanned text = (Spanned) reminder.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("去续费", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(reminder);
        assertEquals(server.getBaseUrl() + "/welfare/renew", shadowOf(activity).getNextStartedActivity().getDataString());
        both.dismiss();

        // Coin only: take needs no choice, and a second claim the same day is refused.
        WelfareDailyRewardsDialog coin = open(true, 0, reward(0, "50"));
        View root = coin.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.lion_dlg_welfare_daily_rewards_expiration_reminder).getVisibility());
        assertEquals("今日可领：50积分", text(root, R.id.lion_dlg_welfare_daily_rewards_title));
        assertEquals("今日不领取将失效，奖励任选其一", text(root, R.id.lion_dlg_welfare_daily_rewards_tips));
        coin.findViewById(R.id.lion_dlg_welfare_daily_rewards_take).performClick();
        TestSupport.waitUntil(() -> !coin.isShowing());
        takeAndSee(open(true, 0, reward(0, "50")), "今日奖励已领取");
    }

    @Test
    public void cardsShowTheirLimitsAndReceivedOnesAreGreyed() {
        WelfareReward coin = reward(0, "50");
        WelfareReward limited = reward(1, "10");
        limited.timeLimit = "2030-01-01";
        WelfareReward received = reward(1, "5");
        received.received = true;
        WelfareDailyRewardsDialog dialog = open(false, 0, coin, limited, received);

        assertEquals("50个", text(row(dialog, 0), R.id.lion_layout_welfare_daily_reward_item_value));
        View limitedRow = row(dialog, 1);
        assertEquals("10元", text(limitedRow, R.id.lion_layout_welfare_daily_reward_item_value));
        assertEquals("满100元可用", text(limitedRow, R.id.lion_layout_welfare_daily_reward_item_value_use_limit));
        assertEquals("2030-01-01前有效", text(limitedRow, R.id.lion_layout_welfare_daily_reward_item_value_time_limit));
        View receivedRow = row(dialog, 2);
        // A card without a time limit hides its time-limit line.
        assertEquals(View.GONE, receivedRow.findViewById(R.id.lion_layout_welfare_daily_reward_item_value_time_limit).getVisibility());

        assertFalse(receivedRow.isClickable());
        // The received card is not clickable, and its background bitmap's first pixel is the grey
        // 0xFFCACACA.
        assertEquals(0xFFCACACA, ((BitmapDrawable) receivedRow.getBackground()).getBitmap().getPixel(0, 0));
        // Clicking the limited card, then the coin card, leaves only the coin selected: one choice
        // at a time, the latest click wins.
        limitedRow.performClick();
        row(dialog, 0).performClick();
        assertTrue(coin.selected);
        assertFalse(limited.selected || received.selected);

        // Rows are bound with their card's selected state; a receivable card's row, recycled for
        // a received one, no longer takes the click.
        GridView grid = dialog.findViewById(R.id.lion_dlg_welfare_daily_rewards);
        // Fresh views rebuilt after those clicks show position 0 selected and position 1 not.
        assertTrue(grid.getAdapter().getView(0, null, grid).isSelected());
        assertFalse(grid.getAdapter().getView(1, null, grid).isSelected());
        // The limited card's live row passed as convertView for position 2 is reused; the click
        // must return false, the view be unclickable and the limited card stay unselected.
        View recycled = grid.getAdapter().getView(2, row(dialog, 1), grid);
        assertFalse(recycled.performClick() || recycled.isClickable() || limited.selected);
    }

    @Test
    public void ignoreTodayIsStoredAndCloseOrBackDismiss() throws Exception {
        TestSupport.startSdk();
        List<String> events = new ArrayList<>();
        WelfareDailyRewardsDialog closed = open(false, 0, reward(0, "50")).setDismissCallback(() -> events.add("closed"));
        View ignore = closed.findViewById(R.id.lion_dlg_welfare_daily_rewards_ignore_today);
        // The first click selects the view and stores a positive time; the second deselects it and
        // stores 0, which the -1 default tells apart from an absent key.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lion_countdown_timer", 0);
        ignore.performClick();
        assertTrue(ignore.isSelected() && prefs.getLong("ignore_today_time", 0) > 0);
        ignore.performClick();
        assertEquals(0, prefs.getLong("ignore_today_time", -1));

        // Close and Back both dismiss and run the dismiss callback; Back goes through a posted
        // message, hence the looper drain.
        closed.findViewById(R.id.lion_dlg_welfare_daily_rewards_close).performClick();
        WelfareDailyRewardsDialog back = open(false, 0, reward(0, "50")).setDismissCallback(() -> events.add("back"));
        back.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closed.isShowing() || back.isShowing());
        assertEquals(Arrays.asList("closed", "back"), events);
    }

    @Test
    public void noServerToastsNetworkError() throws Exception {
        // Stopping the stub server right after start makes the claim fail with the network-error
        // toast while the dialog stays open.
        TestSupport.startSdk().stop();
        takeAndSee(open(true, 0, reward(0, "50")), "网络异常");
    }
}
