package com.alrolix.supervise.gty.special201806.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Photos picked into a written form (image browser), one shown (ImageShow), a PDF read (PdfView). */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The system media store's image rows: the photos this test put on disk, newest first. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static so that photos() can fill it before Robolectric creates the provider and query
         * still sees it; photos() clears it, so each call lists only its own files, in the order
         * they were written.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every requested column gets "Camera" except DATA, which gets the path; selection,
            // arguments and sort order are ignored, so rows always come back in PATHS order, and
            // grid position 1 is photos.get(0).
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? path : "Camera";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new BufferedImage has all its pixels at zero; only the width and height matter here,
        // and the camera test uses 90 by 120 to tell its photo from the 120 by 90 ones.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Camera photos in DCIM/Camera, listed by the media store. */
    private static List<String> photos(int count) throws Exception {
        // The public DCIM folder lies in external storage, as startBackend set it up, so the
        // FileProvider's external path can serve files from it.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        MediaRows.PATHS.clear();
        for (int i = 0; i < count; i++) {
            File photo = new File(dir, "IMG_" + i + ".png");
            Files.write(photo.toPath(), png(120, 90));
            MediaRows.PATHS.add(photo.getAbsolutePath());
        }
        // The provider is registered under "media", the authority of MediaStore URIs, so the
        // browser's image query reaches MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        return MediaRows.PATHS;
    }

    /** Home → 专项任务 → 散乱污专项 → 新增: the written form SlwAddActivity. */
    private Activity slwForm() throws Exception {
        Activity tab = ScreenOpener.tile(backend.home(), "散乱污专项");
        // The clicked menu item starts the 新增 form as a plain activity; next builds it from the
        // recorded intent.
        shadowOf(tab).clickMenuItem(31);
        return ScreenOpener.next(tab);
    }

    private static void tap(GridView grid, int position) {
        // getChildAt counts only the views on screen, so the adapter position is shifted by the
        // first visible position; the position is also passed as the row id.
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
    }

    private static boolean shows(Activity activity) {
        return ((SubsamplingScaleImageView) activity.findViewById(R.id.imageView)).hasImage();
    }

    @Test
    public void pickedPhotosBecomeEvidenceTiles() throws Exception {
        List<String> photos = photos(11);
        Activity form = slwForm();
        ViewGroup tiles = form.findViewById(R.id.evidences_container_xz);
        // The empty form shows a single tile, the one that opens the picker.
        assertEquals(1, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        ComponentName host = pick.resolveActivity(form.getPackageManager());
        assertEquals(FragmentContainerActivity.class.getName(), host.getClassName());
        Activity browser = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(pick).setComponent(host)).setup().get();
        ScreenOpener.settle();

        GridView grid = browser.findViewById(R.id.image_grid);
        // 12 cells are the 11 photos plus the camera cell at position 0, which is why the photos
        // are tapped at positions 1 to 11.
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.image_camera).getVisibility());
        TextView complete = browser.findViewById(R.id.complete);
        assertFalse(complete.isEnabled());
        for (int i = 1; i <= 11; i++) {
            tap(grid, i);
        }
        // the form allows 10 (RESULT_NUM): the eleventh is refused
        assertEquals("已经达到最大数量", ShadowToast.getTextOfLatestToast());
        assertEquals("选择(10)", complete.getText().toString());
        assertTrue(complete.isEnabled());

        browser.findViewById(R.id.preview_image).performClick();
        // The preview button opens ImageShow with only the first picked path, photos.get(0).
        assertEquals(photos.get(0), shadowOf(browser).peekNextStartedActivity().getStringExtra("image_paths"));
        Activity preview = ScreenOpener.next(browser);
        assertTrue(preview instanceof ImageShowActivity);
        assertTrue(shows(preview));

        complete.performClick();
        assertTrue(browser.isFinishing());
        // The result joins the picked paths with commas in the order they were tapped; the refused
        // eleventh is not among them.
        assertEquals(String.join(",", photos.subList(0, 10)), shadowOf(browser).getResultIntent().getStringExtra("IMAGE_PATH"));
        shadowOf(form).receiveResult(pick, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        ScreenOpener.settle();
        // 11 tiles are the ten photos plus the add tile, which stays last at index 10 and is
        // tapped next.
        assertEquals(11, tiles.getChildCount());
        assertTrue(((ImageView) tiles.getChildAt(0)).getDrawable() != null);
        // Each accepted photo leaves one compressed copy in the compress folder under the file
        // root, ten in all.
        assertEquals(10, new File(SystemConfig.getInstance().getFileRootPath(), "compress").list().length);

        // the camera tile: the photo taken comes back alone
        tiles.getChildAt(10).performClick();
        pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        browser = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(pick).setComponent(host)).setup().get();
        ScreenOpener.settle();
        // Position 0 is the camera cell, so this tap starts the camera for a result instead of
        // picking a photo.
        tap(browser.findViewById(R.id.image_grid), 0);
        Intent camera = shadowOf(browser).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String name = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        File taken = new File(new File(photos.get(0)).getParent(), name);
        // The test writes the file the camera would have written, at the name taken from
        // EXTRA_OUTPUT and in the same folder as the photos.
        Files.write(taken.toPath(), png(90, 120));
        // The camera result carries no intent, so the path the browser returns comes from its own
        // record of the output file.
        shadowOf(browser).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(taken.getAbsolutePath(), shadowOf(browser).getResultIntent().getStringExtra("IMAGE_PATH"));
        shadowOf(form).receiveResult(pick, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        ScreenOpener.settle();
        // 12 tiles: the ten earlier photos, the new one, and the add tile.
        assertEquals(12, tiles.getChildCount());
    }

    /** The photo taken comes back also when the picker was made again while the camera was open. */
    @Test
    public void photoTakenComesBackAfterThePickerWasRecreated() throws Exception {
        List<String> photos = photos(1);
        Activity form = slwForm();
        ((ViewGroup) form.findViewById(R.id.evidences_container_xz)).getChildAt(0).performClick();
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        ActivityController<FragmentContainerActivity> picker = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(pick).setComponent(pick.resolveActivity(form.getPackageManager()))).setup();
        ScreenOpener.settle();
        tap(picker.get().findViewById(R.id.image_grid), 0);
        Intent camera = shadowOf(picker.get()).peekNextStartedActivityForResult().intent;
        String name = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // recreate destroys the picker and builds a new instance, as the system may while the
        // camera is in front; the assertion below holds only if the picker carries the output path
        // over to the new instance.
        picker.recreate();
        ScreenOpener.settle();
        shadowOf(picker.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(new File(new File(photos.get(0)).getParent(), name).getAbsolutePath(),
                shadowOf(picker.get()).getResultIntent().getStringExtra("IMAGE_PATH"));
    }

    /** A minimal PDF of that many pages. */
    private static byte[] pdf(int pages) {
        // Object 1 is the catalog, the page tree is inserted as object 2 once the kids are known,
        // and pages follow from 3; for pdf(2) the tree lists "3 0 R 4 0 R" with Count 2.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>");
        }
        objects.add(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        // The table has one entry more than the objects, for the free entry 0 that every xref
        // table starts with.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before the object is appended; the text is ASCII, so character
            // counts equal byte offsets, written as ten zero-padded digits.
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        // startxref must point at the xref table itself, so its offset is read before the table is
        // appended.
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void serverImageAndPdfShow() throws Exception {
        ScreenOpener.storeLoginUser();
        // The file address is built from the service URL by replacing "/invoke" with "/files/" and
        // appending the name that saveFile returns.
        String link = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("ydzf_service_url", "").replace("/invoke", "/files/")
                + backend.store().saveFile("site.png", png(60, 40));
        Activity image = Robolectric.buildActivity(ImageShowActivity.class,
                new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW").putExtra("showType", 2)
                        .putExtra("image_paths", link)).setup().get();
        ScreenOpener.settle();
        assertTrue(shows(image));

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.pdf");
        Files.write(file.toPath(), pdf(2));
        AppCompatActivity reader = Robolectric.buildActivity(PdfViewActivity.class,
                new Intent(PdfViewActivity.ACTION_VIEW_PDF).putExtra("p_option_path", file.getAbsolutePath())
                        .putExtra("p_option_title", "法规手册")).setup().get();
        ScreenOpener.settle();
        assertEquals("法规手册", ((TextView) reader.getSupportActionBar().getCustomView()).getText().toString());
        // The reader toasts the current page as "page / count", so "1 / 2" confirms both pages
        // were read.
        assertEquals("1 / 2", ShadowToast.getTextOfLatestToast());
        // The page view is the first child of the content root's first child.
        View pages = ((ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A 200-pixel drag from right to left at one height turns one page forward, and the reader
        // toasts "2 / 2".
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals("2 / 2", ShadowToast.getTextOfLatestToast());

        // A path to a file that does not exist makes the reader show a dialog with 文件打开失败！, which
        // dialogText finds among the latest dialog's texts.
        Robolectric.buildActivity(PdfViewActivity.class, new Intent(PdfViewActivity.ACTION_VIEW_PDF)
                .putExtra("p_option_path", new File(file.getParent(), "none.pdf").getAbsolutePath())).setup();
        assertTrue(ScreenOpener.dialogText().contains("文件打开失败！"));
    }
}
