// The example session of the README's start command (a driver of the stand-in client, not a stand-in): a few server
// events and player actions, and what the player sees of them.
package net.minecraft.client.main;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_634;

public class Example {
    public static void main(String[] args) throws InterruptedException {
        class_310 mc = class_310.method_1551();
        class_634 server = mc.method_1562();
        mc.method_1574();
        server.onPlayerListHeader(class_2561.method_43470("Connected to proxy: <proxy-1> shard: <valley>"), class_2561.method_43470(""));
        server.onGameMessage(class_2561.method_43470("Transferring you to valley"));
        server.onGameJoin(class_5321.of(new class_2960("minecraft", "dimension"), new class_2960("monumenta", "valley")));
        // a quest NPC offers one option: the player sneaks to take it
        server.onGameMessage(class_2561.class_2562.method_10877("{\"text\":\"[Take the quest]\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/questtrigger 42\"}}"));
        mc.keyboard.press(340);
        for (int i = 0; i < 3; i++) mc.method_1574();
        mc.keyboard.release(340);
        mc.method_1574();
        Thread.sleep(300);
        mc.render();
    }
}
