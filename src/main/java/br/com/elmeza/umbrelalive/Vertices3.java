/*
 * Holds vertex data for GL10 client-side arrays in one direct float buffer, with the attributes of
 * each vertex interleaved. The caller fills the buffer with setVertices, then calls bind, any
 * number of draws, and unbind. Each attribute pointer starts at a different offset within the same
 * buffer and uses the same byte stride.
 */
package br.com.elmeza.umbrelalive;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// interleaved: x y z, then u v, then nx ny nz
public class Vertices3 {
	GL10 gl;
	boolean hasTexCoords;
	boolean hasNormals;
	int vertexSize; // in bytes
	FloatBuffer vertices;

	public Vertices3(GL10 gl, int numVertices, boolean hasTexCoords, boolean hasNormals) {
		this.gl = gl;
		this.hasTexCoords = hasTexCoords;
		this.hasNormals = hasNormals;
		// For example, with texture coordinates and normals the size is (3 + 2 + 3) * 4 = 32
		// bytes.
		vertexSize = (3 + (hasTexCoords ? 2 : 0) + (hasNormals ? 3 : 0)) * 4;
		// GL10 array pointers read from native memory, which is why the buffer is direct and in
		// native byte order.
		vertices = ByteBuffer.allocateDirect(numVertices * vertexSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void setVertices(float[] vertices) {
		this.vertices.clear();
		// flip sets the limit to the number of floats put in, and getNumVertices relies on that
		// limit.
		this.vertices.put(vertices).flip();
	}

	public void bind() {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Buffer positions count floats, while the stride counts bytes.
		vertices.position(0);
		gl.glVertexPointer(3, GL10.GL_FLOAT, vertexSize, vertices);
		if (hasTexCoords) {
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			vertices.position(3);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, vertexSize, vertices);
		}
		if (hasNormals) {
			gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
			// Normals follow u and v when texture coordinates are present; otherwise they come
			// right after the position.
			vertices.position(hasTexCoords ? 5 : 3);
			gl.glNormalPointer(GL10.GL_FLOAT, vertexSize, vertices);
		}
	}

	public void draw(int primitiveType, int offset, int numVertices) {
		gl.glDrawArrays(primitiveType, offset, numVertices);
	}

	public void unbind() {
		if (hasTexCoords)
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		if (hasNormals)
			gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public int getNumVertices() {
		// The limit counts floats, so for 24 floats in a 32-byte layout this gives 24 * 4 / 32 =
		// 3.
		return vertices.limit() * 4 / vertexSize;
	}
}
