package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.TemplatBean;

/**
 * TemplatSearch takes no arguments, unlike TemplatInfo, which delivers the loaded bean.
 */
public interface ITemplateCheck {

    void TemplatInfo(TemplatBean templatBean);

    void TemplatInfoFinish();

    void TemplatSearch();
}
