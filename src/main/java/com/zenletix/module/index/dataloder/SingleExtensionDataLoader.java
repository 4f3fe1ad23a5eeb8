package com.zenletix.module.index.dataloder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * A single image ad. A click opens knowledge, a URL or a simple knowledge item, depending on
 * imgAdType.
 */
public class SingleExtensionDataLoader extends BaseFrameDataLoader<TemplateBean> implements View.OnClickListener {
    private ImageView imgLogo;
    private TemplateBean bean;
    public SingleExtensionDataLoader(AutoBaseViewHolder helper, NewIndexMultipleItem item, NewIndexContract.Presenter presenter, Context mContext) {
        super(helper, item, presenter, mContext);
    }

    @Override
    public void initUI() {
        imgLogo = helper.getView(R.id.img_logo);
        // The listener is set on the same view held in imgLogo.
        helper.getView(R.id.img_logo).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        presenter.getSchemeDetail(item.getContentsBean().getTargetId(), item.getContentsBean().getOrderIndex(), item.getContentsBean().getSchemeId());
    }

    @Override
    public void showData(TemplateBean bean) {
        this.bean=bean;
        Utils.loadRoundedImg(mContext, bean.getImgUrl(), imgLogo, 4, RoundedCornersTransformation.CornerType.ALL, 3);
    }

    @Override
    public void onClick(View v) {
        // Clicks before showData has run are ignored.
        if(bean==null){
            return;
        }
        // imgAdType 1 is knowledge, 2 is a URL and 3 is other. Any other value makes the click do
        // nothing.
        if (bean.getImgAdType() == 1) {//知识
            if (Utils.isEmpty(bean.getKnowledgeData())) {
                return;
            }
            OpenMedia.openKnowledge(mContext,bean.getKnowledgeData().getFileType(),bean.getKnowledgeData().getKnowledgeType(),bean.getKnowledgeData().getKnowledgeId(),"","",0);
        } else if (bean.getImgAdType() == 2) {//url
            if (Utils.isEmpty(bean.getLinkUrl())) {
                return;
            }
            // Links starting with "#/" are inner routes. Everything else opens externally with an
            // empty title.
            if (bean.getLinkUrl().startsWith("#/")) {
                OpenMedia.loadInner(bean.getLinkUrl(),true);
            } else {
                OpenMedia.loadOut(bean.getLinkUrl(),"");
            }
        } else if (bean.getImgAdType() == 3) {//other
            UtilsMain.openSimpleKnowledge(mContext,bean.getImgAdTargetId(),bean.getImgAdTargetName(),bean.getKnowledgeShowType(),0);
        }
    }
}
