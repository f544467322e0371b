/*
 * Stand-in for the GDT ad SDK's native video listener (no registry serves the SDK): only the type
 * that bindMediaView takes; the app hands in none.
 */
package com.qq.e.ads.nativ;

/**
 * Declares none of the SDK's video callbacks.
 */
public interface NativeADMediaListener {
}
