/*
 * Prepares an Android build tree on disk from one main method whose steps share the static project
 * and build paths, so those must be set before any helper runs. Work is cached under the build
 * directory: a stamp file per AAR and class directory skips re-extraction, a compiled resource zip
 * per AAR skips recompiling, and an existing r-full directory lets the skipRes flag keep the last
 * link. linkResources has to run before writeLibraryR, because writeLibraryR reads the R.java that
 * the aapt2 link writes into r-full. Any external tool that exits non-zero aborts the run through
 * the IOException thrown by run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android half of the Maven build, run by exec-maven-plugin with the JDK's source launcher.
 * Args: projectDir buildDir excludedList [skipRes].
 * 1. Links the source tree (less the files named in the excluded list) into buildDir/src-main.
 * 2. Puts the classes of every AAR dependency on the class path (buildDir/classes, test-only ones in
 *    buildDir/test-classes).
 * 3. Compiles src/main/res and the AARs' res/ with aapt2 and links them against Debian's framework-res.apk
 *    into buildDir/resources.apk, giving each app resource the id the committed R.java holds (--stable-ids).
 * 4. Writes an R class per AAR package (from its R.txt, with the linked ids) and compiles them.
 * 5. Writes com/android/tools/test_config.properties so Robolectric finds the manifest and the apk.
 */
public class AndroidPrep {
  static final String APP_PKG = "com.raldador.aibookkeeping";
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Absolute paths set once by main; every helper resolves its inputs and outputs against them.
   */
  static Path project, build;

  public static void main(String[] args) throws Exception {
    project = Paths.get(args[0]).toAbsolutePath();
    build = Paths.get(args[1]).toAbsolutePath();
    Path excluded = Paths.get(args[2]);
    Files.createDirectories(build);
    linkSources(excluded);
    List<Path> mainAars = readPaths(build.resolve("aars-main.txt"));
    List<Path> testAars = readPaths(build.resolve("aars-test.txt"));
    // An AAR listed for both main and test stays only in the main list, so its classes go to
    // classes and are not unpacked twice.
    testAars.removeAll(mainAars);
    Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
    List<Aar> aars = new ArrayList<>();
    // Only main AARs are kept as Aar records; test AARs contribute classes alone, so their
    // resources are neither linked nor given an R class.
    for (Path p : mainAars) aars.add(extract(p, classes));
    for (Path p : testAars) extract(p, testClasses);
    // Skipping needs both the literal "true" and an r-full directory from an earlier link; without
    // r-full, writeLibraryR would have no R.java to read, so the resources are linked anyway.
    if (args.length > 3 && args[3].equals("true") && Files.exists(build.resolve("r-full"))) {
      System.out.println("skipRes: keeping the resources linked before");
    } else {
      linkResources(aars);
      writeLibraryR(aars, classes);
    }
    // Runs on every path, including skipRes, so the properties are always present in test-classes.
    writeTestConfig(testClasses);
  }

