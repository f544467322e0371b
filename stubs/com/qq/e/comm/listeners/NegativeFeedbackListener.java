/*
 * Stand-in for the GDT ad SDK's negative-feedback listener (no registry serves the SDK). The
 * stand-in has no complaint page, so it never calls it.
 */
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
