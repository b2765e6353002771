// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (Matisse, not served here).
// Called as new CaptureStrategy(true, "info.zenveza.go.id.pdam.provider"): a camera photo is
// saved in the public Pictures directory (the only choice the caller makes, so isPublic is not
// kept) and the FileProvider authority exposes the file to the camera app.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.authority = authority;
    }
}
