package com.zalterix.sdk.selector;

import com.zalterix.sdk.arouter.facade.template.IProvider;

public interface SelectorService extends IProvider {
    /**
     * Switches the API domain the selector uses for its HTTP requests.
     */
    void setApiDomainEnv(String domain, boolean IsRelease);
}
