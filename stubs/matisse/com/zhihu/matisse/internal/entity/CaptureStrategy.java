// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (Matisse, not served here).
// Called as new CaptureStrategy(true, "info.zenveza.go.id.pdam.provider"): where a camera photo
// is saved (public Pictures when isPublic, else the app's external Pictures) and the
// FileProvider authority that exposes the file to the camera app.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
