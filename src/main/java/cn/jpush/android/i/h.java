/*
 * Calls a named public method on an object by reflection, checking that the argument and type
 * arrays match in length. Any exception, checked or not, leaves through the generic rethrow helper
 * without a throws clause.
 */
package cn.jpush.android.i;

import java.lang.reflect.Method;

public class h {

	/**
	 * 以反射的方式调用某个对象上的方法
	 * 
	 * @param target
	 *            要调用方法的对象
	 * @param methodName
	 *            要调用的方法
	 * @param argClasses
	 *            方法的参数的类（按顺序）
	 * @param args
	 *            方法的参数（按顺序）
	 * @return 调用相应方法返回的结果
	 * @throws Exception
	 */
	public static Object a(Object target, String methodName, Class[] argClasses, Object[] args) {

		// A null args array counts as zero arguments, and a null argClasses counts the same way.
		int argSize = 0;
		if (null != args) {
			argSize = args.length;
		}

		// For example, two types with one argument fail here, before any lookup.
		if (argSize != (null == argClasses ? 0 : argClasses.length)) {
			throw new IllegalArgumentException("argClasses' size is not equal to args' size");
		}

		Method m = null;
		Exception methodInvokeException = null;
		Object result = null;
		try {
			// getMethod finds only public methods, inherited ones included.
			m = target.getClass().getMethod(methodName, argClasses);

			// The accessibility flag is saved so it can be put back after the call, even when the
			// call throws.
			boolean accessible = m.isAccessible();
			if (!accessible) {
				m.setAccessible(true);
			}
			try {
				result = m.invoke(target, args);
			} catch (Exception e) {
				methodInvokeException = e;
			}

			// The flag is restored before any error is thrown, so the Method is left as it was
			// found.
			if (!accessible) {
				m.setAccessible(false);
			}

			if (null != methodInvokeException) {
				throw methodInvokeException;
			}
		} catch (NoSuchMethodException ex) {
			// Exceptions pass through unchanged, so a failure inside the target arrives as the
			// InvocationTargetException from invoke.
			throw h.<RuntimeException>rethrow(ex);
		} catch (Exception e) {
			throw h.<RuntimeException>rethrow(e);
		}

		return result;
	}

	// 原样抛出异常，无需声明受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the throwable is thrown as is, and callers need not
		// catch checked exceptions.
		throw (T) thrown;
	}
}
