/*
 * Self-installer that runs when the mod jar is launched directly. It finds its own jar and does
 * nothing unless it is running from a .jar file. If the jar already sits in the default mods
 * folder, or two levels below a folder holding a .fabric directory, it only says so. Otherwise it
 * asks for a target directory, copies the jar there and starts a shell command that deletes the
 * original after a short delay, while this process exits. findDefaultInstallDir supplies both the
 * placement check and the chooser's starting folder.
 */
package dev.mme;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class Main {
	public static void main(String[] args) throws URISyntaxException {
		File currentJar = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// Running from a classes directory rather than a jar ends the program silently.
		if (!currentJar.getPath().endsWith(".jar")) return;
		// The second test checks the jar's grandparent: for instance/mods/x.jar it looks for
		// instance/.fabric.
		if (findDefaultInstallDir().resolve(currentJar.getName()).equals(currentJar.toPath()) || currentJar.getParentFile().getParentFile().toPath().resolve(".fabric").toFile().isDirectory()) {
			JOptionPane.showMessageDialog(null, findDefaultInstallDir());
			JOptionPane.showMessageDialog(null, "You have already placed this mod in a valid mods folder!", "MME Installer", JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			String message = "Choose a directory to move the mod into";
			String[] options = {"Exit", "Choose Directory"};
			// The return value is an index into options, so 1 means "Choose Directory"; "Exit"
			// gives 0 and closing the dialog gives -1, and both skip the copy.
			int choice = JOptionPane.showOptionDialog(
					null,
					message,
					"MME Installer",
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.INFORMATION_MESSAGE,
					null, options, options[1]
			);
			try {
				if (choice == 1) {
					// selectInstallLocation exits the JVM on cancel, so installLoc is never null
					// here.
					Path installLoc = selectInstallLocation(findDefaultInstallDir());
					// REPLACE_EXISTING overwrites a same-named jar already in the target folder.
					Files.copy(currentJar.toPath(), installLoc.resolve(currentJar.getName()), StandardCopyOption.REPLACE_EXISTING);
					JOptionPane.showMessageDialog(null, "Successfully moved the mod to " + installLoc, "MME Installer", JOptionPane.INFORMATION_MESSAGE);
					// In the jar's own folder the copy did nothing, so the jar stays where it is.
					if (Files.isSameFile(currentJar.toPath(), installLoc.resolve(currentJar.getName()))) System.exit(0);
					String os = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
					if (os.contains("win")) {
						// The ping of localhost with -n 2 acts as a delay of about a second before
						// del runs, giving this JVM time to exit and release the jar.
						Runtime.getRuntime().exec("cmd /c ping localhost -n 2 > nul && del \"" + currentJar.getAbsolutePath() + "\"");
					} else {
						// run through a shell so "&&" works; the path is passed as an argument, not spliced into the script
						Runtime.getRuntime().exec(new String[] {"sh", "-c", "sleep 2 && rm \"$0\"", currentJar.getAbsolutePath()});
					}
				}
			} catch (IOException ex) {
				JOptionPane.showConfirmDialog(null, ex, "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			}
			// Reached after a copy, after an error and after "Exit" alike.
			System.exit(0);
		}
	}
	/**
	 * Returns the chosen directory as an absolute path; cancelling ends the program instead of
	 * returning.
	 */
	private static Path selectInstallLocation(Path initialDir) {
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(initialDir.toFile());
		chooser.setDialogTitle("Select mod folder");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);

		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().toPath().toAbsolutePath();
		} else {
			System.exit(0);
		}

		// Only reached if System.exit returns, which it does not.
		return null;
	}

	/**
	 * On Windows with APPDATA set this gives APPDATA/.minecraft/mods, on macOS
	 * ~/Library/Application Support/minecraft/mods, and elsewhere ~/.minecraft/mods, or the
	 * Flatpak path if only that one exists.
	 */
	private static Path findDefaultInstallDir() {
		String os = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
		Path dir;

		if (os.contains("win") && System.getenv("APPDATA") != null) {
			dir = Paths.get(System.getenv("APPDATA")).resolve(".minecraft/mods");
		} else {
			// Falls back to the working directory when user.home is unset.
			String home = System.getProperty("user.home", ".");
			Path homeDir = Paths.get(home);

			if (os.contains("mac")) {
				dir = homeDir.resolve("Library").resolve("Application Support").resolve("minecraft/mods");
			} else {
				dir = homeDir.resolve(".minecraft/mods");

				if (!Files.exists(dir)) {
					// The Flatpak location is checked only when ~/.minecraft/mods does not exist.
					Path flatpack = homeDir.resolve(".var").resolve("app").resolve("com.mojang.Minecraft").resolve(".minecraft/mods");

					if (Files.exists(flatpack)) {
						dir = flatpack;
					}
				}
			}
		}

		// Absolute and normalized so the equals check in main can match the jar's own path.
		return dir.toAbsolutePath().normalize();
	}
}
