/*
 * Runs as a single-file JDK program that prepares an Android app's sources, library classes and
 * resources for a Maven and Robolectric build. main sets the static base and target paths, which
 * every later step resolves against. It then mirrors the sources, reads the dependency list and
 * unpacks each AAR before anything reads target/aars. The aapt step runs only when a SHA-256 stamp
 * over this tool, the dependency list, the manifest and the res and assets trees changed or its
 * outputs are gone. When it runs, it reports duplicate classes, rewrites library res for aapt1,
 * adds a second framework package built from android-all and writes R classes from aapt's symbol
 * table; the Robolectric config is rewritten every time.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (JDK only): java tools/AndroidResources.java BASEDIR DEPENDENCIES_TXT
 * 1. mirrors src/main/java into target/src-main with hard links, leaving out the README's "Left-out files";
 * 2. unpacks the AARs of the dependency list, copies their classes into target/classes (test scope: target/test-classes);
 * 3. runs aapt (aapt1) over src/main/res and the AARs' res (rewritten for aapt1), writes compact R.java files;
 * 4. writes Robolectric's test_config.properties.
 */
public class AndroidResources {
    /**
     * The first framework package passed to aapt with -I; its resource dump also supplies, per
     * resource type, the type id that androidExtra checks every newer symbol against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set by main before any other step; every path the methods below read or write resolves
     * against them, so they hold the repository root and its target folder for the whole run.
     */
    static Path base, target;

