package br.com.elmeza.umbrelalive;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
