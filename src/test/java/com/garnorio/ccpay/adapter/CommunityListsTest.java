/*
 * Robolectric tests for three list adapters (comments with a sort header, floors of a post,
 * folding help items) and the reply dialog they open. Each test sets a ListView with the adapter
 * as the activity's content and forces row creation. It then reads texts, clicks rows and spans,
 * and checks toasts and the latest dialog. Tests that send replies start the SDK against a local
 * HTTP server and pump the main looper until the answer arrives.
 */
package com.garnorio.ccpay.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.bean.CommunityComment;
import com.garnorio.ccpay.bean.CommunityUser;
import com.garnorio.ccpay.bean.HelpItem;
import com.garnorio.ccpay.bean.HelpSection;
import com.garnorio.ccpay.bean.SubjectFloor;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DialogUtils;
import com.garnorio.ccpay.utils.TimeUtils;
import com.garnorio.pay.sdk.lion.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private final Activity activity = TestSupport.activity();

    /**
     * populateItems makes the ListView build its child rows without a real layout pass, so
     * getChildAt(i) returns the row for item i straight away.
     */
    private ListView list(BaseListAdapter adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(list).populateItems();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Ids and content derive from floor: floor 2 gives c2, u2 and 内容2. The time is fixed, so the
     * expected floor line can be computed with TimeUtils.
     */
    private static CommunityComment comment(int floor, String user, boolean deleted) {
        CommunityComment c = new CommunityComment();
        c.commentId = "c" + floor;
        c.floor = floor;
        c.user = new CommunityUser();
        c.user.userId = "u" + floor;
        c.user.userName = user;
        c.content = "内容" + floor;
        c.time = 1700000000000L;
        c.deleted = deleted;
        return c;
    }

    private static ClickableSpan[] spans(TextView v) {
        // The text must be Spanned, as it is for rows built with spans; plain text would fail the
        // cast.
        return ((Spanned) v.getText()).getSpans(0, v.length(), ClickableSpan.class);
    }

    private static Dialog send(String text) {
        // Works on whichever dialog was shown last, so the caller must open the reply dialog right
        // before. It fills the reply field and taps send.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.lion_fragment_reply_content)).setText(text);
        box.findViewById(R.id.lion_fragment_reply_send).performClick();
        return box;
    }

    @Test
    public void commentListSortsAndReplies() throws Exception {
        // The reply sent at the end needs the SDK initialised against a reachable server.
        TestSupport.startSdk();
        List<String> sorts = new ArrayList<>();
        ListView list = list(new CommunityCommentAdapter(activity,
                Arrays.asList(comment(1, "张三", false), comment(2, "李四", false)), sorts::add));

        TextView order = (TextView) list.getChildAt(0).findViewById(R.id.lion_activity_community_subject_detail_header_order);
        assertEquals("按楼层", order.getText().toString());
        // Each tap flips the label between the two orders and reports a sort key. The first tap
        // reports floor_desc and the second an empty string.
        order.performClick();
        assertEquals("按时间", order.getText().toString());
        order.performClick();
        assertEquals("按楼层", order.getText().toString());
        assertEquals(Arrays.asList("floor_desc", ""), sorts);
        // The header row also shows comment 1, so child 0 is both the header and the first
        // comment.
        assertEquals("内容1", text(list.getChildAt(0), R.id.lion_layout_comment_item_content));

        View row = list.getChildAt(1);
        TextView name = (TextView) row.findViewById(R.id.lion_layout_customer_info_item_name);
        assertEquals("李四", name.getText().toString());
        assertEquals("2楼  " + TimeUtils.formatTime(1700000000000L), text(row, R.id.lion_layout_subject_item_customer_time));
        assertEquals("内容2", text(row, R.id.lion_layout_comment_item_content));

        // Tapping the author span opens a reply dialog addressed to that author, with the hint "回复
        // " plus the name.
        spans(name)[0].onClick(name);
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("回复 李四", ((EditText) box.findViewById(R.id.lion_fragment_reply_content)).getHint().toString());
        box.dismiss();

        // Tapping the row itself opens a reply dialog titled with the floor. Sending empty text
        // only shows a toast and keeps the dialog open.
        row.performClick();
        box = send("");
        assertEquals("2楼", ((TextView) box.findViewById(R.id.lion_dlg_title)).getText().toString());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(box.isShowing());
        send("顶");
        // The reply is sent off the main thread, so the looper is run until the success toast
        // appears. The dialog is closed by then.
        TestSupport.waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(box.isShowing());
    }

    @Test
    public void floorListTextsAndTaps() {
        // Two floors of the same post: a plain floor and a reply that names its target through
        // replyUserId and replyUserName.
        SubjectFloor plain = new SubjectFloor();
        plain.postId = "p1";
        plain.userId = "u1";
        plain.userName = "张三";
        plain.content = "你好";
        plain.time = 1700000000000L;
        SubjectFloor reply = new SubjectFloor();
        reply.postId = "p1";
        reply.userId = "u2";
        reply.userName = "李四";
        reply.replyUserId = "u1";
        reply.replyUserName = "张三";
        reply.content = "好";
        reply.time = 1700000000000L;
        List<String> taps = new ArrayList<>();
        ListView list = list(new PostFloorAdapter(activity, Arrays.asList(plain, reply),
                (id, userId, userName) -> taps.add(id + "/" + userId + "/" + userName)));

        // Each line is built as: author, optionally 回复 plus the target, a colon and two spaces,
        // the content, then three spaces and the time.
        String time = "   " + TimeUtils.formatTime(1700000000000L);
        int content = R.id.lion_activity_community_subject_floor_item_2_content;
        int line = R.id.lion_activity_community_subject_floor_item_2_line;
        assertEquals("张三:  你好" + time, text(list.getChildAt(0), content));
        assertEquals("李四回复张三:  好" + time, text(list.getChildAt(1), content));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(line).getVisibility());
        // With two floors, the divider line shows on row 0 and is hidden on row 1, the last.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(line).getVisibility());

        TextView v = (TextView) list.getChildAt(1).findViewById(content);
        // In the reply line, span 0 is the author and span 1 the target, so this tap reports u1
        // (张三). The two taps that follow on the whole view add exactly one entry, for the author
        // u2, as the expected list shows.
        spans(v)[1].onClick(v);
        v.performClick();
        v.performClick();
        assertEquals(Arrays.asList("p1/u1/张三", "p1/u2/李四"), taps);
    }

    /**
     * The item title is always 帮助. After the titled section comes an untitled section whose
     * content is c, so every item's text ends with c.
     */
    private static HelpItem help(String title, String content) {
        HelpItem item = new HelpItem();
        item.title = "帮助";
        HelpSection s = new HelpSection();
        s.title = title;
        s.content = content;
        HelpSection plain = new HelpSection();
        plain.content = "c";
        item.sections = Arrays.asList(s, plain);
        return item;
    }

    @Test
    public void helpListFoldsAndShowsText() {
        View row = list(new HelpAdapter(activity, Arrays.asList(help("账号", "a\nb")))).getChildAt(0);
        TextView content = (TextView) row.findViewById(R.id.lion_layout_content_help);
        assertEquals("帮助", text(row, R.id.lion_layout_title_help));
        // Layout of the text: a newline, the section title, a blank line, each content line
        // followed by a blank line, then the untitled section's c. So "a\nb" becomes a, blank
        // line, b.
        assertEquals("\n账号\n\na\n\nb\n\nc\n", content.getText().toString());
        // A size span covers the start of the text, where the section title sits, at 14 in dip
        // units.
        AbsoluteSizeSpan size = ((Spanned) content.getText()).getSpans(0, 3, AbsoluteSizeSpan.class)[0];
        assertEquals(14, size.getSize());
        assertTrue(size.getDip());

        View arrow = row.findViewById(R.id.lion_layout_arrow_help);
        // Content starts folded. Each row tap toggles the content's visibility, the divider line
        // and the arrow's selected state.
        assertEquals(View.GONE, content.getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lion_layout_line_help).getVisibility());
        assertTrue(arrow.isSelected());
        row.performClick();
        assertEquals(View.GONE, content.getVisibility());
        assertFalse(arrow.isSelected());
    }

    @Test
    public void headerOnlyWithListenerAndDeletedCommentOnlyToasts() {
        List<CommunityComment> comments = Arrays.asList(comment(1, "张三", true), comment(2, "李四", false));
        // With a sort listener there are two view types, and type 1 is used only at position 0.
        // With null there is a single type and no header row.
        CommunityCommentAdapter withHeader = new CommunityCommentAdapter(activity, comments, type -> { });
        assertEquals(2, withHeader.getViewTypeCount());
        assertEquals(1, withHeader.getItemViewType(0));
        assertEquals(0, withHeader.getItemViewType(1));
        CommunityCommentAdapter plain = new CommunityCommentAdapter(activity, comments, null);
        assertEquals(1, plain.getViewTypeCount());
        assertEquals(0, plain.getItemViewType(0));

        View row = list(plain).getChildAt(0);
        assertNull(row.findViewById(R.id.lion_activity_community_subject_detail_header_order));
        // Comment 1 is marked deleted, so tapping it shows a toast and opens no dialog.
        row.performClick();
        assertEquals("该评论已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void replyTargetOnlyWithoutShieldAndServerRefusalKeepsBox() throws Exception {
        List<String> bodies = new ArrayList<>();
        // The server records each request body so the exact form fields can be checked. Port 0
        // picks a free port.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api", ex -> {
            synchronized (bodies) {
                bodies.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            }
            byte[] answer = "{\"code\":0,\"msg\":\"ok\"}".getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        http.start();
        SDK.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + http.getAddress().getPort() + "/api");
        try {
            // When the last argument is false, the body includes replyUserId=u2. When it is true,
            // no reply target is sent, as the second expected body shows.
            DialogUtils.CommentActions.show(activity, "1楼", "c1", "u2", "李四", false);
            send("a");
            DialogUtils.CommentActions.show(activity, "1楼", "c1", "u1", "张三", true);
            send("b");
            // Both sends run off the main thread, so the looper is pumped until two bodies are
            // recorded. Their order is not fixed, which is why contains is used.
            TestSupport.waitUntil(() -> {
                synchronized (bodies) {
                    return bodies.size() == 2;
                }
            });
        } finally {
            // Stopping in finally frees the port even if the wait fails.
            http.stop(0);
        }
        assertTrue(bodies.contains("method=v3.community.replyComment&commentId=c1&content=a&replyUserId=u2"));
        assertTrue(bodies.contains("method=v3.community.replyComment&commentId=c1&content=b"));

        // The SDK is re-initialised against TestSupport's server. A reply with an empty comment id
        // ends in the toast 回复内容不能为空, and the dialog stays open.
        TestSupport.startSdk();
        DialogUtils.CommentActions.show(activity, "1楼", "", "u1", "张三", true);
        Dialog box = send("c");
        TestSupport.waitUntil(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box.isShowing());
    }

    @Test
    public void helpTextDropsBlankLines() {
        // Blank lines made of spaces or tabs are dropped, and a null or empty title adds only its
        // newline. Whitespace-only content leaves just "\n\nc\n", and "a\n \n\nb" keeps only a and
        // b.
        ListView list = list(new HelpAdapter(activity, Arrays.asList(help(null, " \n\n\t"), help("", "a\n \n\nb"))));
        assertEquals("\n\nc\n", text(list.getChildAt(0), R.id.lion_layout_content_help));
        assertEquals("\na\n\nb\n\nc\n", text(list.getChildAt(1), R.id.lion_layout_content_help));
    }
}
