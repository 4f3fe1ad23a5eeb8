/*
 * Three no-argument callbacks; none carries the permit, so the result reaches the caller only as
 * these signals.
 */
package com.zalterix.sdk.xuanke.utils;

/**
 * Result of asking the service for the permit (storage token and ids) to upload a work.
 */
public interface WorkPermitInterface {

    void onSuccess();

    void onFailure();

    void onFinish();
}