  static List<Path> readPaths(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.exists(f)) return out;
    // The list file holds paths joined by the platform path separator (':' on Unix); blank pieces,
    // as from a trailing separator, are dropped, and a missing file gives an empty list.
    for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(Paths.get(s));
    return out;
  }

  static void linkSources(Path excludedList) throws IOException {
    Set<String> excluded = new HashSet<>();
    if (Files.exists(excludedList)) {
      for (String l : Files.readAllLines(excludedList)) {
        l = l.trim();
        if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l.replaceFirst("^src/main/java/", ""));
      }
    }
    // toRealPath resolves symlinks so the created links point at real files and relativize works
    // on matching roots; dst is wiped first so files removed from the tree or newly excluded do
    // not linger.
    Path src = project.resolve("src/main/java").toRealPath(), dst = build.resolve("src-main");
    deleteTree(dst);
    Files.createDirectories(dst);
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        // An entry matches one file exactly or, when it ends in '/', every file below that
        // directory: a/ excludes both a/B.kt and a/c/D.kt. Backslashes are turned into '/' first
        // so entries match on Windows too.
        if (excluded.contains(rel) || excluded.stream().anyMatch(e -> e.endsWith("/") && rel.startsWith(e))) continue;
        Path t = dst.resolve(rel);
        Files.createDirectories(t.getParent());
        // A link, not a copy, so edits to the source tree show up without rerunning this step.
        Files.createSymbolicLink(t, f);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    // NOFOLLOW_LINKS makes a dangling link count as present, so it is removed too.
    if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts every child before its parent, so each directory is empty when deleted;
      // Files.walk does not follow links, so links are removed without touching their targets.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  /**
   * What extract found for one AAR: name is the file name without .aar, pkg the manifest package,
   * res and rTxt the extracted paths; each stays null when the AAR lacks that part.
   */
  static class Aar {
    String name, pkg;
    Path res, rTxt;
  }

  static Aar extract(Path aarFile, Path classesDir) throws IOException {
    Aar aar = new Aar();
    aar.name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = build.resolve("aar").resolve(aar.name);
    // The stamp name carries the target class directory, e.g. .extracted2-classes or
    // .extracted2-test-classes, so extracting into one does not mark the other as done.
    Path stamp = dir.resolve(".extracted2-" + classesDir.getFileName());
    if (!Files.exists(stamp)) {
      // Old res is removed before re-extracting so resources dropped from a newer AAR do not
      // survive; other extracted files are overwritten in place.
      deleteTree(dir.resolve("res"));
      Files.createDirectories(dir);
      try (ZipFile zip = new ZipFile(aarFile.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // classes.jar and every jar under libs/ are unpacked into the shared class directory;
          // later jars overwrite files of the same path.
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (InputStream in = zip.getInputStream(e)) { unjar(in, classesDir); }
          } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
            Path t = dir.resolve(n);
            Files.createDirectories(t.getParent());
            try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      // Written only after every entry is handled, so an interrupted extraction is redone on the
      // next run.
      Files.writeString(stamp, "");
    }
    Path manifest = dir.resolve("AndroidManifest.xml");
    if (Files.exists(manifest)) {
      // Takes the first package="..." attribute; if none is found pkg stays null and writeLibraryR
      // skips this AAR.
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
      if (m.find()) aar.pkg = m.group(1);
    }
    if (Files.isDirectory(dir.resolve("res"))) aar.res = dir.resolve("res");
    if (Files.exists(dir.resolve("R.txt"))) aar.rTxt = dir.resolve("R.txt");
    return aar;
  }

  static void unjar(InputStream in, Path out) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // META-INF is dropped except ServiceLoader registrations and .kotlin_module files, which the
      // class path still uses.
      boolean keepMeta = n.startsWith("META-INF/services/") || n.endsWith(".kotlin_module");
      if (e.isDirectory() || n.startsWith("META-INF/") && !keepMeta) continue;
      Path t = out.resolve(e.getName());
      Files.createDirectories(t.getParent());
      Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void run(List<String> cmd) throws IOException, InterruptedException {
    // stderr is merged into stdout and read fully before waitFor, so the child cannot block on a
    // full pipe and its whole output goes into the error message.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + " failed:\n" + out);
  }

  static void linkResources(List<Aar> aars) throws Exception {
    // writeStableIds runs while this list is built, so stable-ids.txt is rewritten from R.java on
    // every link. --java with the custom package makes aapt2 write
    // r-full/com/raldador/aibookkeeping/rfull/R.java, which writeLibraryR parses.
    List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", build.resolve("resources.apk").toString(),
        "-I", FRAMEWORK, "--manifest", project.resolve("src/main/AndroidManifest.xml").toString(),
        "--auto-add-overlay", "--no-version-vectors", "--warn-manifest-validation", "--stable-ids", writeStableIds().toString(),
        "--emit-ids", build.resolve("linked-ids.txt").toString(),
        "--java", build.resolve("r-full").toString(), "--custom-package", APP_PKG + ".rfull"));
    for (Aar aar : aars) {
      if (aar.res == null) continue;
      Path zip = build.resolve("aar").resolve(aar.name + "-res.zip");
      // A compiled zip is reused as long as it exists; patching and compiling happen only on the
      // first run for that AAR name.
      if (!Files.exists(zip)) {
        patchLStar(aar.res);
        run(List.of("aapt2", "compile", "--dir", aar.res.toString(), "-o", zip.toString()));
      }
      link.add("-R");
      link.add(zip.toString());
    }
    Path appZip = build.resolve("app-res.zip");
    // The app's own resources are always recompiled, after the old zip is deleted.
    Files.deleteIfExists(appZip);
    run(List.of("aapt2", "compile", "--dir", project.resolve("src/main/res").toString(), "-o", appZip.toString()));
    // The app zip is added last, so under aapt2's overlay rules its resources win over same-named
    // library ones.
    link.add("-R");
    link.add(appZip.toString());
    run(link);
  }

  /** API 29's framework-res lacks android:lStar (API 31); androidx.core's ColorStateListItem names it. */
  static void patchLStar(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        String x = Files.readString(f);
        // Only files naming the attribute are rewritten; the replace turns the exact declaration
        // <attr name="android:lStar"/> into a local float attribute android_lStar.
        if (x.contains("name=\"android:lStar\"")) {
          Files.writeString(f, x.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>"));
        }
      }
    }
  }

  /** package:type/name = id lines for every resource of the committed R.java. */
  static Path writeStableIds() throws IOException {
    // Maps an R field name back to the style's declared name, because R.java turns dots into
    // underscores while stable ids need the resource name: Theme.App is stored under Theme_App.
    // When two styles give the same key, the last file walked wins.
    Map<String, String> styleNames = new HashMap<>();
    Path values = project.resolve("src/main/res");
    if (Files.isDirectory(values)) {
      try (Stream<Path> s = Files.walk(values)) {
        for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
          Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(Files.readString(f));
          while (m.find()) styleNames.put(m.group(1).replace('.', '_'), m.group(1));
        }
      }
    }
    StringBuilder sb = new StringBuilder();
    String type = null;
    for (String line : Files.readAllLines(project.resolve("src/main/java/com/raldador/aibookkeeping/R.java"))) {
      Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
      // Each nested class line sets the resource type for the int fields that follow it.
      if (c.find()) { type = c.group(1); continue; }
      Matcher f = Pattern.compile("static final int (\\w+) = (-?\\d+);").matcher(line);
      // styleable is skipped, as its fields are attribute indexes and arrays, not resource ids;
      // only decimal literals match the pattern.
      if (type != null && !type.equals("styleable") && f.find()) {
        String name = f.group(1);
        if (type.equals("style")) name = styleNames.getOrDefault(name, name);
        // For example 2130837504 in class drawable becomes
        // com.raldador.aibookkeeping:drawable/name = 0x7f020000; a negative value prints as its
        // 32-bit two's-complement hex.
        sb.append(APP_PKG).append(':').append(type).append('/').append(name)
            .append(" = 0x").append(Integer.toHexString(Integer.parseInt(f.group(2)))).append('\n');
      }
    }
    Path out = build.resolve("stable-ids.txt");
    Files.writeString(out, sb.toString());
    return out;
  }

  /** Each library's own symbols (its R.txt), with the ids of the linked apk. */
  static void writeLibraryR(List<Aar> aars, Path classes) throws Exception {
    // Resource type, then field name, then the full declaration text as aapt2 wrote it, in file
    // order.
    Map<String, Map<String, String>> full = new HashMap<>();
    String type = null;
    Path fullR = build.resolve("r-full").resolve((APP_PKG + ".rfull").replace('.', '/')).resolve("R.java");
    List<String> lines = Files.readAllLines(fullR);
    for (int i = 0; i < lines.size(); i++) {
      String line = lines.get(i);
      Matcher c = Pattern.compile("public static final class (\\w+)").matcher(line);
      if (c.find()) { type = c.group(1); continue; }
      Matcher f = Pattern.compile("public static (final )?int(\\[\\])? (\\w+)\\s*=").matcher(line);
      if (type != null && f.find()) {
        StringBuilder decl = new StringBuilder(line);
        while (!decl.toString().trim().endsWith(";")) decl.append('\n').append(lines.get(++i));
        full.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(f.group(3), decl.toString());
      }
    }
    Path gen = build.resolve("r-libs");
    deleteTree(gen);
    Set<String> done = new HashSet<>();
    List<File> sources = new ArrayList<>();
    for (Aar aar : aars) {
      // An AAR needs both a package and an R.txt; done keeps a package shared by several AARs from
      // producing its R class twice.
      if (aar.pkg == null || aar.rTxt == null || !done.add(aar.pkg)) continue;
      Map<String, Set<String>> wanted = new TreeMap<>();
      for (String l : Files.readAllLines(aar.rTxt)) {
        String[] p = l.split(" ");
        // An R.txt line reads like "int drawable name 0x7f010000", so p[1] is the type and p[2]
        // the name; "int[] styleable Name { ... }" fills the same slots. Lines with fewer than
        // three words are ignored.
        if (p.length >= 3) wanted.computeIfAbsent(p[1], k -> new LinkedHashSet<>()).add(p[2]);
      }
      StringBuilder sb = new StringBuilder("package " + aar.pkg + ";\n\npublic final class R {\n");
      // TreeMap orders the nested classes by type name, while names keep their R.txt order.
      for (Map.Entry<String, Set<String>> e : wanted.entrySet()) {
        sb.append("  public static final class ").append(e.getKey()).append(" {\n");
        Map<String, String> decls = full.getOrDefault(e.getKey(), Map.of());
        for (String n : e.getValue()) {
          String d = decls.get(n);
          if (d == null && n.endsWith("_android_lStar")) d = decls.get(n.replace("_android_lStar", "_android_lStar"));
          // Names absent from the linked R are left out, so each library R holds only ids that
          // exist in resources.apk, with the linked values.
          if (d != null) sb.append(d).append('\n');
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(aar.pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
      sources.add(out.toFile());
    }
    javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
    // --release 8 emits Java 8 class files, written straight into the main classes directory
    // beside the unpacked library classes.
    List<String> opts = new ArrayList<>(List.of("-nowarn", "-d", classes.toString(), "--release", "8"));
    try (javax.tools.StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(sources)).call()) {
        throw new IOException("compiling the library R classes failed");
      }
    }
  }

  static void writeTestConfig(Path testClasses) throws IOException {
    Path f = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    Files.writeString(f, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + build.resolve("resources.apk") + "\n"
        + "android_custom_package=" + APP_PKG + "\n");
  }
}
