// Stand-in for the Xposed API: hooks run through callMethod; a null class loader is this class's.
package de.robv.android.xposed;

import de.robv.android.xposed.XC_MethodHook.MethodHookParam;
import java.beans.Expression;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class XposedHelpers {
	private static final Map<String, XC_MethodHook> HOOKS = new HashMap<>();

	/**
	 * Unlike Xposed, this stub keeps one hook per class and method name, so overloads share it and
	 * a later hook replaces an earlier one.
	 */
	public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName,
			Object... parameterTypesAndCallback) throws NoSuchMethodException {
		int last = parameterTypesAndCallback.length - 1;
		findClass(className, classLoader).getDeclaredMethod(methodName,
				Arrays.copyOf(parameterTypesAndCallback, last, Class[].class));
		HOOKS.put(className + '.' + methodName, (XC_MethodHook) parameterTypesAndCallback[last]);
	}

	public static Class<?> findClass(String className, ClassLoader classLoader) {
		return (Class<?>) callStaticMethod(Class.class, "forName", className, false,
				classLoader == null ? XposedHelpers.class.getClassLoader() : classLoader);
	}

	public static Object callMethod(Object obj, String methodName, Object... args) {
		XC_MethodHook hook = HOOKS.get(obj.getClass().getName() + '.' + methodName);
		MethodHookParam param = new MethodHookParam();
		param.args = args;
		try {
			if (hook instanceof XC_MethodReplacement) {
				return ((XC_MethodReplacement) hook).replaceHookedMethod(param);
			}
			Object result = new Expression(obj, methodName, args).getValue();
			if (hook != null) {
				hook.afterHookedMethod(param);
			}
			return result;
		} catch (Throwable t) {
			throw new IllegalStateException(t);
		}
	}

	public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
		return callMethod(clazz, methodName, args);
	}
}
