/*
 * Walks each unpacked library's res folder under AAR_DIR and rewrites it so the older aapt accepts
 * it. Folders qualified with an API level above MAX_SDK are deleted whole. In the other folders,
 * XML under a values folder goes through fixValues, while other XML has "@id/" references turned
 * into "@+id/". A file is written only when its text changed, so a second run finds nothing to do.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites the unpacked AARs' aapt2-era resources into what Debian's aapt v1 accepts. Works on the
 * copies under target/aar only; running it again changes nothing.
 * Usage: java FixAarResources.java MAX_SDK AAR_DIR
 */
public class FixAarResources {
    /**
     * Matches a folder name ending in an API qualifier and captures the level; for example
     * "values-v31" gives 31, while "values-night" doesn't match.
     */
    private static final Pattern VERSIONED_DIR = Pattern.compile(".*-v(\\d+)$");
    /**
     * Matches one opening attr tag whose name is in the android namespace, from "<attr" up to the
     * first ">".
     */
    private static final Pattern ANDROID_ATTR = Pattern.compile("<attr [^>]*name=\"android:[^>]*>");

    public static void main(String[] args) throws IOException {
        int maxSdk = Integer.parseInt(args[0]);
        List<Path> resDirs;
        try (Stream<Path> s = Files.list(Path.of(args[1]))) {
            resDirs = s.map(p -> p.resolve("res")).filter(Files::isDirectory).collect(Collectors.toList());
        }
        for (Path res : resDirs) {
            List<Path> dirs;
            try (Stream<Path> s = Files.list(res)) {
                dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
            }
            for (Path dir : dirs) {
                Matcher m = VERSIONED_DIR.matcher(dir.getFileName().toString());
                // With MAX_SDK 28, "values-v31" is deleted, while "values-v28" and "layout-v21"
                // are kept and go on to be fixed.
                if (m.matches() && Integer.parseInt(m.group(1)) > maxSdk) {
                    deleteTree(dir);
                    continue;
                }
                boolean values = dir.getFileName().toString().startsWith("values");
                List<Path> files;
                try (Stream<Path> s = Files.list(dir)) {
                    files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
                }
                for (Path f : files) {
                    String in = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                    // Turning references into declarations lets a layout name an id that no values
                    // file declares.
                    String out = values ? fixValues(in) : in.replace("=\"@id/", "=\"@+id/");
                    if (!out.equals(in)) {
                        Files.write(f, out.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
    }

    private static String fixValues(String in) {
        String out = in.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        out = out.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        Matcher m = ANDROID_ATTR.matcher(out);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Only the matched tag is rewritten, so format is stripped from android: attrs alone;
            // quoteReplacement keeps any "$" or "\" in the tag literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
        }
        out = m.appendTail(sb).toString();
        // This runs after the format strip, so "<attr name="android:lStar" format="float"/>" has
        // already become the bare tag this replace looks for.
        out = out.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        return out;
    }

    private static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child path ahead of its parent, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
