/*
 * Holds two global concurrent sets, one of Draw3D renderers and one of Draw2D overlays.
 */
package dev.mme.core.render;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HudHandler {
	/**
	 * All 3D renderers.
	 */
	public static final Set<Draw3D> renders = ConcurrentHashMap.newKeySet();
	public static final Set<Draw2D> overlays = ConcurrentHashMap.newKeySet();
}
