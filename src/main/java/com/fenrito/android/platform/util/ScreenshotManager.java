/*
 * Makes a one-shot capture of the whole screen through a single shared instance. A caller first
 * calls one of the requestScreenshotPermission overloads, then forwards the activity result to
 * onActivityResult, which keeps the granted Intent. takeScreenshot turns that Intent into a
 * MediaProjection and mirrors the real display into an ImageReader through a virtual display. The
 * first frame, delivered on a background thread, stops the projection and becomes a cropped Bitmap
 * handed to GlobalScreenshot, while the projection callback releases the virtual display.
 */
package com.fenrito.android.platform.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.WindowManager;

import java.nio.ByteBuffer;

public class ScreenshotManager {
	private static final String NAME_VIRTUAL_DISPLAY = "virtual_display";
	private static final int VIRTUAL_DISPLAY_FLAGS = DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION |
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;
	
	/**
	 * Created eagerly; the private constructor keeps this the only instance, so all callers share
	 * the projection state below.
	 */
	public static final ScreenshotManager INSTANCE = new ScreenshotManager();
	
	/**
	 * The projection, virtual display and reader are replaced on every takeScreenshot call.
	 */
	private MediaProjection mediaProjection;
	private VirtualDisplay virtualDisplay;
	private ImageReader imageReader;
	
	/**
	 * Created on the first capture and then reused; image callbacks run on its looper.
	 */
	private HandlerThread backgroundThread;
	private Handler backgroundHandler;
	
	/**
	 * Measured once with getRealSize, which includes system bars, and then reused by later
	 * captures.
	 */
	private Point windowSize;
	
	private Intent resultData;
	
	private ScreenshotManager(){}
	
