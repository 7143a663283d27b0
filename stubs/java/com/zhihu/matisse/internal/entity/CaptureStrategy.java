// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (Matisse image picker; not served by Maven Central).
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker is stored: public or private storage, shared through the
 * given FileProvider authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
