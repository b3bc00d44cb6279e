package app.prefs;

import java.io.File;

/**
 * 表盘目录
 *
 */
public class WatchFacePaths {

	/**
	 * 表盘安装包目录
	 */
	public static final String PACKAGE_DIR =
			"watchface" + File.separator + "package";
}
