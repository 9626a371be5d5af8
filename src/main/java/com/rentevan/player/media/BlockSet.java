/*
 * Wraps a native set of byte blocks: the constructor allocates the native state, and addBlock and
 * containsBlock forward offset and size pairs to it. Any pair whose offset is greater than its
 * size is dropped without reaching native code.
 */
package com.rentevan.player.media;

import app.resource.NativeResource;

public final class BlockSet extends NativeResource {

	public BlockSet() {
		nativeNew();
	}

	public final void addBlock(long offset, long size) {
		if (offset > size) {
			return;
		}
		nativeAddBlock(offset, size);
	}

	public final boolean containsBlock(long offset, long size) {
		return offset <= size && nativeIsInBlocks(offset, size);
	}

	private final native void nativeNew();

	private final native void nativeAddBlock(long offset, long size);

	private final native boolean nativeIsInBlocks(long offset, long size);

	@Override
	public native void freeAlloc();
}
