package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a whole text file; "utf8" (or an unknown name) reads UTF-8. A read error gives null.
 */
public final class TextFileReader {
    private TextFileReader() {
    }

    public static String read(File file, String charsetName) {
        Charset charset;
        try {
            charset = Charset.forName(charsetName);
        } catch (Exception e) {
            charset = StandardCharsets.UTF_8;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
