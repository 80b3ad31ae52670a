// Stand-in for the Xposed API: runs in place of the hooked method.
package de.robv.android.xposed;

public abstract class XC_MethodReplacement extends XC_MethodHook {
	protected abstract Object replaceHookedMethod(MethodHookParam param) throws Throwable;
}
