/*
 * Robolectric tests of the party study-message screens, run against the fake backend held by
 * BackendRule. list() reaches the message list from home, and openRow() opens one of its rows.
 * rows() and readers() read the adapter rows as drawn. Each test then checks the requests the
 * screens sent, through backend.asked, and the rows they wrote, through backend.store(). JUnit
 * builds a new test instance for each test method, so each test gets its own rule object.
 */
package com.alrolix.supervise.gty.special201806.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.message.CommentMessageDetailActivity;
import com.alrolix.supervise.gty.special201806.message.CommentPdfDetailActivity;
import com.alrolix.supervise.gty.special201806.message.YdjlActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 党建 → 学习: the study messages, a message read with its minimum time, a PDF, comments and the reading record. */
@RunWith(RobolectricTestRunner.class)
public class StudyMessagesTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The order of steps matters: the party screen comes from ScreenOpener.next(main) after the
     * tap, and the list is the screen the party screen starts when the study button is clicked.
     */
    private Activity list() throws Exception {
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.party_btn));
        Activity party = ScreenOpener.next(main);
        party.findViewById(R.id.study).performClick();
        return ScreenOpener.next(party);
    }

    /** The rows as drawn: each title, with "*" where it shows as unread (black). */
    private static List<String> rows(Activity list) {
        ListAdapter adapter = ((ListView) list.findViewById(R.id.supervised_list_view)).getAdapter();
        List<String> rows = new ArrayList<>();
        // Adapter position 0 and the last position are skipped, so row i of the result is adapter
        // position i + 1. The last position is the footer that listMarksUnreadSearchesAndPages
        // clicks to load the next page.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            TextView title = adapter.getView(i, null, null).findViewById(R.id.msg_title);
            // Only the title colour is compared, so any non-black colour counts as read.
            rows.add(title.getText() + (title.getCurrentTextColor() == Color.BLACK ? "*" : ""));
        }
        return rows;
    }

    private static Activity openRow(Activity list, int row) throws Exception {
        ((ListView) list.findViewById(R.id.supervised_list_view)).performItemClick(null, row + 1, 0);
        return ScreenOpener.next(list);
    }

    @Test
    public void listMarksUnreadSearchesAndPages() throws Exception {
        Activity list = list();
        assertEquals(List.of("临时党支部组织生活会安排*", "中国共产党章程*", "督查期间廉洁纪律要求", "关于开展“学党章、守纪律”主题学习的通知*"),
                rows(list));
        // The list request is the first one recorded under that name, and it filters on the
        // study-message type.
        assertEquals("DJXX", backend.asked("GET_MSG_LIST_ZX_NEW").get(0).get("TYPE"));

        EditText search = list.findViewById(R.id.key_word_ed);
        search.setText("纪律");
        // Only an ACTION_DOWN Enter is sent; settle() lets the search request finish before the
        // rows are read again.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ScreenOpener.settle();
        assertEquals(List.of("督查期间廉洁纪律要求", "关于开展“学党章、守纪律”主题学习的通知*"), rows(list));

        // sixteen more found: a first page of fifteen, then the footer loads the rest
        for (int i = 10; i < 26; i++) {
            // i runs from 10 to 25, which inserts 16 text messages DJ0010 to DJ0025. Each one has
            // a title containing 纪律, so all of them match the search still in the box. Map.of is
            // immutable, so it is copied into a HashMap.
            backend.store().insert("PARTY_MESSAGE", new HashMap<>(Map.of("XH", "DJ00" + i, "TYPE", "DJXX", "FBLX", "TEXT",
                    "XXBT", "纪律教育第" + i + "讲", "FBSJ", "2026-11-" + i + " 08:00:00", "ZSYDSJ", "0", "XXNR", "")));
        }
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ScreenOpener.settle();
        // Two earlier matches plus 16 new ones make 18, but only the first page of 15 is drawn.
        assertEquals(15, rows(list).size());
        ListAdapter adapter = ((ListView) list.findViewById(R.id.supervised_list_view)).getAdapter();
        // The last adapter position is the footer; clicking it fetches the remaining 3 rows, which
        // gives 18.
        adapter.getView(adapter.getCount() - 1, null, null).performClick();
        ScreenOpener.settle();
        assertEquals(18, rows(list).size());
        assertEquals("关于开展“学党章、守纪律”主题学习的通知*", rows(list).get(1));
        // The last of the 18 rows is the lowest-numbered inserted message, and it still shows as
        // unread.
        assertEquals("纪律教育第10讲*", rows(list).get(17));
    }

    @Test
    public void unreadMessageIsMarkedReadAndHoldsTheReaderForItsMinimumTime() throws Exception {
        Activity list = list();
        // Row 3 is the unread notice, DJ0001.
        Activity detail = openRow(list, 3);
        assertTrue(detail instanceof CommentMessageDetailActivity);
        RecyclerView content = detail.findViewById(R.id.recycler_view);
        // The RecyclerView only creates its child views after a measure and layout, and
        // findViewById needs them.
        content.measure(0, 0);
        content.layout(0, 0, 1000, 2000);
        assertEquals("各临时党支部：请组织全体党员认真学习党章，结合督查工作实际，严守工作纪律和廉洁纪律。",
                ((TextView) content.findViewById(R.id.msg_content)).getText().toString());
        // Opening an unread message sends one read mark with its number and stores one read row
        // for the logged-in user U0001.
        assertEquals("DJ0001", backend.asked("UPDATE_MSG_YDQK_ZX_NEW").get(0).get("XXXH"));
        assertEquals(1, backend.store().where("PARTY_MESSAGE_READ", "XXXH", "DJ0001", "YHID", "U0001").size());

        // Leaving before the 30-second minimum shows the toast and keeps the activity open.
        detail.onBackPressed();
        assertEquals("未达到最小阅读时间（30秒)", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        // a read message (DJ0002) sends no mark and lets the reader go
        Activity read = openRow(list, 2);
        // The count of read-mark requests stays at 1, because opening DJ0002 sent none.
        assertEquals(1, backend.asked("UPDATE_MSG_YDQK_ZX_NEW").size());
        read.onBackPressed();
        assertTrue(read.isFinishing());
    }

    @Test
    public void pdfMessageDownloadsItsFileAndOpensTheViewer() throws Exception {
        // Row 1, 中国共产党章程, is a PDF message, so it opens the PDF detail screen rather than the text
        // one.
        Activity detail = openRow(list(), 1);
        assertTrue(detail instanceof CommentPdfDetailActivity);
        RecyclerView content = detail.findViewById(R.id.recycler_view);
        content.measure(0, 0);
        content.layout(0, 0, 1000, 2000);
        assertEquals("中国共产党章程", ((TextView) content.findViewById(R.id.file_name)).getText().toString());
        // Clicking the first child, the file row, downloads the file and then starts the viewer.
        content.getChildAt(0).performClick();
        ScreenOpener.settle();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.alrolix.supervise.gty.special201806.VIEW_PDF", viewer.getAction());
        assertEquals("中国共产党章程", viewer.getStringExtra("p_option_title"));
        File file = new File(viewer.getStringExtra("p_option_path"));
        assertEquals("中国共产党章程.pdf", file.getName());
        // ISO-8859-1 maps each byte to one char, so the file's header bytes can be compared as
        // text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));
    }

    @Test
    public void commentsAreListedAndAnEmptyOneIsNotSent() throws Exception {
        Activity detail = openRow(list(), 2);
        RecyclerView content = detail.findViewById(R.id.recycler_view);
        // The two comments are those already stored for DJ0002.
        assertEquals(4, content.getAdapter().getItemCount()); // the message, the title, two comments

        detail.findViewById(R.id.comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Publishing with an empty box sends nothing and leaves the dialog open.
        dialog.findViewById(R.id.btn_fabu_pl).performClick();
        ScreenOpener.settle();
        assertTrue(backend.asked("SUBMIT_DATA_XXPL").isEmpty());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.ed_comment)).setText("认真学习，严守纪律。");
        dialog.findViewById(R.id.btn_fabu_pl).performClick();
        ScreenOpener.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        List<Map<String, Object>> comments = backend.store().where("PARTY_COMMENT", "XXXH", "DJ0002");
        assertEquals(3, comments.size());
        // The new comment is the third row stored for DJ0002 and carries the logged-in user's
        // name.
        assertEquals("张伟", comments.get(2).get("XM"));
        assertEquals(5, content.getAdapter().getItemCount());
        content.measure(0, 0);
        // The taller layout gives the added row room to be created. Child 2 comes right after the
        // message and the title, so the newest comment is listed first.
        content.layout(0, 0, 1000, 3000);
        assertEquals("认真学习，严守纪律。", ((TextView) content.getChildAt(2).findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void groupLeaderSeesWhoReadAMessage() throws Exception {
        Activity list = list();
        Activity detail = openRow(list, 2);
        assertTrue(menuShows(detail));
        // 31 is the menu item id that menuShows() checks.
        shadowOf(detail).clickMenuItem(31);
        Activity record = ScreenOpener.next(detail);
        assertTrue(record instanceof YdjlActivity);
        assertEquals(List.of("张伟 已读", "李娜 已读", "王强 未读"), readers(record));

        EditText search = record.findViewById(R.id.key_word_ed);
        search.setText("王");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ScreenOpener.settle();
        assertEquals(List.of("王强 未读"), readers(record));

        // not a group leader: no entry
        SystemConfig.getInstance().getLoginedUser().setIszuzhang("0");
        assertFalse(menuShows(openRow(list, 2)));
    }

    /** Whether the menu that the detail builds shows 阅读记录 (31). */
    private static boolean menuShows(Activity detail) {
        // A fresh RoboMenu is passed straight to onCreateOptionsMenu, so the check sees the
        // visibility the detail sets when it builds the menu.
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        return menu.findItem(31).isVisible();
    }

    private static List<String> readers(Activity record) {
        ListAdapter adapter = ((ListView) record.findViewById(R.id.supervised_list_view)).getAdapter();
        List<String> rows = new ArrayList<>();
        // The same offset as rows() applies: the first and the last adapter positions are not
        // reader rows.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            View row = adapter.getView(i, null, null);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.isweidu)).getText());
        }
        return rows;
    }
}
