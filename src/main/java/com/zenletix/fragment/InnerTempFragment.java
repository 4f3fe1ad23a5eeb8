package com.zenletix.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenletix.utils.OpenMedia;
import com.zalterix.base.frame.base.BaseFragment;

/**
 * @description 临时的内部模块
 */
public class InnerTempFragment extends BaseFragment {
    /**
     * Argument keys; a null value is never stored, so the key is then absent.
     */
    private static String APP_TYPE="appType";
    private static String APP_URL="appUrl";

    private  String appType;
    private  String appUrl;

    public static InnerTempFragment newInstance(String appType, String appUrl) {
        Bundle args = new Bundle();
        if (appType!=null){
            args.putString(APP_TYPE,appType);
        }
        if (appUrl!=null){
            args.putString(APP_URL,appUrl);
        }
        InnerTempFragment fragment = new InnerTempFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {

    }
    @Override
    public void onLazyInitView() {
        // Arguments win over the fields; without arguments both stay null.
        Bundle bundle=getArguments();
        if (bundle != null) {
            appType = bundle.getString(APP_TYPE);
            appUrl = bundle.getString(APP_URL);
        }
        // With no type, the scheme decides: a URL starting with "http" opens with false, anything
        // else with true.
        if (appType==null){
            // Without a URL there is nothing to open.
            if (appUrl!=null && appUrl.startsWith("http")){
                OpenMedia.loadInner(appUrl,false);
            }else if (appUrl!=null){
                OpenMedia.loadInner(appUrl,true);
            }
        }else {
            // Type "1" and "0" pick the flag; any other type opens nothing.
            if (appType.equals("1")){
                //外链
                OpenMedia.loadInner(appUrl,false);
            }else if (appType.equals("0")){
                //内链
                OpenMedia.loadInner(appUrl,true);
            }
        }
        // The base lazy init runs only after the page has been opened.
        super.onLazyInitView();
    }
}
