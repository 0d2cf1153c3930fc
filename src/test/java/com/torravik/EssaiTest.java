/*
 * Starts the game in a separate JVM with the essai property set, then checks that the scripted run
 * exits with status 0 and logs the expected [essai] lines.
 */
package com.torravik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Le lancement du README, dans une JVM a part : Essai joue jusqu'au bout et le jeu s'arrete seul. */
class EssaiTest {

    private static List<String> lancer(String valeur, Path dossier) throws Exception {
        // The child uses this JVM's java binary and classpath, and each run gets its own fresh
        // game directory.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Dmoreblock_furniture.essai=" + valeur,
                "net.minecraft.client.main.Main", "--gameDir", dossier.toString())
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot stall the child. The whole log
        // becomes the failure message if the exit status is not 0.
        List<String> lignes = new String(p.getInputStream().readAllBytes()).lines().toList();
        assertEquals(0, p.waitFor(), String.join("\n", lignes));
        return lignes.stream().filter(l -> l.startsWith("[essai]")).toList();
    }

    @Test
    void lesGestesReussissentTous() throws Exception {
        List<String> lignes = lancer("gestes", Files.createTempDirectory("essai"));
        assertEquals(9, lignes.stream().filter(l -> l.startsWith("[essai] GESTE") && l.endsWith(": OK")).count(), lignes.toString());
        assertFalse(lignes.toString().contains("ECHEC"));
    }

    @Test
    void toutLeCatalogueEstFilme() throws Exception {
        Path dossier = Files.createTempDirectory("essai");
        List<String> lignes = lancer("true", dossier);
        // Three photos per furniture entry plus five more, each expected both as a log line and as
        // a file in screenshots.
        int photos = 3 * Mobilier.MEUBLES.size() + 4 + 1;
        assertEquals(photos, lignes.stream().filter(l -> l.startsWith("[essai] photo")).count());
        assertEquals(photos, new File(dossier.toFile(), "screenshots").list().length);
        assertFalse(lignes.toString().contains("inconnu") || lignes.toString().contains("introuvable") || lignes.toString().contains("ECHEC"));
    }
}
