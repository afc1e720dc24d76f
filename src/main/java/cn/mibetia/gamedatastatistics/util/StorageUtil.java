/*
 * The folder under which the SDK keeps its own files, such as the log flag file.
 */
package cn.mibetia.gamedatastatistics.util;

import android.content.Context;

import java.io.File;

public class StorageUtil {
	public static File getStorageRoot(Context context) {
		File root = context.getExternalFilesDir(null);
		return root != null ? root : context.getFilesDir();
	}
}
