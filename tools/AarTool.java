// Build helper (single-file Java program, JDK only), run by exec-maven-plugin in generate-sources.
// Unpacks the AARs that Maven resolved, links the app's resources with theirs through Debian's aapt,
// writes the R classes and the file Robolectric reads to find the manifest and the resource apk.
// Usage: java tools/AarTool.java <basedir> <build directory> <android package> <framework-res.apk>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
    /**
     * Both are set once at the start of main, before any helper runs; aars reads its list files
     * from target, and every output path is resolved against base or target.
     */
    static Path base, target;

    /**
     * The steps depend on each other in order: unpack the AARs, link everything with aapt, copy
     * and write the R classes from aapt's output, then write the Robolectric config.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String pkg = args[2];
        Path framework = Paths.get(args[3]);
        // Each list may be missing, which gives no AARs of that kind.
        List<Path> mainAars = aars("aars-main.txt"), testAars = aars("aars-test.txt");
        List<String> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Map<String, Path> libraries = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            // Each AAR gets a folder named after its file without the .aar suffix, so foo-1.2.aar
            // unpacks to aar/foo-1.2.
            Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // The .done marker is written only after unpack returns, so an unpack that failed part
            // way is redone on the next run, and finished folders are not unpacked again.
            if (!Files.exists(dir.resolve(".done"))) {
                unpack(aar, dir, target.resolve("classes"));
                Files.writeString(dir.resolve(".done"), "");
            }
            // resDirs keeps the order of aars-main.txt, and that becomes the order of the library
            // -S options given to aapt below.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets").toString());
            Path rtxt = dir.resolve("R.txt");
            // Only AARs with a non-empty R.txt take part in the R-class step below.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) libraries.put(dir.toString(), rtxt);
        }
        // Test AARs only add classes to test-classes; their res and assets are unpacked but never
        // passed to aapt.
        for (Path aar : testAars) {
            Path dir = target.resolve("aar-test").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            if (!Files.exists(dir.resolve(".done"))) {
                unpack(aar, dir, target.resolve("test-classes"));
                Files.writeString(dir.resolve(".done"), "");
            }
        }
        Path aaptOut = target.resolve("aapt");
        Path javaOut = aaptOut.resolve("java");
        Files.createDirectories(javaOut);
        // The app's own res is the first -S, and aapt lets the first match win, so an app resource
        // overrides a library resource with the same name; --output-text-symbols writes the linked
        // R.txt into aaptOut.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-J", javaOut.toString(), "--output-text-symbols", aaptOut.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (String assets : assetDirs) { cmd.add("-A"); cmd.add(assets); }
        // inheritIO sends aapt's messages to the build log, and a non-zero exit stops the tool
        // before any R class or config file is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R.java as aapt wrote it, then one R class per library package with the linked ids.
        Path gen = target.resolve("generated-sources/r");
        Path appR = javaOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        writeIfChanged(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), Files.readString(appR));
        // Keys look like "attr foo" and map to the full linked line, which holds the id that aapt
        // actually gave that resource.
        Map<String, String> table = symbols(aaptOut.resolve("R.txt"));
        Map<String, Set<String>> packages = new TreeMap<>();
        StringBuilder missing = new StringBuilder();
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            String libPkg = manifestPackage(Paths.get(lib.getKey()).resolve("AndroidManifest.xml"));
            // A library in the app's own package is skipped, because its R.java would land on the
            // same path as the app's R.java written just above.
            if (libPkg == null || libPkg.equals(pkg)) continue;
            // Two AARs with the same package merge their keys into one set and so share one
            // generated R class.
            Set<String> keys = packages.computeIfAbsent(libPkg, k -> new TreeSet<>());
            for (String key : symbols(lib.getValue()).keySet()) {
                // A library symbol gets the id from the app's linked R.txt, not the one in the
                // library's R.txt; a symbol that aapt did not link is listed in
                // missing-symbols.txt and left out of the class.
                if (table.containsKey(key)) keys.add(key);
                else missing.append(libPkg).append(' ').append(key).append('\n');
            }
        }
        // The file is rewritten on every run and is empty when nothing is missing.
        Files.writeString(aaptOut.resolve("missing-symbols.txt"), missing);
        for (Map.Entry<String, Set<String>> p : packages.entrySet()) {
            StringBuilder java = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            String type = null;
            // The sort keeps keys of one type together, so each nested class is opened once;
            // List.sort is stable, so the TreeSet's order by name holds within each type.
            for (String key : sortedByType(p.getValue())) {
                String t = key.substring(0, key.indexOf(' '));
                if (!t.equals(type)) {
                    if (type != null) java.append("  }\n");
                    java.append("  public static final class ").append(t).append(" {\n");
                    type = t;
                }
                // For example "int[] styleable Foo { 0x7f010000, 0x7f010001 }" splits into jtype
                // int[], name Foo and value "{ 0x7f010000, 0x7f010001 }", which is written as new
                // int[] { ... }.
                String[] parts = table.get(key).split(" ", 4);
                String jtype = parts[0], name = parts[2], value = parts[3];
                java.append("    public static final ").append(jtype).append(' ').append(name).append(" = ")
                        .append(jtype.equals("int[]") ? "new int[] " + value : value).append(";\n");
            }
            if (type != null) java.append("  }\n");
            java.append("}\n");
            writeIfChanged(gen.resolve(p.getKey().replace('.', '/')).resolve("R.java"), java.toString());
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The manifest given is the app's source manifest as it stands; the AAR manifests are not
        // merged into it.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pkg + "\n");
    }

    static List<Path> aars(String list) throws IOException {
        List<Path> out = new ArrayList<>();
        Path file = target.resolve(list);
        if (!Files.exists(file)) return out;
        // For example, an empty list file trims to "", which splits into one entry that is dropped
        // for not ending in .aar, as are plain jars.
        for (String p : Files.readString(file).trim().split(File.pathSeparator))
            if (p.endsWith(".aar")) out.add(Paths.get(p));
        return out;
    }

    static void unpack(Path aar, Path dir, Path classes) throws IOException {
        Files.createDirectories(dir);
        Files.createDirectories(classes);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // Jars go into the shared classes folder; res, assets, the manifest and R.txt go
                // into the AAR's own folder; every other entry is ignored.
                if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) {
                    try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classes); }
                } else if (name.startsWith("res/") || name.startsWith("assets/")
                        || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                    Path out = dir.resolve(name);
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res/ passes through normalize; binary files such as PNGs are
                    // copied byte for byte.
                    if (name.startsWith("res/") && name.endsWith(".xml"))
                        data = normalize(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, data);
                }
            }
        }
    }

    static void unzipClasses(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // META-INF is skipped except for META-INF/services, so service registrations stay on
            // the classpath; REPLACE_EXISTING lets a later jar overwrite a same-named file from an
            // earlier one.
            if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")) continue;
            Path out = classes.resolve(name);
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // aapt2-only forms that Debian's aapt v1 rejects, rewritten in AAR resources only.
    static String normalize(String name, String xml) {
        if (name.startsWith("res/values")) {
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>").matcher(xml);
            StringBuffer sb = new StringBuffer();
            // Within each declare-styleable, the format is dropped from android: attributes in
            // either attribute order, so <attr format="color" name="android:textColor" becomes
            // <attr name="android:textColor"; quoteReplacement keeps any $ or backslash in the
            // block literal.
            while (m.find())
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll(
                        "<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"")));
            m.appendTail(sb);
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">50%</item>.
            xml = sb.toString().replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else if (name.matches("res/(layout|menu|xml)[^/]*/.*")) {
            // The pattern also matches qualified folders such as layout-v21; with "@+id/" an id
            // that is only referenced there is also declared.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    // "type name" -> the whole R.txt line ("int attr foo 0x7f010000").
    static Map<String, String> symbols(Path rtxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Lines with fewer than four space-separated fields are skipped, and a later line with
            // the same key replaces the earlier one.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) out.put(parts[1] + " " + parts[2], line);
        }
        return out;
    }

    static List<String> sortedByType(Set<String> keys) {
        List<String> list = new ArrayList<>(keys);
        // Only the type is compared, so keys of the same type keep their order.
        list.sort(Comparator.comparing((String k) -> k.substring(0, k.indexOf(' '))));
        return list;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." match anywhere in the file; the XML is not parsed.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void writeIfChanged(Path file, String text) throws IOException {
        // A file with the same text is left untouched, so its modification time does not change.
        if (Files.exists(file) && Files.readString(file).equals(text)) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }
}
