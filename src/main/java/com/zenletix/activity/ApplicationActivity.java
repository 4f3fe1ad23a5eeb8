package com.zenletix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zenletix.location.LocationListener;
import com.zenletix.location.bean.Boundary;
import com.zenletix.location.bean.Data;
import com.tencent.map.geolocation.TencentLocation;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ApplicationActivity extends BaseWebViewActivity {
    private ApplicationPageType applicationPageType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        String h5Ver = "1";
        // Falls back to version "1" when the main activity is not available.
        if(MainActivity.mainActivity != null)
            h5Ver = MainActivity.mainActivity.getH5VerApplication();
        loadFirstPage(h5Ver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showActionBar();
    }

    private void initData() {
        setCurrentPageType(CurrentPageType.APPLICATION);
        applicationPageType = ApplicationPageType.HOME;
    }

    private void initView() {
        setTitle(R.string.common_menu_application);
    }

    public void loadFirstPage(String h5Ver) {
        getWebView().loadUrl(Urls.Base_Agent_Url + "#/application?hv="+h5Ver);
    }

    @Override
    public void onError(WebView webview, int errorCode, String description,
                        String failingUrl) {
    }

    @Override
    public boolean OverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void PageFinished(WebView view, String url) {
        setCurrentPageType(CurrentPageType.OTHER);

        applicationPageType = ApplicationPageType.OTHER;
        // Only the application home URL restores the tab bar and HOME state; every other page
        // hides the tabs and enables back navigation inside the WebView.
        if(url.contains("application?hv")){
            hideToolBarLeftIcon();
            setTitle(R.string.common_menu_application);
            MainActivity.showTab();
            setCurrentPageType(CurrentPageType.MY);
            applicationPageType = ApplicationPageType.HOME;
        }
        else{
            showToolBarLeftIcon();
            MainActivity.hideTab();
        }
    }

    @Override
    public void PageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Only the getlocation prompt is handled; any other prompt is ignored.
        if(url.startsWith("yxtapp:ntv_util:sys_getlocation")){
            com.zenletix.location.TencentLocation.getInstance().setLocationListener(new LocationListener() {
                @Override
                public void locationChanged(final TencentLocation location, final String key) {
                    // Searches within 500 metres of the fix, nearest first, one page of ten
                    // results.
                    String getAddressUrl = "https://apis.map.qq.com/ws/place/v1/search?boundary=nearby("+location.getLatitude()+","+location.getLongitude()+",500)&page_size=10&page_index=1&orderby=_distance&key="+key;
                    HttpUtil.get(getAddressUrl, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            Boundary pos = HttpUtil.getGson().fromJson(response.toString(), Boundary.class);
                            String city = "";
                            List<String> addressList = new ArrayList<>();
                            for(int i = 0;i<pos.getData().size();i++){
                                Data d = pos.getData().get(i);
                                // The city is taken from the first result whose ad_info has a
                                // non-empty city; later results never overwrite it.
                                if("".equals(city) && !"".equals(d.getAd_info()==null?"":d.getAd_info().getCity())){
                                    city = d.getAd_info().getCity();
                                }
                                //返回拼接字符串title@#address@#lat@#lng@#category
                                String add = d.getTitle()+"@#"+d.getAddress()+"@#"+d.getLocation().getLat()+"@#"+d.getLocation().getLng()+"@#"+d.getCategory();
                                addressList.add(add);
                            }
                            callBackLocation(location.getLatitude(), location.getLongitude(),city,addressList);
                        }
                    });
                }
            });
            // The listener must be set before starting, otherwise the first fix would have no
            // receiver.
            com.zenletix.location.TencentLocation.getInstance().startLocation(true);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDeal = false;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // On the home page the key is not consumed, so the default back handling applies.
                if(applicationPageType.getValue() == ApplicationPageType.OTHER.getValue()){
                    dealWebViewBack();
                    isDeal = true;
                }
                break;
        }
        return isDeal;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared listener stops later fixes from calling back into a destroyed
        // activity.
        com.zenletix.location.TencentLocation.getInstance().setLocationListener(null);
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what){
                case 1:
                    // The page script receives the URL-encoded JSON and must decode it before
                    // parsing.
                    getWebView().loadUrl("javascript:window.y_bridge_public.ntvCB('"+msg.getData().getString("p")+"')");
                    break;
            }
            return false;
        }
    });


    private void callBackLocation(double lat,double lng,String city,List<String> addressList){
        // The %f placeholders use Locale.US, so latitude and longitude print with six
        // decimals, e.g. 31.230416 becomes "31.230416"; city and address are inserted unescaped,
        // so a quote in them breaks the JSON.
        String result = "{\"pluginname\":\"getlocation\",\"tagname\":\"\",\"param\":{\"latitude\":%f,\"longitude\":%f,\"speed\":0,\"accuracy\":0,\"city\":\"%s\",\"address\":[%s]}}";
        String content = String.format(Locale.US, result, lat, lng,city,getAddress(addressList));
        try {
            // The JSON is URL-encoded so it can sit inside the single-quoted JavaScript string
            // built in the handler without its quotes ending the literal.
            content = URLEncoder.encode(content,"UTF-8");
            Message m = new Message();
            m.what = 1;
            Bundle b = new Bundle();
            b.putString("p", content);
            m.setData(b);
            // The location result arrives on an HTTP callback thread; posting through the handler
            // moves the WebView call onto the thread that created the handler.
            handler.sendMessage(m);
        } catch (UnsupportedEncodingException e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
    }

    private String getAddress(List<String> addressList){
        StringBuilder param = new StringBuilder("");
        // Each entry ends with a comma; the trailing one is trimmed after the loop.
        String string = "{\"displayname\":\"%s\",\"address\":\"%s\",\"lat\":\"%s\",\"lng\":\"%s\",\"category\":\"%s\"},";
        for(String s : addressList){
            String[] sp = s.split("@#");
            // Only a five-part entry fills every field; a single part becomes the display name and
            // any other count yields an all-empty entry.
            if(sp.length == 5){
                param.append(String.format(string,sp[0],sp[1],sp[2],sp[3],sp[4]));
            }else if(sp.length == 1){
                param.append(String.format(string, sp[0], "", "", "", ""));
            }else{
                param.append(String.format(string, "", "", "", "", ""));
            }
        }
        String p = "";
        // An empty list leaves param empty, so the address array becomes [].
        if(param.length() > 0){
            p = param.substring(0,param.length()-1);
        }
        return p;
    }

    public enum ApplicationPageType {
        HOME(0), OTHER(1);

        private int value;

        ApplicationPageType(int val) {
            setValue(val);
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    public ApplicationPageType getApplicationPageType() {
        return applicationPageType;
    }

    public void setApplicationPageType(ApplicationPageType applicationPageType) {
        this.applicationPageType = applicationPageType;
    }
}
