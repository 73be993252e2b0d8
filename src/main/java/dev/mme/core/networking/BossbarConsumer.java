/*
 * Receives the boss bar packet's callbacks and turns each one into a BossBarManager event. Except
 * for removal, each callback ignores the values it is given and instead fetches the bar by UUID
 * from the client's boss bar HUD through the IBossbarHud accessor, so listeners get the HUD's bar
 * object rather than the packet fields.
 */
package dev.mme.core.networking;

import dev.mme.core.access.IBossbarHud;

import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_2629;
import net.minecraft.class_310;
import net.minecraft.class_345;

public class BossbarConsumer implements class_2629.class_5881 {
    /**
     * Reported as ADD; BossBarManager reads the bar's name for this event, so the HUD lookup must
     * find the bar.
     */
    public void method_34103(UUID uuid, class_2561 name, float percent, class_1259.class_1260 color,
                             class_1259.class_1261 style, boolean darkenSky, boolean dragonMusic,
                             boolean thickenFog) {
        class_345 bar = ((IBossbarHud) class_310.method_1551().field_1705.method_1740()).mme$getBossbars().get(uuid);
        BossBarManager.INSTANCE.onBossBar(BossBarManager.BossBarEvent.ADD, uuid, bar);
    }

    /**
     * Removal passes a null bar; BossBarManager drops the cached name after its listeners run.
     */
    public void method_34099(UUID uuid) { BossBarManager.INSTANCE.onBossBar(BossBarManager.BossBarEvent.REMOVE, uuid,
            null); }

    public void method_34100(UUID uuid, float percent) {
        class_345 bar = ((IBossbarHud) class_310.method_1551().field_1705.method_1740()).mme$getBossbars().get(uuid);
        BossBarManager.INSTANCE.onBossBar(BossBarManager.BossBarEvent.UPDATE_PERCENT, uuid, bar);
    }

    public void method_34102(UUID uuid, class_2561 name) {
        class_345 bar = ((IBossbarHud) class_310.method_1551().field_1705.method_1740()).mme$getBossbars().get(uuid);
        BossBarManager.INSTANCE.onBossBar(BossBarManager.BossBarEvent.UPDATE_NAME, uuid, bar);
    }

    /**
     * Color and style changes both report UPDATE_STYLE, which also refreshes the cached name.
     */
    public void method_34101(UUID id, class_1259.class_1260 color, class_1259.class_1261 style) {
        class_345 bar = ((IBossbarHud) class_310.method_1551().field_1705.method_1740()).mme$getBossbars().get(id);
        BossBarManager.INSTANCE.onBossBar(BossBarManager.BossBarEvent.UPDATE_STYLE, id, bar);
    }

    /**
     * Changes to the sky, music and fog flags are reported as UPDATE_PROPERTIES, which does not
     * touch the cached name.
     */
    public void method_34104(UUID uuid, boolean darkenSky, boolean dragonMusic, boolean thickenFog) {
        class_345 bar = ((IBossbarHud) class_310.method_1551().field_1705.method_1740()).mme$getBossbars().get(uuid);
        BossBarManager.INSTANCE.onBossBar(BossBarManager.BossBarEvent.UPDATE_PROPERTIES, uuid, bar);
    }
}
