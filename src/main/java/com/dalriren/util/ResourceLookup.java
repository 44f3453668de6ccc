/*
 * Finds a resource id by name through reflection: the first declared field of the given class,
 * such as R.drawable, whose name matches exactly.
 */
package com.dalriren.util;

import java.lang.reflect.Field;

public class ResourceLookup {
	private static ResourceLookup instance;
	
	private ResourceLookup() {}
	
	public static ResourceLookup getInstance() {
		if (instance == null) { instance = new ResourceLookup(); }
		return instance;
	}
	
	public Integer getResourceId(Class clazz, String name) {
		Integer result = null;
		
		Field[] fields = clazz.getDeclaredFields();
		try {
			for (Field field : fields) {
				if (field.getName().equals(name)) {				
					// Passing null as the object works only for a static int field; no matching
					// name or an access error leaves the result null.
					result = field.getInt(null);
					break;
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
