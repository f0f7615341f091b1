/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView): written for this project from
 * its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map view of a layout. It draws no tiles: a plain background, the lines of its BaiduMap,
 * each marker as an image placed by the Web Mercator projection around the map centre, and the
 * info window. Tapping a marker or the map reaches the BaiduMap's listeners.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xFFF5F3F0;

    private final Layer layer;
    private BaiduMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND_COLOR);
        layer = new Layer(context);
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    /** Lifecycle calls of the hosting screen; the stand-in keeps no state across them. */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Baidu's MapView frees its map here and must not be used afterwards. This one frees nothing,
     * so the BaiduMap keeps its overlays and listeners.
     */
    public void onDestroy() {
    }

    void refresh() {
        layer.sync();
    }

    /**
     * The largest zoom at which the box fits the view, or NaN before the view has a size.
     */
    float zoomToFit(LatLngBounds bounds) {
        if (layer.getWidth() == 0 || layer.getHeight() == 0) {
            return Float.NaN;
        }
        double[] ne = layer.toWorld(bounds.northeast, 0);
        double[] sw = layer.toWorld(bounds.southwest, 0);
        double spanX = Math.max(1e-9, ne[0] - sw[0]);
        double spanY = Math.max(1e-9, sw[1] - ne[1]);
        double scale = Math.min(layer.getWidth() / spanX, layer.getHeight() / spanY);
        return (float) (Math.log(scale) / Math.log(2));
    }

    /**
     * Holds one image per marker and the info window, laid out by projection, and draws the lines.
     */
    private final class Layer extends ViewGroup {

        private final Map<Marker, ImageView> markerViews = new IdentityHashMap<>();
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;
        private View infoWindowView;

        Layer(Context context) {
            super(context);
            setWillNotDraw(false);
            linePaint.setStyle(Paint.Style.STROKE);
            // Only taps are handled here. Dragging and pinching neither pan nor zoom the map,
            // unlike Baidu's MapView, where gestures move the map by default. The centre and zoom
            // change only through BaiduMap.setMapStatus or animateMapStatus.
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    getMap().onMapTapped(toLatLng(e.getX(), e.getY()));
                    return true;
                }
            });
        }

        void sync() {
            BaiduMap baiduMap = getMap();
            List<Marker> markers = new ArrayList<>();
            for (Overlay overlay : baiduMap.overlays) {
                if (overlay instanceof Marker) {
                    markers.add((Marker) overlay);
                }
            }
            for (Marker marker : new ArrayList<>(markerViews.keySet())) {
                if (!markers.contains(marker)) {
                    removeView(markerViews.remove(marker));
                }
            }
            for (final Marker marker : markers) {
                ImageView view = markerViews.get(marker);
                if (view == null) {
                    view = new ImageView(getContext());
                    setIcon(view, marker.icon);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMap().onMarkerTapped(marker);
                        }
                    });
                    markerViews.put(marker, view);
                    addView(view);
                }
                view.setRotation(-marker.getRotate());
            }
            View window = baiduMap.infoWindow == null ? null : baiduMap.infoWindow.view;
            if (infoWindowView != window) {
                if (infoWindowView != null) {
                    removeView(infoWindowView);
                }
                infoWindowView = window;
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
                Marker marker = entry.getKey();
                ImageView view = entry.getValue();
                if (marker.getPosition() == null) {
                    view.layout(0, 0, 0, 0);
                    continue;
                }
                float[] p = toScreen(marker.getPosition());
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                int left = Math.round(p[0] - marker.anchorX * w);
                int top = Math.round(p[1] - marker.anchorY * h);
                view.layout(left, top, left + w, top + h);
            }
            InfoWindow window = getMap().infoWindow;
            if (infoWindowView != null && window != null && window.position != null) {
                float[] p = toScreen(window.position);
                int w = infoWindowView.getMeasuredWidth();
                int left = Math.round(p[0]) - w / 2;
                int bottom = Math.round(p[1]) + window.yOffset;
                infoWindowView.layout(left, bottom - infoWindowView.getMeasuredHeight(), left + w, bottom);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Overlay overlay : getMap().overlays) {
                if (!(overlay instanceof Polyline)) {
                    continue;
                }
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                for (int i = 0; i < line.getPoints().size(); i++) {
                    float[] p = toScreen(line.getPoints().get(i));
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[0], p[1]);
                    }
                }
                linePaint.setColor(line.color);
                linePaint.setStrokeWidth(line.width);
                canvas.drawPath(path, linePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        /** A point in pixels on a world of 256 dp at zoom 0, doubled per zoom level. */
        double[] toWorld(LatLng p, float zoom) {
            double size = 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
            double sinLat = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
            double x = (p.longitude + 180) / 360 * size;
            double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size;
            return new double[]{x, y};
        }

        private float[] toScreen(LatLng p) {
            double[] centre = toWorld(getMap().target, getMap().zoom);
            double[] point = toWorld(p, getMap().zoom);
            return new float[]{(float) (getWidth() / 2.0 + point[0] - centre[0]),
                    (float) (getHeight() / 2.0 + point[1] - centre[1])};
        }

        private LatLng toLatLng(float x, float y) {
            double size = 256 * getResources().getDisplayMetrics().density * Math.pow(2, getMap().zoom);
            double[] centre = toWorld(getMap().target, getMap().zoom);
            double wx = centre[0] + x - getWidth() / 2.0;
            double wy = centre[1] + y - getHeight() / 2.0;
            double longitude = wx / size * 360 - 180;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
            return new LatLng(latitude, longitude);
        }
    }
}
