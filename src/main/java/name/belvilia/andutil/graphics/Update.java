/*
 * A batch of DrawData that is applied to SharedBuffers and can be handed back through a blocking
 * queue for reuse.
 */
package name.belvilia.andutil.graphics;

import java.util.concurrent.ArrayBlockingQueue;

import name.belvilia.andutil.collections.RetryingBlockingQueue;
import name.belvilia.andutil.graphics.buffers.SharedBuffers;
import name.belvilia.andutil.graphics.drawing.DrawData;

public class Update {
	public long lastUpdateMS;
	public ArrayBlockingQueue<Update> mReturnedUpdate;
	protected DrawData[] mUpdates;
	
	public void resetLastUpdateTime() {
		lastUpdateMS = 0;
	}

	/**
	 * Requires mUpdates and each of its entries to be non-null.
	 */
	public void reset() {		
		for (int i = 0; i < mUpdates.length; ++i) {
			mUpdates[i].reset();
		}
	}
	
	//puts this update back in its return queue, if it has one
	public void render() {
		// Uses RetryingBlockingQueue.retryingPut to put this object back into its return queue.
		// Without a queue the call does nothing.
		if (mReturnedUpdate != null) {
			RetryingBlockingQueue.retryingPut(this, mReturnedUpdate);			
		}
	}

	public void setVerticalOffset(int topVerticalOffsetFP) {
	}

	/**
	 * Passes the whole DrawData array to the buffer in one call.
	 */
	public void apply(SharedBuffers buffer) {
		buffer.update(mUpdates);
	}
}
