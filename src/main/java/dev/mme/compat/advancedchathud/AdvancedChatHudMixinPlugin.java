/*
 * Names advancedchathud as the only mod these compat mixins require.
 */
package dev.mme.compat.advancedchathud;

import dev.mme.compat.CompatMixinPlugin;

import java.util.Set;

public class AdvancedChatHudMixinPlugin implements CompatMixinPlugin {

	@Override
	public Set<String> getRequiredMods() {
		return Set.of("advancedchathud");
	}

}
