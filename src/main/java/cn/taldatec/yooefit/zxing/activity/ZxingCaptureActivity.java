/*
 * Runs the QR scanning screen: a camera preview decoded live through CaptureHandler, plus decoding
 * of an image picked from the album. The camera opens only once the preview surface exists, either
 * straight from onResume or later from surfaceCreated, and onPause shuts the handler and camera
 * down. A live hit arrives in handleDecode, which beeps, vibrates, returns the text as the
 * activity result and finishes. An album pick arrives in onActivityResult, which resolves the file
 * path into imagePath and starts an ImageDecodeTask thread that calls decodeImageFile and
 * convertCharset.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.util.UriUtils;
import cn.taldatec.yooefit.zxing.camera.CameraManager;
import cn.taldatec.yooefit.zxing.decoding.BitmapLuminanceSource;
import cn.taldatec.yooefit.zxing.decoding.CaptureHandler;
import cn.taldatec.yooefit.zxing.decoding.InactivityTimer;
import cn.taldatec.yooefit.zxing.view.ViewfinderView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

public class ZxingCaptureActivity extends Activity implements Callback {


    /**
     * Created by initCamera once the camera opens; it is null before that and after onPause, and
     * getHandler then returns null.
     */
    private CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Nothing here gives these a non-null value; onResume resets both to null.
     */
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Cleared when the ringer mode is not normal, so no beep player is built and none is played.
     */
    private boolean playBeep;
    private boolean vibrate;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_capture);

        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        Button btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setOnClickListener(new BackClickListener(this));
        Button btnAlbum = (Button) findViewById(R.id.button_album);
        btnAlbum.setOnClickListener(new AlbumClickListener(this));
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On a resume the surface may still exist, so surfaceCreated would not fire again and the
        // camera has to be opened here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is quit and dropped before the driver closes, so a later initCamera builds a
        // fresh one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Empty text only shows a toast and leaves the result unset; any other text goes back under
     * the result key with RESULT_OK. The screen finishes either way.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getText();
        if (resultString.equals("")) {
            Toast.makeText(ZxingCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();

        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the camera cannot be opened, both exceptions return quietly and no handler is
        // created, so nothing decodes until a later resume or surface callback tries again.
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Prevents a second handler when both onResume and surfaceCreated reach this point.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera; the flag stops a repeat while the surface is
        // alive.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of opening on a destroyed
        // surface.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }


    private void initBeepSound() {
        // The player is built once and kept across resumes; if the ringer later leaves normal
        // mode, playBeepAndVibrate still skips it because playBeep is false.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves mediaPlayer null, which playBeepAndVibrate treats as no
                // beep.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Field initialisers run at construction, so this is set before onResume first calls
     * initBeepSound; the listener rewinds the player after each beep.
     */
    private final OnCompletionListener beepListener = new BeepCompletionListener(this);

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Request code 112 carries a picked image Uri in data; the MediaStore DATA column
                // gives its file path.
                case 112:
                    String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    Cursor cursor = this.getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst())
                    {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // With no cursor or no row, imagePath keeps its previous value, and
                        // decodeImageFile returns null when that is empty.
                        imagePath = cursor.getString(columnIndex);
                        // Some providers return no DATA path, so UriUtils is tried as a fallback.
                        if(imagePath == null)
                        {
                            imagePath= UriUtils.getRealPathFromUri(getApplicationContext(), data.getData());
                            Log.e("ZxingCaptureActivity", "-------------------result=" + imagePath);
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Decoding runs on its own thread so bitmap loading and QR reading stay off
                    // the main thread; imagePath is written before start, so the new thread sees
                    // it.
                    new Thread(new ImageDecodeTask(this)).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Written on the main thread in onActivityResult and read by ImageDecodeTask.
     */
    String imagePath;
    Bitmap bitmap;
    // 主要是解析图片的
    protected Result decodeImageFile(String photo_path)
    {
        // Returns null for an empty path; otherwise reads the file as a QR code with UTF-8 as the
        // character-set hint, and returns null when no code is found, its checksum fails or its
        // format is bad.
        if (TextUtils.isEmpty(photo_path)) {
            return null;
        }

        Log.e("ZxingCaptureActivity", "---------------Path" + photo_path);

        Hashtable<DecodeHintType,String> map = new Hashtable<DecodeHintType,String>();
        map.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the first decode only measures the file and fills outHeight
        // without loading pixels.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(photo_path,options);
        options.inJustDecodeBounds = false; //获取新的大小
        // Scales to about 200 pixels tall: a height of 1000 gives 1000/200 = 5, while a height of
        // 150 gives 0, which is raised to 1 for full size; the decoder may round the factor down
        // to a power of two.
        int sampleSize = (int) (options.outHeight /(float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(photo_path, options);
        BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
        //解码
        try {
            Log.e("ZxingCaptureActivity", "-----------return");
            return reader.decode(binaryBitmap, map);
        } catch (com.google.zxing.NotFoundException e) {
            Log.e("ZxingCaptureActivity", "-----------return1");
            e.printStackTrace();
        } catch (ChecksumException e) {
            Log.e("ZxingCaptureActivity", "-----------return2");
            e.printStackTrace();
        }catch (com.google.zxing.FormatException e) {
            Log.e("ZxingCaptureActivity", "-----------return");
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reinterprets the text as GB2312 when every character fits in ISO-8859-1, treating it as raw
     * bytes that were read as Latin-1; other text is returned as it is, and an unsupported charset
     * yields an empty string.
     */
    final String convertCharset(String str) {
        String sourceCharset = "ISO-8859-1";
        String targetCharset = "GB2312";
        try {
            // For example, plain ASCII text passes this check and comes back unchanged, since
            // ASCII bytes read the same in GB2312.
            boolean canEncode = Charset.forName(sourceCharset).newEncoder().canEncode(str);
            if (canEncode) {
                str = new String(str.getBytes(sourceCharset), targetCharset);
                Log.i("1234      ISO8859-1", str);
            }else{
                Log.i("1234      stringExtra", str);
            }
        } catch (UnsupportedEncodingException ex) {
            str = "";
            ex.printStackTrace();
        }
        return str;
    }
}
