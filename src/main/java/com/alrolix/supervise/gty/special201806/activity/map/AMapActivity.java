package com.alrolix.supervise.gty.special201806.activity.map;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityAmapBinding;
import com.alrolix.supervise.gty.special201806.databinding.LayoutDialogDistanceBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.map.overlay.AGzqModel;
import com.alrolix.supervise.gty.special201806.map.overlay.AGzqOverlay;
import com.alrolix.supervise.gty.special201806.map.overlay.AGzqResult;
import com.alrolix.supervise.gty.special201806.map.overlay.ANearbyModel;
import com.alrolix.supervise.gty.special201806.map.overlay.AParkModel;
import com.alrolix.supervise.gty.special201806.map.overlay.AParkOverlay;
import com.alrolix.supervise.gty.special201806.map.overlay.AParkResult;
import com.alrolix.supervise.gty.special201806.map.overlay.APoiOverlay;
import com.alrolix.supervise.gty.special201806.map.overlay.APoiResult;
import com.alrolix.supervise.gty.special201806.map.overlay.AWhitePoiOverlay;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务地图（高德）：定位后按所选类别查询周边的企业、任务、园区或人员位置并画在地图上，
 * 点击标记显示信息窗口（详情、导航、测距）。
 */
public class AMapActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * 当前位置，信息窗口的测距以此为起点
     */
    public LatLng mCurrentPoint;
    private Double mCurrentLat;
    private Double mCurrentLng;
    private String mCurrentAddress;

    private ActivityAmapBinding binding;
    private AMap aMap;

    /**
     * 查询类别：rwzp、fj、zcjl、bmd、white、HC、GYLY、VOCS、ZWR、gzq、yq、rywz
     */
    private String clickType = "rwzp";
    /**
     * 0 全部，1 待检查，2 已检查
     */
    private int overlay_type = 0;
    private String key;

    private final List<ANearbyModel> allModelList = new ArrayList<>();
    private final List<ANearbyModel> djcModelList = new ArrayList<>();
    private final List<ANearbyModel> yjcModelList = new ArrayList<>();

    private RadioButton[] modeButtons;

    /**
     * 人员位置标记的颜色，按检查组依次取用
     */
    private static final int[] RYWZ_COLORS = {Color.RED, Color.BLUE, Color.rgb(0, 150, 0), Color.MAGENTA,
            Color.rgb(255, 140, 0), Color.CYAN, Color.DKGRAY};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAmapBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        initActionBar(user != null ? user.getJcz() : "任务地图");

        binding.mapView.onCreate(savedInstanceState);
        aMap = binding.mapView.getMap();
        initView();
        startLocate();
    }

    private void initView() {
        modeButtons = new RadioButton[]{binding.rwzpBtn, binding.fjBtn, binding.zcjlBtn, binding.bmdBtn,
                binding.hcBtn, binding.gylyBtn, binding.vocsBtn, binding.zwrBtn, binding.gzqBtn, binding.yqBtn,
                binding.rywzBtn};
        for (RadioButton b : modeButtons) {
            b.setOnClickListener(this);
        }
        selectMode(binding.rwzpBtn);

        binding.allWry.setOnClickListener(this);
        binding.djcWry.setOnClickListener(this);
        binding.yjcWry.setOnClickListener(this);
        binding.white.setOnClickListener(this);
        binding.allWry.setChecked(true);

        binding.satelliteBtn.setOnClickListener(this);
        binding.normalMapBtn.setOnClickListener(this);
        binding.normalMapBtn.setChecked(true);

        binding.calcaulateDistance.setOnClickListener(this);
        binding.locateBtn.setOnClickListener(this);
        binding.nearbyBtn.setOnClickListener(this);
        binding.allBtn.setOnClickListener(this);
        binding.keyWordEd.setOnEditorActionListener(this);
    }

    /**
     * 定位，成功后以当前位置查询
     */
    private void startLocate() {
        ALocationHelper helper = getALocationPinner();
        helper.setScanSpan(0);
        helper.startLocation(new ALocationHelper.APinLocationListener() {
            @Override
            public void onSuccess(AMapLocation location) {
                mCurrentLat = location.getLatitude();
                mCurrentLng = location.getLongitude();
                mCurrentAddress = location.getAddress();
                mCurrentPoint = new LatLng(location.getLatitude(), location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPoint, 15));
                queryMapData();
            }

            @Override
            public void onFailure(int errorCode) {
                Toast.makeText(AMapActivity.this, "定位失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 按当前类别查询地图数据，坐标为当前位置
     */
    private void queryMapData() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        final String type = clickType;
        InvokeParams params;
        switch (type) {
            case "fj":
                params = new InvokeParams(ServiceType.GET_MAP_DATA_NEARBY);
                break;
            case "zcjl":
                params = new InvokeParams(ServiceType.GET_MAP_DATA_ZCJL);
                break;
            case "bmd":
                params = new InvokeParams(ServiceType.GET_MAP_DATA_BMD);
                break;
            case "white":
                params = new InvokeParams(ServiceType.GET_MAP_WHITE_LIST);
                break;
            case "HC":
            case "GYLY":
            case "VOCS":
            case "ZWR":
                params = new InvokeParams(ServiceType.GET_MAP_NEARBY_DATA);
                params.addQueryStringParameter("RWLX", type);
                break;
            case "gzq":
                params = new InvokeParams(ServiceType.GET_GZQ_LIST);
                break;
            case "yq":
                params = new InvokeParams(ServiceType.GET_MAP_DATA_YQ);
                break;
            case "rywz":
                params = new InvokeParams(ServiceType.REAL_TIME_LOCATION);
                break;
            default:
                params = new InvokeParams(ServiceType.GET_MAP_DATA_RWTS);
        }
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        params.addQueryStringParameter("yhid", user.getUserId());
        // 白名单不按坐标筛选
        boolean located = mCurrentPoint != null && !"white".equals(type);
        params.addQueryStringParameter("JD", located ? mCurrentPoint.longitude + "" : "");
        params.addQueryStringParameter("WD", located ? mCurrentPoint.latitude + "" : "");
        params.addQueryStringParameter("JCZMC", user.getJcz());
        params.addQueryStringParameter("LC", user.getLc());
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        new TimeHttpTask(this, "加载企业信息...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                // 返回时类别已切换，则丢弃
                if (!type.equals(clickType)) {
                    return;
                }
                JSONArray array = response.optJSONArray("data");
                if (!"1".equals(response.optString("result")) || array == null || array.length() == 0) {
                    allModelList.clear();
                    djcModelList.clear();
                    yjcModelList.clear();
                    clearMap();
                    Toast.makeText(AMapActivity.this, "gzq".equals(type) || "yq".equals(type) || "rywz".equals(type)
                            ? "未查询到数据" : "未查询到企业信息", Toast.LENGTH_LONG).show();
                    return;
                }
                switch (type) {
                    case "white":
                        drawWhiteList(array);
                        break;
                    case "gzq":
                        drawGzq(array);
                        break;
                    case "yq":
                        drawPark(array);
                        break;
                    case "rywz":
                        drawPersons(array);
                        break;
                    default:
                        drawNearby(array);
                }
            }
        });
    }

    private ANearbyModel toModel(JSONObject object) {
        ANearbyModel model = new ANearbyModel();
        model.setXh(object.optString("XH"));
        model.setWrymc(object.optString("WRYMC"));
        model.setWrydz(object.optString("WRYDZ"));
        model.setSfmc(object.optString("SFMC"));
        model.setDsmc(object.optString("DSMC"));
        model.setQxmc(object.optString("QXMC"));
        model.setSfdjc(object.optString("SFDJC"));
        model.setXzmc(object.optString("SSXZ"));
        model.setShxydm(object.has("TYSHXYDM") ? object.optString("TYSHXYDM") : object.optString("SHXYDM"));
        model.setHylx(object.optString("HYLX"));
        model.setDistance(object.optString("DISTANCE"));
        model.setSfrw(object.optString("SFRW"));
        model.setRwnr(object.optString("RWMC"));
        model.setWrlx(object.optString("WRLX"));
        model.rwlx = object.optString("RWLX");
        model.rwlxmc = object.optString("RWLXMC");
        model.sfls = object.optString("SFLS");
        // WD 为纬度，JD 为经度
        double wd = object.optDouble("WD");
        double jd = object.optDouble("JD");
        if (!Double.isNaN(wd) && !Double.isNaN(jd)) {
            model.setLocation(new LatLng(wd, jd));
        }
        return model;
    }

    private void drawNearby(JSONArray array) {
        allModelList.clear();
        djcModelList.clear();
        yjcModelList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            ANearbyModel model = toModel(object);
            allModelList.add(model);
            if ("是".equals(model.getSfdjc())) {
                djcModelList.add(model);
            } else {
                yjcModelList.add(model);
            }
        }
        drawNearbyOverlay();
    }

    /**
     * 按待检查/已检查筛选画出企业标记
     */
    private void drawNearbyOverlay() {
        clearMap();
        APoiResult result = new APoiResult();
        switch (overlay_type) {
            case 1:
                result.setNearbyModelList(djcModelList);
                break;
            case 2:
                result.setNearbyModelList(yjcModelList);
                break;
            default:
                result.setNearbyModelList(allModelList);
        }
        APoiOverlay overlay = new APoiOverlay(this, aMap, clickType, mCurrentLat, mCurrentLng, mCurrentAddress);
        aMap.setOnMarkerClickListener(overlay);
        overlay.setData(result);
        overlay.addToMap();
    }

    private void drawWhiteList(JSONArray array) {
        List<ANearbyModel> whiteList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                whiteList.add(toModel(object));
            }
        }
        clearMap();
        APoiResult result = new APoiResult();
        result.setNearbyModelList(whiteList);
        AWhitePoiOverlay overlay = new AWhitePoiOverlay(this, aMap);
        aMap.setOnMarkerClickListener(overlay);
        overlay.setData(result);
        overlay.addToMap();
    }

    private void drawGzq(JSONArray array) {
        List<AGzqModel> list = BeanUtil.convertArrayStr2Entitys(array.toString(), new TypeToken<List<AGzqModel>>() {
        }.getType());
        clearMap();
        AGzqResult result = new AGzqResult();
        result.setNearbyModelList(list);
        AGzqOverlay overlay = new AGzqOverlay(this, aMap, mCurrentLat, mCurrentLng, mCurrentAddress);
        aMap.setOnMarkerClickListener(overlay);
        overlay.setData(result);
        overlay.addToMap();
    }

    private void drawPark(JSONArray array) {
        List<AParkModel> list = BeanUtil.convertArrayStr2Entitys(array.toString(), new TypeToken<List<AParkModel>>() {
        }.getType());
        clearMap();
        AParkResult result = new AParkResult();
        result.setNearbyModelList(list);
        AParkOverlay overlay = new AParkOverlay(this, aMap, mCurrentLat, mCurrentLng, mCurrentAddress);
        aMap.setOnMarkerClickListener(overlay);
        overlay.setData(result);
        overlay.addToMap();
    }

    /**
     * 人员位置：每人一个标记，同一检查组同一颜色
     */
    private void drawPersons(JSONArray array) {
        List<ANearbyModel> persons = new ArrayList<>();
        Map<String, Integer> groupColors = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            ANearbyModel model = toModel(object);
            if (model.getLocation() == null) {
                continue;
            }
            model.setXM(object.optString("XM"));
            model.setSJHM(object.optString("SJHM"));
            model.setJCZ(object.optString("JCZ"));
            model.setSCSJ(object.optString("SCSJ"));
            Integer color = groupColors.get(model.getJCZ());
            if (color == null) {
                color = RYWZ_COLORS[groupColors.size() % RYWZ_COLORS.length];
                groupColors.put(model.getJCZ(), color);
            }
            model.setColor(color);
            persons.add(model);
        }
        clearMap();
        APoiResult result = new APoiResult();
        result.setNearbyModelList(persons);
        APoiOverlay overlay = new APoiOverlay(this, aMap, clickType, mCurrentLat, mCurrentLng, mCurrentAddress);
        aMap.setOnMarkerClickListener(null);
        // 人员标记的标题不是序号：信息窗口用默认的标题和说明
        aMap.setInfoWindowAdapter(null);
        overlay.setData(result);
        overlay.addMarkerToMap();
    }

    /**
     * 清除地图上的标记，再画出当前位置
     */
    private void clearMap() {
        aMap.clear();
        if (mCurrentPoint != null) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(R.drawable.ic_current_location);
            aMap.addMarker(new MarkerOptions()
                    .position(mCurrentPoint)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(icon)));
        }
    }

    private void selectMode(View selected) {
        for (RadioButton b : modeButtons) {
            b.setChecked(b == selected);
            b.setBackgroundResource(b == selected ? R.drawable.shape_map_selected : R.drawable.shape_radio_default);
        }
        // 待检查/已检查筛选只用于任务指派
        binding.radioGroup.setVisibility(selected == binding.rwzpBtn ? View.VISIBLE : View.GONE);
    }

    private void changeMode(View v, String type) {
        selectMode(v);
        clickType = type;
        overlay_type = 0;
        checkFilter(binding.allWry);
        if (mCurrentPoint == null) {
            startLocate();
        } else {
            queryMapData();
        }
    }

    private void checkFilter(RadioButton checked) {
        for (RadioButton b : new RadioButton[]{binding.allWry, binding.djcWry, binding.yjcWry, binding.white}) {
            b.setChecked(b == checked);
        }
    }

    private void changeFilter(RadioButton checked, int type) {
        checkFilter(checked);
        overlay_type = type;
        if (!"rwzp".equals(clickType)) {
            clickType = "rwzp";
            selectMode(binding.rwzpBtn);
            queryMapData();
            return;
        }
        drawNearbyOverlay();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rwzpBtn) {
            changeMode(v, "rwzp");
        } else if (id == R.id.fjBtn) {
            changeMode(v, "fj");
        } else if (id == R.id.zcjlBtn) {
            changeMode(v, "zcjl");
        } else if (id == R.id.bmdBtn) {
            changeMode(v, "bmd");
        } else if (id == R.id.hcBtn) {
            changeMode(v, "HC");
        } else if (id == R.id.gylyBtn) {
            changeMode(v, "GYLY");
        } else if (id == R.id.vocsBtn) {
            changeMode(v, "VOCS");
        } else if (id == R.id.zwrBtn) {
            changeMode(v, "ZWR");
        } else if (id == R.id.gzqBtn) {
            changeMode(v, "gzq");
        } else if (id == R.id.yqBtn) {
            changeMode(v, "yq");
        } else if (id == R.id.rywzBtn) {
            changeMode(v, "rywz");
        } else if (id == R.id.allWry) {
            changeFilter(binding.allWry, 0);
        } else if (id == R.id.djcWry) {
            changeFilter(binding.djcWry, 1);
        } else if (id == R.id.yjcWry) {
            changeFilter(binding.yjcWry, 2);
        } else if (id == R.id.white) {
            checkFilter(binding.white);
            clickType = "white";
            queryMapData();
        } else if (id == R.id.satelliteBtn) {
            binding.normalMapBtn.setChecked(false);
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        } else if (id == R.id.normalMapBtn) {
            binding.satelliteBtn.setChecked(false);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        } else if (id == R.id.calcaulate_distance) {
            binding.calcaulateDistance.setChecked(false);
            showDistanceDialog();
        } else if (id == R.id.locateBtn) {
            startLocate();
        } else if (id == R.id.nearbyBtn) {
            Intent i = new Intent(this, NearbyListActivity.class);
            if (mCurrentPoint != null) {
                i.putExtra("JD", mCurrentPoint.longitude + "");
                i.putExtra("WD", mCurrentPoint.latitude + "");
            }
            startActivity(i);
        } else if (id == R.id.allBtn) {
            startActivity(new Intent(this, AllListActivity.class));
        }
    }

    /**
     * 测距：输入经纬度，计算与当前位置的直线距离
     */
    private void showDistanceDialog() {
        final Dialog dialog = new Dialog(this);
        final LayoutDialogDistanceBinding dialogBinding = LayoutDialogDistanceBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.calcaulate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentPoint == null) {
                    Toast.makeText(AMapActivity.this, "未获取到当前位置", Toast.LENGTH_SHORT).show();
                    return;
                }
                double lat;
                double lng;
                try {
                    lat = Double.parseDouble(dialogBinding.latitude.getText().toString().trim());
                    lng = Double.parseDouble(dialogBinding.longtitude.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(AMapActivity.this, "请输入正确的经纬度", Toast.LENGTH_SHORT).show();
                    return;
                }
                float distance = AMapUtils.calculateLineDistance(mCurrentPoint, new LatLng(lat, lng));
                if (distance < 1000) {
                    dialogBinding.distanceResult.setText(distance + "米");
                } else {
                    dialogBinding.distanceResult.setText(String.format("%.2f", distance / 1000) + "千米");
                }
            }
        });
        dialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                key = binding.keyWordEd.getText().toString().trim();
                queryMapData();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        getALocationPinner().stopRequestLocation();
        binding.mapView.onDestroy();
        super.onDestroy();
    }
}
