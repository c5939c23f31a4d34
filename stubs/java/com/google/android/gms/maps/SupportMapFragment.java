// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps): the real map
// needs Google Play services, which Robolectric does not have, so no map renderer is rebuilt here.
// A plain androidx Fragment whose view draws a plain background and one dot per marker, placed by
// a Web Mercator projection around the camera target (tiles are 256 dp wide at zoom 0), with the
// title of the marker whose info window is shown drawn above its dot. A tap on a dot shows that
// marker's info window; a tap on a shown info window (its title box or its dot) calls the map's
// OnInfoWindowClickListener. getMapAsync hands the GoogleMap over on the main thread once the
// view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SupportMapFragment() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (getView() != null) {
            deliverMap();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext(), map);
        map.view = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!pendingCallbacks.isEmpty()) {
            deliverMap();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.view = null;
    }

    private void deliverMap() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (OnMapReadyCallback callback : callbacks) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    /** The map's view: background, marker dots and the shown info window. */
    private static class MapView extends View {

        private static final int BACKGROUND = 0xFFE5E3DF;
        private static final int DOT = 0xFFE53935;

        private final GoogleMap map;
        private final float density;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            this.density = context.getResources().getDisplayMetrics().density;
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
            setClickable(true);
        }

        /** Screen x of a longitude, relative to the camera target at the view's centre. */
        private float screenX(LatLng position) {
            return getWidth() / 2f + (float) ((position.longitude - map.target.longitude) * pixelsPerDegree());
        }

        /** Screen y of a latitude, on the Mercator scale, relative to the camera target. */
        private float screenY(LatLng position) {
            return getHeight() / 2f - (float) ((mercatorY(position.latitude) - mercatorY(map.target.latitude)) * pixelsPerDegree());
        }

        private double pixelsPerDegree() {
            return 256 * density * Math.pow(2, map.zoom) / 360.0;
        }

        private static double mercatorY(double latitude) {
            double lat = Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude)));
            return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + lat / 2)));
        }

        private float dotRadius() {
            return 8 * density;
        }

        /** The box of the shown info window, or null when none is shown (no title, no window). */
        private RectF infoWindowBox(Marker marker) {
            if (marker == null || marker.getTitle() == null || marker.getPosition() == null) {
                return null;
            }
            float padding = 6 * density;
            float textWidth = textPaint.measureText(marker.getTitle());
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            float x = screenX(marker.getPosition());
            float bottom = screenY(marker.getPosition()) - dotRadius() - 4 * density;
            return new RectF(x - textWidth / 2 - padding, bottom - textHeight - 2 * padding,
                    x + textWidth / 2 + padding, bottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(BACKGROUND);
            for (Marker marker : map.markers) {
                if (marker.getPosition() == null) {
                    continue;
                }
                float x = screenX(marker.getPosition());
                float y = screenY(marker.getPosition());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(DOT);
                canvas.drawCircle(x, y, dotRadius(), paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dotRadius(), paint);
            }
            RectF box = infoWindowBox(map.infoWindowMarker);
            if (box != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(box, 4 * density, 4 * density, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(Color.GRAY);
                canvas.drawRoundRect(box, 4 * density, 4 * density, paint);
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                canvas.drawText(map.infoWindowMarker.getTitle(),
                        box.left + 6 * density, box.bottom - 6 * density - metrics.descent, textPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onTap(event.getX(), event.getY());
                performClick();
                return true;
            }
            return super.onTouchEvent(event);
        }

        private void onTap(float x, float y) {
            Marker nearest = null;
            double nearestDistance = 3 * dotRadius();
            for (Marker marker : map.markers) {
                if (marker.getPosition() == null) {
                    continue;
                }
                double distance = Math.hypot(screenX(marker.getPosition()) - x, screenY(marker.getPosition()) - y);
                if (distance <= nearestDistance) {
                    nearest = marker;
                    nearestDistance = distance;
                }
            }
            Marker shown = map.infoWindowMarker;
            RectF box = infoWindowBox(shown);
            if (box != null && (box.contains(x, y) || nearest == shown)) {
                if (map.onInfoWindowClickListener != null) {
                    map.onInfoWindowClickListener.onInfoWindowClick(shown);
                }
            } else if (nearest != null) {
                nearest.showInfoWindow();
            }
        }
    }
}
