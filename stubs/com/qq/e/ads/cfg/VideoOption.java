/*
 * Stand-in for the GDT ad SDK's video options (no registry serves the SDK): only the type that
 * bindMediaView takes; the app hands in none.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
}
