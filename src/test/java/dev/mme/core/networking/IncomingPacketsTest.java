/*
 * Drives packets through the client's network handler and checks what reaches chat. A
 * remove-message packet must not take a signed line out of chat. Spawn packets for splash potions
 * feed PotionNotifier, whose config is rewritten and reloaded before each case.
 */
package dev.mme.core.networking;

import com.google.gson.JsonParser;

import dev.mme.GameTest;
import dev.mme.features.misc.PotionNotifier;
import dev.mme.utils.FS;

import java.util.UUID;

import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_2604;
import net.minecraft.class_742;
import net.minecraft.class_7469;
import net.minecraft.class_7617;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class IncomingPacketsTest {
    private static class_742 player(String name, double x) {
        class_742 player = new class_742(GameTest.mc().field_1687, UUID.randomUUID(), class_2561.method_43470(name));
        player.method_33574(new class_243(x, 64, 0));
        GameTest.mc().field_1687.addEntity(player);
        return player;
    }

    /**
     * Builds a splash potion entity whose item carries the given SNBT data and places it at the
     * given x, at y 64 and z 0.
     */
    private static class_1686 potion(String snbt, double x) throws Exception {
        class_1799 stack = new class_1799("minecraft:splash_potion", 1);
        stack.setNbt(class_2522.method_10718(snbt));
        class_1686 potion = new class_1686(GameTest.mc().field_1687, stack);
        potion.method_33574(new class_243(x, 64, 0));
        return potion;
    }

    /**
     * Writes the JSON to potionnotifier.json and loads it, so each case fixes the mode, the names
     * and the closest-player setting.
     */
    private static void config(String json) throws Exception {
        FS.writeJsonFile(JsonParser.parseString(json), "potionnotifier.json");
        PotionNotifier.INSTANCE.load();
    }

    @Test
    void removeMessagePacketLeavesChatLine() {
        var mc = GameTest.mc();
        class_7469 sig = new class_7469(new byte[]{1, 2});
        mc.method_1562().onChatMessage(class_2561.method_43470("hello"), sig);
        // The packet names the signature that the line was sent with, yet "hello" must stay the
        // newest line.
        mc.method_1562().receive(new class_7617(sig));
        assertEquals("hello", mc.field_1705.method_1743().getMessages().get(0).comp_893().getString());
    }

    @Test
    void cluckingPotionReportedOnceWithOwner() throws Exception {
        var mc = GameTest.mc();
        config("{mode:'NOTIFY_ANNOYING',potion_names:[],assumeClosestPlayer:false}");
        class_742 thrower = player("Thrower", 30);
        // The name is JSON text and the lore line reads "Clucking"; the potion is at x 3 and the
        // thrower stands at x 30.
        class_1686 potion = potion("{display:{Name:'\"Chicken Brew\"',Lore:['{\"text\":\"Clucking\",\"color\":\"gray\"}']}}", 3);
        potion.setOwner(thrower);
        mc.shown.clear();
        mc.method_1562().receive(new class_2604(potion));
        // The same entity arrives twice, but only one chat line is expected, so a repeated potion
        // is reported once.
        mc.method_1562().receive(new class_2604(potion));
        mc.field_1687.removeEntity(thrower);
        mc.field_1687.removeEntity(potion);
        // With assumeClosestPlayer off, the owner's name is reported, together with the potion's
        // own position.
        assertEquals(java.util.List.of("[chat] [MME] Thrower just used a Chicken Brew near you! (at 3,64,0)"), mc.shown);
    }

    @Test
    void configuredPotionNamesNearestPlayerWhenAssumed() throws Exception {
        var mc = GameTest.mc();
        config("{mode:'CONFIG_ONLY',potion_names:['Healing Mist'],assumeClosestPlayer:true}");
        // Near stands at x 20 and Far at x 21.5, so a potion at 20.5 is 0.5 from Near and 1 from
        // Far; Near is the closest, and x 20.5 is shown as 21.
        class_742 near = player("Near", 20), far = player("Far", 21.5);
        mc.shown.clear();
        try {
            mc.method_1562().receive(new class_2604(potion("{display:{Name:'\"Healing Mist\"'}}", 20.5)));
            // This potion is expected to be reported with SERVER as the thrower rather than any
            // player.
            mc.method_1562().receive(new class_2604(potion("{display:{Name:'\"Healing Mist\"'}}", 40)));
            // Not listed in potion_names, so CONFIG_ONLY mode reports nothing for it, even though
            // its lore reads Clucking.
            mc.method_1562().receive(new class_2604(potion("{display:{Name:'\"Chicken Brew\"',Lore:['\"Clucking\"']}}", 20)));
        } finally {
            mc.field_1687.removeEntity(near);
            mc.field_1687.removeEntity(far);
            config("{mode:'NOTIFY_ANNOYING',potion_names:[],assumeClosestPlayer:false}");
        }
        assertEquals(java.util.List.of("[chat] [MME] Near (assumed) just used a Healing Mist near you! (at 21,64,0)",
                "[chat] [MME] SERVER just used a Healing Mist near you! (at 40,64,0)"), mc.shown);
    }
}
