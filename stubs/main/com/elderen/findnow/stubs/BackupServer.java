// Stand-in for the backup server: keeps each backup as a file in the folder findnow-backup of this
// machine's temporary folder.
package com.elderen.findnow.stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackupServer {
    private static File file(String name) {
        File folder = new File(System.getProperty("java.io.tmpdir"), "findnow-backup");
        folder.mkdirs();
        return new File(folder, name + ".json");
    }

    public static void upload(String name, String data) throws IOException {
        Files.write(file(name).toPath(), data.getBytes(StandardCharsets.UTF_8));
    }

    /** The backup's data; throws when there is none. */
    public static String download(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }
}
