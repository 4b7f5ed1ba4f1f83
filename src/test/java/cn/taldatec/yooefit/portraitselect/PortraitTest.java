package cn.taldatec.yooefit.portraitselect;

import static org.junit.Assert.assertEquals;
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
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.zone.InformationActivity;
import cn.taldatec.yooefit.activity.zone.ZoneTestSupport;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.io.File;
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
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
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

    private static void picture(File file, int colour) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aPictureChosenFromAFolderIsUploadedAndShownOnTheInformationScreenAndTheTab() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        Media.paths.clear();
        for (String name : new String[]{"DCIM/a.png", "DCIM/b.jpg", "Pictures/c.png"}) {
            picture(new File(storage, name), 0xFFCC3333);
            Media.paths.add(new File(storage, name).getAbsolutePath());
        }
        Robolectric.setupContentProvider(Media.class, "media");

        MainActivity main = zoneTab();
        click(main, R.id.ll_zone_detail);
        ActivityController<InformationActivity> info = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        click(info.get(), R.id.ll_information_portrait);
        ChoosePortraitActivity chooser = (ChoosePortraitActivity) follow(info.get());
        GridView grid = (GridView) chooser.findViewById(R.id.id_gridView);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(1 + 3, grid.getAdapter().getCount());
        assertEquals("3张", text(chooser, R.id.id_total_count));

        click(chooser, R.id.id_bottom_ly);
        assertTrue(chooser.dirPopup.isShowing());
        ListView dirs = (ListView) chooser.dirPopup.getContentView().findViewById(R.id.id_list_dir);
        dirs.performItemClick(null, 0, 0);
        assertEquals("/DCIM", text(chooser, R.id.id_choose_dir));
        assertEquals("2张", text(chooser, R.id.id_total_count));
        assertEquals(2, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).performClick();
        Intent crop = shadowOf(chooser).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().getPath().contains("/DCIM/"));
        // the crop screen writes its square where it was asked to
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        picture(cropped, 0xFF33CC33);
        shadowOf(chooser).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(chooser.isFinishing());
        assertEquals(cropped.getAbsolutePath(), PrefsUtil.getString(context(), "portrait_path"));

        info.pause().resume();
        waitUntil(() -> member().get("ImageUrl").getAsString().startsWith("upload"));
        String name = member().get("ImageUrl").getAsString();
        waitUntil(() -> name.equals(PrefsUtil.getString(context(), "member_imgurl")));
        assertEquals(name, info.get().user.getImageUrl());
        waitUntil(() -> centre(info.get().findViewById(R.id.iv_information_portrait)) == 0xFF33CC33);
        waitUntil(() -> centre(main.findViewById(R.id.iv_zone_portrait)) == 0xFF33CC33);
    }
}
