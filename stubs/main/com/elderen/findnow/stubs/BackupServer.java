// Stand-in for the backup server: keeps each backup as a file in a folder on this machine, the
// system property findnow.backup.dir or findnow-backup in the temporary folder.
package com.elderen.findnow.stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackupServer {
    private static File file(String name) {
        File folder = new File(System.getProperty("findnow.backup.dir",
                new File(System.getProperty("java.io.tmpdir"), "findnow-backup").getPath()));
        folder.mkdirs();
        return new File(folder, name + ".json");
    }

    public static void upload(String name, String data) {
        try {
            Files.write(file(name).toPath(), data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Backup failed", e);
        }
    }

    /** The backup's data, or null when there is none. */
    public static String download(String name) {
        try {
            return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
