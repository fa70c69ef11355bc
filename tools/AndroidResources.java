import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Android resource step of the Maven build, run by exec-maven-plugin in generate-sources
 * as a JDK single-file program ("java tools/AndroidResources.java ...", no compile step).
 *
 * <ol>
 *   <li>Reads android-deps.lock (written by tools/AndroidDeps.java): the AARs, in overlay order.</li>
 *   <li>Copies each AAR's res/ (unpacked by android-libs / android-test-libs under
 *       target/aars/&lt;groupId&gt;_&lt;artifactId&gt;) and rewrites what Debian's aapt (aapt 1,
 *       Android 10) cannot read: aapt2-only syntax and attributes newer than API 29.</li>
 *   <li>Merges the library manifests into the app manifest (components, permissions).</li>
 *   <li>Runs aapt: R.java for the app and for every library package that has an R.txt,
 *       and a resource APK (resources.arsc + compiled XML) that Robolectric loads.</li>
 *   <li>Writes com/android/tools/test_config.properties for Robolectric.</li>
 * </ol>
 *
 * Arguments: key=value pairs: root, app, package, aapt, framework, out, gen, testconfig.
 */
public class AndroidResources {

  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
  static int maxApi = 29;
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  record Lib(String coords, Path dir, String pkg, boolean hasR) {}

  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String s : argv) {
      int i = s.indexOf('=');
      a.put(s.substring(0, i), s.substring(i + 1));
    }
    long t0 = System.nanoTime();
    Path root = Paths.get(a.get("root")).toAbsolutePath().normalize();
    Path app = Paths.get(a.get("app")).toAbsolutePath().normalize();
    Path out = Paths.get(a.get("out")).toAbsolutePath().normalize();
    Path gen = Paths.get(a.get("gen")).toAbsolutePath().normalize();
    Path testConfig = Paths.get(a.get("testconfig")).toAbsolutePath().normalize();
    String appPkg = a.get("package");
    Set<String> dropAttrs = Set.of(a.getOrDefault("dropAndroidAttrs", "lStar").split(","));
    maxApi = Integer.parseInt(a.getOrDefault("maxApi", "29"));

    List<Lib> libs = readLibs(root);
    deleteTree(out);
    deleteTree(gen);
    Files.createDirectories(out);
    Files.createDirectories(gen);

    // 1. macros (aapt2 only): collect every definition, expand references while copying
    Map<String, String> macros = new HashMap<>();
    for (Lib lib : libs) {
      for (Path f : valuesFiles(lib.dir().resolve("res"))) {
        Matcher m = MACRO_DEF.matcher(read(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    for (Path f : valuesFiles(app.resolve("src/main/res"))) {
      Matcher m = MACRO_DEF.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    // 2. library res/ -> out/res/NNN_group_artifact, rewritten for aapt 1
    //    The app's own res/ goes through the same rewriting (first = highest priority), so that
    //    e.g. a values-v31/ with splash-screen attributes does not break aapt either.
    List<Path> resDirs = new ArrayList<>();
    Path appRes = app.resolve("src/main/res");
    if (Files.isDirectory(appRes)) {
      Path dst = out.resolve("res").resolve("app");
      copyRes(appRes, dst, macros, dropAttrs);
      resDirs.add(dst);
    }
    int n = 0;
    for (Lib lib : libs) {
      Path res = lib.dir().resolve("res");
      if (!Files.isDirectory(res) || isEmpty(res) || supportLibrary(lib)) continue;
      Path dst = out.resolve("res").resolve(String.format("%03d_%s", n++, lib.dir().getFileName()));
      copyRes(res, dst, macros, dropAttrs);
      resDirs.add(dst);
    }

    // 3. assets: app first, then libraries (first one wins)
    Path assets = out.resolve("assets");
    Files.createDirectories(assets);
    copyAssets(app.resolve("src/main/assets"), assets);
    for (Lib lib : libs) copyAssets(lib.dir().resolve("assets"), assets);

    // 4. manifest
    Path manifest = out.resolve("AndroidManifest.xml");
    mergeManifests(app.resolve("src/main/AndroidManifest.xml"), libs, appPkg, manifest);

    // 5. aapt: resource APK, R.java of the app package, R.txt with the final IDs
    String aapt = a.getOrDefault("aapt", "aapt");
    Path fw = Paths.get(a.get("framework"));
    if (!executable(aapt) || !Files.isRegularFile(fw)) {
      throw new IllegalStateException("need " + aapt + " and " + fw
          + ": apt-get update && apt-get install -y aapt android-framework-res");
    }
    Path apk = out.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(
        aapt, "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(),
        "-I", a.get("framework"),
        "-A", assets.toString(),
        "-J", gen.toString(),
        "-F", apk.toString(),
        "--output-text-symbols", out.toString()));
    for (Path d : resDirs) {
      cmd.add("-S");
      cmd.add(d.toString());
    }
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(out.resolve("aapt.log"), log);
    if (rc != 0) {
      System.err.println(log);
      throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + out.resolve("aapt-command.txt"));
    }
    // The app package keeps its own Manifest.java (src/main/java); aapt's, written for the
    // permissions the libraries' manifests declare, would be a second class of that name.
    Files.deleteIfExists(gen.resolve(appPkg.replace('.', '/')).resolve("Manifest.java"));

    // 6. R.java of every library package that has an R.txt. aapt's --extra-packages would
    //    write the whole app R (all 7,000 symbols) once per package: 36 x 2.6 MB of source
    //    and 12 s more in aapt. Like the Android Gradle plugin, write each library's R
    //    from its own R.txt with the IDs aapt gave (styleables re-sorted by attribute ID).
    Map<String, String> ids = new HashMap<>();
    for (String line : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f[0].equals("int") && !f[1].equals("styleable")) ids.put(f[1] + "/" + f[2], f[3]);
    }
    Map<String, List<Path>> byPkg = new LinkedHashMap<>();
    for (Lib lib : libs) {
      if (lib.hasR() && !lib.pkg().equals(appPkg)) byPkg.computeIfAbsent(lib.pkg(), k -> new ArrayList<>()).add(lib.dir().resolve("R.txt"));
    }
    int missing = 0;
    for (var e : byPkg.entrySet()) missing += writeLibraryR(e.getKey(), e.getValue(), ids, gen);
    if (missing > 0) {
      System.out.println("[android-resources] " + missing + " library symbols have no resource here"
          + " (only in left-out -v" + (maxApi + 1) + "+ folders, or support-library ones AndroidX lacks); their R fields are 0");
    }

    // 7. Robolectric's test config (read from the test class path)
    Path props = testConfig.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    // Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; in binary
    // resources mode android_resource_apk is the one it needs (it reads the manifest from it);
    // android_merged_resources / android_merged_assets are not read (assets are in the APK).
    Files.writeString(props, String.join("\n",
        "# written by tools/AndroidResources.java",
        "android_resource_apk=" + apk,
        "android_merged_manifest=" + manifest,
        "android_custom_package=" + appPkg, ""));
    System.out.printf("[android-resources] %d AARs, %d res dirs, %d R packages, %.1f s%n",
        libs.size(), resDirs.size(), byPkg.size() + 1, (System.nanoTime() - t0) / 1e9);
  }

  // ------------------------------------------------------------------ libraries
  /**
   * The old support library (com.android.support, 28.0.0) declares the same resources as the
   * AndroidX libraries that replaced it (the same attrs, styles and styleables under the same
   * names, some with other formats, which aapt refuses as duplicates). Its res/ is left out; its R
   * classes are still written from its R.txt with the IDs of the same-named AndroidX resources, so
   * the old widgets read the app's theme as the new ones do.
   */
  static boolean supportLibrary(Lib lib) {
    return lib.coords().startsWith("com.android.support:");
  }

  static List<Lib> readLibs(Path root) throws Exception {
    List<Lib> libs = new ArrayList<>();
    for (String line : Files.readAllLines(root.resolve("android-deps.lock"))) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      String[] f = line.split("\\s+");
      if (!f[2].equals("aar")) continue;
      String[] c = f[1].split(":");
      String module = f[0].equals("main") ? "android-libs" : "android-test-libs";
      Path dir = root.resolve(module).resolve("target/aars").resolve(c[0] + "_" + c[1]);
      if (!Files.isDirectory(dir)) throw new IllegalStateException("not unpacked: " + dir + " (build " + module + " first)");
      Document m = parse(dir.resolve("AndroidManifest.xml"));
      String pkg = m.getDocumentElement().getAttribute("package");
      Path rtxt = dir.resolve("R.txt");
      boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
      libs.add(new Lib(f[1], dir, pkg, hasR));
    }
    return libs;
  }

  // ------------------------------------------------------------------ library R classes
  record Attr(String name, int id) {}

  static int writeLibraryR(String pkg, List<Path> rtxts, Map<String, String> ids, Path gen) throws IOException {
    Map<String, Map<String, String>> ints = new java.util.TreeMap<>();   // type -> name -> value
    Map<String, List<Attr>> styleables = new java.util.TreeMap<>();
    int missing = 0;
    for (Path rtxt : rtxts) {
      String current = null;
      int[] values = null;
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        if (f.length < 4) continue;
        if (f[0].equals("int[]")) {
          current = f[2];
          String body = f[3].replaceAll("[{}\\s]", "");
          values = body.isEmpty() ? new int[0]
              : java.util.Arrays.stream(body.split(",")).mapToInt(v -> Integer.decode(v)).toArray();
          styleables.put(current, new ArrayList<>());
        } else if (f[1].equals("styleable")) {
          if (current == null || !f[2].startsWith(current + "_")) throw new IllegalStateException("bad R.txt line " + line + " in " + rtxt);
          String attr = f[2].substring(current.length() + 1);
          int orig = values[Integer.parseInt(f[3])];
          int id;
          if (orig != 0 && (orig >>> 24) == 0x01) {
            id = orig;  // framework attribute: public ID, the same on every SDK
          } else {
            String v = ids.get("attr/" + attr);
            if (v == null) missing++;
            id = v == null ? 0 : Integer.decode(v);
          }
          styleables.get(current).add(new Attr(attr, id));
        } else {
          String v = ids.get(f[1] + "/" + f[2]);
          if (v == null) missing++;
          ints.computeIfAbsent(f[1], k -> new java.util.TreeMap<>()).put(f[2], v == null ? "0" : v);
        }
      }
    }
    StringBuilder sb = new StringBuilder();
    sb.append("/* Written by tools/AndroidResources.java from the AAR's R.txt with the app's resource IDs. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (var t : ints.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
      for (var f : t.getValue().entrySet()) {
        sb.append("    public static final int ").append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
      }
      sb.append("  }\n");
    }
    if (!styleables.isEmpty()) {
      sb.append("  public static final class styleable {\n    private styleable() {}\n");
      for (var st : styleables.entrySet()) {
        List<Attr> attrs = new ArrayList<>(st.getValue());
        attrs.sort(java.util.Comparator.comparingLong(x -> x.id() & 0xffffffffL));  // the framework wants them sorted
        sb.append("    public static final int[] ").append(st.getKey()).append(" = {");
        for (int i = 0; i < attrs.size(); i++) sb.append(i == 0 ? " " : ", ").append(String.format("0x%08x", attrs.get(i).id()));
        sb.append(" };\n");
        for (int i = 0; i < attrs.size(); i++) {
          sb.append("    public static final int ").append(st.getKey()).append('_').append(attrs.get(i).name()).append(" = ").append(i).append(";\n");
        }
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path dst = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(dst.getParent());
    Files.writeString(dst, sb.toString());
    return missing;
  }

  // ------------------------------------------------------------------ res rewriting
  static void copyRes(Path src, Path dst, Map<String, String> macros, Set<String> dropAttrs) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        Path t = dst.resolve(src.relativize(f).toString());
        if (Files.isDirectory(f)) {
          Files.createDirectories(t);
          continue;
        }
        // aapt links against the API 29 framework: a folder for a newer API (values-v31,
        // color-v31, ...) references what that framework lacks (@android:color/system_*,
        // android:lStar, ...). Leave such folders out: Robolectric then takes the v29-or-lower
        // variant of those resources, also when it runs at SDK 35.
        Matcher v = API_QUALIFIER.matcher(f.getParent().getFileName().toString());
        if (v.find() && Integer.parseInt(v.group(1)) > maxApi) continue;
        if (!f.toString().endsWith(".xml")) {
          Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
          continue;
        }
        String x = read(f);
        String dirName = f.getParent().getFileName().toString();
        if (dirName.startsWith("values")) {
          x = MACRO_DEF.matcher(x).replaceAll("");
          // aapt2's <id name="x"/> -> aapt 1's <item type="id" name="x"/>
          x = ID_TAG.matcher(x).replaceAll("<item name=\"$1\" type=\"id\"/>");
          // a styleable may not give a format to a framework attribute in aapt 1
          x = replace(ATTR_TAG, x, m -> {
            String tag = m.group();
            return tag.contains("name=\"android:") ? FORMAT.matcher(tag).replaceAll("") : tag;
          });
          // aapt 2 allows a fraction in <dimen>; aapt 1 only in an item of format fraction
          x = DIMEN_FRACTION.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          // aapt 2's <font name="x">@font/y</font> alias -> aapt 1's <item type="font">
          x = x.replaceAll("<font\\s+name=\"([^\"]+)\"\\s*>([^<]*)</font>", "<item name=\"$1\" type=\"font\">$2</item>");
          // framework attributes newer than the API 29 framework-res.apk aapt links against
          for (String attr : dropAttrs) {
            x = x.replaceAll("<attr\\s+name=\"android:" + attr + "\"\\s*/>", "");
            x = x.replaceAll("<item\\s+name=\"android:" + attr + "\"[^>]*>[^<]*</item>", "");
          }
        } else {
          for (String attr : dropAttrs) x = x.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "");
          // aapt 1 rejects a forward reference @id/x before the @+id/x that declares it
          x = x.replace("\"@id/", "\"@+id/");
        }
        x = expandMacros(x, macros);
        Files.writeString(t, x);
      }
    }
  }

  static String expandMacros(String x, Map<String, String> macros) {
    for (int i = 0; i < 10 && x.contains("@macro/"); i++) {
      x = replace(MACRO_REF, x, m -> {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("undefined macro " + m.group());
        return v;
      });
    }
    return x;
  }

  interface Fn { String apply(Matcher m); }

  static String replace(Pattern p, String s, Fn fn) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  // ------------------------------------------------------------------ manifest
  /** A small manifest merger: library components and permissions are added to the app's. */
  static void mergeManifests(Path appManifest, List<Lib> libs, String appPkg, Path out) throws Exception {
    Document doc = parse(appManifest);
    Element manifest = doc.getDocumentElement();
    Element application = first(manifest, "application");
    Set<String> names = new LinkedHashSet<>();
    Map<String, Element> components = new HashMap<>();
    for (Element e : children(application)) {
      String key = e.getTagName() + ":" + qualify(e.getAttributeNS(ANDROID_NS, "name"), appPkg);
      names.add(key);
      components.put(key, e);
    }
    for (Element e : children(manifest)) names.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"));
    for (Lib lib : libs) {
      Document ld = parse(lib.dir().resolve("AndroidManifest.xml"));
      Element lm = ld.getDocumentElement();
      for (Element e : children(lm)) {
        String tag = e.getTagName();
        if (!tag.equals("uses-permission") && !tag.equals("permission") && !tag.equals("queries")) continue;
        String key = tag + ":" + e.getAttributeNS(ANDROID_NS, "name");
        if (tag.equals("queries") || names.add(key)) {
          manifest.insertBefore(doc.importNode(fix(e, lib.pkg(), appPkg), true), application);
        }
      }
      Element la = first(lm, "application");
      if (la == null) continue;
      for (Element e : children(la)) {
        if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) continue;
        String key = e.getTagName() + ":" + qualify(e.getAttributeNS(ANDROID_NS, "name"), lib.pkg());
        if (names.add(key)) {
          Element added = (Element) doc.importNode(fix(e, lib.pkg(), appPkg), true);
          application.appendChild(added);
          components.put(key, added);
        } else {
          // the same component from several libraries (androidx.startup's InitializationProvider
          // with one <meta-data> per initializer): add the children it does not have yet
          Element have = components.get(key);
          Set<String> kids = new HashSet<>();
          for (Element k : children(have)) kids.add(k.getTagName() + ":" + k.getAttributeNS(ANDROID_NS, "name"));
          for (Element k : children(fix(e, lib.pkg(), appPkg))) {
            if (kids.add(k.getTagName() + ":" + k.getAttributeNS(ANDROID_NS, "name"))) have.appendChild(doc.importNode(k, true));
          }
        }
      }
    }
    stripBlankText(manifest);
    var tf = TransformerFactory.newInstance().newTransformer();
    tf.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
    tf.setOutputProperty(OutputKeys.INDENT, "yes");
    try (OutputStream os = Files.newOutputStream(out)) {
      tf.transform(new DOMSource(doc), new StreamResult(os));
    }
  }

  /** Fully qualify class names and fill in ${applicationId}, as the manifest merger does. */
  static Element fix(Element e, String libPkg, String appPkg) {
    Element c = (Element) e.cloneNode(true);
    List<Element> all = new ArrayList<>();
    all.add(c);
    NodeList nl = c.getElementsByTagName("*");
    for (int i = 0; i < nl.getLength(); i++) all.add((Element) nl.item(i));
    for (Element x : all) {
      var attrs = x.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        Node at = attrs.item(i);
        at.setNodeValue(at.getNodeValue().replace("${applicationId}", appPkg));
      }
      String tag = x.getTagName();
      if (Set.of("activity", "activity-alias", "service", "receiver", "provider").contains(tag) && x.hasAttributeNS(ANDROID_NS, "name")) {
        x.setAttributeNS(ANDROID_NS, "android:name", qualify(x.getAttributeNS(ANDROID_NS, "name"), libPkg));
      }
    }
    return c;
  }

  static void stripBlankText(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().isBlank()) n.removeChild(c);
      else stripBlankText(c);
      c = next;
    }
  }

  static String qualify(String name, String pkg) {
    if (name.startsWith(".")) return pkg + name;
    if (!name.contains(".") && !name.isEmpty()) return pkg + "." + name;
    return name;
  }

  // ------------------------------------------------------------------ helpers
  private static boolean executable(String cmd) {
    Path p = Paths.get(cmd);
    if (p.getParent() != null) return Files.isExecutable(p);
    for (String d : System.getenv().getOrDefault("PATH", "").split(java.io.File.pathSeparator)) {
      if (!d.isEmpty() && Files.isExecutable(Paths.get(d, cmd))) return true;
    }
    return false;
  }

  static Document parse(Path f) throws Exception {
    var dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    try (InputStream in = Files.newInputStream(f)) {
      return dbf.newDocumentBuilder().parse(in);
    }
  }

  static Element first(Element parent, String tag) {
    for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
    return null;
  }

  static List<Element> children(Element parent) {
    List<Element> r = new ArrayList<>();
    if (parent == null) return r;
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element e) r.add(e);
    return r;
  }

  static List<Path> valuesFiles(Path res) throws IOException {
    if (!Files.isDirectory(res)) return List.of();
    try (Stream<Path> s = Files.walk(res, 2)) {
      return s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).toList();
    }
  }

  static void copyAssets(Path src, Path dst) throws IOException {
    if (!Files.isDirectory(src)) return;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        Path t = dst.resolve(src.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(t);
        else if (!Files.exists(t)) Files.copy(f, t);
      }
    }
  }

  static boolean isEmpty(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.noneMatch(Files::isRegularFile);
    }
  }

  static String read(Path f) {
    try {
      return Files.readString(f, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted((x, y) -> y.getNameCount() - x.getNameCount()).toList()) Files.delete(f);
    }
  }
}