    /**
     * One usable line of the dependency list. id() names the AAR's unpack folder, e.g. group g,
     * artifact a, version 1.0 gives target/aars/g_a-1.0.
     */
    record Dep(String group, String artifact, String type, String version, String scope, Path file) {
        String id() { return group + "_" + artifact + "-" + version; }
    }

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        mirrorSources();
        Path depList = Paths.get(args[1]);
        List<Dep> deps = readDeps(depList);
        List<Dep> aars = deps.stream().filter(d -> d.type.equals("aar")).collect(Collectors.toList());
        // Every AAR goes through unpackAar on each run, before the stamp check, because the stamp
        // guards only the aapt step and unpackAar keeps its own markers of what is done.
        for (Dep d : aars) unpackAar(d);
        String fingerprint = fingerprint(depList);
        Path stamp = target.resolve("android-resources.stamp");
        // The aapt step is skipped only when the stamp holds the same digest and both of its
        // outputs still exist, so deleting resources.ap_ or the R sources forces a rerun even with
        // unchanged inputs.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint)
                && Files.exists(target.resolve("resources.ap_")) && Files.isDirectory(target.resolve("generated-sources/r"))) {
            System.out.println("AndroidResources: resources up to date");
        } else {
            // The old stamp goes first: if checkDuplicates or resources throws, no stale stamp is
            // left to report the next run as up to date.
            Files.deleteIfExists(stamp);
            checkDuplicates(deps);
            // resources gets all dependencies, because it looks up android-all among them, and the
            // AARs in the order in which earlier res wins.
            resources(deps, order(aars));
            Files.writeString(stamp, fingerprint);
        }
        // Written on every run, whether or not aapt ran.
        testConfig();
    }

    // ---- 1. source mirror -------------------------------------------------------------------------------------

    static void mirrorSources() throws IOException {
        Map<String, Pattern> globs = leftOut();
        Set<String> used = new HashSet<>();
        Path src = base.resolve("src/main/java"), dst = target.resolve("src-main");
        Set<Path> keep = new HashSet<>();
        int out = 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        for (Path p : files) {
            String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
            // The first README glob, in README order, that matches the whole relative path
            // decides; its key goes into used, so globs that matched nothing can be warned about
            // after the loop.
            String hit = globs.entrySet().stream().filter(e -> e.getValue().matcher(rel).matches()).map(Map.Entry::getKey).findFirst().orElse(null);
            if (hit != null) { used.add(hit); out++; continue; }
            Path q = dst.resolve(rel);
            keep.add(q);
            // A file already hard-linked to its source (same file identity) is left alone;
            // anything else at that spot, such as a link to a since-replaced source file, is
            // deleted and relinked.
            if (Files.exists(q, LinkOption.NOFOLLOW_LINKS) && Files.isSameFile(p, q)) continue;
            Files.createDirectories(q.getParent());
            Files.deleteIfExists(q);
            // A hard link rather than a copy: edits written in place in src/main/java show in the
            // mirror without another run.
            Files.createLink(q, p);
        }
        if (Files.isDirectory(dst)) {
            List<Path> all;
            // Reverse order puts every folder after everything under it, so files are gone before
            // their folder is checked for emptiness.
            try (Stream<Path> s = Files.walk(dst)) { all = s.sorted(Comparator.reverseOrder()).collect(Collectors.toList()); }
            for (Path p : all) {
                // Folders emptied by this pass are removed, but the mirror root stays; files that
                // have no source any more, or that a glob now leaves out, are deleted.
                if (Files.isDirectory(p)) { try (Stream<Path> s = Files.list(p)) { if (s.findAny().isEmpty() && !p.equals(dst)) Files.delete(p); } }
                else if (!keep.contains(p)) Files.delete(p);
            }
        }
        for (String g : globs.keySet()) if (!used.contains(g)) System.out.println("AndroidResources: WARNING left-out glob matches no file: " + g);
        System.out.println("AndroidResources: " + keep.size() + " source files in the build, " + out + " left out (README.md)");
    }

    /** The "- `GLOB`: reason" lines of README.md's "## Left-out files" section. */
    static Map<String, Pattern> leftOut() throws IOException {
        Path readme = base.resolve("README.md");
        if (!Files.exists(readme)) throw new IllegalStateException("README.md not found: it holds the '## Left-out files' section");
        Map<String, Pattern> globs = new LinkedHashMap<>();
        boolean in = false, seen = false;
        // Matches list items such as - `com/app/Foo.kt`: reason or * `legacy/`: reason; group 1 is
        // the glob between the backticks, and a line with no colon after the backticks is not an
        // entry.
        Pattern line = Pattern.compile("^\\s*[-*]\\s+`([^`]+)`\\s*:.*");
        for (String l : Files.readAllLines(readme)) {
            // Any level-two heading ends the section and only one starting with '## Left-out
            // files' opens it; deeper headings such as '### x' don't start with '## ', so they
            // don't end it. seen stays true once the heading appears, even if it lists nothing.
            if (l.startsWith("## ")) { in = l.startsWith("## Left-out files"); seen |= in; continue; }
            Matcher m = line.matcher(l);
            // A glob listed twice keeps its first position in the map.
            if (in && m.matches()) globs.put(m.group(1), glob(m.group(1)));
        }
        if (!seen) throw new IllegalStateException("README.md has no '## Left-out files' section");
        return globs;
    }

    static Pattern glob(String g) {
        if (g.endsWith("/")) g += "**";
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < g.length(); i++) {
            char c = g.charAt(i);
            if (c == '*' && i + 1 < g.length() && g.charAt(i + 1) == '*') {
                i++;
                if (i + 1 < g.length() && g.charAt(i + 1) == '/') { i++; r.append("(?:.*/)?"); } else r.append(".*");
            } else if (c == '*') r.append("[^/]*");
            else if (c == '?') r.append("[^/]");
            else r.append(Pattern.quote(String.valueOf(c)));
        }
        // Callers use matches(), so the pattern must cover the whole relative path, not just a
        // part of it.
        return Pattern.compile(r.toString());
    }

    // ---- 2. dependencies and AAR classes ----------------------------------------------------------------------

    /** Lines of dependency:list: group:artifact:type[:classifier]:version:scope:/absolute/file [-- module x]. */
    static List<Dep> readDeps(Path list) throws IOException {
        List<Dep> deps = new ArrayList<>();
        for (String l : Files.readAllLines(list)) {
            // Drops the ' -- module x' suffix and the ' (optional)' marker that dependency:list
            // may add, then trims the indentation.
            l = l.replaceAll(" -- module .*$", "").replace(" (optional)", "").trim();
            String[] p = l.split(":");
            // Headers, blank lines and other text fail these tests: a dependency line has at least
            // six colon-separated fields and a file path.
            if (p.length < 6 || !l.contains("/")) continue;
            int n = p.length;
            // Version, scope and file are taken from the end, so an optional classifier only
            // shifts the middle: g:a:aar:1.0:compile:/r/a.aar gives version 1.0 from p[3], while
            // with a classifier there are seven fields and the version comes from p[4].
            deps.add(new Dep(p[0], p[1], p[2], p[n - 3], p[n - 2], Paths.get(p[n - 1])));
        }
        return deps;
    }

    static Path aarDir(Dep d) { return target.resolve("aars").resolve(d.id()); }

    static void unpackAar(Dep d) throws IOException {
        Path dir = aarDir(d), done = dir.resolve(".unpacked");
        // The .unpacked marker is written only after every entry is out, so an interrupted unpack
        // is wiped and redone on the next run.
        if (!Files.exists(done)) {
            deleteTree(dir);
            try (ZipFile z = new ZipFile(d.file.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    Path q = dir.resolve(e.getName()).normalize();
                    // Entries whose normalized path leaves dir are skipped, so an archive writes
                    // only inside its own folder.
                    if (!q.startsWith(dir)) continue;
                    if (e.isDirectory()) { Files.createDirectories(q); continue; }
                    Files.createDirectories(q.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, q, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
            Files.createFile(done);
        }
        // Test-scoped AARs go to test-classes, all others to classes.
        Path dest = target.resolve(d.scope.equals("test") ? "test-classes" : "classes");
        Path marker = dest.resolve(".aar-classes"), copied = dir.resolve(".copied-" + dest.getFileName());
        // Copying is skipped only when both markers exist. The one in dest disappears when that
        // folder is wiped, and then every AAR copies again even though its own .copied file
        // remains; an interrupted copy leaves no .copied file, so it is retried.
        if (Files.exists(copied) && Files.exists(marker)) return;
        Files.createDirectories(dest);
        if (!Files.exists(marker)) Files.createFile(marker);
        for (Path jar : jarsOf(dir)) {
            try (ZipFile z = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Jar metadata (manifest, module descriptors, signature files) stays out of
                    // the merged folder; every other entry is copied, and with REPLACE_EXISTING a
                    // later AAR or jar overwrites an earlier one's file of the same name.
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                    Path q = dest.resolve(n).normalize();
                    if (!q.startsWith(dest)) continue;
                    Files.createDirectories(q.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, q, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        if (!Files.exists(copied)) Files.createFile(copied);
    }

    static List<Path> jarsOf(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        return jars;
    }

    /** Warns about class files that two artifacts of the class path both hold. */
    static void checkDuplicates(List<Dep> deps) throws IOException {
        Map<String, String> owner = new HashMap<>();
        Map<String, List<String>> pairs = new TreeMap<>();
        for (Dep d : deps) {
            if (d.scope.equals("provided") || d.scope.equals("system")) continue;
            // An AAR is checked through its unpacked jars and a jar directly; any other type
            // contributes no classes.
            List<Path> jars = d.type.equals("aar") ? jarsOf(aarDir(d)) : d.type.equals("jar") ? List.of(d.file) : List.of();
            String who = d.group + ":" + d.artifact;
            Set<String> mine = new HashSet<>();
            for (Path jar : jars) try (ZipFile z = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Only class files outside META-INF are compared, and mine keeps a name that
                    // two jars of the same artifact both hold from counting as a clash.
                    if (!n.endsWith(".class") || n.startsWith("META-INF/") || n.endsWith("module-info.class") || !mine.add(n)) continue;
                    String prev = owner.putIfAbsent(n, who);
                    // The first artifact to hold a name owns it, and each later holder files the
                    // name under 'owner and later'. E.g. if g:x and g:y both hold com/A.class and
                    // com/B.class, one line reports 2 in both g:x and g:y, giving the first name
                    // found as the example.
                    if (prev != null) pairs.computeIfAbsent(prev + " and " + who, k -> new ArrayList<>()).add(n);
                }
            }
        }
        // TreeMap keys print the pairs sorted; this only warns and never stops the build.
        pairs.forEach((k, v) -> System.out.println("AndroidResources: WARNING duplicate classes: " + v.size() + " in both " + k + " (e.g. " + v.get(0) + ")"));
    }

    /** AARs ordered so that a library comes before the libraries it depends on (its res wins), as AGP merges them. */
    static List<Dep> order(List<Dep> aars) throws IOException {
        Map<String, Integer> index = new HashMap<>();
        // AARs are keyed by group:artifact, so versions named in a pom don't matter.
        for (int i = 0; i < aars.size(); i++) index.put(aars.get(i).group + ":" + aars.get(i).artifact, i);
        List<Set<Integer>> uses = new ArrayList<>();
        int[] users = new int[aars.size()];
        Pattern dep = Pattern.compile("<dependency>(.*?)</dependency>", Pattern.DOTALL);
        for (Dep d : aars) {
            Set<Integer> u = new TreeSet<>();
            // The pom read is the one next to the AAR in the local repository, e.g. x-1.0.aar
            // gives x-1.0.pom; an AAR without one counts as depending on nothing.
            Path pom = d.file.resolveSibling(d.file.getFileName().toString().replaceAll("\\.aar$", ".pom"));
            if (Files.exists(pom)) {
                Matcher m = dep.matcher(Files.readString(pom));
                while (m.find()) {
                    Integer j = index.get(tag(m.group(1), "groupId") + ":" + tag(m.group(1), "artifactId"));
                    // Only pom dependencies that are themselves AARs of this list count. A
                    // self-reference is ignored, and u.add keeps a repeat from counting twice, so
                    // users[j] ends as the number of AARs that depend on j.
                    if (j != null && j != index.get(d.group + ":" + d.artifact) && u.add(j)) users[j]++;
                }
            }
            uses.add(u);
        }
        List<Dep> out = new ArrayList<>();
        boolean[] done = new boolean[aars.size()];
        while (out.size() < aars.size()) {
            int next = -1;
            // A topological order by dependents: the first unplaced AAR that no unplaced AAR uses
            // goes next. With A using B and B using C, users is A 0, B 1, C 1, so A comes first,
            // which frees B, and then C.
            for (int i = 0; i < aars.size() && next < 0; i++) if (!done[i] && users[i] == 0) next = i;
            for (int i = 0; i < aars.size() && next < 0; i++) if (!done[i]) next = i;   // a cycle: declaration order
            done[next] = true;
            out.add(aars.get(next));
            // Placing an AAR releases what it uses, so a library is placed only after every
            // library that uses it (except inside a cycle).
            for (int j : uses.get(next)) users[j]--;
        }
        return out;
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        // Only the first element of that name counts, and a missing one gives an empty string,
        // which matches no key in index.
        return m.find() ? m.group(1) : "";
    }

    // ---- 3. resources -----------------------------------------------------------------------------------------

    static String fingerprint(Path depList) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The tool's own source is part of the digest, so changing this file reruns aapt.
        md.update(Files.readAllBytes(base.resolve("tools/AndroidResources.java")));
        md.update(Files.readAllBytes(depList));
        md.update(Files.readAllBytes(base.resolve("src/main/AndroidManifest.xml")));
        for (String dir : List.of("src/main/res", "src/main/assets")) {
            Path d = base.resolve(dir);
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                // Res and assets files count by path, size and modification time rather than
                // content; sorting makes the digest independent of walk order.
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    md.update((base.relativize(p) + ":" + Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void resources(List<Dep> deps, List<Dep> aars) throws Exception {
        Path aarRes = target.resolve("aar-res");
        deleteTree(aarRes);
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        // First pass: <macro> definitions from every AAR's values folders. A name defined twice
        // keeps the value from the later AAR in the given order.
        for (Dep d : aars) forEachXml(aarDir(d).resolve("res"), p -> {
            if (!p.getParent().getFileName().toString().startsWith("values")) return;
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        });
        List<String> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        for (Dep d : aars) {
            Path res = aarDir(d).resolve("res"), assets = aarDir(d).resolve("assets");
            if (nonEmpty(res)) {
                Path out = aarRes.resolve(d.id());
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        Path q = out.resolve(res.relativize(p).toString());
                        Files.createDirectories(q.getParent());
                        String folder = p.getParent().getFileName().toString();
                        // The folder name decides how the XML is rewritten; every other file is
                        // copied byte for byte.
                        if (p.toString().endsWith(".xml")) Files.writeString(q, fixForAapt1(Files.readString(p), folder, macros));
                        else Files.copy(p, q);
                    }
                }
                resDirs.add(out.toString());
            }
            // Assets are passed to aapt in place, not copied.
            if (nonEmpty(assets)) assetDirs.add(assets.toString());
        }
        // android-all is the source of the newer framework resources, so the build stops without
        // it.
        Path androidAll = deps.stream().filter(d -> d.artifact.equals("android-all")).map(Dep::file).findFirst()
                .orElseThrow(() -> new IllegalStateException("org.robolectric:android-all is not in the dependency list"));
        Path extra = androidExtra(androidAll);

        Path gen = target.resolve("aapt/gen"), symbols = target.resolve("aapt");
        deleteTree(symbols);
        Files.createDirectories(gen);
        // --auto-add-overlay lets later res folders add resources that earlier ones lack. aapt1
        // lets the leftmost -S folder win a clash, so the app's res beats every AAR, and among the
        // AARs order()'s order decides.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-I", extra.toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        for (String a : assetDirs) { cmd.add("-A"); cmd.add(a); }
        cmd.addAll(List.of("-F", target.resolve("resources.ap_").toString(), "-m", "-J", gen.toString(), "--output-text-symbols", symbols.toString()));
        // The command is saved so that a failing aapt run can be repeated by hand.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, "aapt (command in target/aapt-command.txt)");

        // table maps every type/name of the whole package to aapt's final value.
        Map<String, String> table = readSymbols(symbols.resolve("R.txt"));
        String appPackage = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        Map<String, Set<String>> libs = new TreeMap<>();
        for (Dep d : aars) {
            Path rtxt = aarDir(d).resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(aarDir(d).resolve("AndroidManifest.xml"));
            if (pkg.isEmpty() || pkg.equals(appPackage)) continue;
            // Libraries keep only their symbol names, and the values are looked up in table,
            // because the ids in an AAR's own R.txt aren't the ones aapt assigned here. AARs that
            // share a package merge into one set; a library with the app's package or with none is
            // skipped.
            libs.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(readSymbols(rtxt).keySet());
        }
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        // The app's R gets every symbol in the table.
        writeR(rDir, appPackage, table, table.keySet());
        int skipped = 0;
        // Each library package gets an R with only its own symbols; names the table lacks are left
        // out and counted.
        for (Map.Entry<String, Set<String>> e : libs.entrySet()) skipped += writeR(rDir, e.getKey(), table, e.getValue());
        System.out.println("AndroidResources: aapt done, " + resDirs.size() + " library res dirs, R classes for " + (libs.size() + 1)
                + " packages (" + skipped + " library symbols not in the table)");
    }

    interface XmlAction { void run(Path p) throws IOException; }

    static void forEachXml(Path dir, XmlAction a) throws IOException {
        if (!Files.isDirectory(dir)) return;
        // The paths are collected first, so the action runs after the directory stream is closed.
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) a.run(p); }
    }

    /**
     * Whole <macro> definitions, with the whitespace before them, are removed because aapt1 has no
     * macro type; their values are inlined at their references instead.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches <id name="x"/> or <id name="x"></id>, which become the <item type="id"> form.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    /**
     * Opening attr tags that name an android: attribute; their format attribute, matched by
     * FORMAT, is dropped, so they stay plain references to the framework attribute.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /** Items whose value is an enum constant newer than API 29 (aapt1 cannot encode it): left out. */
    static final Pattern NEW_ENUM_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:windowLayoutInDisplayCutoutMode\"\\s*>\\s*always\\s*</item>");
    /**
     * A dimen whose value is a percentage, e.g. <dimen name="w">50%p</dimen>, becomes <item
     * type="dimen" format="fraction" name="w">50%p</item>.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

    /** Library res in aapt2-only syntax rewritten so that aapt1 accepts it. */
    static String fixForAapt1(String xml, String folder, Map<String, String> macros) {
        if (folder.startsWith("values")) {
            xml = MACRO_DEF.matcher(xml).replaceAll("");
            xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // quoteReplacement keeps any $ or \ in the tag from being read as a group reference.
            xml = ANDROID_ATTR.matcher(xml).replaceAll(m -> Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
            xml = NEW_ENUM_ITEM.matcher(xml).replaceAll("");
            xml = FRACTION_DIMEN.matcher(xml).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else if (folder.startsWith("layout")) {
            // In layouts, @id/ references become @+id/, so an id first named in a layout is
            // declared there rather than looked up.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        // Up to five rounds, so a macro whose value names another macro resolves: @macro/a with
        // the value @macro/b takes b's value in the second round. An unknown macro is left as
        // written.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++)
            xml = MACRO_REF.matcher(xml).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return xml;
    }

    /**
     * target/android-extra.apk: a resource package "android" declaring the public framework resources of android-all
     * (SDK 35) that Debian's API 29 framework-res.apk lacks, each pinned to its real id, for aapt's second -I.
     */
    static Path androidExtra(Path androidAll) throws Exception {
        Path apk = target.resolve("android-extra.apk"), dir = target.resolve("android-extra");
        Map<String, Integer> typeIds = new HashMap<>();
        Set<String> have = new HashSet<>();
        Pattern spec = Pattern.compile("resource 0x([0-9a-f]{8}) android:([a-z-]+)/([^:\\s]+):");
        // A line such as 'resource 0x01010000 android:attr/x: ...' records attr/x as present, and
        // the first id seen for a type gives its type id: (0x01010000 >> 16) & 0xff is 0x01.
        for (String l : output(List.of("aapt", "dump", "resources", FRAMEWORK)).split("\n")) {
            Matcher m = spec.matcher(l);
            if (!m.find()) continue;
            typeIds.putIfAbsent(m.group(2), (Integer.parseUnsignedInt(m.group(1), 16) >> 16) & 0xff);
            have.add(m.group(2) + "/" + m.group(3));
        }
        // Placeholder values per type; types outside this map are not declared. The fraction value
        // has %% because String.format turns it into a single %.
        Map<String, String> value = Map.of("attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#00000000</color>",
                "string", "<string name=\"%s\"></string>", "id", "<item type=\"id\" name=\"%s\"/>", "bool", "<bool name=\"%s\">false</bool>",
                "dimen", "<dimen name=\"%s\">0dp</dimen>", "integer", "<integer name=\"%s\">0</integer>", "array", "<array name=\"%s\"/>",
                "drawable", "<drawable name=\"%s\">#00000000</drawable>", "fraction", "<item type=\"fraction\" name=\"%s\">0%%</item>");
        StringBuilder values = new StringBuilder(), pub = new StringBuilder();
        int n = 0;
        // android-all is loaded by its own loader with the platform loader as parent, so android.R
        // comes from that jar and not from this tool's class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            for (Class<?> c : Class.forName("android.R", false, cl).getDeclaredClasses()) {
                String type = c.getSimpleName();
                if (!value.containsKey(type) || !typeIds.containsKey(type)) continue;
                for (java.lang.reflect.Field f : c.getFields()) {
                    // Only int fields of types that framework-res also has are used, and names it
                    // already declares are skipped, so only newer resources are added.
                    if (f.getType() != int.class || have.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    if (((id >> 16) & 0xff) != typeIds.get(type)) continue;   // staged ids of flagged APIs: aapt rejects them
                    values.append("  ").append(String.format(value.get(type), f.getName())).append('\n');
                    // The public entry pins each resource to android-all's id, so code built
                    // against android-all's android.R and these resources agree on the number.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, f.getName(), id));
                    n++;
                }
            }
        }
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        // -x makes aapt1 give this package the framework's package id instead of the application
        // one.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(),
                "-F", apk.toString()), "aapt (android-extra.apk)");
        System.out.println("AndroidResources: android-extra.apk with " + n + " framework resources newer than API 29");
        return apk;
    }

    /** R.txt: "int type name 0x..." and "int[] styleable name { ... }" → "type/name" to its declaration value. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] p = l.trim().split("\\s+", 4);
            // 'int attr x 0x7f010000' becomes attr/x → 0x7f010000, and 'int[] styleable S {
            // 0x7f010000, 0x7f010001 }' becomes []styleable/S → the brace list; the split limit of
            // 4 keeps that list whole, and lines with fewer fields are skipped.
            if (p.length == 4) m.put((p[0].equals("int[]") ? "[]" : "") + p[1] + "/" + p[2], p[3]);
        }
        return m;
    }

    static int writeR(Path dir, String pkg, Map<String, String> table, Set<String> symbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        int skipped = 0;
        for (String s : symbols) {
            String v = table.get(s);
            // A symbol the table lacks is left out of this R and counted in the return value.
            if (v == null) { skipped++; continue; }
            boolean array = s.startsWith("[]");
            String[] tn = s.substring(array ? 2 : 0).split("/", 2);
            // Array values lose their whitespace, so { 0x1, 0x2 } is written as {0x1,0x2}, which
            // is still a valid array initializer.
            types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    public static final int").append(array ? "[] " : " ")
                    .append(tn[1]).append(" = ").append(array ? v.replaceAll("\\s+", "") : v).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        // TreeMap order writes the inner classes sorted by type name.
        types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        Path f = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src.append("}\n"));
        return skipped;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // DOTALL lets the manifest tag span lines; a manifest with no package attribute gives an
        // empty string, which resources treats as no library package.
        Matcher m = Pattern.compile("<manifest[^>]*\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    // ---- 4. Robolectric ---------------------------------------------------------------------------------------

    static void testConfig() throws IOException {
        // Robolectric reads this file from the test class path to find the manifest, the resource
        // package and the R package to use.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + manifestPackage(base.resolve("src/main/AndroidManifest.xml")) + "\n");
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    static final Pattern AAPT_NOISE = Pattern.compile(".*(ResourceType W |Package not found for resource #01|has no default translation|is not translated in).*");

    static void run(List<String> cmd, String what) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> shown = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            // Output is read to the end before waitFor, so aapt can't block on a full pipe; stderr
            // is merged in, and lines matching AAPT_NOISE are dropped.
            for (String l; (l = r.readLine()) != null; ) if (!AAPT_NOISE.matcher(l).matches()) shown.add(l);
        }
        int rc = p.waitFor();
        // At most 300 lines are shown, followed by a count of the rest; a failure throws only
        // after its output has been printed.
        shown.stream().limit(300).forEach(System.out::println);
        if (shown.size() > 300) System.out.println("... " + (shown.size() - 300) + " more lines");
        if (rc != 0) throw new IllegalStateException(what + " failed with exit code " + rc);
    }

    static String output(List<String> cmd) throws Exception {
        // stderr is discarded, so only stdout is parsed and the error pipe can't fill up; stdout
        // is read whole before waiting.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String s = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + " failed");
        return s;
    }

    static boolean nonEmpty(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        // True only when a regular file exists somewhere below; a tree of empty folders counts as
        // empty.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Reverse order deletes children before their folders; a missing tree is a no-op.
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }
}
