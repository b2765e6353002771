/*
 * For every subfolder of AAR_DIR, each .aar is checked with usesSupportLibrary. Matching ones go
 * through one jetifier Processor into a ".jetified" file beside the original, which is then moved
 * over the original. The processor and its default config are built once and reused for every AAR.
 * A missing or unreadable AAR_DIR ends the run without doing anything.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Rewrites, in place, the copied AARs that were built against the old android.support libraries
 * (material-dialogs, materialprogressbar, daimajia slider) so that their classes and resource XML
 * name the androidx classes on the class path instead. An AAR is rewritten when its classes.jar
 * holds no androidx class but refers to android/support/; the others are left alone. Uses the
 * jetifier-processor's default mapping. Run before the AARs are unpacked.
 * Usage: java -cp JETIFIER_CLASSPATH Jetify.java AAR_DIR
 */
public class Jetify {

    public static void main(String[] args) throws IOException {
        File[] dirs = new File(args[0]).listFiles(File::isDirectory);
        if (dirs == null) return;
        // reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion, timestampsPolicy
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        for (File dir : dirs) {
            File[] aars = dir.listFiles((d, name) -> name.endsWith(".aar"));
            if (aars == null) continue;
            for (File aar : aars) {
                if (!usesSupportLibrary(aar)) continue;
                File out = new File(aar.getPath() + ".jetified");
                processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
                // REPLACE_EXISTING lets the rewritten file take the original's name, so later
                // steps find it where the original was.
                Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("jetified " + aar.getName());
            }
        }
    }

    /**
     * Scans the classes.jar inside the AAR. It answers false as soon as any entry lies under
     * androidx/, and otherwise true when some class file's bytes contain "android/support/". An
     * AAR without a classes.jar counts as false.
     */
    private static boolean usesSupportLibrary(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            boolean support = false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (e.getName().startsWith("androidx/")) return false;
                    if (!support && e.getName().endsWith(".class")) {
                        // ISO_8859_1 maps every byte to one char, so the substring test sees the
                        // raw constant-pool text. Once one class matches, later classes are not
                        // read, but their names are still checked for androidx/.
                        support = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/");
                    }
                }
            }
            return support;
        }
    }
}
