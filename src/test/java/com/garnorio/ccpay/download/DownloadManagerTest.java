/*
 * Tests the process-wide DownloadManager end to end against the stub server's files directory.
 * setUp writes 1.5 MiB of seeded random bytes as game.apk, clears the stored record, registers a
 * Recorder for the event sequence and resolves the save path; tearDown unregisters it. Tests cover
 * a full download, a cancel that pauses and a re-add that resumes from the kept length, a missing
 * file that ends in error, a server that ignores ranges, and the stored record's round trip
 * through DownloadStore. Events come from worker threads, so each check on them waits first.
 */
package com.garnorio.ccpay.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garnorio.ccpay.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import stub.ApiServer;

/**
 * The manager and its workers live for the whole process: each test starts its own server (so its
 * own URLs), clears the one stored record first and waits until its downloads have ended.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private DownloadManager manager;
    private final Recorder recorder = new Recorder();
    private ApiServer server;
    private byte[] bytes;
    private String url;
    private String path;

    /** Each event's name, and the info it came with. */
    static class Recorder implements DownloadListener {
        /**
         * Workers append from their own threads, so the lists are synchronized and error is
         * volatile; seen() holds the list's lock while joining because iterating a synchronized
         * list needs it.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final List<Integer> resumedAt = Collections.synchronizedList(new ArrayList<Integer>());
        volatile String error;

        String seen() {
            synchronized (events) {
                return String.join(",", events);
            }
        }

        public void onCreated(DownloadInfo info) { events.add("created"); }
        /**
         * Records the byte offset of each resume, so the second entry shows where a re-added
         * download picked up.
         */
        public void onResumed(DownloadInfo info) { events.add("resumed"); resumedAt.add(info.currentBytes); }
        public void onProgress(DownloadInfo info) { events.add("progress"); }
        public void onCompleted(DownloadInfo info) { events.add("completed"); }
        public void onPaused(DownloadInfo info) { events.add("paused"); }
        public void onDeleted(DownloadInfo info) { events.add("deleted"); }
        public void onError(DownloadInfo info, String errMsg) { events.add("error"); error = errMsg; }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startSdk();
        manager = DownloadManager.getInstance();
        // Clearing the record stops a previous test's URL or state from turning this test's add
        // into a resume.
        manager.clearDownloadUrl();
        manager.addListener(recorder);
        // About 1.5 s at the server's pace: long enough for a progress report and a cancel.
        bytes = new byte[1536 * 1024];
        // The fixed seed gives the same content every run.
        new Random(9).nextBytes(bytes);
        Files.write(new File(server.getFilesDir(), "game.apk").toPath(), bytes);
        url = server.getBaseUrl() + "/files/game.apk";
        path = manager.getSavePath(RuntimeEnvironment.getApplication(), "game");
    }

    @After
    public void tearDown() {
        manager.removeListener(recorder);
    }

    private boolean add(String downloadUrl) {
        // addTask returns true for a new task and false when the URL is already queued or has a
        // stored paused record.
        return manager.addTask("游戏", "com.example.game", downloadUrl, "", path, "test", bytes.length);
    }

    private void waitFor(String event, int count) {
        // Counts over a copy so the scan does not iterate the list while workers append.
        TestSupport.waitUntil(() -> Collections.frequency(new ArrayList<>(recorder.events), event) >= count);
    }

    @Test
    public void downloadsTheServedFile() throws Exception {
        assertTrue(add(url));
        waitFor("completed", 1);
        // A full run is created, resumed, one or more progress reports, completed, nothing else;
        // the stored state afterwards reads 3.
        assertTrue(recorder.seen(), recorder.seen().matches("created,resumed(,progress)+,completed"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
        assertEquals(3, manager.loadInfo().state);
    }

    @Test
    public void cancelPausesAndAddingAgainResumesByRange() throws Exception {
        final StringBuffer calls = new StringBuffer();
        DownloadCallback callback = new DownloadCallback() {
            public void onStopping() { calls.append("stopping,"); }
            public void onPaused() { calls.append("paused"); }
        };
        add(url);
        // Waiting for bytes on disk ensures the transfer is under way, so the cancel leaves a
        // partial file.
        TestSupport.waitUntil(() -> new File(path).length() > 0);
        // Queued already: no second task, no second onCreated.
        assertFalse(add(url));
        // The callback gets onStopping before onPaused; the store then reads 4 and the URL leaves
        // the tasks map.
        manager.cancelTask(url, callback);
        waitFor("paused", 1);
        assertEquals("stopping,paused", calls.toString());
        assertEquals(4, manager.loadInfo().state);
        assertFalse(manager.tasks.containsKey(url));
        long kept = new File(path).length();
        assertTrue(kept > 0 && kept < bytes.length);

        add(url);
        waitFor("completed", 1);
        // The second resume starts at the kept length, and the full comparison shows the remainder
        // was appended correctly.
        assertEquals(Integer.valueOf((int) kept), recorder.resumedAt.get(1));
        assertTrue(recorder.seen(), recorder.seen().matches("created,resumed(,progress)*,paused,created,resumed(,progress)*,completed"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
        assertEquals(3, manager.loadInfo().state);
    }

    @Test
    public void aFileTheServerLacksEndsInErrorAndANewUrlStartsAfresh() throws Exception {
        String missing = server.getBaseUrl() + "/files/none.apk";
        assertTrue(add(missing));
        waitFor("error", 1);
        // A missing file yields only created then error with the network-error message; the store
        // reads 5 and the task is removed.
        assertEquals("created,error", recorder.seen());
        assertEquals("网络异常", recorder.error);
        assertEquals(5, manager.loadInfo().state);
        assertFalse(manager.tasks.containsKey(missing));

        // The failed record stays stored; another URL gets its own.
        assertTrue(add(url));
        waitFor("completed", 1);
        assertEquals(url, manager.loadInfo().url);
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void resumingFromAServerThatIgnoresRangeWritesTheWholeFileOnce() throws Exception {
        // A bare JDK server answering every request with 200 and the whole body, ignoring any
        // Range header.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        plain.start();
        // As a paused download leaves it: its record and the bytes it had.
        DownloadInfo paused = new DownloadInfo();
        paused.url = "http://127.0.0.1:" + plain.getAddress().getPort() + "/game.apk";
        paused.destPath = path;
        paused.currentBytes = 1000;
        paused.totalBytes = bytes.length;
        paused.state = 4;
        // A stored paused record with its 1000 bytes on disk makes the next add a resume, so
        // addTask returns false.
        DownloadStore.saveInfo(paused);
        Files.write(new File(path).toPath(), Arrays.copyOf(bytes, 1000));

        assertFalse(add(paused.url));
        waitFor("completed", 1);
        plain.stop(0);
        // Equality with the served bytes shows the 200 reply replaced the partial file rather than
        // being appended after its 1000 bytes.
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void storedRecordRoundTripsAndMarkStoppedKeepsIt() {
        DownloadInfo info = new DownloadInfo();
        info.id = 7;
        info.url = url;
        info.destPath = path;
        info.apkName = "游戏";
        info.packageName = "com.example.game";
        info.iconUrl = "icon";
        info.fromSource = "test";
        info.currentBytes = 100;
        info.totalBytes = 200;
        info.state = 1;
        info.startTime = 1700000000L;
        info.completedTime = 1700000100L;
        DownloadStore.saveInfo(info);

        // markStopped turns state 1 into 4 and keeps every other field, which the joined string
        // compares in one assertion.
        DownloadStore.markStopped();
        DownloadInfo read = DownloadStore.loadInfo();
        assertEquals(4, read.state);
        assertEquals(
                "7 " + url + " " + path + " 游戏 com.example.game icon test 100 200 1700000000 1700000100",
                read.id + " " + read.url + " " + read.destPath + " " + read.apkName + " " + read.packageName + " "
                        + read.iconUrl + " " + read.fromSource + " " + read.currentBytes + " " + read.totalBytes
                        + " " + read.startTime + " " + read.completedTime);

        // Clearing the manager's URL removes the stored record, so loadInfo returns null.
        manager.clearDownloadUrl();
        assertNull(manager.loadInfo());
    }
}
