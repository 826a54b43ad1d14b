/*
 * Draws the live wallpaper scene with OpenGL ES 1.0. onSurfaceCreated loads two textures and the
 * umbrella model and creates eight elements, onSurfaceChanged sets the camera and one light, and
 * onDrawFrame clears the screen and draws every element. The context field must be set before the
 * surface is created, because asset loading reads through it.
 */
package br.com.elmeza.umbrelalive;

import android.content.Context;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class MyRenderer implements GLWallpaperService.Renderer {

	Context context;
	long startTime;
	Elem[] elems;
	static final int NUM_ELEMS = 8;
	Vertices3 elemModel;
	Vertices3 fundo;
	Texture elemTexture;
	private static float[] ambientComponent0 = { 1.0f, 1.0f, 0.8f, 1.0f };
	private static float[] diffuseComponent0 = { 1.0f, 1.0f, 1.0f, 1.0f };
	private static float[] lightPosition0 = { 1.0f, 1.0f, -1.0f, 0.0f };
	Texture elemTexture_b;
	Texture fundoTexture;
	
	String style_atual = "umbrella";
	
	
	public MyRenderer(){
		startTime = System.nanoTime();
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClearColor(0.4f, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		atualizarElementos(gl);
	}
	
	public void atualizarElementos(GL10 gl){

		// Seconds since the previous frame; for example, 16,000,000 ns gives 0.016 s.
		float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
		startTime = System.nanoTime();
		
		for (int i = 0; i < NUM_ELEMS; i++) {
			elems[i].update(deltaTime, 0);
		}
		
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// The modelview matrix is never reloaded between frames, so this adds one more degree
		// about z every frame and the whole group slowly turns.
		gl.glRotatef(1, 0, 0, 1);
		
		elemModel.bind();
		
		for (int i = 0; i < NUM_ELEMS; i++) {
			
			// Odd indices bind the first texture and even ones the second, so neighbouring copies
			// alternate.
			if( (i%2) == 1 )
				elemTexture.bind();
			else
				elemTexture_b.bind();
			
			
			// Push and pop keep each element's translate and rotate from carrying over to the
			// next. All elements sit at z = -2, so i * 45 fans the eight copies out at 0, 45, ...,
			// 315 degrees.
			gl.glPushMatrix();
			gl.glTranslatef(elems[i].x, elems[i].y, elems[i].z);
			gl.glRotatef(i * 45, 0,1,0);
			elemModel.draw(GL10.GL_TRIANGLES, 0, elemModel.getNumVertices());
			gl.glPopMatrix();
		}
				
		elemModel.unbind();
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_DEPTH_TEST);

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// A 30 degree vertical field of view, aspect ratio from the surface size, near plane 1 and
		// far plane 100.
		GLU.gluPerspective(gl, 30, (float) width / height, 1, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The scene is moved 1.5 down and 6 away, then tilted 60 degrees about x; each frame's
		// rotations build on this matrix.
		gl.glTranslatef(0, -1.5f, -6);
		gl.glRotatef(60, 1, 0, 0);
		
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_RESCALE_NORMAL);
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
                    
		// Called after the modelview is set, so the light position is transformed by it; the 0 in
		// the w slot of lightPosition0 makes LIGHT0 a directional light.
		setupLightSources(gl);
                
		float[] ambientLightRGB = {0.3f, 0.3f, 0.3f, 1.0f};
		gl.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, ambientLightRGB, 0);

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		elemTexture = new Texture(gl, "umbrella_texture.png",
				new AndroidFileio(context));

		elemTexture_b = new Texture(gl, "umbrella_texture2.png",
				new AndroidFileio(context));
		
		elemModel = ObjLoader.load(new AndroidFileio(context),
				"umbrela2.obj", gl);

		elems = new Elem[NUM_ELEMS];

		for (int i = 0; i < NUM_ELEMS; i++) {
			elems[i] = new Elem();
			elems[i].z = -2;

		}
		
		fundo = ObjLoader.load(new AndroidFileio(context),"fundo.obj", gl);

		gl.glDisable(GL10.GL_DITHER);

		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glFrontFace(GL10.GL_CCW);
		gl.glCullFace(GL10.GL_BACK);
		
	}

	public void release() {

	}
        
        private void setupLightSources(GL10 gl){
 
 
            gl.glEnable(GL10.GL_LIGHT0);
            
            //ambiente
            gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientComponent0, 0); 
            
            //difusão
            gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseComponent0, 0);
            
            gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition0, 0);
           
        }
	
	
}
