/*
 * Immutable record of one locally installed watch face: package name, English and Chinese names,
 * an auth value, version and a preview list. equals and hashCode cover all six fields with
 * null-safe comparison. copy builds a new instance field by field under a bit mask.
 */
package app.watchface.model;

import java.util.List;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class LocalWatchFace {
    /**
     * 表盘包名
     */
    public final String pkgName;

    /**
     * 表盘名称（英语）
     */
    public final String nameEn;

    /**
     * 表盘名称（中文）
     */
    public final String nameZh;

    /**
     * Plain integer carried through copy, equals and hashCode; nothing here interprets it.
     */
    public final int auth;

    /**
     * 表盘版本
     */
    public final int version;

    /**
     * Stored as passed in; compared with List.equals, so both the elements and their order matter.
     */
    public final List<String> previews;

    public LocalWatchFace(String pkgName, String nameEn, String nameZh, int auth, int version, List<String> previews) {
        this.pkgName = pkgName;
        this.nameEn = nameEn;
        this.nameZh = nameZh;
        this.auth = auth;
        this.version = version;
        this.previews = previews;
    }

    /**
     * 掩码对应位置位时取 source 的值；字符串与列表参数本身不被使用，对应位未置位时为 null。
     */
    public static LocalWatchFace copy(LocalWatchFace source, String pkgName, String nameEn, String nameZh, int auth, int version, List list, int mask) {
        // Bits map to fields: 1 pkgName, 2 nameEn, 4 nameZh, 8 auth, 0x10 version, 0x20 previews.
        // Mask 0x3F takes every field from source. Mask 0x18 takes auth and version from source
        // and leaves the three strings and previews null. With mask 0, auth and version come from
        // the int arguments.
        List newPreviewsDefault = null;
        String newPkgName;
        if ((mask & 1) != 0) {
            newPkgName = source.pkgName;
        } else {
            newPkgName = null;
        }
        String newNameEn;
        if ((mask & 2) != 0) {
            newNameEn = source.nameEn;
        } else {
            newNameEn = null;
        }
        String newNameZh = (mask & 4) != 0 ? source.nameZh : null;
        int newAuth = (mask & 8) != 0 ? source.auth : auth;
        int newVersion = (mask & 0x10) != 0 ? source.version : version;
        List newPreviews = (mask & 0x20) != 0 ? source.previews : newPreviewsDefault;
        return new LocalWatchFace(newPkgName, newNameEn, newNameZh, newAuth, newVersion, newPreviews);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LocalWatchFace) {
            LocalWatchFace localWatchFace = (LocalWatchFace) obj;
            // Strings and previews use null-safe areEqual, so two null fields count as equal.
            if (Intrinsics.areEqual(this.pkgName, localWatchFace.pkgName) && Intrinsics.areEqual(this.nameEn, localWatchFace.nameEn) && Intrinsics.areEqual(this.nameZh, localWatchFace.nameZh) && this.auth == localWatchFace.auth && this.version == localWatchFace.version && Intrinsics.areEqual(this.previews, localWatchFace.previews)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.pkgName;
        int i = 0;
        // Null strings and a null list contribute 0, matching equals, which treats nulls as equal;
        // each step multiplies the running value by 31.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.nameEn;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.nameZh;
        int hashCombine = Strings.hashCombine(this.version, Strings.hashCombine(this.auth, (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31, 31), 31);
        List<String> list = this.previews;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCombine + i;
    }

    @Override
    public String toString() {
        // Produces text such as LocalWatchFace(pkgName=..., nameEn=..., ...), listing all six
        // fields in declaration order.
        return Strings.newBuilder("LocalWatchFace(pkgName=").append(this.pkgName).append(", nameEn=").append(this.nameEn).append(", nameZh=").append(this.nameZh).append(", auth=").append(this.auth).append(", version=").append(this.version).append(", previews=").append(this.previews).append(")").toString();
    }
}
