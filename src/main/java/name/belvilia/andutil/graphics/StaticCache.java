/*
 * Keeps one SharedBuffers and one Update alive between uses through soft references. Under memory
 * pressure the garbage collector may clear them, and the next request then finds nothing. All
 * access is synchronized on the class.
 */
package name.belvilia.andutil.graphics;

import java.lang.ref.SoftReference;

import name.belvilia.andutil.graphics.buffers.SharedBuffers;
import name.belvilia.andutil.graphics.drawing.DrawStrategy;

public class StaticCache {
	private static SoftReference<Update> mBufferUpdatesRef;
	private static SoftReference<SharedBuffers> mSharedBufferRef;
	
	/**
	 * Reuses the cached buffer after reset() and setDraws(renders). In that case
	 * initialVertCapacity is ignored. A new buffer is created only when none is cached or the old
	 * one was reclaimed.
	 */
	public synchronized static SharedBuffers getOrCreateSharedBuffer(int initialVertCapacity, DrawStrategy[] renders) {
		
		SharedBuffers buffer = mSharedBufferRef == null ? null : mSharedBufferRef.get();
		
		if (buffer != null) {
			buffer.reset();
			buffer.setDraws(renders);
		} else {
			buffer = new SharedBuffers(initialVertCapacity, renders);
			mSharedBufferRef = new SoftReference<SharedBuffers>(buffer);
		}
		
		return buffer;
	}
	
	/**
	 * Returns null when nothing was cached or the Update was reclaimed. Callers then build one and
	 * store it with setCachedUpdate. A reused Update has its lastUpdateMS cleared.
	 */
	public synchronized static Update getCachedUpdate() {
		Update u = mBufferUpdatesRef == null ? null : mBufferUpdatesRef.get();
		if (u != null) {
			u.resetLastUpdateTime();
		}
		return u;
	}
	
	public synchronized static Update setCachedUpdate(Update u) {
		mBufferUpdatesRef = new SoftReference<Update>(u);
		return u;
	}
}
