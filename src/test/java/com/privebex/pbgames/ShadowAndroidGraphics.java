/*
 * Robolectric shadow that lets the libGDX Android backend create and render the game with no GPU,
 * on a fixed frame clock.
 */
package com.privebex.pbgames;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

/** Stand-in for the GPU: GL draws nothing, shaders compile, and a frame lasts 1/30 s. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Installs one proxy as both Gdx.gl and Gdx.gl20, so every GL call the game makes lands in
		// this handler.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			// For glGetShaderiv and glGetProgramiv the third argument is the result buffer;
			// writing 1 there makes the compile and link status checks pass.
			if (method.getName().matches("glGet(Shader|Program)iv")) ((IntBuffer) args[2]).put(0, 1);
			// An int-returning call answers 1 and a String call an empty string; everything else,
			// void included, returns null.
			return method.getReturnType() == int.class ? 1 : method.getReturnType() == String.class ? "" : null;
		});
		return true;
	}

	@Implementation
	public float getDeltaTime() {
		// At the game's 200 px/s, this moves the hero about 6.67 px per frame.
		return 1 / 30f;
	}
}
