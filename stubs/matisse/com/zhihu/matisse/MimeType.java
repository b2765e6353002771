// Stand-in for com.zhihu.matisse.MimeType (the Matisse picker library, not served here).
// PemasanganDataBerkasActivity only calls ofAll(); each constant is a MIME filter handed to the
// system picker.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Matisse lists single formats here, such as JPEG, PNG and MP4, rather than these two wildcard
     * groups.
     */
    IMAGE("image/*"),
    VIDEO("video/*");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
