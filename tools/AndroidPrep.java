/*
 * Prepares an Android build under plain Maven in a fixed order. The framework's attribute names
 * are dumped first, because copyRes needs them to filter the XML it rewrites. The resource and
 * generated folders are then cleared, the app's and each main AAR's res folders are copied into
 * target/res, and each one adds an -S option to a single aapt command. Only after aapt succeeds is
 * the merged R.txt it wrote read into a map keyed by "type name", and writeR looks up each
 * library's names in that map. Marker files let unpack skip AARs it has already unpacked when the
 * step runs again.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling (args: project dir, framework-res.apk).
 * Maven puts no AAR on a class path, so this unzips the classes of the AARs listed in
 * target/aar-main.txt into target/classes (test-only ones into target/test-classes), compiles
 * the app's resources together with the AARs' resources through Debian's aapt v1 into
 * target/app.ap_ and mcpe.mod.pixelmons.R, writes each library's R from its own R.txt names
 * with the merged ids, and writes Robolectric's test_config.properties.
 */
public class AndroidPrep {
    /**
     * Group 1 is the attribute name; the leading whitespace is part of the match, so dropUnknown
     * removes it together with the attribute.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"");
    /**
     * For example, the folder "values-v31" gives 31.
     */
    static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path frameworkRes = Path.of(args[1]);
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path gen = target.resolve("generated-sources/r");
        List<Path> mainAars = readList(target.resolve("aar-main.txt"));
        List<Path> testAars = readList(target.resolve("aar-test.txt"));
        // An AAR that both lists name is unpacked only into the main class folder.
        testAars.removeAll(mainAars);
        Set<String> frameworkAttrs = frameworkAttrs(frameworkRes);

