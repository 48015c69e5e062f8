/*
 * Shows one shared location on a map: onCreate binds the views, reads the location extra, centres
 * the camera on it at zoom 16 and places a marker titled with its place name. The map view needs
 * the activity's lifecycle calls, so onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy each pass theirs on.
 */
package com.renritix.sunboyparents.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jinanyouer.com.R;

import io.rong.message.LocationMessage;

/**
 * 查看聊天里收到的位置: 在地图上标出该位置 (extra "location" 为 LocationMessage)
 */
public class LocationMapActivity extends Activity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.location_map)
    MapView locationMap;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        unbinder = ButterKnife.bind(this);
        // Must follow bind, since locationMap is null until then, and must get the saved state
        // before the map is used.
        locationMap.onCreate(savedInstanceState);
        commenBack.setVisibility(View.VISIBLE);
        // This default title stays only when no location extra arrives; otherwise the place name
        // replaces it.
        commenTitle.setText("位置信息");

        LocationMessage location = getIntent().getParcelableExtra("location");
        if (location != null) {
            commenTitle.setText(location.getPoi());
            LatLng latLng = new LatLng(location.getLat(), location.getLng());
            AMap aMap = locationMap.getMap();
            // Zoom is set before moving to the point; both are instant moves, so the map opens at
            // the spot without animation.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            aMap.addMarker(new MarkerOptions().position(latLng).title(location.getPoi())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))).showInfoWindow();
        }
    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        locationMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationMap.onDestroy();
        // Unbinding last keeps locationMap non-null for the map's own destroy call just above.
        unbinder.unbind();
    }
}
