/*
 * Changes a raycast context so that listed blocks report the shape from class_259.method_1073()
 * instead of their own; every other block defers to the superclass.
 */
package dev.mme.core.raytracing;

import dev.mme.utils.Utils;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3959;

/**
 * A raycast context whose rays pass through the blocks in Raytrace.TRANSPARENT_BLOCKS.
 */
public class MME$RaycastContext extends class_3959 {

	public MME$RaycastContext(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
		super(start, end, shapeType, fluidHandling, entity);
	}

	@Override
	public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
		// The check goes by the block's identifier, so every state of a listed block is treated
		// alike.
		if (Raytrace.TRANSPARENT_BLOCKS.contains(Utils.toIdentifier(state.method_26204())))
			return class_259.method_1073();
		return super.method_17748(state, world, pos);
	}
}
