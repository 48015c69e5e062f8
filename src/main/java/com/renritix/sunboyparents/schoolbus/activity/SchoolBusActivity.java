/*
 * School bus map screen built on the AMap 2D SDK. initView configures the map, a custom
 * location-dot style, a custom info window for the marker titled "start", a popup for contacting
 * the driver, and a fixed dotted route with start and end markers. The activity is itself the
 * map's LocationSource: activate creates and starts a high-accuracy AMapLocationClient whose fixes
 * reach onLocationChanged and are forwarded to the map, while deactivate stops and drops it.
 * Tapping the driver image opens the popup above it and shows a gray overlay; tapping the overlay
 * or close hides both. The activity's lifecycle callbacks are forwarded to the MapView.
 */
package com.renritix.sunboyparents.schoolbus.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SchoolBusActivity extends BaseActivity implements
        AMapLocationListener, LocationSource,
        AMap.OnInfoWindowClickListener, View.OnClickListener {
    @BindView(R.id.commen_back)
    public ImageView ivBack;
    @BindView(R.id.commen_title)
    public TextView tvTitle;
    @BindView(R.id.map)
    public MapView mMapView;

    private AMap aMap = null;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    private MyLocationStyle myLocationStyle;
    private UiSettings mUiSettings;
    private Polyline polyline;
    private View infoWindowStart;
    private AMap.InfoWindowAdapter infoWindowAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_schoolbus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mMapView having been bound by the time super.onCreate returns, otherwise this
        // call fails.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("校车");

        // Every later map call here and in addLine goes through aMap, so it must be fetched first.
        aMap = mMapView.getMap();
        mUiSettings = aMap.getUiSettings();
        aMap.setMyLocationEnabled(true);
        // Makes the map call this class's activate and deactivate to start and stop location
        // updates.
        aMap.setLocationSource(this);

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        // Zoom level 16 is applied once at setup; the location fixes forwarded later do not change
        // it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));// 设置地图缩放级别

        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.location_marker));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        // Both colors above use alpha 0, so the accuracy circle is invisible and only the custom
        // icon is drawn.
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Zoom buttons are hidden while the my-location button stays available.
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(true);

        // 自定义infowindow窗口
        infoWindowAdapter = new AMap.InfoWindowAdapter() {

            // 这个方法和 getInfoContents(Marker marker)方法二选一使用，如果
            // 这个方法实现了，infowindow的背景框会自定义，内容自定义，如果不想
            // 保留背景边框使用 getInfoContents(Marker marker)这个方法。然后在这个
            // 方法里面定义infowindow的内容，自定义infowindow的背景框，使用这个方法
            @Override
            public View getInfoWindow(Marker marker) {
                // Stays null for any title other than "start", including "end" and untitled
                // markers.
                View view = null;
                String title = marker.getTitle();
                if (title != null && title.equals("start")) {
                    //加载infowindow布局
                    if (infoWindowStart == null) {
                        infoWindowStart = LayoutInflater.from(
                                SchoolBusActivity.this).inflate(R.layout.infowindow_start, null);
                    }
                    TextView startTime = (TextView) infoWindowStart.findViewById(R.id.info_start);
                    // The fixed text uses "\r\n" to put the label and the time on separate lines.
                    startTime.setText("孩子上车时间:\r\n10:30");
                    view = infoWindowStart;
                } else if (title != null && title.equals("end")) {

                }
                return view;
            }

            // 这个方法和 getInfoWindow(Marker marker) 也是二选一，作用就是在默认的
            // 窗口基础上增加内容,可在这个方法里面定义infowindow的内容，这个会在
            // 默认的背景框里面增加内容。
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        };
        aMap.setInfoWindowAdapter(infoWindowAdapter);

        // The popup must exist before the driver image can be clicked, because onClick uses it and
        // its measured size.
        initPopWindow();
        addLine();
    }

    private PopupWindow popupWindow;
    int popupWidth;
    int popupHeight;

    private void initPopWindow() {
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Inflated without a parent; its click targets are wired to this activity's onClick.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_contact_busdriver, null);
        View close = contentView.findViewById(R.id.close);
        close.setOnClickListener(this);
        View contactDriver = contentView.findViewById(R.id.contact_driver);
        contactDriver.setOnClickListener(this);
        View midView = contentView.findViewById(R.id.middle);
        midView.setOnClickListener(this);

        popupWindow.setContentView(contentView);
        //重新测量宽高
        contentView.measure(0, 0);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
    }

    /**
     * 往地图上添加一些点，然后再连成线
     */
    private void addLine() {
        // Five hard-coded points; the first matches the start marker and the last the end marker.
        List<LatLng> latLngs = new ArrayList<LatLng>();
        latLngs.add(new LatLng(36.678589, 117.143235));
        latLngs.add(new LatLng(36.679066, 117.143037));
        latLngs.add(new LatLng(36.679645, 117.142678));
        latLngs.add(new LatLng(36.680152, 117.142516));
        latLngs.add(new LatLng(36.681136, 117.142821));

        // Title "start" makes the custom adapter supply this marker's info window.
        Marker markerStart = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(36.678589, 117.143235))
                .title("start")
                .snippet("")
                .icon(new BitmapDescriptorFactory().fromResource(R.drawable.dot))
        );
        // Opens the start window immediately, without waiting for a tap.
        markerStart.showInfoWindow();

        // Width 5, color alpha 100 of 255 so the blue line is partly transparent, drawn dotted.
        polyline = aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).
                width(5).
                color(Color.argb(100, 1, 1, 255)).
                setDottedLine(true)
        );

        // The car icon sits at the route's last point; its title "end" gets no custom window.
        aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(36.681136, 117.142821))
                        .title("end")
                        .snippet("")
                        .icon(new BitmapDescriptorFactory().fromResource(R.drawable.car))
        );
    }

    @Override
    public void setListener() {
        // The popup's own buttons were wired in initPopWindow; these three are activity views and
        // must already be bound.
        ivBack.setOnClickListener(this);
        grayBg.setOnClickListener(this);
        head.setOnClickListener(this);
    }

    /**
     * Overlay shown while the popup is open; tapping it closes both.
     */
    @BindView(R.id.gray_bg)
    public View grayBg;
    @BindView(R.id.driver)
    public ImageView head;
    /**
     * Reused buffer receiving the driver view's on-screen x and y.
     */
    int[] location = new int[2];

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.gray_bg:
                popupWindow.dismiss();
                grayBg.setVisibility(View.GONE);
                break;
            case R.id.driver:
                // Centers the popup above the driver view, for example view x 300, width 100,
                // popup width 200 gives x = 300 + 50 - 100 = 250, and y is the view's top minus
                // the popup height.
                view.getLocationOnScreen(location);
                popupWindow.showAtLocation(view,
                        Gravity.NO_GRAVITY,
                        location[0] + view.getWidth() / 2 - popupWidth / 2,
                        location[1] - popupHeight);
                grayBg.setVisibility(View.VISIBLE);
                break;
            case R.id.contact_driver:
                Toast.makeText(this, "联系校车司机", Toast.LENGTH_SHORT).show();
                break;
            case R.id.close:
                // Same effect as tapping the gray overlay.
                popupWindow.dismiss();
                grayBg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 定位监听回调方法
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored unless activate has stored a listener; deactivate clears it.
        if (mListener != null && aMapLocation != null) {
            // Error code 0 means success; any other code is logged with its info and not
            // forwarded, so the dot keeps its last position.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        String title = marker.getTitle();
        // Only the start marker's window reacts to clicks, with a toast.
        if (title != null && title.equals("start")) {
            Toast.makeText(this, "点击了上车的InfoWindow", Toast.LENGTH_SHORT).show();
        } else if (title != null && title.equals("end")) {

        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on each call, but the client is created only if none exists, so
        // repeated calls keep one client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Fixes arrive in onLocationChanged because this activity was set as the client's
            // listener.
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Cleared first so any fix still arriving is ignored by onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling it lets the next activate build a fresh client.
        mlocationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Only runs if deactivate has not already released the client.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }
}
