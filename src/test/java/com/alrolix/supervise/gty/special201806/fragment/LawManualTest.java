/*
 * Robolectric tests of the law manual screen opened from the home book button, checked against the
 * BackendRule store and its log of requests. A test either empties the local Handbook table, so
 * that opening the screen must fetch the tree, or keeps what an earlier visit stored, to show that
 * no fetch happens then. backend.asked counts the requests sent to a service. search types a key
 * and presses Enter, rows collects the Handbook names of a list, texts walks a view tree, and
 * assertPdfOpened taps a row and checks the viewer intent and the downloaded file.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.activity.FragmentContainerActivity;
import com.alrolix.supervise.gty.special201806.tree.Handbook;
import com.fenrito.android.platform.db.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Request;

/** The law manual (环保手册) from the home screen: the synced tree, a folder, the search and a PDF opened. */
@RunWith(RobolectricTestRunner.class)
public class LawManualTest {

    /**
     * asked(service) returns the requests sent to one service, and store() holds the server-side
     * T_ZFPT_HBSC rows the manual is built from.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void syncedTreeFolderSearchAndPdf() throws Exception {
        // Deleting every Handbook row leaves the local table empty, which is what makes opening
        // the screen ask the server.
        DbHelper.getDao().delete(Handbook.class);
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.book));
        Activity host = ScreenOpener.next(main);

        // the local table was empty: the manual came from the server and shows its sections and folders
        assertTrue(host instanceof FragmentContainerActivity);
        assertEquals(1, backend.asked("QUERY_MANUAL_DATA").size());
        // texts walks the views depth first, parent before children, so the list is the card texts
        // in screen order.
        assertEquals(List.of("环保法律法规", "法律", "行政法规", "环保标准", "污染物排放标准"),
                texts(host.findViewById(R.id.hbsc_content_layout), new ArrayList<>()));

        find(host.findViewById(R.id.hbsc_content_layout), "法律").performClick();
        ScreenOpener.settle();
        assertEquals(List.of("中华人民共和国环境保护法.pdf", "中华人民共和国大气污染防治法.pdf"), rows(host, R.id.tree_listview));
        // The tree list has no header, so position 0 is the first file; the download request must
        // carry that file's id.
        assertPdfOpened(host, host.findViewById(R.id.tree_listview), 0, "中华人民共和国环境保护法", "HB010101");

        // Back returns from the folder to the cards and the search field; a key with no match
        // returns an empty list.
        host.onBackPressed();
        assertEquals(List.of("锅炉大气污染物排放标准.pdf", "中华人民共和国大气污染防治法.pdf"), search(host, "大气"));
        assertPdfOpened(host, host.findViewById(R.id.law_manual_list), 1, "锅炉大气污染物排放标准", "HB020101");
        host.onBackPressed();
        assertEquals(List.of(), search(host, "水污染"));
    }

    @Test
    public void storedManualOpensWithoutSyncTheMenuReplacesItAndVideosAreNotDownloaded() throws Exception {
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.book));
        ScreenOpener.next(main);
        // The first visit filled the local table; the count is kept so that the second visit can
        // be shown to add no request.
        int syncs = backend.asked("QUERY_MANUAL_DATA").size();
        // The server rows are changed after the first visit: a section renamed, a row removed and
        // a video added under HB0101.
        backend.store().find("T_ZFPT_HBSC", "XH", "HB02").put("WJMC", "环境标准");
        backend.store().table("T_ZFPT_HBSC").removeIf(row -> row.get("XH").equals("HB0201"));
        backend.store().insert("T_ZFPT_HBSC", new HashMap<>(Map.of("XH", "HB010103",
                "SJWJJXH", "HB0101", "WJMC", "环境保护法宣传片", "WJHZM", ".mp4", "SFWJ", "1", "XGSJ", "2024-03-05")));

        // a second visit shows the stored manual without asking the server
        ScreenOpener.tap(main.findViewById(R.id.book));
        Activity host = ScreenOpener.next(main);
        assertEquals(syncs, backend.asked("QUERY_MANUAL_DATA").size());
        // The old section name still shows, because this visit read the local rows and not the
        // changed store.
        assertTrue(texts(host.findViewById(R.id.hbsc_content_layout), new ArrayList<>()).contains("环保标准"));

        // the sync menu replaces the stored rows, and the cards are drawn once
        shadowOf(host).clickMenuItem(R.id.MENU_ID_SYNC);
        ScreenOpener.settle();
        assertEquals(List.of("环保法律法规", "法律", "行政法规", "环境标准"),
                texts(host.findViewById(R.id.hbsc_content_layout), new ArrayList<>()));

        find(host.findViewById(R.id.hbsc_content_layout), "法律").performClick();
        ScreenOpener.settle();
        ListView tree = host.findViewById(R.id.tree_listview);
        assertEquals("环境保护法宣传片.mp4", rows(host, R.id.tree_listview).get(2));
        // The video row at position 2 starts no screen and no download.
        tree.performItemClick(null, 2, 0);
        ScreenOpener.settle();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(0, backend.asked("DOWNLOAD_MANUAL_FILE").size());
    }

    @Test
    public void anEmptyManualIsAskedForOnce() throws Exception {
        DbHelper.getDao().delete(Handbook.class);
        // With both the local and the server tables empty, one request is sent and no card is
        // drawn.
        backend.store().table("T_ZFPT_HBSC").clear();
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.book));
        Activity host = ScreenOpener.next(main);

        assertEquals(1, backend.asked("QUERY_MANUAL_DATA").size());
        assertEquals(0, ((ViewGroup) host.findViewById(R.id.hbsc_content_layout)).getChildCount());
    }

    private List<String> search(Activity host, String key) throws Exception {
        // The first settle lets earlier work end before the field is typed into.
        ScreenOpener.settle();
        EditText field = host.findViewById(R.id.key_word_ed);
        field.setText(key);
        // Only an Enter key-down event is sent, and that is enough to run the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ScreenOpener.settle();
        return rows(host, R.id.law_manual_list);
    }

    /** Taps the list row (position as the list counts it), lets the download end and checks the PDF viewer's intent. */
    private void assertPdfOpened(Activity host, ListView list, int position, String title, String fileId) throws Exception {
        list.performItemClick(null, position, 0);
        ScreenOpener.settle();
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals("com.alrolix.supervise.gty.special201806.VIEW_PDF", viewer.getAction());
        assertEquals(title, viewer.getStringExtra("p_option_title"));
        File file = new File(viewer.getStringExtra("p_option_path"));
        // ISO_8859_1 maps each byte to one char, so the first bytes of the file can be compared as
        // text with the PDF header.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));
        List<Request> downloads = backend.asked("DOWNLOAD_MANUAL_FILE");
        // The last download request must name the tapped file's id, which ties the opened file to
        // the row.
        assertEquals(fileId, downloads.get(downloads.size() - 1).get("fileId"));
    }

    private static List<String> rows(Activity host, int listId) {
        ListView list = host.findViewById(listId);
        List<String> names = new ArrayList<>();
        // A list without an adapter gives an empty list; items that are not Handbook, such as
        // headers, are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Handbook) {
                names.add(((Handbook) item).getName());
            }
        }
        return names;
    }

    /**
     * Appends the text of every TextView in the tree to out, recursing into each ViewGroup child
     * in order, and returns out.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
