package dev.mme.features.solvers;

import dev.mme.core.config.ToggleableFeature;

/**
 * Implementing types share the feature id "tesseractsolvers", so one setting toggles them all.
 */
public interface TesseractSolver extends ToggleableFeature {

    @Override
    default String getFeatureId() {
        return "tesseractsolvers";
    }

}
