package com.zalterix.sdk.check.model;

/**
 * A separate type from iview.ITemplateCheck despite the identical methods; the two are not
 * interchangeable.
 */
public interface ITemplateCheck {

    void TemplatInfo(TemplatBean templatBean);

    void TemplatInfoFinish();

    void TemplatSearch();
}
