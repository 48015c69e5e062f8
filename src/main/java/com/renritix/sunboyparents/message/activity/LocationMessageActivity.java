/*
 * Lets the user pick a nearby place and returns it as a chat location message. A MapView shows the
 * device position through AMap, and the location client started in onResume feeds fixes to
 * onLocationChanged. That method forwards each good fix to the map's blue-dot listener. On the
 * first successful fix only, it also starts a keyword POI search within 1000 m and a
 * reverse-geocode query. POI results refill poiItems and the list adapter, and tapping a row
 * builds a LocationMessage from that POI, hands it to the callback held by RongImContext and
 * closes the screen. Map lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.renritix.sunboyparents.message.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jinanyouer.com.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.renritix.sunboyparents.message.adapter.LocationItemAdapter;
import com.renritix.sunboyparents.util.RongImContext;

import io.rong.message.LocationMessage;

import java.util.ArrayList;

/**
 * Acts as its own listener for AMap location updates, the map's location source, geocoding and POI
 * search, so the same instance is passed to each of those components.
 */
public class LocationMessageActivity extends Activity implements AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener {

    //控件
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.location_map)
    MapView locationMap;
    @BindView(R.id.location_item_recycle)
    RecyclerView locationItemRecycle;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields
     * are null before bind and after unbind.
     */
    private Unbinder unbinder;
    //控件

    //高德地图相关
    private AMap mAMap;
    /**
     * Created lazily by startLocation and set back to null by stopLocation, so a later start
     * builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set by the map through activate and cleared by deactivate; onLocationChanged forwards fixes
     * here only while it is non-null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Cleared on the first fix with error code 0 and never set back, so the nearby searches run
     * once per activity instance even though fixes keep arriving.
     */
    private boolean isFirst=true;
    //搜索附近地址
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    private GeocodeSearch geocoderSearch;
    /**
     * Replaced by each doSearchQuery call; onPoiSearched compares a result's query with this one
     * to drop results that belong to an earlier search.
     */
    private PoiSearch.Query query;// Poi查询条件类
    //高德地图相关


    //recycle
    private LocationItemAdapter locationItemAdapter;
    /**
     * Backing list for the adapter; onPoiSearched refills it in place and row clicks index into
     * it, so positions reported by the adapter are read against this list.
     */
    private ArrayList<PoiItem> poiItems=new ArrayList<>();
    //recycle

    //请求权限
    private final int REQUEST_ACCESS_COARSE_LOCATION=0;
    /**
     * Order matters: ButterKnife.bind must run before locationMap.onCreate because locationMap is
     * null until bound, and the MapView must be created before initAmap calls getMap. Location
     * updates start later in onResume, after initView has built the adapter that POI results are
     * written into.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_message);
        setImmerseBar();
        unbinder=ButterKnife.bind(this);
        locationMap.onCreate(savedInstanceState);
        initAmap();
        initView();

    }

    /**
     * MapView keeps its own state, so the saved bundle is forwarded to it; onCreate passes the
     * same bundle back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        locationMap.onSaveInstanceState(outState);
    }

    /**
     * On KitKat and later, makes the status bar translucent and then paints a tint under it with
     * the main color; older versions keep the default bar.
     */
    private void setImmerseBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.main_color);
        }
    }

    /**
     * Sets up the shared title bar with back and confirm icons and attaches an empty adapter; rows
     * appear once onPoiSearched calls setData.
     */
    private void initView() {
        commenTitle.setText("选取位置");
        commenBack.setVisibility(View.VISIBLE);
        commenRight.setVisibility(View.VISIBLE);
        commenRight.setImageResource(R.drawable.location_confirm);
        locationItemAdapter=new LocationItemAdapter();
        locationItemRecycle.setLayoutManager(new LinearLayoutManager(this));
        locationItemRecycle.setAdapter(locationItemAdapter);

        setListener();
    }
    //设置地图
    private void initAmap() {
        // The null check makes this run once. Registering this activity as the location source
        // means the map calls activate with its blue-dot listener when my-location is enabled.
        // Zoom level 18 is applied before any fix arrives. The geocoder is created here because
        // searchPoi uses it later.
        if (mAMap == null) {
            mAMap = locationMap.getMap();
            UiSettings sets = mAMap.getUiSettings();
            mAMap.setLocationSource(this);
            sets.setZoomControlsEnabled(true);//设置地图放大及缩小按钮是否显示
            sets.setMyLocationButtonEnabled(true);
            mAMap.setMyLocationEnabled(true);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            //逆地理编码查询
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
    }

    private void setListener() {
        locationItemAdapter.setOnItemClickListener(new LocationItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter and is read from poiItems, the same list
                // passed to setData.
                PoiItem poiItem=poiItems.get(position);
                double lat=poiItem.getLatLonPoint().getLatitude();
                double lng=poiItem.getLatLonPoint().getLongitude();
                // Joins province, city, district, business area and title with no separators, e.g.
                // Shandong, Jinan, Lixia, an empty area and a title Park give
                // ShandongJinanLixiaPark.
                String shortAddress=poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName()+poiItem.getBusinessArea()+poiItem.getTitle();

                // The static map URL is built from the same coordinates, so the message carries a
                // preview image of the chosen point.
                LocationMessage locationMessage=LocationMessage.obtain(lat,lng,shortAddress,getMapUrl(lat,lng));
                // The callback is looked up from the RongImContext singleton at tap time; finish
                // then closes the picker.
                RongImContext.getInstance(LocationMessageActivity.this).getLastLocationCallback().onSuccess(locationMessage);
                finish();
            }
        });
    }
    /**
     * The back icon closes the picker without invoking the location callback, so nothing is sent.
     */
    @OnClick({R.id.commen_back, R.id.commen_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
        }
    }

    /**
     * Called by the location client for each fix. A fix with error code 0 moves the blue dot
     * through mListener, and the first such fix also launches both nearby searches at its
     * coordinates. Null fixes or fixes with an error are ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                }
            }
        }
        if (isFirst && aMapLocation != null && aMapLocation.getErrorCode() == 0){
            isFirst=false;
            doSearchQuery(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            searchPoi(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        }
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(double lat,double lng) {
        // Searches the first page of up to 20 POIs matching any of the keywords in strName, which
        // are separated by |, inside a 1000 m circle around the given point. The search is
        // asynchronous; its result arrives in onPoiSearched and is matched against the query field
        // stored here.
        int currentPage = 0;// 第一页从 0 开始
                String strName="村|高速|宾馆|医院|商场|超市|学校|银行|广场";
        query = new PoiSearch.Query(strName, null,null);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000));//参数一则为中心点坐标，第二参参数则为poi搜索范围，以米为单位.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }
    //根据经纬度查询地址
    private void searchPoi(double lat, double lng) {
        // Reverse-geocodes the point within 200 m, with coordinates in AMap's own system; the
        // answer is delivered asynchronously to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat,
                lng), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);

    }
    /**
     * Resumes the map and starts location updates each time the activity comes to the front;
     * startLocation reuses the existing client after the first call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        locationMap.onResume();
        startLocation();

    }

    //开始定位
    private void startLocation() {
        // The client and its option are built only once; high-accuracy mode is set on the option
        // before the option is applied to the client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        mlocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Stops updates and releases the client, then clears the field.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
    /**
     * Only the map is paused here; location updates are stopped in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        locationMap.onPause();
    }

    /**
     * The location client is stopped and the map destroyed before the views are unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
        locationMap.onDestroy();
        unbinder.unbind();
    }

    /**
     * Called by the map when my-location is enabled; keeping the listener lets onLocationChanged
     * draw the blue dot.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Uses the result only when rcode is 1000, the result and its query are non-null, and the
     * query equals the one last sent by doSearchQuery. The list is cleared and refilled in place,
     * so a result with no POIs leaves an empty list. Any other rcode shows a failure toast.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems.clear();
                    if (poiResult.getPois()!=null){
                        poiItems.addAll(poiResult.getPois());
                    }
                    locationItemAdapter.setData(poiItems);
                }
            }
        } else {
            Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 根据经纬度返回静态图url
     */
    private Uri getMapUrl(double x, double y) {
        // x is latitude and y is longitude as passed by the click handler, but the static map
        // service takes longitude first, so the order is swapped. For example, lat 36.65 and lng
        // 117.0 give location=117.0,36.65 and a marker labelled A at the same point, with zoom 16,
        // double scale and a 408 by 240 image.
        String url = "http://restapi.amap.com/v3/staticmap?location="
                +y+","+x+"&zoom=16&scale=2&size=408*240&markers=mid,,A:"+y+","+x+"&key="
                +"YOUR_AMAP_KEY";
        return Uri.parse(url);
    }

}
