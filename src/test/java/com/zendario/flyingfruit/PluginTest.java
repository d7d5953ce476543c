/*
 * Gives each test a server on a temporary folder with console output captured; start boots the
 * plug-in and runs lines, run feeds more and returns only what they printed.
 */
package com.zendario.flyingfruit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

abstract class PluginTest {
    @TempDir
    File folder;
    Server server;
    private ByteArrayOutputStream out;

    String start(String... lines) throws ReflectiveOperationException {
        out = new ByteArrayOutputStream();
        server = new Server(folder, new PrintStream(out, true));
        return run(lines);
    }

    String run(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
        String printed = out.toString();
        // Clearing after each read keeps the output of separate run calls apart.
        out.reset();
        return printed;
    }

    Path configFile() throws IOException {
        return Files.createDirectories(folder.toPath().resolve("plugins/FlyingFruit")).resolve("config.json");
    }

    void config(String json) throws IOException {
        Files.writeString(configFile(), json);
    }
}