	/**
	 * The three overloads differ only in which component receives the result under requestCode;
	 * that component must pass resultCode and data to onActivityResult.
	 */
	public void requestScreenshotPermission(android.app.Activity activity,
			int requestCode){
		MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) 
				activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE); 
		Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent(); 
		activity.startActivityForResult(permissionIntent, requestCode);
	}
	
	public void requestScreenshotPermission(android.app.Fragment fragment,
			int requestCode){
		MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) 
				fragment.getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE); 
		Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent(); 
		fragment.startActivityForResult(permissionIntent, requestCode);
	}
	
	/**
	 * 注意这里使用的是androidx.fragment.app.Fragment的包
	 * 
	 * @see androidx.fragment.app.Fragment
	 */
	public void requestScreenshotPermission(androidx.fragment.app.Fragment fragment,
			int requestCode){
		MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) 
				fragment.getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE); 
		Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent(); 
		fragment.startActivityForResult(permissionIntent, requestCode);
	}
	
	/**
	 * 处理请求开启截屏的回调
	 */
	public boolean onActivityResult(int resultCode, Intent data){
		// Only a successful result with data is kept, so a later denied request clears an earlier
		// grant.
		if(resultCode == Activity.RESULT_OK && data != null){
			resultData = data;
		}else{
			resultData = null;
		}
		return resultData != null;
	}
	
	/**
	 * 注意调用takeScreenshot前确实已经通过requestScreenshotPermission授权成功
	 */
	public boolean takeScreenshot(final Context context){
		// Asks for a fresh projection from the saved grant Intent on each call.
		this.mediaProjection = 
				((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, resultData);
		if(mediaProjection == null) return false;
		
		if(windowSize == null){
			windowSize = new Point();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getRealSize(windowSize);
		}
		// The thread must start first so that backgroundHandler is set before it is given to the
		// reader as the listener handler.
		startBackgroundThread();
		createImageReader(context, mediaProjection);
		// This runs after onImageAvailable calls stop(); it releases the virtual display and
		// detaches the listener so no further frames are handled.
		mediaProjection.registerCallback(new MediaProjection.Callback() {
			@Override
			public void onStop() {
				super.onStop();
				if (virtualDisplay != null) {
		            virtualDisplay.release();
		        }
		        imageReader.setOnImageAvailableListener(null, null);
		        mediaProjection.unregisterCallback(this);
			}
		}, null);
		return true;
	}
	
	private void createImageReader(final Context context, MediaProjection mediaProjection){
		// RGBA_8888 stores 4 bytes per pixel, the same layout as the ARGB_8888 bitmap that
		// copyPixelsFromBuffer fills later.
		imageReader = ImageReader.newInstance(windowSize.x, windowSize.y, PixelFormat.RGBA_8888, 10); 
		ImageHandler imageHandler = new ImageHandler(context);
		imageReader.setOnImageAvailableListener(imageHandler, backgroundHandler);
		
		int density =context.getResources().getDisplayMetrics().densityDpi;
		// The virtual display has the real screen's size and density and draws into the reader's
		// surface, so each frame is a full-screen copy.
		virtualDisplay = mediaProjection.createVirtualDisplay(NAME_VIRTUAL_DISPLAY,
				windowSize.x, windowSize.y, 
                density,
                VIRTUAL_DISPLAY_FLAGS, 
                imageReader.getSurface(), null, null);
	}
	
	private void startBackgroundThread(){
		// Prevents a second thread from starting on repeat captures.
		if(backgroundThread != null) return;
		backgroundThread = new HandlerThread(NAME_VIRTUAL_DISPLAY);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
	}
	
	class ImageHandler implements ImageReader.OnImageAvailableListener {
		private final Context context;
		public ImageHandler(Context context){
			this.context = context;
		}
		@Override
		public void onImageAvailable(ImageReader reader) {
			Log.d("AppLog", "onImageAvailable");
			// Stopping at the first frame limits each takeScreenshot call to a single image.
			mediaProjection.stop();
			Bitmap bitmap = null;
			Image image = null;
	        try {
	            // Takes the newest queued frame and drops any older ones.
	            image = reader.acquireLatestImage();
	            if (image != null) {
	                Image.Plane[] planes = image.getPlanes();
	                ByteBuffer buffer = planes[0].getBuffer();
	                int pixelStride = planes[0].getPixelStride();
	                int rowStride = planes[0].getRowStride();
	                // Rows may hold padding beyond the visible pixels; e.g. width 1080,
	                // pixelStride 4, rowStride 4352 gives 4352 - 4320 = 32 bytes, so the bitmap is
	                // 1080 + 8 = 1088 pixels wide.
	                int rowPadding = rowStride - pixelStride * windowSize.x;
	                bitmap = Bitmap.createBitmap(windowSize.x + rowPadding / pixelStride, windowSize.y, Bitmap.Config.ARGB_8888);
	                bitmap.copyPixelsFromBuffer(buffer);
	            }
	        } catch (Exception e) {
	        	// A half-filled bitmap is recycled and nothing is shared when the copy fails.
	        	if(bitmap != null) bitmap.recycle();
	        	bitmap = null;
	            e.printStackTrace();
	        }
	        if (image != null) image.close();
	        // The reader is closed after one frame, which is why every capture builds a new reader
	        // in createImageReader.
	        reader.close();
	        if(bitmap != null){
	        	// Crops off the padding columns so the result is exactly the screen size.
	        	Bitmap screen = Bitmap.createBitmap(bitmap, 0, 0, windowSize.x, windowSize.y);
	        	shareImage(context, screen);
	        	bitmap.recycle();
	        }
		}
	}
	
	/**
	 * The bitmap passes to GlobalScreenshot, which recycles it by running the given Runnable.
	 */
	private void shareImage(Context context, final Bitmap screen){
		GlobalScreenshot screenshot  = new GlobalScreenshot(context);
		screenshot.takeScreenshot(screen, new Runnable(){
			@Override
			public void run() {
				screen.recycle();
			}}, true, true) ;
	}
}
