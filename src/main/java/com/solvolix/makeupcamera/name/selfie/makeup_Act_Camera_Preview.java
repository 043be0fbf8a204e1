/*
 * Shows a photo for review before it goes to the crop screen. With a "file_cap" extra it loads
 * that capture and PreviewTask rotates it from the rotation and cameraId extras, crops it to a
 * centred square when the flag extra is 1, and mirrors it when cameraId is 1. The task then passes
 * the result through a_2 with makeup_Act_Camera.lastFilter, displays it and saves it as a JPEG
 * named by fileName under AppPaths.imageDir. Without a capture it starts an ImageDownloader under
 * request code 291; the pick comes back through onActivityResult, and onDownloadResult checks the
 * file before opening makeup_CropActivity. Rotate re-saves the same file, Edit opens crop on it,
 * and Delete or Back remove the capture and return to makeup_Act_Camera.
 */
package com.solvolix.makeupcamera.name.selfie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Crop.makeup_CropActivity;

import common.makeup.util.files.AppPaths;
import f.a.a.a.a.a_2;
import lib.chooser.api.image.DownloadError;
import lib.chooser.api.image.DownloadListener;
import lib.chooser.api.image.DownloadResult;
import lib.chooser.api.image.ImageDownloader;
import lib.media.util.bitmap.BitmapLoader;
import lib.media.util.scan.helper.MediaScanHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

