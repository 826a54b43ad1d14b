/*
 * Creates one GL texture from an image asset when constructed, using linear filtering for both
 * minifying and magnifying. The GL10 is kept so that bind() can later make this texture current.
 */
package br.com.elmeza.umbrelalive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	GL10 gl;
	int textureId;

	public Texture(GL10 gl, String fileName, FileIO fileIO) {
		this.gl = gl;
		Bitmap bitmap;
		try {
			InputStream in = fileIO.readAsset(fileName);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture " + fileName, e);
		}
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		// This uploads mip level 0 from the bitmap. The bitmap can be recycled afterwards because
		// GL keeps its own copy.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Unbinding leaves texture 0 current after construction, so loading a texture does not
		// change what later draws use.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		bitmap.recycle();
	}

	public void bind() {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}
}
