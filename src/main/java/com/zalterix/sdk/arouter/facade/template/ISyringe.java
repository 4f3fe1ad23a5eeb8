/*
 * Contract of a generated per-class helper that fills a target's fields.
 */
package com.zalterix.sdk.arouter.facade.template;

/**
 * Fills the fields of a target from its intent; one per target class, named
 * Target$$ARouter$$Autowired.
 */
public interface ISyringe {

    void inject(Object target);
}
