/*
 * Screen for picking a profile picture. onCreate starts a background MediaScanTask that fills
 * imagePaths, dirModels, totalCount and currentDir on this activity; it then posts to LoadHandler,
 * which calls showAllImages and showDirPopup on the main thread. The grid then shows either every
 * image, led by a camera tile, or the files of one directory chosen from the popup. Tapping a tile
 * starts either the camera (request 111216) or the system crop screen (request 111217).
 * onActivityResult crops the camera photo, or stores and broadcasts the path of the finished crop,
 * held in cropFile.
 */
package cn.taldatec.yooefit.portraitselect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ChoosePortraitActivity extends Activity
  implements DirSelectListener
{
  ProgressDialog progressDialog;
  /**
   * Largest image count seen for any single directory; the scan uses it to pick currentDir.
   */
  int maxDirCount;
  /**
   * Stays null when the scan listed no directory, which showAllImages reads as there being no
   * images.
   */
  File currentDir;
  /**
   * Target file of the crop; it is assigned before the crop screen starts and read when result
   * 111217 comes back.
   */
  File cropFile;
  private List fileNames;
  private GridView gridView;
  private PortraitGridAdapter gridAdapter;
  RelativeLayout bottomLayout;
  private TextView chooseDirView;
  private TextView countView;
  private int screenHeight;
  DirPopupWindow dirPopup;
  private LocalBroadcastManager broadcastManager;
  ImageView backView;
  /**
   * Directory paths already counted during the scan; the scan task sets this to null when it ends.
   */
  HashSet scannedDirs = new HashSet();
  List dirModels = new ArrayList();
  private List imageList = new ArrayList();
  /**
   * Sum of the per-directory counts from the filtered directory listings, not the number of
   * MediaStore rows.
   */
  int totalCount = 0;
  /**
   * Full paths from MediaStore, written by the background scan and read on the main thread only
   * after the handler message.
   */
  List imagePaths = new ArrayList();
  /**
   * Receives the scan's completion message on the main thread.
   */
  Handler handler = new LoadHandler(this);

  final void showAllImages()
  {
    if (this.currentDir == null)
    {
      Toast.makeText(getApplicationContext(), "一张图片没扫描到哦", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // Only an empty list here; in this mode the grid is fed imagePaths instead.
      this.fileNames = new ArrayList();
      // the first entry stands for the camera tile
      this.imagePaths.add(0, "com.yyj.yooefit");
      // The label passed as dirPath is the marker string that the grid adapter and click listener
      // compare against, to treat items as full paths instead of names relative to a directory.
      this.gridAdapter = new PortraitGridAdapter(this, this, this.imagePaths, R.layout.grid_item, "所有文件");
      this.gridView.setAdapter(this.gridAdapter);
      // totalCount does not include the camera tile added above.
      this.countView.setText(this.totalCount + "张");
    }
  }

  final void showDirPopup()
  {
    // The height is 70% of the screen, e.g. 1920 px gives 1344.
    this.dirPopup = new DirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int)(this.screenHeight * 0.7D), this.dirModels, LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null));
    // Restores full window opacity when the popup closes, undoing the dimming done by
    // ShowDirClickListener.
    this.dirPopup.setOnDismissListener(new DismissAlphaListener(this));
    // This activity receives the chosen directory through onDirSelected.
    this.dirPopup.setOnDirSelectedListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zone_chooseportrait);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Kept so that showDirPopup can size the popup.
    this.screenHeight = metrics.heightPixels;
    findViews();
    // Views must already be found, because the scan's completion code writes to the grid and the
    // count text.
    loadImages();
    bindListeners();
  }

  private void loadImages()
  {
    // Without mounted external storage no scan is started, so the progress dialog, the grid and
    // the popup are never set up.
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // Dismissed by LoadHandler once the scan posts its message.
      this.progressDialog = ProgressDialog.show(this, null, "正在加载...");
      // Querying MediaStore and listing directories happen off the main thread.
      new Thread(new MediaScanTask(this)).start();
    }
  }

  private void findViews()
  {
    this.gridView = ((GridView)findViewById(R.id.id_gridView));
    this.chooseDirView = ((TextView)findViewById(R.id.id_choose_dir));
    this.countView = ((TextView)findViewById(R.id.id_total_count));
    this.bottomLayout = ((RelativeLayout)findViewById(R.id.id_bottom_ly));
    this.backView = ((ImageView)findViewById(R.id.iv_portrait_back));
    this.broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
  }

  private void bindListeners()
  {
    this.bottomLayout.setOnClickListener(new ShowDirClickListener(this));
    this.backView.setOnClickListener(new FinishClickListener(this));
  }

  @Override
  public void onDirSelected(DirectoryModel dir)
  {
    this.currentDir = new File(dir.getDirPath());
    // Yields bare file names, not paths; the adapter gets the directory's absolute path to join
    // them with.
    this.fileNames = Arrays.asList(this.currentDir.list(new DirImageFilter(this)));
    this.gridAdapter = new PortraitGridAdapter(this, this, this.fileNames, R.layout.grid_item, this.currentDir.getAbsolutePath());
    this.gridView.setAdapter(this.gridAdapter);
    this.countView.setText(dir.getImageCount() + "张");
    this.chooseDirView.setText(dir.getDirName());
    // The popup must already exist, which is true because this callback only comes from that
    // popup.
    this.dirPopup.dismiss();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Same folder that PortraitItemClickListener writes the camera photo into.
    String portraitDir = Environment.getExternalStorageDirectory() + "/yooefit" + "/portrait";
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes match those passed to startActivityForResult in PortraitItemClickListener and
    // cropBitmap.
    switch (requestCode)
    {
    // photo taken with the camera
    case 111216:
      // A cancelled capture leaves nothing to crop.
      if (resultCode == RESULT_OK)
      {
        Bitmap photo = BitmapFactory.decodeFile(portraitDir + "/temp" + ".png");
        // The photo is turned upright from its EXIF tag first, because the crop screen gets the
        // decoded pixels rather than the file. A photo that cannot be decoded leaves nothing to crop.
        if (photo != null)
          cropBitmap(rotateBitmap(photo, readExifRotation(portraitDir + "/temp" + ".png")));
      }
      break;
    // cropped image ready
    case 111217:
      Log.d("ChoosePortraitActivity", "获得裁剪后的图片");
      if (resultCode == RESULT_OK)
      {
        // The path is stored and broadcast only now that the crop has been written.
        PrefsUtil.putString(getApplicationContext(), "portrait_path", this.cropFile.getAbsolutePath());
        notifyMediaScanner(getApplicationContext(), Uri.fromFile(this.cropFile));
        Intent intent = new Intent();
        intent.setAction("cn.taldatec.yooefit.changeportrait");
        this.broadcastManager.sendBroadcast(intent);
        finish();
      }
      break;
    default:
      break;
    }
  }

  private void cropBitmap(Bitmap bitmap)
  {
    Intent intent = new Intent();
    intent.setAction("com.android.camera.action.CROP");
    // insertImage copies the bitmap into MediaStore and returns a content URI string, which the
    // crop screen reads as its input.
    intent.setDataAndType(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null)), "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    // Camera photos are cropped to 720 by 720, while gallery picks in PortraitItemClickListener
    // use 480 by 480.
    intent.putExtra("outputX", 720);
    intent.putExtra("outputY", 720);
    intent.putExtra("scale", true);
    intent.putExtra("scaleUpIfNeeded", true);
    // The timestamp gives each crop its own name, so earlier portraits are not overwritten.
    String fileName = "image" + System.currentTimeMillis() + ".jpg";
    this.cropFile = new File(Environment.getExternalStorageDirectory() + "/yooefit" + "/portrait", fileName);
    intent.putExtra("output", Uri.fromFile(this.cropFile));
    // With return-data false the result is only written to the output file, which is why cropFile
    // is tracked instead of reading data from the result intent.
    intent.putExtra("return-data", false);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("noFaceDetection", true);
    startActivityForResult(intent, 111217);
  }

  /**
   * Returns the bitmap turned by degrees and recycles the input whenever a new bitmap was made, so
   * callers must use only the returned one. If createBitmap runs out of memory, the original is
   * returned unrotated and left alive.
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, int degrees)
  {
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    Bitmap rotated = null;
    try
    {
      rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    catch (OutOfMemoryError e)
    {
      // falls back to the unrotated bitmap below
    }
    if (rotated == null)
      rotated = bitmap;
    // If createBitmap hands back the same object, recycling it here would break the result, so it
    // is kept.
    if (bitmap != rotated)
      bitmap.recycle();
    return rotated;
  }

  /**
   * Maps the EXIF Orientation tag to clockwise degrees: 3 gives 180, 6 gives 90, 8 gives 270, and
   * any other value gives 0. A missing tag reads as 1 and so gives 0, and an unreadable file also
   * gives 0.
   */
  private int readExifRotation(String path)
  {
    int i = 0;
    try
    {
      int j = new ExifInterface(path).getAttributeInt("Orientation", 1);
      switch (j)
      {
      case 3:
        i = 180;
        break;
      case 6:
        i = 90;
        break;
      case 8:
        i = 270;
        break;
      default:
        break;
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return i;
  }

  /**
   * On API 19 and above only the one file is scanned; below that, the whole of external storage is
   * announced as remounted.
   */
  private static void notifyMediaScanner(Context context, Uri uri)
  {
    if (Build.VERSION.SDK_INT >= 19)
    {
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      intent.setData(uri);
      context.sendBroadcast(intent);
    }
    else
    {
      context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }
  }
}
