/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.MapView): written for this project from its
 * callers, not taken from the library.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The map view of a layout. It draws no tiles: a plain background, each marker of its AMap as an image placed by the Web Mercator
 * projection around the camera centre, and the open info window above its marker. Tapping a
 * marker reaches the AMap's listener; tapping the map closes the info window.
 */
public class MapView extends FrameLayout {

    private static final int NORMAL_COLOR = 0xFFF1EEE8;
    private static final int SATELLITE_COLOR = 0xFF3B4A3A;

    private final Layer layer;
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(NORMAL_COLOR);
        layer = new Layer(context);
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    void refresh() {
        // The satellite type only darkens the plain background here, whereas the SDK's map shows
        // satellite imagery; markers and the info window are drawn the same way for both types.
        setBackgroundColor(getMap().mapType == AMap.MAP_TYPE_SATELLITE ? SATELLITE_COLOR : NORMAL_COLOR);
        layer.sync();
    }

    /** Lifecycle calls of the SDK's view; the stand-in keeps no state across them. */
    public void onCreate(android.os.Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(android.os.Bundle outState) {
    }

    public void onDestroy() {
    }

    /**
     * Holds one image per marker and the info window, laid out by projection.
     */
    private final class Layer extends ViewGroup {

        private final Map<Marker, ImageView> markerViews = new IdentityHashMap<>();
        private View infoWindowView;
        private final GestureDetector detector;

        Layer(Context context) {
            super(context);
            // Only taps are handled, so dragging or pinching never moves the camera or changes the
            // zoom in this stub, unlike the SDK's map, which pans and zooms on those gestures; the
            // camera moves only through AMap.moveCamera or addMarkers.
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    getMap().onMapTapped();
                    return true;
                }
            });
        }

        void sync() {
            AMap aMap = getMap();
            for (Marker marker : new ArrayList<>(markerViews.keySet())) {
                if (!aMap.markers.contains(marker)) {
                    removeView(markerViews.remove(marker));
                }
            }
            for (final Marker marker : aMap.markers) {
                if (!markerViews.containsKey(marker)) {
                    ImageView view = new ImageView(getContext());
                    setIcon(view, marker.getIcon());
                    view.setContentDescription(marker.getTitle());
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMap().onMarkerTapped(marker);
                        }
                    });
                    markerViews.put(marker, view);
                    addView(view);
                }
            }
            if (infoWindowView != aMap.infoWindowView) {
                if (infoWindowView != null) {
                    removeView(infoWindowView);
                }
                infoWindowView = aMap.infoWindowView;
                if (infoWindowView != null) {
                    addView(infoWindowView);
                }
            }
            requestLayout();
            invalidate();
        }

        private void setIcon(ImageView view, BitmapDescriptor icon) {
            Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                int size = (int) (20 * getResources().getDisplayMetrics().density);
                ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                dot.getPaint().setColor(Color.RED);
                dot.setIntrinsicWidth(size);
                dot.setIntrinsicHeight(size);
                view.setImageDrawable(dot);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (ImageView view : markerViews.values()) {
                view.measure(unspecified, unspecified);
            }
            if (infoWindowView != null) {
                infoWindowView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        unspecified);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
                ImageView view = entry.getValue();
                LatLng position = entry.getKey().getPosition();
                if (position == null) {
                    view.layout(0, 0, 0, 0);
                    continue;
                }
                float[] p = toScreen(position);
                int left = Math.round(p[0]) - view.getMeasuredWidth() / 2;
                int bottom = Math.round(p[1]);
                view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(), bottom);
            }
            Marker marker = getMap().infoWindowMarker;
            if (infoWindowView != null && marker != null && markerViews.containsKey(marker)) {
                ImageView markerView = markerViews.get(marker);
                int width = infoWindowView.getMeasuredWidth();
                int left = (markerView.getLeft() + markerView.getRight()) / 2 - width / 2;
                int bottom = markerView.getTop();
                infoWindowView.layout(left, bottom - infoWindowView.getMeasuredHeight(), left + width, bottom);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        /** Size of the whole world at the current zoom, in pixels (256 dp tiles). */
        private double worldSize() {
            return 256 * getResources().getDisplayMetrics().density * Math.pow(2, getMap().zoom);
        }

        private double[] toWorld(LatLng p) {
            double size = worldSize();
            double sinLat = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
            double x = (p.longitude + 180) / 360 * size;
            double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size;
            return new double[]{x, y};
        }

        private float[] toScreen(LatLng p) {
            double[] centre = toWorld(getMap().target);
            double[] point = toWorld(p);
            return new float[]{(float) (getWidth() / 2.0 + point[0] - centre[0]),
                    (float) (getHeight() / 2.0 + point[1] - centre[1])};
        }
    }
}
