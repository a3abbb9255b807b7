/*
 * Drives the mod through Server.run, feeding it lines of the form "NAME /command args" and
 * checking only the tail of what is printed. Each test starts with no save file and an empty
 * SetHome.homePositions. The tests then cover teleporting to saved homes, the limit on their
 * number, deleting, name completion, reloading after a simulated restart, and which entrypoints
 * start.
 */
package net.telneren.sethome;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs in target/run, through the stand-in server as it loads the mod.
class SetHomeTest {
    @BeforeEach
    void startClean() throws Exception {
        Files.deleteIfExists(Path.of("config/sethome_data.json"));
        // homePositions is static, so without this a home set in one test would still exist in the
        // next.
        SetHome.homePositions.clear();
    }

    private static void assertEnds(String end, String arg, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server.run(List.of(arg.split(" ")), new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true));
        assertTrue(out.toString().endsWith(end), out.toString());
    }

    @Test
    void homeTeleportsToTheCentreOfTheSavedBlock() throws Exception {
        // Homes are saved as whole block coordinates, and /home adds 0.5 to x and z: /tp 10.7 70
        // -3.2 gives block 10, 70, -4 and lands at 10.5, 70.0, -3.5.
        assertEnds("Alex is at 10.5, 70.0, -3.5, 0.0, 0.0\n[Alex] Teleported to home 'base'.\n"
                + "Alex is at -4.5, 60.0, 8.5, 0.0, 0.0\n[Alex] Teleported to home 'mine'.\n", "",
                "Alex /tp 10.7 70 -3.2", "Alex /sethome base", "Alex /tp -5 60 8", "Alex /sethome mine", "Alex /home base", "Alex /home mine");
    }

    @Test
    void aFourthHomeIsRefusedButOverwritingIsAllowed() throws Exception {
        // Three homes a, b and c exist, so d is refused, yet setting c again after /tp 1 2 3 moves
        // it to 1.5, 2.0, 3.5.
        assertEnds("[Alex] Home 'd' not found. Use /sethome <name> to create one.\n"
                + "Alex is at 1.5, 2.0, 3.5, 0.0, 0.0\n[Alex] Teleported to home 'c'.\n", "", "Alex /sethome a", "Alex /sethome b",
                "Alex /sethome c", "Alex /sethome d", "Alex /tp 1 2 3", "Alex /sethome c", "Alex /home d", "Alex /home c");
    }

    @Test
    void removehomeDeletesAndUnknownNamesAreNotFound() throws Exception {
        assertEnds("[Alex] Home 'base' deleted.\n[Alex] Home 'base' not found. Use /sethome <name> to create one.\n"
                + "[Alex] Home 'base' not found.\n", "",
                "Alex /sethome base", "Alex /removehome base", "Alex /home base", "Alex /removehome base");
    }

    @Test
    void completionListsOnlyThePlayersOwnHomes() throws Exception {
        // A line ending in Tab asks for completion of the last word: Alex gets his two homes
        // sorted, Steve's camp is left out, and Bob gets none.
        assertEnds("[base, mine]\n[]\n", "",
                "Alex /sethome mine", "Alex /sethome base", "Steve /sethome camp", "Alex /removehome \t", "Bob /removehome \t");
    }

    @Test
    void homesComeBackAfterARestartAndAnEmptyFileKeepsThem() throws Exception {
        assertEnds("[Alex] Home 'base' is set.\n", "", "Alex /tp 4 5 6", "Alex /sethome base");
        SetHome.homePositions.clear();
        assertEnds("Alex is at 4.5, 5.0, 6.5, 0.0, 0.0\n[Alex] Teleported to home 'base'.\n", "", "Alex /home base");
        Files.writeString(Path.of("config/sethome_data.json"), "");
        assertEnds("[Alex] Teleported to home 'base'.\n", "", "Alex /home base");
    }

    @Test
    void clientAndDatagenStartsRunTheirEntrypoints() throws Exception {
        // "client datagen" adds the client and data-generation kinds, and datagen ends the run
        // before any line is read, so /sethome never runs.
        assertEnds("Started client entrypoint net.telneren.sethome.SetHomeClient\n"
                + "Started fabric-datagen entrypoint net.telneren.sethome.SetHomeDataGenerator\n", "client datagen", "Alex /sethome base");
    }
}
