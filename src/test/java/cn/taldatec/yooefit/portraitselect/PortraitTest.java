/*
 * Robolectric tests for choosing a portrait. The test registers a media-store provider that lists
 * pictures it has written to external storage. The chooser groups those pictures by folder and
 * starts camera or crop intents; the test writes the expected output files itself and feeds the
 * results back through shadowOf(...).receiveResult. After a successful crop, portrait_path is set.
 * The information screen, cycled through pause and resume, is then expected to upload the picture,
 * update the server's ImageUrl and show the new colour on both screens.
 */
package cn.taldatec.yooefit.portraitselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.GridView;
import android.widget.ListView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.zone.InformationActivity;
import cn.taldatec.yooefit.activity.zone.ZoneTestSupport;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitTest extends ZoneTestSupport {

    /** The device's media store: the pictures the test puts on the storage. */
    public static class Media extends ContentProvider {
        /**
         * Shared between the test and the provider. media() clears it and refills it for each
         * test.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has only the "_data" column, with one row per listed path; the uri,
            // selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns a fresh uri ending in "1" without storing anything.
            return Uri.withAppendedPath(uri, "1");
        }

        /** The camera's output file, scanned as the system does before the camera starts. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Returns a file uri for the path passed as arg.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always opens inserted.jpg, whatever uri is asked for.
            File file = new File(Environment.getExternalStorageDirectory(), "inserted.jpg");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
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

    private static void picture(File file, int colour) throws Exception {
        // Creates parent folders, so names like "DCIM/a.png" work.
        file.getParentFile().mkdirs();
        // A 200x200 picture filled with one colour, so a centre-pixel check tells pictures apart.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Puts the pictures on the storage and into the media store. */
    private static void media(String... names) throws Exception {
        // Marks external storage as mounted before files are written to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        Media.paths.clear();
        for (String name : names) {
            picture(new File(storage, name), 0xFFCC3333);
            Media.paths.add(new File(storage, name).getAbsolutePath());
        }
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Opens the information screen from the tab; the tab's member is still on its way while the server is held. */
    private static ActivityController<InformationActivity> informationScreen(MainActivity main) {
        click(main, R.id.ll_zone_detail);
        // Built through a controller rather than follow(), so the test can later drive pause and
        // resume.
        return Robolectric.buildActivity(InformationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Opens the chooser from the information screen and waits for its grid. */
    private static GridView chooser(ActivityController<InformationActivity> info) {
        click(info.get(), R.id.ll_information_portrait);
        GridView grid = (GridView) follow(info.get()).findViewById(R.id.id_gridView);
        // The adapter is set asynchronously, so the test polls until the grid has one.
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void aPictureChosenFromAFolderIsUploadedAndShownOnTheInformationScreenAndTheTab() throws Exception {
        // Three pictures in two folders.
        media("DCIM/a.png", "DCIM/b.jpg", "Pictures/c.png");
        MainActivity main = zoneTab();
        ActivityController<InformationActivity> info = informationScreen(main);
        GridView grid = chooser(info);
        ChoosePortraitActivity chooser = (ChoosePortraitActivity) grid.getContext();
        // There is one cell more than the three pictures. In the all-pictures view, cell 0 starts
        // the camera, as the second test shows.
        assertEquals(1 + 3, grid.getAdapter().getCount());
        assertEquals("3张", text(chooser, R.id.id_total_count));

        click(chooser, R.id.id_bottom_ly);
        assertTrue(chooser.dirPopup.isShowing());
        ListView dirs = (ListView) chooser.dirPopup.getContentView().findViewById(R.id.id_list_dir);
        // Entry 0 is DCIM. Inside that folder the grid shows just its two pictures, with no extra
        // cell.
        dirs.performItemClick(null, 0, 0);
        assertEquals("/DCIM", text(chooser, R.id.id_choose_dir));
        assertEquals("2张", text(chooser, R.id.id_total_count));
        assertEquals(2, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).performClick();
        Intent crop = shadowOf(chooser).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is asked for a picture from the chosen folder.
        assertTrue(crop.getData().getPath().contains("/DCIM/"));
        // the crop screen writes its square where it was asked to
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        picture(cropped, 0xFF33CC33);
        // An OK result with an empty intent finishes the chooser and records the cropped file in
        // portrait_path.
        shadowOf(chooser).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(chooser.isFinishing());
        assertEquals(cropped.getAbsolutePath(), PrefsUtil.getString(context(), "portrait_path"));

        info.pause().resume();
        // After the resume, the server's ImageUrl must turn into an uploaded name, then reach the
        // cache, the screen's user and both portraits.
        waitUntil(() -> member().get("ImageUrl").getAsString().startsWith("upload"));
        String name = member().get("ImageUrl").getAsString();
        waitUntil(() -> name.equals(PrefsUtil.getString(context(), "member_imgurl")));
        assertEquals(name, info.get().user.getImageUrl());
        waitUntil(() -> centre(info.get().findViewById(R.id.iv_information_portrait)) == 0xFF33CC33);
        waitUntil(() -> centre(main.findViewById(R.id.iv_zone_portrait)) == 0xFF33CC33);
    }

    @Test
    public void aFolderGoneFromTheStorageAPhotoThatCannotBeReadAndACancelledCropChangeNoPortrait() throws Exception {
        media("DCIM/a.png", "Old/b.png");
        File old = new File(Environment.getExternalStorageDirectory(), "Old");
        // Deletes the Old folder after the provider already lists its file. The chooser must count
        // only the one picture that still exists.
        assertTrue(new File(old, "b.png").delete() && old.delete());
        GridView grid = chooser(informationScreen(zoneTab()));
        ChoosePortraitActivity chooser = (ChoosePortraitActivity) grid.getContext();
        assertEquals("1张", text(chooser, R.id.id_total_count));

        // Cell 0 starts the camera.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent camera = shadowOf(chooser).getNextStartedActivity();
        // An OK result before the camera's output file exists must not start a crop.
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(chooser).getNextStartedActivity());
        picture(new File(((Uri) camera.getParcelableExtra("output")).getPath()), 0xFF33CC33);
        // Once the output file has been written, the same OK result starts the crop.
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(chooser).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A cancelled crop leaves portrait_path unset and the chooser open.
        shadowOf(chooser).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(PrefsUtil.getString(context(), "portrait_path"));
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void aPictureChosenBeforeTheTabHasTheMemberIsUploaded() throws Exception {
        media("DCIM/a.png");
        loggedIn();
        PrefsUtil.putInt(context(), "currentpage", 4);
        // Holding the monitor keeps the tab from receiving the member while the picture is chosen.
        synchronized (backend) { // the server answers once the picture has been chosen
            ActivityController<InformationActivity> info = informationScreen(launch(MainActivity.class));
            GridView grid = chooser(info);
            // Cell 1 is the only picture; cell 0 is the camera.
            grid.getAdapter().getView(1, null, grid).performClick();
            ChoosePortraitActivity chooser = (ChoosePortraitActivity) grid.getContext();
            Intent crop = shadowOf(chooser).getNextStartedActivity();
            picture(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 0xFF33CC33);
            shadowOf(chooser).receiveResult(crop, Activity.RESULT_OK, new Intent());
            info.pause().resume();
            // Runs pending main-looper work before the lock is released.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The upload must still arrive even though the picture was chosen before the member.
        waitUntil(() -> member().get("ImageUrl").getAsString().startsWith("upload"));
        String name = member().get("ImageUrl").getAsString();
        waitUntil(() -> name.equals(PrefsUtil.getString(context(), "member_imgurl")));
    }
}
