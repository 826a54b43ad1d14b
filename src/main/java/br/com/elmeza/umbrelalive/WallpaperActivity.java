/*
 * Runs the live wallpaper service. Each engine it creates owns a MyRenderer that draws
 * continuously, and on creation the engine asks the Leadbolt ad controller to load a notification.
 */
package br.com.elmeza.umbrelalive;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.Leadbolt.AdController;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class WallpaperActivity extends GLWallpaperService {

	public static final String SHARED_PREFS_NAME = "umbrella_settings";

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new MyEngine();
	}

	class MyEngine extends GLWallpaperService.GLEngine {
		MyRenderer renderer;

		private SharedPreferences mPrefs;

		public MyEngine() {
			super();
			renderer = new MyRenderer();
			// The context is set before setRenderer because onSurfaceCreated loads textures and
			// models through it.
			renderer.context = WallpaperActivity.this;
			setRenderer(renderer);
			setRenderMode(RENDERMODE_CONTINUOUSLY);
		}

		public void onDestroy() {
			super.onDestroy();
			// The renderer is released once and then cleared, and the null check skips the release
			// if it is already gone.
			if (renderer != null) {
				renderer.release();
			}
			renderer = null;
		}

		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

				AdController myController = new AdController(
						WallpaperActivity.this.getApplicationContext(),
						"YOUR_LEADBOLT_SECTION_ID");
				myController.setAsynchTask(true);
				myController.loadNotification();


		}

	}
}
