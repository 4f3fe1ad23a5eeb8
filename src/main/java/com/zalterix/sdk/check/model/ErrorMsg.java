package com.zalterix.sdk.check.model;

public class ErrorMsg {

    /**
     * The accessors use the name "errors" but the field is "error", so field-based and
     * property-based mapping see different names.
     */
    private ErroDetail error;

    public ErroDetail getErrors() {
        return error;
    }

    public void setErrors(ErroDetail errors) {
        this.error = errors;
    }

}
