/*
 * Keeps named home positions for each player in a static in-memory map and offers three chat
 * commands that add, remove and teleport to them. onInitialize loads the JSON save file first and
 * then registers the commands through the Fabric command callback. sethome and removehome rewrite
 * the whole file after each change, while home only reads the map. The map is shared by the
 * command handlers, the suggestion provider and the save and load methods; on disk, each UUID
 * string maps home names to three-int coordinate arrays.
 */
package net.telneren.sethome;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SetHome implements ModInitializer {
    public static final String MOD_ID = "sethome";
    public static final Logger LOGGER = Logger.getLogger(MOD_ID);

    private static final Gson GSON = new Gson();
    private static final Path SAVE_PATH = Path.of("config/sethome_data.json");

    /**
     * Outer key is the player UUID from method_5667 and inner key is the home name. An inner map
     * is created only when that player first runs sethome, and removehome can leave it empty;
     * saveHomes still writes and counts an empty map.
     */
    public static final Map<UUID, Map<String, class_2338>> homePositions = new HashMap<>();

    // Suggests the calling player's own home names
    public static final SuggestionProvider<class_2168> HOME_SUGGESTIONS = (context, builder) -> {
        class_3222 player = context.getSource().method_44023();
        Map<String, class_2338> homes = homePositions.get(player.method_5667());
        // Players with no entry get an empty suggestion list rather than an error.
        if (homes != null) {
            class_2172.method_9265(homes.keySet(), builder);
        }
        return builder.buildFuture();
    };

    @Override
    public void onInitialize() {
        // Loading runs before command registration so that the map already holds saved homes when
        // any command or suggestion first reads it.
        loadHomes();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // StringArgumentType.word() accepts a single unquoted word, so home names cannot
            // contain spaces.
            dispatcher.register(class_2170.method_9247("sethome")
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                String homeName = StringArgumentType.getString(ctx, "name");
                                class_2338 pos = player.method_24515();
                                UUID uuid = player.method_5667();
                                // computeIfAbsent gives a first-time player an empty map, so the
                                // size check below sees 0.
                                Map<String, class_2338> playerHomes = homePositions.computeIfAbsent(uuid, k -> new HashMap<>());
                                // At most three homes per player; overwriting an existing one is always allowed
                                if (!playerHomes.containsKey(homeName) && playerHomes.size() >= 3) {
                                    // Example: with homes a, b and c, "/sethome a" falls through
                                    // and overwrites a, while "/sethome d" ends here with nothing
                                    // stored or saved.
                                    player.method_7353(class_2561.method_43470("You can only have up to 3 homes. Delete one before adding another."), false);
                                    // The result is 1 on rejection too, so the dispatcher sees
                                    // every run of this command as successful.
                                    return 1;
                                }
                                playerHomes.put(homeName, pos);
                                // Saving right after each change keeps the file matching memory;
                                // the whole file is rewritten, not only this player's part.
                                saveHomes();
                                player.method_7353(class_2561.method_43470("Home '" + homeName + "' is set."), false);
                                return 1;
                            })));

            dispatcher.register(class_2170.method_9247("removehome")
                    .then(class_2170.method_9244("name", StringArgumentType.word()).suggests(HOME_SUGGESTIONS)
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                String homeName = StringArgumentType.getString(ctx, "name");
                                Map<String, class_2338> homes = homePositions.get(player.method_5667());
                                // Both an unknown name and a player with no homes reach the
                                // not-found branch, which leaves the file untouched.
                                if (homes != null && homes.containsKey(homeName)) {
                                    homes.remove(homeName);
                                    saveHomes();
                                    player.method_7353(class_2561.method_43470("Home '" + homeName + "' deleted."), false);
                                } else {
                                    player.method_7353(class_2561.method_43470("Home '" + homeName + "' not found."), false);
                                }
                                return 1;
                            })));

            dispatcher.register(class_2170.method_9247("home")
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                String homeName = StringArgumentType.getString(ctx, "name");
                                Map<String, class_2338> homes = homePositions.get(player.method_5667());
                                if (homes != null && homes.containsKey(homeName)) {
                                    class_2338 pos = homes.get(homeName);
                                    // The position's first and third coordinates get 0.5 added,
                                    // the second is used as is, and the player's own method_36454
                                    // and method_36455 values pass through unchanged. Example: a
                                    // home stored as (10, 64, -3) sends the player to (10.5, 64.0,
                                    // -2.5) in the world from method_51469.
                                    player.method_14251(player.method_51469(),
                                            pos.method_10263() + 0.5,
                                            pos.method_10264(),
                                            pos.method_10260() + 0.5,
                                            player.method_36454(), player.method_36455());
                                    player.method_7353(class_2561.method_43470("Teleported to home '" + homeName + "'."), false);
                                } else {
                                    player.method_7353(class_2561.method_43470("Home '" + homeName + "' not found. Use /sethome <name> to create one."), false);
                                }
                                return 1;
                            })));
        });
    }

    /**
     * Converts every position into UUID-string and int-array form so Gson writes plain JSON
     * arrays, then overwrites the file. An IOException is only logged, and the in-memory map is
     * kept.
     */
    public static void saveHomes() {
        try {
            // Creates the config directory when it is missing; an existing directory is left as it
            // is.
            Files.createDirectories(SAVE_PATH.getParent());
            Map<String, Map<String, int[]>> data = new HashMap<>();
            for (Map.Entry<UUID, Map<String, class_2338>> playerEntry : homePositions.entrySet()) {
                Map<String, int[]> homes = new HashMap<>();
                for (Map.Entry<String, class_2338> homeEntry : playerEntry.getValue().entrySet()) {
                    class_2338 pos = homeEntry.getValue();
                    // The array order is first, second, third coordinate, and loadHomes reads it
                    // back in the same order.
                    homes.put(homeEntry.getKey(), new int[]{pos.method_10263(), pos.method_10264(), pos.method_10260()});
                }
                data.put(playerEntry.getKey().toString(), homes);
            }
            try (Writer writer = Files.newBufferedWriter(SAVE_PATH)) {
                GSON.toJson(data, writer);
            }
            LOGGER.info("Saved " + data.size() + " players' homes.");
        } catch (IOException e) {
            LOGGER.warning("Failed to save homes: " + e.getMessage());
        }
    }

    /**
     * When the file is absent, the map keeps whatever it already holds and nothing is logged.
     */
    public static void loadHomes() {
        if (Files.exists(SAVE_PATH)) {
            try (Reader reader = Files.newBufferedReader(SAVE_PATH)) {
                Type type = new TypeToken<Map<String, Map<String, int[]>>>() {}.getType();
                Map<String, Map<String, int[]>> data = GSON.fromJson(reader, type);
                // An empty save file yields no data
                if (data == null) {
                    return;
                }
                // Clearing happens only after a non-null parse, so loaded data replaces the map
                // instead of merging with it.
                homePositions.clear();
                for (Map.Entry<String, Map<String, int[]>> playerEntry : data.entrySet()) {
                    // Keys must be UUID strings in the form saveHomes writes with UUID.toString.
                    UUID uuid = UUID.fromString(playerEntry.getKey());
                    Map<String, class_2338> homes = new HashMap<>();
                    for (Map.Entry<String, int[]> homeEntry : playerEntry.getValue().entrySet()) {
                        int[] pos = homeEntry.getValue();
                        // Each array is expected to hold at least three ints, in saveHomes' order.
                        homes.put(homeEntry.getKey(), new class_2338(pos[0], pos[1], pos[2]));
                    }
                    homePositions.put(uuid, homes);
                }
                LOGGER.info("Loaded " + homePositions.size() + " players' homes.");
            } catch (IOException e) {
                // An IOException, such as one from opening the file, is logged instead of thrown.
                LOGGER.warning("Failed to load homes: " + e.getMessage());
            }
        }
    }
}
