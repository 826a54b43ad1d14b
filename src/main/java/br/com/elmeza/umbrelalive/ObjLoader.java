/*
 * Turns an OBJ asset into a Vertices3 in two passes. The first pass stores every v, vt and vn
 * record in a list per kind and keeps each face's corner strings. The second pass resolves each
 * corner into interleaved floats: position, then texture coordinates, then normal. A kind is
 * included for every vertex only if the file has at least one record of it.
 */
package br.com.elmeza.umbrelalive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

// Wavefront OBJ triangles, one vertex per corner: v, v/vt, v//vn or v/vt/vn
public class ObjLoader {

	public static Vertices3 load(FileIO fileIO, String file, GL10 gl) {
		List<String> keys = Arrays.asList("v", "vt", "vn");
		List<List<float[]>> values = new ArrayList<List<float[]>>();
		for (int key = 0; key < 3; key++)
			values.add(new ArrayList<float[]>());
		List<String> corners = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(fileIO.readAsset(file)));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] tokens = line.trim().split("\\s+");
				// Comment lines, object names and blank lines are skipped because they match
				// neither "f" nor a key; a blank line trims and splits to a single empty token.
				int key = keys.indexOf(tokens[0]);
				if (tokens[0].equals("f")) {
					// Only the first three corners of a face are taken, so faces must be
					// triangles; a face line with fewer than three corners throws.
					corners.addAll(Arrays.asList(tokens).subList(1, 4));
				} else if (key >= 0) {
					float[] value = new float[tokens.length - 1];
					for (int i = 1; i < tokens.length; i++)
						value[i - 1] = Float.parseFloat(tokens[i]);
					// bitmaps are uploaded top row first
					if (key == 1)
						value[1] = 1 - value[1];
					values.get(key).add(value);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load " + file, e);
		}

		Vertices3 model = new Vertices3(gl, corners.size(), !values.get(1).isEmpty(), !values.get(2).isEmpty());
		// vertexSize is in bytes, so dividing by 4 gives floats per vertex; for v/vt/vn corners
		// that is 32 / 4 = 8, so one triangle needs 24 floats.
		float[] vertices = new float[corners.size() * model.vertexSize / 4];
		int at = 0;
		for (String corner : corners) {
			String[] indices = corner.split("/");
			for (int key = 0; key < 3; key++) {
				if (!values.get(key).isEmpty()) {
					int size = key == 1 ? 2 : 3;
					// OBJ indices count from 1, hence the -1. A slash field is read only for kinds
					// the file has, so "1//1" works when there are no vt lines.
					System.arraycopy(values.get(key).get(Integer.parseInt(indices[key]) - 1), 0, vertices, at, size);
					at += size;
				}
			}
		}
		model.setVertices(vertices);
		return model;
	}
}
