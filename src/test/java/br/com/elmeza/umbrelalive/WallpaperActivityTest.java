/*
 * These Robolectric tests run the wallpaper engine against the logging GL10 and ad stubs and check
 * its behavior only through ShadowLog entries. They cover the order of texture binds and draws,
 * the ad request, the wallpaper metadata, the private file round trip, and OBJ parsing of each
 * corner form.
 */
package br.com.elmeza.umbrelalive;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void drawsEightUmbrellasAFrameUntilDestroyed() {
		WallpaperActivity.MyEngine engine = (WallpaperActivity.MyEngine) Robolectric
				.setupService(WallpaperActivity.class).onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		// Frames are posted on the main looper 16 ms apart, so 100 ms of idle time runs several
		// frames.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, ShadowLog.getLogsForTag("AdController").size());
		// A positive angle on the eighth element shows that at least one frame has advanced it.
		assertTrue(engine.renderer.elems[7].angle > 0);

		// textures 1, 2 load; a frame binds 2, 1 in turn for 8 Draws of 4 faces
		String trace = trace();
		// The leading "1020" comes from creating the two textures: each is bound and then unbound
		// to 0. Each frame then adds the repeated group.
		assertTrue(trace.matches("1020(2D1D2D1D2D1D2D1D)+"));
		engine.onDestroy();
		// A second onDestroy must be harmless and must leave the renderer null.
		engine.onDestroy();
		assertNull(engine.renderer);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		// The trace staying the same after more idle time proves no frame runs after destroy.
		assertEquals(trace, trace());
	}

	static String trace() {
		String trace = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GL10")) {
			if (item.msg.startsWith("glBindTexture"))
				trace += item.msg.charAt(item.msg.length() - 2);
			// This matches a draw of triangles (mode 4) starting at 0 with 12 vertices.
			if (item.msg.equals("glDrawArrays[4, 0, 12]"))
				trace += "D";
		}
		return trace;
	}

	@Test
	public void bootBroadcastLoadsNotification() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(getMainLooper()).idle();
		// The boot broadcast alone must make the ad stub log a notification request with the
		// section id.
		assertEquals("loadNotification YOUR_LEADBOLT_SECTION_ID", ShadowLog.getLogsForTag("AdController").get(0).msg);
	}

	@Test
	public void listedInWallpaperPicker() throws Exception {
		PackageManager pm = app.getPackageManager();
		WallpaperInfo info = new WallpaperInfo(app, pm.queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
		assertEquals("Eight turning umbrellas", info.loadDescription(pm));
		assertEquals("Umbrela Live", info.loadLabel(pm));
		assertNotNull(info.loadThumbnail(pm));
	}

	@Test
	public void filesRoundTripAndMissingNameThrows() throws IOException {
		// Writing and reading use real private storage in Robolectric. A name that was never
		// written must raise IOException, not return null.
		FileIO files = new AndroidFileio(app);
		OutputStream out = files.writeFile("saved");
		out.write(42);
		out.close();
		assertEquals(42, files.readFile("saved").read());
		try {
			files.readFile("never_written");
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void objLoaderReadsEachCornerForm() {
		// The comment line, object line and blank line must be skipped by the loader.
		String triangle = "# comment\no tri\nv 0 0 0\nv 1 0 0\nv 0 1 0\n\n";
		// the second vertex's x, after x y z, then n, then u v n
		Vertices3 plain = load(triangle + "f 1 2 3");
		assertEquals(1, plain.vertices.get(3), 0);
		Vertices3 normals = load(triangle + "vn 0 0 1\nf 1//1 2//1 3//1");
		assertEquals(1, normals.vertices.get(6), 0);
		Vertices3 full = load(triangle + "vn 0 0 1\nvt 0.5 0.25\nf 1/1/1 2/1/1 3/1/1");
		assertEquals(1, full.vertices.get(8), 0);
		// t = 1 - v
		assertEquals(0.75f, full.vertices.get(4), 0);
		// The layout is 8 floats per vertex, so 24 floats * 4 / 32 bytes = 3.
		assertEquals(3, full.getNumVertices());
	}

	@Test(expected = RuntimeException.class)
	public void objLoaderThrowsForMissingAsset() {
		// AssetManager's IOException for a missing asset comes back wrapped in a RuntimeException.
		ObjLoader.load(new AndroidFileio(app), "missing.obj", null);
	}

	static Vertices3 load(final String obj) {
		// The null context is never used because only readAsset is called, and a null GL works
		// because Vertices3 only stores it and setVertices makes no GL calls.
		return ObjLoader.load(new AndroidFileio(null) {
			public InputStream readAsset(String filename) {
				return new ByteArrayInputStream(obj.getBytes());
			}
		}, "test.obj", null);
	}
}
