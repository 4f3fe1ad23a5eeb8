package com.garriVex.common.widget.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garriVex.R;
import com.garriVex.common.util.DisplayUtil;
import com.elteVia.ui.skin.IMSkinRes;
import com.zalterix.sdk.ui.search.SearchViewKnowlege;

import skin.support.widget.SkinCompatButton;

/**
 * 搜索栏样式定制
 */

public class SearchViewCustom {


    /**
     * Expects the search image's layout params to be RelativeLayout.LayoutParams, or the cast
     * fails. Hides the camera container and reskins the icon, cancel button and hint.
     */
    public static void init(Context context, SearchViewKnowlege searchViewKnowlege){
        searchViewKnowlege.getMicrCameraContainer().setVisibility(View.GONE);
        RelativeLayout.LayoutParams params_search =
                (RelativeLayout.LayoutParams)searchViewKnowlege.getSearchImg().getLayoutParams();
        // A width of 24dp, converted to pixels for the current screen density.
        params_search.width = DisplayUtil.dip2px(context, 24);
        params_search.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        searchViewKnowlege.getSearchImg().setLayoutParams(params_search);
        // The background is cleared so only the icon shows. CENTER_INSIDE only shrinks it, never
        // enlarges it.
        searchViewKnowlege.getSearchImg().setBackground(null);
        searchViewKnowlege.getSearchImg().setImageResource(R.drawable.im_search_icon);
        searchViewKnowlege.getSearchImg().setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        SkinCompatButton cancelBtn = searchViewKnowlege.findViewById(R.id.ui_kng_search_cancel);
        IMSkinRes.setTextColor(cancelBtn, IMSkinRes.SKIN_MAIN_COLOR);
        cancelBtn.setText(R.string.common_cancel);
        // Keeps the cancel text as written rather than uppercased.
        cancelBtn.setAllCaps(false);
        searchViewKnowlege.getSearchEdit().setHint(R.string.common_tip_search);
    }
}
