/*
 * Base class for draw passes over a vertex range. render binds the optional atlas texture and
 * applies the depth and texture options chosen through the chaining setters. It then calls
 * renderInternal to do the subclass's draw and turns those options off again.
 */
package name.belvilia.andutil.graphics.drawing;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import name.belvilia.andutil.graphics.textures.Atlas;

public abstract class DrawStrategy {

	private boolean depthTest, depthWrite, noTexture;

	public int vertCount;
	public int vertOffset;
	public Atlas mBindAtlas;
	
	public final void render(GL10 gl, ShortBuffer indices){
		if (null!=mBindAtlas) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mBindAtlas.textureID);
		}
		if (depthWrite) {
			gl.glDepthMask(true);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glDepthFunc(GL10.GL_ALWAYS);
		}
		// With depthWrite, GL_ALWAYS lets every fragment pass while still writing depth. If
		// depthTest is also set, its GL_LEQUAL replaces that function.
		if (depthTest) {
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glDepthFunc(GL10.GL_LEQUAL);
		}
		if (noTexture) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		}
		
		renderInternal(gl, indices);
		
		if(noTexture){
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		}
		// Depth testing is turned off and depth writes are masked afterwards, no matter which
		// option enabled them.
		if(depthTest||depthWrite){
			gl.glDisable(GL10.GL_DEPTH_TEST);
			gl.glDepthMask(false);
		}
		
	
	}
	
	public abstract void renderInternal(GL10 gl, ShortBuffer indices);
	
	public DrawStrategy bindAtlas(Atlas atlas) {
		mBindAtlas = atlas;
		return this;
	}
	
	public DrawStrategy depthWrite() {
		depthWrite = true;
		return this;
	}	

	public DrawStrategy depthTest() {
		depthTest = true;
		return this;
	}

	public DrawStrategy noTexture() {
		noTexture = true;
		return this;
	}	
}
