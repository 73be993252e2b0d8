/*
 * Loads and initialises each named solver class through Class.forName so its static initialiser
 * runs. A class that cannot be found throws and skips every load after it.
 */
package dev.mme.features.solvers;

public abstract class SolverManager {
    public static void init() throws ClassNotFoundException {
        //Tesseract Solver
        Class.forName("dev.mme.features.solvers.tesseracts.UnpoweredTesseract");
        Class.forName("dev.mme.features.solvers.tesseracts.MagentaTesseract");
        Class.forName("dev.mme.features.solvers.tesseracts.LightBlueTesseract");
        Class.forName("dev.mme.features.solvers.tesseracts.OrangeTesseract");

        //Quest Solver
        Class.forName("dev.mme.features.solvers.quests.SilverSkinned");
    }
}
