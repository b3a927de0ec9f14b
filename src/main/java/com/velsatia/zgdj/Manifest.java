/*
 * Holds two permission name strings, each ending in the app's package name.
 */
package com.velsatia.zgdj;

public final class Manifest {

	public final static class permission {
		public static final String JPUSH_MESSAGE = "com.velsatia.zgdj.permission.JPUSH_MESSAGE";
		public static final String zgdj = "getui.permission.GetuiService."
				+ "com.velsatia.zgdj";
	}
}