public class makeup_Act_Camera_Preview extends Activity implements DownloadListener, View.OnClickListener {
	/**
	 * Static, so it is shared by every instance; it is set to true just before either path starts
	 * makeup_CropActivity.
	 */
	public static boolean cameraFlag = false;
	public static Toast currentToast;
	public int cameraId = 0;
	public int cropMode = 0;
	public String filePath;
	public String capturePath = null;
	public Bitmap flippedBitmap;
	public Context context;
	public Bitmap squareBitmap = null;
	/**
	 * Fixed for the life of this instance, so every save overwrites the same JPEG, and the Edit
	 * button relies on that when it sends this name to the crop screen.
	 */
	public String fileName = UUID.randomUUID().toString();
	public DisplayMetrics displayMetrics;
	public Bitmap orientedBitmap = null;
	public Bitmap rotatedBitmap;
	public ImageView previewImage;
	public ProgressDialog progressDialog;
	public Bitmap sourceBitmap = null;
	public Intent intent;
	public int rotation = 0;
	public Bitmap finalBitmap = null;
	public LinearLayout deleteLayout;
	public LinearLayout rotateLayout;
	public LinearLayout editLayout;
	public LinearLayout bottomLayout;
	/**
	 * Shared by Edit and Delete and cleared 2000 ms after a tap, so a double tap on either button,
	 * or a tap on both, acts only once.
	 */
	public boolean clickFlag = false;
	public int sdkVersion;
	/**
	 * Set to 291 in onCreate, which is the code onActivityResult checks for before it hands the
	 * picker result to the downloader.
	 */
	public int requestCode;
	public String resultPath;
	public ImageDownloader imageDownloader;
	/**
	 * Any exception from dismissing the dialog is swallowed, which also covers a result that
	 * arrives before onActivityResult has created it. A null path or a path ending in ".gif" or
	 * ".GIF" shows a toast; other casings such as ".Gif" go on to the size check.
	 */
	@Override
	public void onDownloadResult(DownloadResult result) {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
		filePath = result.filePath;
		if (filePath == null) {
			runOnUiThread(new UnsupportedFormatRunnable());
		} else {
			boolean gif = filePath.endsWith(".GIF") || filePath.endsWith(".gif");
			if (gif) {         
				runOnUiThread(new UnsupportedGifRunnable());
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Reads only the header dimensions without allocating pixels, so checking a large
				// file costs little memory.
				options.inJustDecodeBounds = true;
            		try {
            			FileInputStream in = new FileInputStream(filePath);
            			BitmapFactory.decodeStream(in, null, options);
            			in.close();
            		} catch (IOException e1) {
            			e1.printStackTrace();
            		}
				// If either dimension is still 0, crop does not open and no message is shown.
				if (options.outWidth != 0 && options.outHeight != 0) {
					runOnUiThread(new OpenCropRunnable(filePath));
				}
			}
		}
	}
	/**
	 * A downloader is built here only when none exists; it reuses resultPath from start(). The
	 * dialog cannot be cancelled and stays up until onDownloadResult or onDownloadError dismisses
	 * it. Any cancel except request code 3 goes back to the camera screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(resultCode == Activity.RESULT_OK && requestCode == 291){
			if(imageDownloader == null){
				imageDownloader = new ImageDownloader(makeup_Act_Camera_Preview.this, this.requestCode, true);
				imageDownloader.listener = makeup_Act_Camera_Preview.this;
				imageDownloader.outputPath = resultPath;   						
			}
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("Downloading file");
			progressDialog.setMessage("please wait.");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);     		
			progressDialog.show();
			imageDownloader.handleResult(requestCode, intent);    			
		}else if( resultCode == Activity.RESULT_CANCELED && requestCode != 3){
 				Intent cameraIntent = new Intent(this, makeup_Act_Camera.class);
 				startActivity(cameraIntent);
 				finish();
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {

		case R.id.linCameraRotate:
			// Rotates the last displayed bitmap, so taps add up, 90 degrees each, and every tap
			// overwrites the saved JPEG.
			rotatedBitmap = rotateBitmap(rotatedBitmap, 90);
			previewImage.setImageBitmap(rotatedBitmap);
			saveBitmap(rotatedBitmap);
			break;
		case R.id.linCameraEdit:
			if (!clickFlag) {
				clickFlag = true;
				view.postDelayed(new ResetClickRunnable(), 2000);
				try {
					// Removes the internal files directory and the capture; the JPEG that crop
					// opens lives in AppPaths.imageDir and is not touched. Failures are only
					// printed, so crop still opens.
					deleteRecursively(new File(context.getFilesDir().getPath()));
					if (capturePath != null) {
						deleteRecursively(new File(capturePath));
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(makeup_Act_Camera_Preview.this, makeup_CropActivity.class);
				intent.putExtra("imagePath", AppPaths.imageDir + fileName + ".jpg");
				cameraFlag = true;
				startActivity(intent);
				System.gc();

			}
			break;
		case R.id.linCameraDelete:
			if (!clickFlag) {
				clickFlag = true;
				view.postDelayed(new ResetDeleteClickRunnable(), 2000);
				discardAndExit();
			}
			break;
		}
	}
	/**
	 * Both runnables clear the same flag, so the two names behave the same.
	 */
	public class ResetDeleteClickRunnable implements Runnable { public void run() { clickFlag = false; } }
	public class ResetClickRunnable implements Runnable { public void run() { clickFlag = false; } }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.best_selfie_camera_activity_shown);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = this;
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		deleteLayout = findViewById(R.id.linCameraDelete); 
		rotateLayout = findViewById(R.id.linCameraRotate); 
		editLayout = findViewById(R.id.linCameraEdit);
		BitmapLoader loader = new BitmapLoader();

		// Image View
		ImageView deleteImage = findViewById(R.id.imgCameraDelete);
		ImageView rotateImage = findViewById(R.id.imgCameraRotate);
		ImageView editImage = findViewById(R.id.imgCameraEdit);

		// Text View
		TextView deleteText = findViewById(R.id.txtCameraDelete);
		TextView rotateText = findViewById(R.id.txtCameraRotate);
		TextView editText = findViewById(R.id.txtCameraEdit);

		// Delete Layout 
		deleteLayout.setOnClickListener(this);

		// Rotate layout
		rotateLayout.setOnClickListener(this);

		// Edit Layout
		editLayout.setOnClickListener(this);

		previewImage = findViewById(R.id.imgCameraPreview);
		bottomLayout = findViewById(R.id.linCameraBottom);
		intent = getIntent();
		// The defaults are 0 anyway, so a zero extra keeps the field at 0.
		if (intent.getIntExtra("flag", 0) != 0) cropMode = intent.getIntExtra("flag", 0);
		if (intent.getIntExtra("rotation", 0) != 0) rotation = intent.getIntExtra("rotation", 0);
		if (intent.getIntExtra("cameraId", 0) != 0) cameraId = intent.getIntExtra("cameraId", 0);
		if (intent.getStringExtra("file_cap") != null) capturePath = intent.getStringExtra("file_cap");
		// The capture path shows the action bar and decodes the image against the screen width
		// before the background task runs; the picker branch leaves the bar as the layout sets it.
		if (capturePath != null) {
			bottomLayout.setVisibility(View.VISIBLE);
			sourceBitmap = loader.load(capturePath, displayMetrics.widthPixels);
			new PreviewTask().execute();
		} else {				
			requestCode = 291;
			imageDownloader = new ImageDownloader(makeup_Act_Camera_Preview.this, this.requestCode, true);
			imageDownloader.listener = this;
			imageDownloader.enabled = true;
			try {
				resultPath = imageDownloader.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Left empty; progress is not reported.
	 */
	@Override
	public void onDownloadProgress(DownloadError error) {

	}
	/**
	 * filePath is set only in onDownloadResult, so before any result the message asks the user to
	 * pick an image.
	 */
	@Override
	public void onDownloadError(String error) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}  
				String message; 
				message = "Image not supported";
				if(filePath == null){     			
					message = "Please select the image";
				}
				showToast(message);
			}
		});
	}
	public enum FlipMode { no_flip, HORIZONTAL }
	/**
	 * no_flip returns the same instance rather than a copy, so flippedBitmap and squareBitmap can
	 * be one object. HORIZONTAL scales x by -1, and createBitmap places the mirrored pixels back
	 * inside the bounds.
	 */
	public Bitmap flipBitmap(Bitmap src, FlipMode flip){
		Matrix matrix = new Matrix();
		if(flip == FlipMode.no_flip){
			return src;
		}
		if(flip == FlipMode.HORIZONTAL){
			matrix.preScale( -1, 1);
		};
		return Bitmap.createBitmap(src, 0,0,src.getWidth(),src.getHeight(),matrix,true);
	}
	/**
	 * Skips null and already recycled bitmaps, so recycling pipeline fields that share one object,
	 * or recycling them twice, does no harm.
	 */
	public final void recycleBitmap(Bitmap bitmap) {
		if(bitmap != null) {
			if(!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
	/**
	 * Width and height swap for 90 or 270, for example 400x300 becomes 300x400.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	/**
	 * Writes a JPEG at quality 100, overwriting the previous save, and asks the scanner to scan
	 * the directory path. An IOException is ignored. All five pipeline bitmaps are recycled
	 * afterwards, so they must not be used once this returns.
	 */
	public void saveBitmap(Bitmap bmp) {
		String path = AppPaths.imageDir;
		new File(path).mkdirs();
		try {
			BitmapFactory.Options options =new BitmapFactory.Options();
			options.inSampleSize  = 5;
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(path + fileName + ".jpg")));
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			MediaScannerConnection.scanFile(this, new String[] { path }, null, new SaveScanListener());
		} catch (IOException x) {

		}
		recycleBitmap(sourceBitmap);
		recycleBitmap(orientedBitmap);
		recycleBitmap(flippedBitmap);
		recycleBitmap(finalBitmap);
		recycleBitmap(squareBitmap);
	}
	public class SaveScanListener implements MediaScannerConnection.OnScanCompletedListener {
		public void onScanCompleted(String path, Uri uri) {
		}
	}
	/**
	 * Finishes this activity after starting crop, so going back from crop does not return here.
	 */
	public class OpenCropRunnable implements Runnable{
		public final String path;
		public OpenCropRunnable(String path) { this.path = path; }
		public void run() {
			Intent intent=new Intent(context,makeup_CropActivity.class);
			intent.putExtra("imagePath",path);
			cameraFlag = true;
			startActivity(intent);
			makeup_Act_Camera_Preview.this.finish();
			System.gc();
		}
	}
	public class UnsupportedFormatRunnable implements Runnable {
		public void run() {
			showToast("Image format not supported..");
		}
	}
	public class UnsupportedGifRunnable implements Runnable {
		public void run() {
			showToast("Image format not supported..");
		}
	}
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground off it; the dialog
	 * covers the work.
	 */
	public class PreviewTask extends AsyncTask {
		public ProgressDialog dialog;
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(makeup_Act_Camera_Preview.this);
			dialog.setMessage("Please wait..");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		public Object doInBackground(Object... params) {
			// Every int falls in one bucket: for example 0 (the default) or -10 gives 270 for
			// cameraId 1 and 90 otherwise, 90 gives 180, 180 gives 270, and 270 gives 0.
			if (rotation > 315 || rotation <= 45) {
				if (cameraId == 1) {
					orientedBitmap = rotateBitmap(sourceBitmap, 270);// as front
				} else {
					orientedBitmap = rotateBitmap(sourceBitmap, 90);// as back
				}
			} else if (rotation > 45 && rotation <= 135) {
				orientedBitmap = rotateBitmap(sourceBitmap, 180);
			} else if (rotation > 135 && rotation <= 225) {
				orientedBitmap = rotateBitmap(sourceBitmap, 270);
			} else if (rotation > 225 && rotation <= 315) {
				orientedBitmap = rotateBitmap(sourceBitmap, 0);
			}
			// Density 0 is Bitmap.DENSITY_NONE, so the bitmap is not rescaled for screen density
			// when drawn.
			orientedBitmap.setDensity(0);
			// Centre square: 400x300 starts at x = (400-300)/2 = 50 with width 400-100 = 300 and
			// full height; 300x400 starts at y = 50 and is 300x300.
			if (cropMode == 1) {
				if (orientedBitmap.getWidth() > orientedBitmap.getHeight()) {
					squareBitmap = Bitmap.createBitmap(orientedBitmap, (orientedBitmap.getWidth() - orientedBitmap.getHeight()) / 2, 0, orientedBitmap.getWidth() - (orientedBitmap.getWidth() - orientedBitmap.getHeight()), orientedBitmap.getHeight());
				} else {
					squareBitmap = Bitmap.createBitmap(orientedBitmap, 0, (orientedBitmap.getHeight() - orientedBitmap.getWidth()) / 2, orientedBitmap.getWidth(), orientedBitmap.getHeight() - (orientedBitmap.getHeight() - orientedBitmap.getWidth()));
				}
			} else if (cropMode == 0) {
				squareBitmap = Bitmap.createBitmap(orientedBitmap,0, 0, orientedBitmap.getWidth(), orientedBitmap.getHeight());
			}
			// Only cameraId 1 is mirrored.
			if (cameraId == 1) {
				flippedBitmap = flipBitmap(squareBitmap, FlipMode.HORIZONTAL);
			} else {
				flippedBitmap = flipBitmap(squareBitmap, FlipMode.no_flip);
			}
			Bitmap bitmap = flippedBitmap;
			// copy the pixels through a memory-mapped temp file so the source bitmap can be freed first
			File tempFile = new File(AppPaths.tempDir + "temp.tmp");
			RandomAccessFile randomAccessFile = null;
			try {
				File tempDir = new File(AppPaths.tempDir);
				if (!tempDir.exists()) { tempDir.mkdirs(); }
				randomAccessFile = new RandomAccessFile(tempFile, "rw");
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				Bitmap.Config config = bitmap.getConfig();
				FileChannel channel = randomAccessFile.getChannel();
				// The mapped region is getRowBytes() times height, exactly the pixel data that
				// copyPixelsToBuffer writes.
				MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, bitmap.getRowBytes() * height);
				bitmap.copyPixelsToBuffer(byteBuffer);
				// This frees flippedBitmap, and also squareBitmap when no flip returned the same
				// object. If an exception is thrown first, bitmap stays the flipped one
				// unrecycled.
				bitmap.recycle();
				System.gc();
				Bitmap copy = Bitmap.createBitmap(width, height, config);
				// copyPixelsToBuffer leaves the position at the end; without this reset the copy
				// would read nothing.
				byteBuffer.position(0);
				copy.copyPixelsFromBuffer(byteBuffer);
				bitmap = copy;
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			} finally {
				// Closing the file also closes its channel.
				try {
					if (randomAccessFile != null) { randomAccessFile.close(); }
				} catch (IOException e3) {
					e3.printStackTrace();
				}
				// Runs whether or not the copy worked, after the file is closed.
				tempFile.delete();
			}
			finalBitmap = bitmap;
			return finalBitmap;
		}

		/**
		 * The bitmap goes into a_2 with the last camera filter, and what its a method returns is
		 * displayed and saved. The dialog is dismissed only after saving.
		 */
		@Override
		public void onPostExecute(Object obj) {
			a_2 imageEditor = new a_2(makeup_Act_Camera_Preview.this);
			imageEditor.e = (Bitmap) obj;
			imageEditor.b.f((Bitmap) obj, false);
			imageEditor.b();
			imageEditor.c(makeup_Act_Camera.lastFilter);
			rotatedBitmap = imageEditor.a(imageEditor.e);
			previewImage.setImageBitmap(rotatedBitmap);
			saveBitmap(rotatedBitmap);
			if (this.dialog != null && this.dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	/**
	 * Children are removed first because File.delete fails on a non-empty directory; each path
	 * also has its MediaStore row removed and a scan requested. sdkVersion is stored here for
	 * deleteMediaEntry.
	 */
	public void deleteRecursively(File fileOrDirectory)	{
		sdkVersion = Build.VERSION.SDK_INT;
		if (fileOrDirectory.isDirectory())	{
			for (File child : fileOrDirectory.listFiles())	{
				deleteRecursively(child);
				deleteMediaEntry(child.getPath());
			}
		}
		fileOrDirectory.delete(); 
		deleteMediaEntry(fileOrDirectory.getPath());
		MediaScannerConnection.scanFile(
				getApplicationContext(),
				new String[] {
						fileOrDirectory.getPath()
				},null, new DeleteScanListener());
	}
	public class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener	{
		public void onScanCompleted(String path, Uri uri) {
		}
	}
	/**
	 * Only the first row whose DATA column equals the path is deleted, by its _ID. With no row,
	 * the file is deleted directly and MediaScanHelper is given the path and the sdkVersion saved
	 * by deleteRecursively.
	 */
	public final void deleteMediaEntry(String path) {
		// check whether entry exists in database
		// if so, remove it
		ContentResolver resolver = getContentResolver();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] columnsToReturn = {MediaStore.Images.Media._ID};
		String condition = MediaStore.Images.Media.DATA + " = ?";
		String[] args = {path};
		Cursor cursor = resolver.query(uri, columnsToReturn, condition, args, null);
		if (cursor.moveToFirst()) {
			long dbId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dbId);
			resolver.delete(deleteUri, null, null);
		} else {
			new File(path).delete();
			MediaScanHelper mediaScanner = new MediaScanHelper(getApplicationContext());
			mediaScanner.scanFile(getApplicationContext(), path, sdkVersion);
		}
		cursor.close();
	}
	/**
	 * Any exception still returns to the camera, so the user is never left on this screen.
	 */
	public final void discardAndExit() {
	try {
		if (capturePath != null) { deleteRecursively(new File(capturePath)); }
		deleteRecursively(new File(context.getFilesDir().getPath()));
		recycleBitmap(sourceBitmap);
		recycleBitmap(orientedBitmap);
		recycleBitmap(flippedBitmap);
		recycleBitmap(finalBitmap);
		recycleBitmap(squareBitmap);
		Intent cameraIntent = new Intent(this, makeup_Act_Camera.class);
			startActivity(cameraIntent);
			finish();
	} catch (Exception e) {
		Intent cameraIntent = new Intent(this, makeup_Act_Camera.class);
		startActivity(cameraIntent);
		finish();
		}
	}
	/**
	 * Static, so a new message from any instance cancels the one still showing instead of queueing
	 * behind it.
	 */
	public void showToast(String message) {
		if(currentToast != null){   	
			currentToast.cancel();
		}
		currentToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		currentToast.show();
	}
	/**
	 * Default back handling runs first; then the capture is deleted and the camera is started
	 * again.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		discardAndExit();
	}
}
