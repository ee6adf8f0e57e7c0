// Build helper run by exec-maven-plugin in generate-sources as a JDK single-file program
// (`java build/AndroidPrep.java key=value ...`, no dependencies, JDK 11+).
//
// Maven's dependency plugin can't unpack *.aar ("No such archiver: 'aar'") and Ant has no loops,
// so this does the per-AAR work:
//   1. unzip each AAR (ordered list from dependency:build-classpath) to work/<name>/
//   2. make library res digestible for aapt 1 (see sanitize())
//   3. extract classes.jar + libs/*.jar of main AARs into target/classes (compile+test classpath),
//      of test-only AARs (androidx.test:monitor ...) into target/test-classes
//   4. run aapt: app R.java (public.xml ids kept) + R.txt + resources.ap_ for Robolectric
//   5. write R.java for every library package, with only that library's symbols (its R.txt)
//      and the app's final ids (what AGP does; aapt --extra-packages would copy the full 2 MB R
//      into ~40 packages)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Each argument splits at its first '=', so values may contain '='. A repeated key keeps the
    // last value, and an argument without '=' throws.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path work = Paths.get(a.get("work"));
    List<Path> mainAars = readList(a.get("mainAars"));
    List<Path> testAars = readList(a.get("testAars"));
    // An AAR on both lists counts as main only. It is then unpacked once, and its classes go to
    // target/classes and not also to test-classes.
    testAars.removeAll(mainAars);

    Path classes = Paths.get(a.get("classes")), testClasses = Paths.get(a.get("testClasses"));
    List<Path> libDirs = new ArrayList<>();
    // libDirs keeps the mainAars order, which becomes the -S order below and so decides which
    // library wins a duplicate resource.
    for (Path aar : mainAars) { Path d = unpack(aar, work); libDirs.add(d); extractJars(d, classes); }
    // Test-only AARs unpack under work/test so their directories can't clash with main ones. They
    // add no -S and get no library R.
    for (Path aar : testAars) { extractJars(unpack(aar, work.resolve("test")), testClasses); }

    // ---- aapt -------------------------------------------------------------------------------
    Path rDir = Paths.get(a.get("rDir")), symDir = Paths.get(a.get("symbolsDir")), apk = Paths.get(a.get("apk"));
    Files.createDirectories(rDir); Files.createDirectories(symDir); Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "--auto-add-overlay",
        "-M", a.get("manifest"), "-I", a.get("frameworkRes"),
        "-m", "-J", rDir.toString(), "--output-text-symbols", symDir.toString(), "-F", apk.toString()));
    // first -S wins on duplicates: app first, then libraries in Maven resolution order
    cmd.add("-S"); cmd.add(a.get("res"));
    // Libraries whose res is absent or holds no files add no -S.
    for (Path d : libDirs) if (hasFiles(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
    if (a.containsKey("assets") && Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
    boolean verbose = Boolean.parseBoolean(a.getOrDefault("verbose", "false"));
    // The command is written before aapt runs, so a failed run leaves it in the file to rerun by
    // hand.
    Files.writeString(symDir.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    if (verbose) System.out.println("[android-prep] " + String.join(" ", cmd).replace(work.toString() + "/", "<aar>/"));
    String hint = " (Debian: apt-get install -y aapt android-framework-res)";
    // Checked here so that a missing framework-res gives this message and the install hint, not
    // aapt's own error.
    if (!Files.isRegularFile(Paths.get(a.get("frameworkRes")))) throw new IllegalStateException("missing " + a.get("frameworkRes") + hint);
    Process p;
    try { p = new ProcessBuilder(cmd).inheritIO().start(); }
    catch (IOException e) { throw new IllegalStateException("cannot run " + cmd.get(0) + hint, e); }
    // aapt prints straight to the build console through inheritIO. Any nonzero exit stops the
    // build.
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed, command in " + symDir.resolve("aapt-command.txt"));

    // ---- library R classes --------------------------------------------------------------------
    Map<String, String> app = new HashMap<>(); // "type name" -> value
    // An R.txt line looks like "int attr foo 0x7f010000", giving the key "attr foo" and the value
    // "0x7f010000". For styleables the fourth field is the whole "{ ... }" array.
    for (String l : Files.readAllLines(symDir.resolve("R.txt"))) { String[] f = l.split(" ", 4); app.put(f[1] + " " + f[2], f[3]); }
    Path libR = Paths.get(a.get("libRDir"));
    // Cleared on every run, so packages that are no longer dependencies don't keep an old R.java.
    deleteTree(libR);
    String appPkg = a.get("package");
    // packages whose R.java the project keeps in its own sources
    List<String> ownR = Arrays.asList(a.getOrDefault("ownR", "").split(","));
    Map<String, TreeMap<String, TreeMap<String, String>>> byPkg = new TreeMap<>(); // pkg -> type -> name -> decl
    Map<String, Integer> missing = new TreeMap<>();
    for (Path d : libDirs) {
      Path rtxt = d.resolve("R.txt");
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      // Skipped: manifests without a package, the app's own package (aapt wrote its R), packages
      // listed in ownR, and libraries that ship no R.txt.
      if (pkg == null || pkg.equals(appPkg) || ownR.contains(pkg) || !Files.isRegularFile(rtxt)) continue;
      for (String l : Files.readAllLines(rtxt)) {
        if (l.isBlank()) continue;
        String[] f = l.split(" ", 4); // int[] styleable Name { ... } | int type name 0x...
        // The value always comes from the app's R.txt, so library code sees the final app ids. The
        // library's own numbers are discarded.
        String key = f[1] + " " + f[2], v = app.get(key);
        if (v == null && f[1].equals("styleable") && f[2].contains("_android_")) // attr stripped for aapt 1 (android:lStar)
          v = app.get(f[1] + " " + f[2].replace("_android_", "_"));
        if (v == null) { missing.merge(pkg, 1, Integer::sum); continue; } // stale symbols of older transitive deps
        String decl = f[0] + " " + f[2] + " = " + v; // "int[] X = { 0x.., 0x.. }" or "int x = 0x7f.."
        // TreeMaps give sorted, repeatable output. AARs sharing a package merge into one class,
        // and for a duplicate name the last library wins.
        byPkg.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
      }
    }
    for (var e : byPkg.entrySet()) {
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\n@SuppressWarnings(\"all\")\npublic final class R {\n");
      for (var t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String decl : t.getValue().values()) sb.append("    public static ").append(decl).append(";\n");
        sb.append("  }\n");
      }
      Path out = libR.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.append("}\n"));
    }
    if (verbose && !missing.isEmpty()) System.out.println("[android-prep] library R.txt symbols not in app (skipped): " + missing);
    if (verbose) System.out.printf("[android-prep] %d AARs (+%d test-only), library R for %d packages, %d ms%n",
        mainAars.size(), testAars.size(), byPkg.size(), System.currentTimeMillis() - t0);
  }

  /**
   * The file holds one path list joined by the platform path separator. An empty file gives an
   * empty list, which must stay mutable for removeAll in main().
   */
  static List<Path> readList(String file) throws IOException {
    String s = Files.readString(Paths.get(file)).trim();
    if (s.isEmpty()) return new ArrayList<>();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
  }

  /** Unzips the AAR to work/<file name>/ unless already done for this file. */
  static Path unpack(Path aar, Path work) throws IOException {
    // <last groupId segment>.<artifactId>-<version>, e.g. core.core-1.9.0 vs core.core-runtime-2.2.0 (androidx.arch.core)
    Path group = aar.toAbsolutePath().getParent().getParent().getParent().getFileName();
    // This relies on the Maven repository layout group/artifact/version/file.aar: three getParent
    // calls reach the last groupId segment.
    Path dir = work.resolve(group + "." + aar.getFileName().toString().replaceAll("\\.aar$", ""));
    Path stamp = dir.resolve(".unpacked");
    // The stamp is written only after unzip and sanitize finish, so an interrupted run unpacks
    // again. An AAR newer than its stamp is unpacked again too.
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return dir;
    // Deleting first keeps files of an older unpack, including the generated id file, from
    // lingering.
    deleteTree(dir);
    unzip(aar, dir, n -> true);
    sanitize(dir.resolve("res"));
    Files.writeString(stamp, aar.toString());
    return dir;
  }

  /**
   * aapt 1 (Debian, Android 10) vs resources made by aapt2/AGP:
   *  - <id name="x"/> tags         -> <item type="id" name="x"/>
   *  - <attr name="android:foo" format="..."/> inside declare-styleable -> format dropped ("already defined")
   *  - android:lStar (API 31) is unknown to framework-res 29 -> dropped from declare-styleable
   *    (the library R maps ..._android_lStar to ..._lStar, see main())
   *  - "@id/x" used before the "@+id/x" that defines it (material layouts) -> declare all ids in values
   */
  static void sanitize(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    Set<String> ids = new TreeSet<>();
    Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    List<Path> files;
    // Collected before any rewrite, so the walk never sees files being changed.
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : files) {
      String x = Files.readString(f), y = x;
      // Only values* directories get tag rewrites. Layouts and other XML are only scanned for
      // @+id.
      if (f.getParent().getFileName().toString().startsWith("values")) {
        y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
             .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
             .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"")
             .replace("<attr name=\"android:lStar\"/>", "");
      } else {
        Matcher m = plusId.matcher(x);
        while (m.find()) ids.add(m.group(1));
      }
      if (!y.equals(x)) Files.writeString(f, y);
    }
    // TreeSet removes duplicates and sorts, so the same res always gives the same file. No file is
    // written when no @+id is found.
    if (!ids.isEmpty()) {
      Files.createDirectories(res.resolve("values"));
      Files.writeString(res.resolve("values/zz_ids_for_aapt1.xml"),
          ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
              .collect(Collectors.joining("", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", "</resources>\n")));
    }
  }

  static void extractJars(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    if (Files.isDirectory(aarDir.resolve("libs")))
      try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
    // Only classes and Kotlin module metadata are copied. module-info and multi-release classes
    // stay out of target/classes. A class seen again, from libs or a later AAR, replaces the
    // earlier copy.
    for (Path j : jars) unzip(j, dest, n -> n.endsWith(".class") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/")
        || n.startsWith("META-INF/") && n.endsWith(".kotlin_module"));
  }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.test(e.getName())) continue;
        // Entries are normalized and must stay under dest. A name with ".." that escapes throws
        // instead of being written.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.isRegularFile(manifest)) return null;
    // DOTALL lets the attribute sit on any line of the manifest tag. The lazy [^>]* stops at the
    // tag's end, and only the first match counts.
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static boolean hasFiles(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order deletes children before the directories that hold them.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }
}
