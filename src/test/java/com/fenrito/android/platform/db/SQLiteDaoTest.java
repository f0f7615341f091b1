/*
 * Runs one SQLiteDao, taken from DbHelper, through a whole row life cycle on a real SQLite
 * database under Robolectric, using an xUtils-annotated bean. The table is created on first save,
 * ids are generated, and rows are then selected, partly updated, replaced, deleted and finally
 * read raw as JSON. Each step depends on the rows the earlier steps left, so the order of the
 * statements matters.
 */
package com.fenrito.android.platform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteDaoTest {

    @Table(name = "T_TEST_NOTE")
    public static class Note {
        /**
         * The id stays 0 until the insert; the DAO then writes the generated key back into the
         * object.
         */
        @Column(name = "ID", isId = true, autoGen = true)
        private int id;
        @Column(name = "TITLE")
        private String title;
        @Column(name = "SORT_NO")
        private int sortNo;
        @Column(name = "DONE")
        private boolean done;

        /**
         * The selector needs this public no-argument constructor to build a Note for each row it
         * reads.
         */
        public Note() {
        }

        Note(String title, int sortNo) {
            this.title = title;
            this.sortNo = sortNo;
        }
    }

    @Test
    public void savesQueriesUpdatesAndDeletesTableBeans() throws Exception {
        // xUtils must be given the application before DbHelper.getDao can open the database.
        x.Ext.init(RuntimeEnvironment.getApplication());
        SQLiteDao dao = DbHelper.getDao();
        // The table does not exist until the first save creates it.
        assertFalse(DbHelper.isTableExist("T_TEST_NOTE"));

        Note a = new Note("a", 2);
        Note b = new Note("b", 1);
        Note c = new Note("c", 3);
        dao.save(a);
        dao.saveOrUpdate(Arrays.asList(b, c));
        // The lower-case name must match the table as well.
        assertTrue(DbHelper.isTableExist("t_test_note"));
        assertTrue(a.id > 0 && b.id > 0 && c.id > 0);
        assertNotEquals(b.id, c.id);

        // Only a (sort 2) and c (sort 3) pass SORT_NO > 1. The second orderBy argument true sorts
        // descending, so c comes before a.
        List<Note> found = dao.selector(Note.class).where("SORT_NO", ">", 1).orderBy("SORT_NO", true).findAll();
        assertEquals(2, found.size());
        assertEquals("c", found.get(0).title);
        assertEquals("a", found.get(1).title);

        // only the named column is written
        c.done = true;
        c.title = "changed";
        // Only DONE is written. The in-memory title "changed" never reaches the row, which keeps
        // "c".
        dao.update(c, "DONE");
        // Only c has DONE set, so findFirst returns c's row.
        Note stored = dao.selector(Note.class).where("DONE", "=", true).findFirst();
        assertEquals(c.id, stored.id);
        assertEquals("c", stored.title);

        // saveOrUpdate with an id replaces the row
        stored.title = "c2";
        // stored carries c's id, so the row is overwritten in place rather than added, and the
        // count stays at 3.
        dao.saveOrUpdate(stored);
        assertEquals(3, dao.selector(Note.class).count());

        dao.delete(a);
        // The delete returns the number of rows removed: only b matches.
        assertEquals(1, dao.delete(Note.class, WhereBuilder.b("TITLE", "=", "b")));
        JSONArray rows = dao.getListValue("SELECT ID, TITLE, DONE FROM T_TEST_NOTE");
        assertEquals(1, rows.length());
        assertEquals("c2", rows.getJSONObject(0).getString("TITLE"));
        // The boolean true comes back as the text "1".
        assertEquals("1", rows.getJSONObject(0).getString("DONE"));
        assertEquals(String.valueOf(c.id), rows.getJSONObject(0).getString("ID"));
    }
}
