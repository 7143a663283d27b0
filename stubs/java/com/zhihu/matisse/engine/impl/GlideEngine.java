// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse image picker; not served by Maven Central).
package com.zhihu.matisse.engine.impl;

/**
 * The engine that would draw the picker's thumbnails. The stand-in uses the system picker, which
 * draws its own, so this has nothing to do.
 */
public class GlideEngine {
}
