package br.com.elmeza.umbrelalive;

import java.util.Random;

public class Elem {

	final static Random rand = new Random();
	public float x =0,y= 0, z=0;
	float dirX = 0, dirY=0;  // direcao na tela (vetor)
    float velRot = 15;       // velocidade de rotacao
    float angle;             // angulo de rotacao
    
    
    public Elem() {}
    
    /**
     * Angle advances velRot per second, so at 15 a 0.5 s frame adds 7.5.
     */
    public void update(float deltaTime, int forca) {
        // atualiza angulo de rotacao
        angle += velRot * deltaTime;
    }
	
}
