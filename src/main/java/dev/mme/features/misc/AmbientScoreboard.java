/*
 * Builds a two-line scoreboard with the current location at index 0 and the proxy at index 1, then
 * corrects it with delayed tasks. initScoreboard shuts down Splits and hides the board. Only when
 * the feature is active does it pass content to Scoreboard.init and record that call's trace in
 * lastTrace. Each delayed task compares lastTrace by identity with Scoreboard.getLastInitTrace and
 * drops its update if another init has happened since.
 */
package dev.mme.features.misc;

import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.monumenta.ShardManager;
import dev.mme.core.render.Scoreboard;
import dev.mme.core.render.components.BaseScoreboard;
import dev.mme.core.text.TextBuilder;
import dev.mme.features.strikes.Splits;
import dev.mme.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;

public class AmbientScoreboard extends BaseScoreboard implements ToggleableFeature {

    public static final AmbientScoreboard INSTANCE = new AmbientScoreboard();
    private AmbientScoreboard() {}

    private final List<class_2561> content = new ArrayList<>();
    private StackTraceElement[] lastTrace;

    public void init(String loc) {
        this.content.clear();

        this.content.add(new TextBuilder(String.format(Locale.US, " §7⏣ §c%s", loc)).build());
        String proxy = ShardManager.getProxy();
        this.content.add(new TextBuilder(" Proxy: §7"+proxy).build());

        // While the proxy is unknown, a task polls it every 100 ms up to 50 times. It then
        // rewrites index 1 with whatever it reads, even if that is still "unknown".
        if("unknown".equals(proxy)) {
            Utils.scheduleTask(0, () -> {
                // wait up to 5 seconds for the proxy to become known
                for (int i = 0; i < 50; i++) {
                    if (!"unknown".equals(ShardManager.getProxy())) {
                        break;
                    }
                    Utils.sleep(100);
                }

                if(lastTrace != Scoreboard.getLastInitTrace()) return;
                this.setText(new TextBuilder(" Proxy: §7"+ShardManager.getProxy()).build(), 1);
            });
        }

        // After 1000 ms, if the location no longer equals loc, the shard is refreshed and index 0
        // is rewritten with the new location.
        Utils.scheduleTask(1000, () -> {
            if(lastTrace != Scoreboard.getLastInitTrace()) return;
            if(!loc.equals(ShardManager.getLocation())) {
                Scoreboard.updateShard();
                this.setText(new TextBuilder(String.format(Locale.US, " §7⏣ §c%s", ShardManager.getLocation())).build(), 0);
            }
        });

        initWidgets();
    }

    private void initWidgets() {
        initScoreboard();
    }

    private void initScoreboard() {
        Splits.INSTANCE.shutdown();

        Scoreboard.setOnD2DInit(null);
        Scoreboard.setVisibility(false);
        if(isFeatureActive()) {
            Scoreboard.init(content);
            lastTrace = Scoreboard.getLastInitTrace();
        }
    }

    @Override
    public String getFeatureId() {
        return "ambientscoreboard";
    }

}
