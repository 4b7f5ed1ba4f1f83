/*
 * Checks how scanned texts are turned into pages or messages, reaching them both through the album
 * and through the camera preview. The code helper fills the app's own code format with an id and a
 * type. picture renders a text as a QR code bitmap, and frame renders it as a camera preview
 * frame. scanned hands a text back to MainActivity as the capture screen's result for request 111.
 * Observed routes: type 1405 opens the gym page, and 1402 and 1404 open the coach page. Type 1401
 * shows a message, and text outside the app's format is shown as a toast.
 */
package cn.taldatec.yooefit.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends TestSupport {

    @Before
    public void device() {
        loggedIn();
        // The beep is a sound this device plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aGymCodeFromTheAlbumOpensThatGymsPage() throws Exception {
        ZxingCaptureActivity capture = launch(ZxingCaptureActivity.class);
        // The picture is put into the media store, then handed back as the album pick's result.
        pickFromAlbum(capture, picture(code(2, 1405)));
        waitUntil(capture::isFinishing);
        Activity gym = follow(capture);
        assertTrue(gym instanceof GymResultActivity);
        waitUntil(() -> text(gym, R.id.tv_search_result_name).equals("星光健身中心"));
    }

    @Test
    public void aPictureWithoutACodeOrWithAForeignCodeShowsItsMessage() throws Exception {
        ZxingCaptureActivity capture = launch(ZxingCaptureActivity.class);
        // A blank picture holds no code, so a message toast appears and the screen stays open.
        pickFromAlbum(capture, picture(null));
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("图片格式有误", toast());
        // A decoded text outside the app's format is shown as a toast with the text itself, and no
        // page is started.
        pickFromAlbum(capture, picture("http://example.com/shop?id=1&type=1405"));
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("http://example.com/shop?id=1&type=1405", toast());
        assertFalse(capture.isFinishing());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void theCameraScreenShowsItsViewfinderAndItsResultOpensTheCoachPage() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // As the message tab's scan item does.
        main.startActivityForResult(new Intent(main, ZxingCaptureActivity.class), 111);
        // The for-result record is kept so the capture screen's result can be delivered back under
        // the same request.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ZxingCaptureActivity capture = (ZxingCaptureActivity) follow(main);
        assertEquals(View.VISIBLE, capture.getViewfinderView().getVisibility());
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        // Calling surfaceCreated on every registered callback by hand is what opens the camera and
        // starts the preview.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The private camera field of the CameraManager singleton is read by reflection so its
        // shadow can be checked and fed frames.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        // The frame is built at the camera's preview size, so the decoder reads it with the
        // dimensions it expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(code(2, 1402), size.width, size.height));
        waitUntil(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture screen's result is delivered to MainActivity by hand, under the request that
        // started it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Activity coach = follow(main);
        assertTrue(coach instanceof CoachResultActivity);
        waitUntil(() -> text(coach, R.id.tv_scan_result_name).equals("王芳"));
    }

    @Test
    public void decodedTextsAreRoutedToTheirPagesOrMessages() {
        MainActivity main = launch(MainActivity.class);
        scanned(main, code(3, 1404));
        Intent coach = shadowOf(main).getNextStartedActivity();
        assertEquals(CoachResultActivity.class.getName(), coach.getComponent().getClassName());
        // The coach id travels as the String extra "contentid", with fromnotification set to true,
        // which matches how CoachPageTest opens the page.
        assertEquals("3", coach.getStringExtra("contentid"));
        assertTrue(coach.getBooleanExtra("fromnotification", false));

        scanned(main, code(1, 1401));
        assertEquals("不可以看学员哦！", toast());
        scanned(main, "hello");
        assertEquals("hello", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** A code of the app's shape, as the member's own code is made. */
    private static String code(int id, int type) {
        // dimensioncode_url is a format string; the id and the type fill its two placeholders in
        // that order.
        return String.format(context().getString(R.string.dimensioncode_url), id, type);
    }

    /** The camera screen hands its text back to the main screen. */
    private static void scanned(MainActivity main, String text) {
        main.startActivityForResult(new Intent(main, ZxingCaptureActivity.class), 111);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The start is also drained from the plain started-activity queue. That way a later
        // getNextStartedActivity sees only what the result handling starts.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    /** Saves the picture into the album (the media store) and chooses it there. */
    private static void pickFromAlbum(ZxingCaptureActivity capture, Bitmap picture) throws Exception {
        click(capture, R.id.button_album);
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(capture).getNextStartedActivity().getAction());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "code.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = capture.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = capture.getContentResolver().openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A picture holding the text as a QR code, or a blank one. */
    private static Bitmap picture(String text) throws Exception {
        // The picture starts all white, so a null text leaves a picture with no code in it.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // The QR matrix is requested at 300 by 300, the bitmap's own size, so each matrix cell
            // maps to exactly one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        return bitmap;
    }

    /** A camera preview frame (YUV, luminance first) showing the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // The buffer size is width × height × 3/2: a full luminance plane followed by half as many
        // chroma bytes. For 640 by 480 that is 460800 bytes, the first 307200 of them luminance.
        // Only the luminance plane is filled, with 0 for dark and 255 for light; the chroma bytes
        // stay 0.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
