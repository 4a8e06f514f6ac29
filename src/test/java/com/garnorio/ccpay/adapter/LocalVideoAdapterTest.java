/*
 * Robolectric tests for the local video list adapter: row texts, thumbnail requests, the single
 * open item menu and the callbacks it reports. Each test builds four videos and wraps the adapter
 * in a ListView that also uses the adapter as its scroll listener. Rows are read through row,
 * which repopulates the list first so changes made by clicks show up. Callbacks are logged as
 * strings in heard so their order can be checked.
 */
package com.garnorio.ccpay.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.app.DownloadManager;
import com.garnorio.ccpay.app.DownloadManagerTest;
import com.garnorio.ccpay.bean.LocalVideo;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoAdapterTest {
    private final List<String> heard = new ArrayList<>();
    private final List<LocalVideo> videos = new ArrayList<>();
    private Activity activity;
    private ListView list;
    private LocalVideoAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestSupport.startSdk();
        activity = TestSupport.activity();
        // Sizes are chosen to land in different units: 1572864 is 1.5 × 1048576, 1536 is 1.5 ×
        // 1024, and 3221225472 is 3 × 1073741824. The names cover one extension, two dots, no dot,
        // and another extension.
        video("clip.mp4", 1572864);
        video("a.b.mkv", 512);
        video("notes", 1536);
        video("long.avi", 3221225472L);
    }

    private void video(String name, long size) {
        LocalVideo v = new LocalVideo();
        v.name = name;
        v.path = "/videos/" + name;
        v.size = size;
        // md5 is "md5" plus the list index, such as md50 for the first video. The thumbnail cache
        // file in the cache dir takes this name.
        v.md5 = "md5" + videos.size();
        videos.add(v);
    }

    private void show(DownloadManager downloader) {
        adapter = new LocalVideoAdapter(activity, videos, new LocalVideoListener() {
            public void onItemSelected(int number) { heard.add("select " + number); }
            public void onItemDelete(LocalVideo item) { heard.add("delete " + item.name); }
            public void onItemOpen(LocalVideo item) { heard.add("open " + item.name); }
            public void onItemPost(LocalVideo item) { heard.add("post " + item.name); }
        }, downloader);
        list = new ListView(activity);
        list.setAdapter(adapter);
        // As scroll listener, the adapter learns when the list is flinging or idle, which decides
        // whether rows ask for thumbnails.
        list.setOnScrollListener(adapter);
        activity.setContentView(list);
    }

    /** The view id of row position, after laying the list out. */
    private View row(int position, int id) {
        // Repopulating rebuilds rows through getView, so state changed by earlier clicks is
        // visible.
        shadowOf(list).populateItems();
        return list.getChildAt(position).findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    private int menu(int position) {
        return row(position, R.id.lion_activity_user_local_video_item_menu).getVisibility();
    }

    @Test
    public void rowsShowVideosAndTapsReachTheListener() {
        // Gives clip.mp4 a frame, so its thumbnail can be made and cached as md50.
        DownloadManagerTest.frame("/videos/clip.mp4", 16);
        show(new DownloadManager(activity));
        assertEquals("clip", text(0, R.id.lion_activity_user_local_video_item_name));
        // 1572864 bytes divided by 1024 twice is 1.5, shown with one decimal and MB.
        assertEquals("1.5MB", text(0, R.id.lion_activity_user_local_video_item_desc));
        File cached = new File(activity.getCacheDir(), "md50");
        // Thumbnails are made on another thread, so the test waits for both the cache file and the
        // row's icon drawable.
        TestSupport.waitUntil(() -> cached.length() > 0
                && ((ImageView) row(0, R.id.lion_activity_user_local_video_item_icon)).getDrawable() != null);

        // With no menu open, clearSelection returns false.
        assertFalse(adapter.clearSelection());
        row(0, R.id.lion_activity_user_local_video_item_content).performClick();
        assertEquals(View.VISIBLE, menu(0));
        row(0, R.id.lion_activity_user_local_video_item_post).performClick();
        row(0, R.id.lion_activity_user_local_video_item_icon).performClick();
        // Post reports post and the icon reports open. A tap on the menu itself reports delete and
        // closes the menu.
        row(0, R.id.lion_activity_user_local_video_item_menu).performClick();
        assertEquals(View.GONE, menu(0));
        row(2, R.id.lion_activity_user_local_video_item_content).performClick();
        // Row 2's menu was open, so clearSelection closes it and returns true without any new
        // callback.
        assertTrue(adapter.clearSelection());
        assertEquals(View.GONE, menu(2));
        assertEquals(Arrays.asList("select 0", "post clip.mp4", "open clip.mp4", "delete clip.mp4", "select 2"), heard);
    }

    @Test
    public void onlyOneMenuIsOpenAndASecondTapClosesIt() {
        show(new DownloadManager(activity));
        // Opening row 1 closes row 0's menu and clears its arrow. Tapping row 1 again closes its
        // menu but still reports select 1.
        row(0, R.id.lion_activity_user_local_video_item_content).performClick();
        row(1, R.id.lion_activity_user_local_video_item_content).performClick();
        assertEquals(View.GONE, menu(0));
        assertFalse(row(0, R.id.lion_activity_user_local_video_item_arrow).isSelected());
        assertEquals(View.VISIBLE, menu(1));
        assertTrue(row(1, R.id.lion_activity_user_local_video_item_arrow).isSelected());
        row(1, R.id.lion_activity_user_local_video_item_content).performClick();
        assertEquals(View.GONE, menu(1));
        assertEquals(Arrays.asList("select 0", "select 1", "select 1"), heard);
    }

    @Test
    public void thumbnailsAreAskedOnlyAtRestAndWhenNotCached() throws Exception {
        List<String> asked = new ArrayList<>();
        // An empty file named md51 already counts as cached, so video 1 is not asked for.
        new File(activity.getCacheDir(), "md51").createNewFile();
        show(new DownloadManager(activity) {
            @Override
            public void requestThumbnail(LocalVideo item) {
                asked.add(item.md5);
            }
        });
        // Rows built while flinging ask for no thumbnails. After the list goes idle, every
        // uncached row is asked for.
        adapter.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        row(0, R.id.lion_activity_user_local_video_item_icon);
        assertTrue(asked.isEmpty());
        adapter.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        row(0, R.id.lion_activity_user_local_video_item_icon);
        assertTrue(asked.containsAll(Arrays.asList("md50", "md52", "md53")));
        assertFalse(asked.contains("md51"));
    }

    @Test
    public void namesLoseTheirExtensionAndSizesTakeAUnit() {
        show(new DownloadManager(activity));
        String[] names = {"clip", "a.b", "notes", "long"};
        // Only the last extension is cut, so a.b.mkv keeps a.b. Sizes show one decimal: 512 stays
        // in bytes, 1536 becomes 1.5KB and 3221225472 becomes 3.0GB.
        String[] sizes = {"1.5MB", "512.0B", "1.5KB", "3.0GB"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(i, R.id.lion_activity_user_local_video_item_name));
            assertEquals(sizes[i], text(i, R.id.lion_activity_user_local_video_item_desc));
        }
    }
}
