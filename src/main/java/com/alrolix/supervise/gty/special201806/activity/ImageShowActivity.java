/*
 * Displays the single image named by the P_REQUIRE_IMAGE_PATHS extra in a zoomable subsampling
 * view. Glide downloads the image to a local file. The callback compares the image's decoded size
 * with the screen and picks one of two setups: a custom minimum scale with centred double-tap
 * zoom, or centre-inside with an initial state scaled to the screen width. Nothing loads when the
 * extra is null or empty.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrolix.supervise.gty.special201806.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenrito.android.platform.util.DimensionUtils;

import java.io.File;

public class ImageShowActivity extends BaseActivity {
    /**
     * Intent extra key whose value is the path or URL string handed to Glide.
     */
    public static final String P_REQUIRE_IMAGE_PATHS = "image_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        initActionBar("图片查看");
        
        String imagePath =getIntent().getStringExtra(P_REQUIRE_IMAGE_PATHS);
        if (!TextUtils.isEmpty(imagePath)) {
        	final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);
        	
        	  // Initial scale type only; the download callback sets it again once the image size
        	  // is known.
        	  imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
              
                  // downloadOnly yields a file, which the subsampling view then decodes from disk
                  // by URI.
                  Glide.with(this).load(imagePath).downloadOnly(new SimpleTarget<File>() {
                      @Override
                      public void onResourceReady(File resource, Transition<? super File> transition) {
                          ImageSource imageSource = ImageSource.uri(Uri.fromFile(resource));
                          int pictureWidth = BitmapFactory
                                  .decodeFile(resource.getAbsolutePath()).getWidth(); //得到图片的宽度
                          int pictureHeight = BitmapFactory
                          			.decodeFile(resource.getAbsolutePath()).getHeight();
                          int screeWidth = DimensionUtils
                                  .getScreenWidth(getApplicationContext()); //得到屏幕的宽
                          int screeHeight = DimensionUtils
                        		  	.getScreenWidth(getApplicationContext()); //同样取屏幕的宽作比较
                          // Screen width over picture width: a 1080-wide screen and a 2160-wide
                          // picture give 0.5.
                          float scale = ((float) screeWidth) / ((float) pictureWidth);
                          
                          
                          // A 1000×1500 picture on a 1080-wide screen gives 1500/1000 = 1, below
                          // 2, so it takes this branch. A 1000×3000 picture is taller than 1080
                          // and gives a ratio of 3, so it takes the else branch with scale 1.08.
                          if(pictureHeight<screeHeight||pictureHeight/pictureWidth<2){
                          	  // 1:2、图片小于手机屏幕、或裁剪比太小
                            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                              imageView.setImage(imageSource);
                              imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                          }else {
                          	imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                              // Starts at the width-fitting scale, with the view state's centre at
                              // source point (0,0) and orientation 0.
                              imageView.setImage(imageSource, new ImageViewState(scale, new PointF(0,
                                      0), 0));
                          }
                      }
                  });
		}
	
		
	}
}
