package dev.mme.core.config;

//this marks the implementing class as a feature that can be toggled on/off
public interface ToggleableFeature {
    String getFeatureId();

    default boolean isFeatureActive() {
        return Features.isActive(this);
    }

}
