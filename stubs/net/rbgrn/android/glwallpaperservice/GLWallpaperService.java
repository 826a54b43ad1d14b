// Stand-in for the GLWallpaperService library and the GPU: a GL10 that logs each call, frames on the main Looper.
package net.rbgrn.android.glwallpaperservice;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);
	}

	public class GLEngine extends Engine implements InvocationHandler, Runnable {
		public static final int RENDERMODE_CONTINUOUSLY = 1;

		Renderer renderer;
		int renderMode;
		int textures;
		Handler handler = new Handler(Looper.getMainLooper());
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

		// each GL10 call
		public Object invoke(Object proxy, Method method, Object[] args) {
			// a fresh texture name
			if (method.getName().equals("glGenTextures"))
				((int[]) args[1])[(Integer) args[2]] = ++textures;
			Log.d("GL10", method.getName() + (args == null ? "" : Arrays.deepToString(args)));
			// Every GL call here only logs and returns 0 or null, so nothing is rendered and no GL
			// error is ever reported.
			return method.getReturnType() == int.class ? 0 : null;
		}

		// one frame
		public void run() {
			renderer.onDrawFrame(gl);
			if (renderMode == RENDERMODE_CONTINUOUSLY)
				handler.postDelayed(this, 16);
		}

		public void setRenderer(Renderer renderer) {
			this.renderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			this.renderMode = renderMode;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// This stub passes a null EGLConfig, whereas the real library passes the config it
			// chose for its EGL surface.
			renderer.onSurfaceCreated(gl, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			renderer.onSurfaceChanged(gl, width, height);
			handler.removeCallbacks(this);
			handler.post(this);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
		}
	}
}
