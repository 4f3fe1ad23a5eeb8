package com.zenletix.ui.facecodeContrast.baiduFaceUtils;

import com.zenletix.common.utils.ImageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;

import java.util.HashMap;
import java.util.Map;

public class BaiduFaceCodeManager {

    public void faceComparison(final String token, String faceImaPath) {
        Map<String, String> params = new HashMap<String, String>();
        // The images value is the captured photo's Base64 text and the stored reference image for
        // the current user, joined by one comma.
        params.put("lottie_resources/images", ImageUtils.encodeBase64File(faceImaPath)+","+LocalDataTool.getInstance().getString("facecode_user_config_image"+ZenletixDbUtils.getInstance().getUserId()));
    }
}
