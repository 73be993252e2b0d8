/*
 * Casts rays from the player's eyes into the client world and records each block a ray hits, keyed
 * by position, in the shared concurrent map blockData. raytraceBlocks is the entry point. It
 * builds a square fan of target points with vectorsToRaytrace, casts one extra ray along the exact
 * look direction through losTrace, then casts one ray to each fan point. getVectorFromRotation
 * turns a yaw and pitch into the unit direction each fan ray follows. The two reset methods clear
 * all or part of the map.
 */
package dev.mme.core.raytracing;

import dev.mme.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_746;

public abstract class Raytrace {

	public static final double DEG_TO_RAD = Math.PI / 180;
	public static final double RAD_TO_DEG = 180 / Math.PI;
	/**
	 * Every block hit from losTrace and raytraceBlocks is stored here. A later hit at the same
	 * position replaces the stored state, and entries stay until a reset method removes them.
	 */
	public static final ConcurrentHashMap<class_2338, class_2680> blockData = new ConcurrentHashMap<>();
	public static final Set<class_2960> TRANSPARENT_BLOCKS = Collections
			.unmodifiableSet(new HashSet<>(List.of(new class_2960("minecraft:barrier"))));

	/**
	 * Returns vectorQuantity squared target points, each 64 blocks from the eyes, or an empty list
	 * when there is no player. The vertical field of view is the fov option scaled by a player
	 * factor, and the horizontal one follows from the aspect ratio: at 70 degrees and 16:9,
	 * tan(35°)·1.778 ≈ 1.245, atan ≈ 51.2°, doubled ≈ 102.4°. With 24 rays per side the spacings
	 * are 70·0.8/24 ≈ 2.33° and 102.4·0.9/24 ≈ 3.84°.
	 */
	public static List<class_243> vectorsToRaytrace(int vectorQuantity) {
		class_310 mc = class_310.method_1551();
		class_746 player = Utils.getPlayer();

		if (player == null)
			return List.of();

		List<class_243> vectorList = new ArrayList<>();
		class_243 eyes = new class_243(player.method_23317(), player.method_23320(), player.method_23321());
		float aspectRatio = (float) mc.method_22683().method_4486() / mc.method_22683().method_4502();

		double fovV = mc.field_1690.method_41808().method_41753() * player.method_3118();

		double fovH = Math.atan(aspectRatio * Math.tan(fovV * DEG_TO_RAD / 2)) * 2 * RAD_TO_DEG;

		float verticalSpacing = (float) ((fovV * 0.8) / vectorQuantity);

		float horizontalSpacing = (float) ((fovH * 0.9) / vectorQuantity);

		float playerYaw = player.method_36454();
		float playerPitch = player.method_36455();

		// In the front view the camera faces the player, so the fan is turned round and the pitch
		// mirrored.
		if (mc.field_1690.method_31044().method_31035()) {
			playerYaw += 180;
			playerPitch = -playerPitch;
		}

		// Steps run from -(n-1)/2 to (n-1)/2 by one, so n = 24 gives -11.5 to 11.5, which is 24
		// values centred on the view. Half-integers stay exact in float.
		for (float horizontalStep = -(vectorQuantity - 1) / 2f; horizontalStep <= (vectorQuantity - 1)
				/ 2f; horizontalStep += 1) {

			for (float verticalStep = -(vectorQuantity - 1) / 2f; verticalStep <= (vectorQuantity - 1)
					/ 2f; verticalStep += 1) {

				float yaw = horizontalStep * horizontalSpacing;
				float pitch = verticalStep * verticalSpacing;

				// Yaw offsets widen as the player looks up or down, by a factor from 1 when level
				// to 2 at ±90 pitch (8100 is 90 squared). They narrow toward the top and bottom
				// rows, divided by up to about 1.48 when verticalStep is 11.5 of 24.
				float yawScaled = yaw * (playerPitch * playerPitch / 8100 + 1)
						/ ((Math.abs(verticalStep / vectorQuantity)) + 1);
				class_243 direction = getVectorFromRotation(yawScaled + playerYaw, pitch + playerPitch);
				class_243 target = eyes.method_1031(direction.method_10216() * 64, direction.method_10214() * 64,
						direction.method_10215() * 64);
				vectorList.add(target);
			}
		}
		return vectorList;
	}

	/**
	 * Unit direction for a yaw and pitch in degrees.
	 */
	public static class_243 getVectorFromRotation(float yaw, float pitch) {

		// With yaw 0 and pitch 0 the cosines give -1 and the sines 0, so the result is (0, 0, 1).
		// A positive pitch gives a negative y, so pitch counts downward as positive.
		float cosYaw = class_3532.method_15362(-yaw * (float) DEG_TO_RAD - (float) Math.PI);
		float sinYaw = class_3532.method_15374(-yaw * (float) DEG_TO_RAD - (float) Math.PI);
		float negCosPitch = -class_3532.method_15362(-pitch * (float) DEG_TO_RAD);
		float sinPitch = class_3532.method_15374(-pitch * (float) DEG_TO_RAD);

		return new class_243(sinYaw * negCosPitch, sinPitch, cosYaw * negCosPitch);
	}

	public static void resetScannedBlocks() {
		blockData.clear();
	}

	/**
	 * Removes only the entries whose position passes the test and leaves the rest of the scan in
	 * place.
	 */
	public static void resetScannedBlocksMatchingPos(Predicate<class_2338> posTest) {
		blockData.keySet().removeIf(posTest);
	}

	private static void losTrace() {
		class_746 player = Utils.getPlayer();

		if (player == null)
			return;

		// A single 64-block ray along the look direction covers the crosshair, since with an even
		// count the fan has no ray at its centre.
		class_243 eyePos = player.method_5836(0);
		class_243 lookVec = player.method_5828(0);
		class_243 los = eyePos.method_1031(lookVec.field_1352 * 64, lookVec.field_1351 * 64,
				lookVec.field_1350 * 64);
		class_3965 raytraceResult = player.method_37908().method_17742(new MME$RaycastContext(eyePos,
				los, class_3959.class_3960.field_23142, class_3959.class_242.field_1348, player));

		// Only a block hit is stored, with the state read from the client world at the hit
		// position.
		if (raytraceResult != null && raytraceResult.method_17783() == class_239.class_240.field_1332) {

			class_2338 raytracedBlockPos = raytraceResult.method_17777();
			class_2680 hitBlock = class_310.method_1551().field_1687.method_8320(raytracedBlockPos);
			blockData.put(raytracedBlockPos, hitBlock);

		}
	}

	public static void raytraceBlocks() {
		class_746 player = Utils.getPlayer();

		if (player == null)
			return;

		// With 24 per side, each call casts 576 fan rays plus the look ray.
		List<class_243> vecList = vectorsToRaytrace(24);
		class_243 eyes = new class_243(player.method_23317(), player.method_23320(), player.method_23321());
		losTrace();
		for (class_243 vec : vecList) {

			class_3965 raytraceResult = player.method_37908().method_17742(new MME$RaycastContext(eyes, vec,
					class_3959.class_3960.field_23142, class_3959.class_242.field_1348, player));

			if (raytraceResult != null && raytraceResult.method_17783() == class_239.class_240.field_1332) {

				class_2338 raytracedBlockPos = raytraceResult.method_17777();
				class_2680 hitBlock = class_310.method_1551().field_1687.method_8320(raytracedBlockPos);
				blockData.put(raytracedBlockPos, hitBlock);

			}
		}
	}
}