        Path resRoot = target.resolve("res");
        // Clearing both folders keeps resources or R files of AARs that have since been removed
        // from lingering.
        deleteTree(resRoot);
        deleteTree(gen);
        // --output-text-symbols makes aapt write target/R.txt, which the merge step below reads.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-F", target.resolve("app.ap_").toString(),
                "-J", gen.toString(), "--output-text-symbols", target.toString()));
        copyRes(base.resolve("src/main/res"), resRoot.resolve("app"), frameworkAttrs);
        aapt.addAll(List.of("-S", resRoot.resolve("app").toString()));

        // Insertion order follows the AAR list, and AARs that share a manifest package pool their
        // R.txt lines under that one key.
        Map<String, List<String>> libraryNames = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            Path dir = unpack(aar, target.resolve("aars"), target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) {
                // Each AAR's resources go into a folder named after it, so aapt gets one -S folder
                // per library.
                Path res = resRoot.resolve(dir.getFileName());
                copyRes(dir.resolve("res"), res, frameworkAttrs);
                aapt.addAll(List.of("-S", res.toString()));
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR with no manifest package or no R.txt gets no R class of its own.
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) {
                libraryNames.computeIfAbsent(pkg, k -> new ArrayList<>())
                        .addAll(Files.readAllLines(dir.resolve("R.txt")));
            }
        }
        // Test-only AARs add classes only; aapt never sees their resources.
        for (Path aar : testAars) {
            unpack(aar, target.resolve("aars"), target.resolve("test-classes"));
        }

        // The folder was deleted above and is recreated so that aapt has somewhere to write
        // R.java.
        Files.createDirectories(gen);
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // Lines have the form "type-of-value type name value", for example "int id some_name
            // <value>"; the limit of 4 keeps a styleable array value, which contains spaces, whole
            // in parts[3].
            String[] parts = line.split(" ", 4);
            merged.put(parts[1] + " " + parts[2], line);
        }
        String appPackage = manifestPackage(manifest);
        for (Map.Entry<String, List<String>> library : libraryNames.entrySet()) {
            // aapt already wrote the app's own R through -J, so only library packages are written
            // here.
            if (!library.getKey().equals(appPackage)) {
                writeR(gen, library.getKey(), library.getValue(), merged);
            }
        }

        // Robolectric reads this resource path from the test class path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("app.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> paths = new ArrayList<>();
        // An empty or blank list file yields an empty list.
        for (String entry : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!entry.isBlank()) {
                paths.add(Path.of(entry.trim()));
            }
        }
        return paths;
    }

    /** Unzips an AAR once into its own folder and its jars into the class folder. */
    static Path unpack(Path aar, Path aars, Path classes) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aars.resolve(name);
        // The marker is named after the class folder, so the same AAR unpacked for main classes
        // and for test classes is tracked separately. The marker is created last, so an
        // interrupted unpack is done again.
        Path done = dir.resolve(".unpacked-" + classes.getFileName());
        if (Files.exists(done)) {
            return dir;
        }
        try (InputStream in = Files.newInputStream(aar)) {
            unzip(in, dir, entry -> true);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            try (InputStream in = Files.newInputStream(jar)) {
                // The project's own androidx/lifecycle/ViewModelLazy.kt must be the class that runs.
                unzip(in, classes, entry -> !entry.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")
                        && !entry.equals("androidx/lifecycle/ViewModelLazy.class"));
            }
        }
        Files.createFile(done);
        return dir;
    }

    static void unzip(InputStream in, Path dir, Predicate<String> filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Entries whose normalized path would leave dir are skipped. Because
                // REPLACE_EXISTING is used, when two jars hold the same class, the jar unpacked
                // later wins.
                Path out = dir.resolve(entry.getName()).normalize();
                if (entry.isDirectory() || !out.startsWith(dir) || !filter.test(entry.getName())) {
                    continue;
                }
                // Archives may contain no directory entries, so each file's parent folders are
                // created as needed.
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Set<String> frameworkAttrs(Path frameworkRes) throws Exception {
        Process process = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString())
                .redirectErrorStream(true).start();
        // All output is read before waitFor so that aapt cannot block on a full pipe.
        String dump = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        Set<String> attrs = new HashSet<>();
        // Each "android:attr/<name>:" in the dump adds <name> to the set.
        Matcher matcher = Pattern.compile("android:attr/(\\w+):").matcher(dump);
        while (matcher.find()) {
            attrs.add(matcher.group(1));
        }
        return attrs;
    }

    /** Copies a res folder with the rewrites that aapt v1 and framework-res 29 need. */
    static void copyRes(Path from, Path to, Set<String> frameworkAttrs) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(from)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        for (Path file : files) {
            String folder = file.getParent().getFileName().toString();
            Matcher api = QUALIFIER_API.matcher(folder);
            // For example, "values-v31" is skipped and "drawable-v21" is kept; only the first -v
            // number in the folder name is checked.
            if (api.find() && Integer.parseInt(api.group(1)) >= 30) {
                continue;
            }
            // Navigation files move to xml, and the @navigation/ references in every XML file are
            // rewritten to @xml/ to match.
            if (folder.equals("navigation")) {
                folder = "xml";
            }
            Path out = to.resolve(folder).resolve(file.getFileName().toString());
            Files.createDirectories(out.getParent());
            if (!file.toString().endsWith(".xml")) {
                Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String xml = Files.readString(file).replace("@navigation/", "@xml/");
            if (folder.startsWith("values")) {
                // Turns each <id name="x"/> into the equivalent <item type="id" name="x"/> form.
                xml = xml.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Strips format from android: attribute declarations, covering both the name-first
                // and the format-first order.
                xml = xml.replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                // lStar is declared under a local name with its own format instead of being
                // referred to as a framework attribute.
                xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // Style items that set a framework attribute missing from the dumped set are
                // removed.
                xml = dropUnknown(xml, Pattern.compile("\\s*<item name=\"android:(\\w+)\">[^<]*</item>"), frameworkAttrs);
            } else {
                // Turns each reference to an id into a declaration, so an id used before it is
                // defined still gets created.
                xml = xml.replace("=\"@id/", "=\"@+id/");
                xml = dropUnknown(xml, ANDROID_ATTR, frameworkAttrs);
            }
            Files.writeString(out, xml);
        }
    }

    /**
     * Each match is kept verbatim or deleted depending on whether its group 1 is in the set;
     * quoteReplacement stops $ or \ in the kept text from being read as group references.
     */
    static String dropUnknown(String xml, Pattern pattern, Set<String> frameworkAttrs) {
        Matcher matcher = pattern.matcher(xml);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(out, frameworkAttrs.contains(matcher.group(1))
                    ? Matcher.quoteReplacement(matcher.group()) : "");
        }
        matcher.appendTail(out);
        return out.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        Matcher matcher = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
        // Returns the first package attribute in the manifest, or null if there is none.
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Writes a library's R with its own names and the ids of the merged R.txt. */
    static void writeR(Path gen, String pkg, List<String> names, Map<String, String> merged) throws IOException {
        Map<String, Set<String>> byType = new LinkedHashMap<>();
        for (String line : names) {
            String[] parts = line.split(" ", 4);
            // Names missing from the merged R.txt, and lines with fewer than three parts, are
            // dropped.
            if (parts.length >= 3 && merged.containsKey(parts[1] + " " + parts[2])) {
                // The merged line is stored instead of the library's own line, so the value comes
                // from the merged ids, and the set drops duplicates.
                byType.computeIfAbsent(parts[1], k -> new java.util.LinkedHashSet<>()).add(merged.get(parts[1] + " " + parts[2]));
            }
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Set<String>> type : byType.entrySet()) {
            java.append("    public static final class ").append(type.getKey()).append(" {\n");
            for (String line : type.getValue()) {
                String[] parts = line.split(" ", 4);
                // For example, "int id foo <value>" becomes "public static int foo = <value>;".
                java.append("        public static ").append(parts[0]).append(' ').append(parts[2]).append(" = ")
                        .append(parts[3]).append(";\n");
            }
            java.append("    }\n");
        }
        java.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                // Reverse order puts children before their parents, so each folder is already
                // empty when it is deleted.
                for (Path path : walk.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(path);
                }
            }
        }
    }
}
