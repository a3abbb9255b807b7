// Stand-in for Fabric Loader and the game server hosting the mod: starts the entrypoints that each
// fabric.mod.json names, then runs each typed line "NAME /command args" as player NAME.
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class Server {
    record Mod(Map<String, List<String>> entrypoints) {
    }

    public static void main(String[] args) throws Exception {
        run(List.of(args), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    // "client" starts the client entrypoints too; "datagen" the data-generation ones, and then it ends.
    public static void run(List<String> args, BufferedReader in, PrintStream out) throws Exception {
        List<String> kinds = new ArrayList<>(List.of("main"));
        args.forEach(arg -> kinds.add(arg.equals("datagen") ? "fabric-datagen" : arg));
        ClassLoader loader = Server.class.getClassLoader();
        List<Mod> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                mods.add(new Gson().fromJson(reader, Mod.class));
            }
        }
        for (String kind : kinds) {
            for (Mod mod : mods) {
                for (String name : mod.entrypoints().getOrDefault(kind, List.of())) {
                    Object entrypoint = loader.loadClass(name).getConstructor().newInstance();
                    switch (kind) {
                        case "main" -> ((ModInitializer) entrypoint).onInitialize();
                        case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                        default -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                    }
                    out.println("Started " + kind + " entrypoint " + name);
                }
            }
        }
        if (args.contains("datagen")) {
            return;
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // Both extra arguments are null here, unlike Fabric API, which passes the registry access
        // and the registration environment.
        CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, null));
        String usage = "Type NAME /command args, or end a line with Tab to complete it.";
        out.println(usage);
        class_3218 world = new class_3218();
        Map<String, class_3222> players = new HashMap<>();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" /", 2);
            if (words.length < 2) {
                out.println(usage);
                continue;
            }
            class_3222 player = players.computeIfAbsent(words[0], name -> new class_3222(name, world, out));
            String command = words[1];
            try {
                if (command.endsWith("\t")) {
                    out.println(dispatcher.complete(command.substring(0, command.length() - 1), new class_2168(player)));
                } else if (command.startsWith("tp ")) {
                    String[] to = command.split(" ");
                    player.method_14251(world, Double.parseDouble(to[1]), Double.parseDouble(to[2]),
                            Double.parseDouble(to[3]), player.method_36454(), player.method_36455());
                } else {
                    dispatcher.execute(command, new class_2168(player));
                }
            } catch (RuntimeException e) {
                out.println(e.getMessage());
            }
        }
    }
}
