/*
 * Wraps an IBitmapDescriptor and forwards recycle and getDescriptor to it; the underlying
 * descriptor comes back untyped, as Object.
 */
package com.evrinor.aoffice.map.operation;

import com.evrinor.aoffice.map.IBitmapDescriptor;

public class AnjukeBitmapDescriptor {

	private IBitmapDescriptor descriptor;

	/**
	 * A null descriptor makes both methods throw NullPointerException on their first call.
	 */
	public AnjukeBitmapDescriptor(IBitmapDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * 释放BitmapDescriptor中的bitmap资源。
	 */
	public void recycle() {
		descriptor.recycle();
	}

	public Object getDescriptor() {
		return descriptor.getDescriptor();
	}
}
