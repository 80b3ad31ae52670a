// Stand-in for the Xposed API: the package being loaded.
package de.robv.android.xposed.callbacks;

public class XC_LoadPackage {
	public static class LoadPackageParam {
		public String packageName;
		public ClassLoader classLoader;
	}
}
