import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Resolves the app's Android libraries the way Gradle would and writes them, flat and pinned,
 * into android-libs/pom.xml, android-test-libs/pom.xml and android-deps.lock.
 *
 * <p>Why: androidx POMs are written for Gradle. They omit {@code <type>aar</type>} on transitive
 * AAR dependencies (Maven then asks for a .jar that does not exist), Kotlin Multiplatform "root"
 * modules (androidx.compose.ui:ui) hold no classes (the Android ones are ui-android, reachable only
 * through Gradle module metadata), and Gradle takes the highest requested version where Maven takes
 * the nearest. So this tool reads the Gradle module metadata (.module; the POM where there is
 * none), picks the Android/JVM runtime variant, follows "available-at", applies BOMs and
 * dependency constraints, takes the highest version of each module, and writes each module with
 * its real type and {@code exclusions *:*}, so Maven never resolves the Gradle-only graph itself.
 *
 * <p>Metadata is downloaded by Maven itself (dependency:copy-dependencies on a scratch POM), so it
 * goes through whatever repository Maven is set up with. Cache: target/android-deps-cache.
 *
 * <p>Usage, from the project root: {@code java tools/AndroidDeps.java} (reads android-deps.txt).
 * Run it after changing android-deps.txt and commit the three files it writes.
 */
public class AndroidDeps {

  static Path root;
  static Path cache;
  static final String EXCL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>";

  record Gav(String g, String a, String v) implements Comparable<Gav> {
    Ga ga() { return new Ga(g, a); }
    public int compareTo(Gav o) { return toString().compareTo(o.toString()); }
    public String toString() { return g + ":" + a + ":" + v; }
  }

  record Ga(String g, String a) implements Comparable<Ga> {
    public int compareTo(Ga o) { return g.equals(o.g) ? a.compareTo(o.a) : g.compareTo(o.g); }
  }

  record Artifact(String g, String a, String v, String type) implements Comparable<Artifact> {
    static final Comparator<Artifact> ORDER =
        Comparator.comparing(Artifact::g).thenComparing(Artifact::a).thenComparing(Artifact::v);
    public int compareTo(Artifact o) { return ORDER.compare(this, o); }
  }

  /** What one module version contributes. */
  static final class Meta {
    Artifact artifact;                          // null: nothing on the class path (BOM, KMP root)
    final List<Gav> deps = new ArrayList<>();
    final List<Gav> platforms = new ArrayList<>();
    final List<Gav> constraints = new ArrayList<>();
    boolean mavenManaged;                       // a POM-only jar: its subtree is left to Maven
  }

  record Root(String section, Ga ga, String version) {}

  public static void main(String[] args) throws Exception {
    root = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
    cache = root.resolve("target/android-deps-cache");
    List<Root> roots = new ArrayList<>();
    List<Gav> platforms = new ArrayList<>();
    String section = null;
    for (String line : Files.readAllLines(root.resolve("android-deps.txt"))) {
      line = line.replaceAll("#.*", "").trim();
      if (line.isEmpty()) continue;
      if (line.startsWith("[")) {
        section = line.replaceAll("[\\[\\]]", "");
      } else if (line.startsWith("exclude ")) {
        String[] c = line.split("\\s+")[1].split(":");
        EXCLUDED.add(new Ga(c[0], c[1]));
      } else if (line.startsWith("platform ")) {
        String[] c = line.split("\\s+")[1].split(":");
        platforms.add(new Gav(c[0], c[1], c[2]));
      } else {
        String[] c = line.split(":");
        roots.add(new Root(section, new Ga(c[0], c[1]), c.length > 2 ? c[2] : null));
      }
    }
    Map<Ga, String> selected = resolve(roots, platforms);

    List<Ga> mainStarts = new ArrayList<>(), allStarts = new ArrayList<>();
    for (Root r : roots) {
      allStarts.add(r.ga());
      if ("main".equals(r.section())) mainStarts.add(r.ga());
    }
    Set<Ga> mainKeys = closure(mainStarts, selected);
    Set<Ga> allKeys = closure(allStarts, selected);
    Map<Artifact, Meta> byArt = new HashMap<>();
    List<Artifact> mainArts = new ArrayList<>(), testArts = new ArrayList<>();
    for (Ga k : new TreeSet<>(allKeys)) {
      Meta m = metas.get(new Gav(k.g(), k.a(), selected.get(k)));
      if (m.artifact == null) continue;
      byArt.put(m.artifact, m);
      (mainKeys.contains(k) ? mainArts : testArts).add(m.artifact);
    }
    writeModule(root.resolve("android-libs/pom.xml"), mainArts, byArt);
    writeModule(root.resolve("android-test-libs/pom.xml"), testArts, byArt);

    StringBuilder lock = new StringBuilder();
    lock.append("# generated by tools/AndroidDeps.java from android-deps.txt; do not edit.\n")
        .append("# Order: every module before the modules it depends on (the resource\n")
        .append("# overlay order aapt uses). Columns: scope group:artifact:version type\n");
    for (Ga k : topoOrder(allStarts, selected)) {
      Meta m = metas.get(new Gav(k.g(), k.a(), selected.get(k)));
      if (m.artifact == null) continue;
      Artifact x = m.artifact;
      lock.append(mainKeys.contains(k) ? "main" : "test").append(' ')
          .append(x.g()).append(':').append(x.a()).append(':').append(x.v()).append(' ').append(x.type())
          .append(m.mavenManaged ? " maven-managed" : "").append('\n');
    }
    Files.writeString(root.resolve("android-deps.lock"), lock.toString());
    long aars = byArt.keySet().stream().filter(x -> x.type().equals("aar")).count();
    System.err.println(mainArts.size() + " main and " + testArts.size() + " test artifacts (" + aars + " AARs)");
  }

  // ------------------------------------------------------------------ resolution
  static final Map<Gav, Meta> metas = new HashMap<>();
  /** "exclude group:artifact" lines: modules left out wherever they are asked for (not served). */
  static final Set<Ga> EXCLUDED = new HashSet<>();
  /** versions the registry does not serve: another requested version of the module is taken */
  static final Set<Gav> UNSERVED = new HashSet<>();

  static String servedMax(Ga k, Set<String> vs) {
    Set<String> ok = new HashSet<>();
    for (String v : vs) if (!UNSERVED.contains(new Gav(k.g(), k.a(), v))) ok.add(v);
    return ok.isEmpty() ? null : max(ok);
  }

  static Map<Ga, String> resolve(List<Root> roots, List<Gav> platforms) throws Exception {
    // platform (BOM) constraints, following BOM imports
    Map<Ga, Set<String>> platC = new HashMap<>();
    List<Gav> todo = new ArrayList<>(platforms);
    Set<Gav> seen = new HashSet<>();
    while (!todo.isEmpty()) {
      ensure(todo);
      List<Gav> next = new ArrayList<>();
      for (Gav p : todo) {
        if (!seen.add(p)) continue;
        for (Gav c : metas.get(p).constraints) platC.computeIfAbsent(c.ga(), k -> new HashSet<>()).add(c.v());
        next.addAll(metas.get(p).platforms);
      }
      todo = next;
    }

    Map<Ga, String> rootVersions = new LinkedHashMap<>();
    for (Root r : roots) {
      String v = r.version();
      if (v == null) {
        if (!platC.containsKey(r.ga())) throw new IllegalStateException(r.ga() + " has no version and no platform gives one");
        v = max(platC.get(r.ga()));
      }
      String have = rootVersions.get(r.ga());
      rootVersions.put(r.ga(), have == null ? v : max(List.of(have, v)));
    }
    Map<Ga, String> selected = new HashMap<>(rootVersions);

    for (int it = 0; it < 100; it++) {
      Map<Ga, Set<String>> requests = new HashMap<>();
      Map<Ga, Set<String>> constraints = new HashMap<>();
      rootVersions.forEach((k, v) -> requests.computeIfAbsent(k, x -> new HashSet<>()).add(v));
      Set<Ga> reached = new HashSet<>();
      List<Ga> queue = new ArrayList<>(rootVersions.keySet());
      Set<Gav> missing = new TreeSet<>();
      while (!queue.isEmpty()) {
        Ga k = queue.remove(queue.size() - 1);
        if (reached.contains(k)) continue;
        String v = selected.containsKey(k) ? selected.get(k) : max(requests.get(k));
        if (UNSERVED.contains(new Gav(k.g(), k.a(), v))) v = servedMax(k, requests.getOrDefault(k, Set.of()));
        if (v == null) {
          System.err.println("  left out (no served version asked for): " + k.g() + ":" + k.a());
          EXCLUDED.add(k);
          continue;
        }
        Gav gav = new Gav(k.g(), k.a(), v);
        if (!metas.containsKey(gav)) {
          missing.add(gav);
          continue;
        }
        reached.add(k);
        Meta m = metas.get(gav);
        for (Gav d : m.deps) {
          if (EXCLUDED.contains(d.ga())) continue;
          requests.computeIfAbsent(d.ga(), x -> new HashSet<>()).add(d.v());
          queue.add(d.ga());
        }
        for (Gav c : m.constraints) constraints.computeIfAbsent(c.ga(), x -> new HashSet<>()).add(c.v());
        for (Gav p : m.platforms) {
          if (!metas.containsKey(p)) {
            if (!UNSERVED.contains(p)) missing.add(p);
            continue;
          }
          for (Gav c : metas.get(p).constraints) constraints.computeIfAbsent(c.ga(), x -> new HashSet<>()).add(c.v());
        }
      }
      if (!missing.isEmpty()) {
        ensure(missing);
        for (Gav g : missing) selected.putIfAbsent(g.ga(), g.v());
        continue;
      }
      Map<Ga, String> next = new HashMap<>();
      for (Ga k : reached) {
        Set<String> vs = new HashSet<>(requests.getOrDefault(k, Set.of()));
        vs.addAll(constraints.getOrDefault(k, Set.of()));
        vs.addAll(platC.getOrDefault(k, Set.of()));
        String best = servedMax(k, vs);
        next.put(k, best != null ? best : selected.get(k));
      }
      if (next.equals(selected)) return selected;
      selected = next;
    }
    throw new IllegalStateException("version resolution did not settle");
  }

  static Set<Ga> closure(List<Ga> starts, Map<Ga, String> selected) {
    Set<Ga> out = new HashSet<>();
    List<Ga> queue = new ArrayList<>(starts);
    while (!queue.isEmpty()) {
      Ga k = queue.remove(queue.size() - 1);
      if (!selected.containsKey(k) || !out.add(k)) continue;
      for (Gav d : metas.get(new Gav(k.g(), k.a(), selected.get(k))).deps) if (!EXCLUDED.contains(d.ga())) queue.add(d.ga());
    }
    return out;
  }

  /** Reverse post-order: every module comes before the modules it depends on. */
  static List<Ga> topoOrder(List<Ga> starts, Map<Ga, String> selected) {
    List<Ga> order = new ArrayList<>();
    Set<Ga> done = new HashSet<>();
    for (int i = starts.size() - 1; i >= 0; i--) visit(starts.get(i), selected, done, order);
    java.util.Collections.reverse(order);
    return order;
  }

  static void visit(Ga k, Map<Ga, String> selected, Set<Ga> done, List<Ga> order) {
    if (!selected.containsKey(k) || !done.add(k)) return;
    for (Gav d : metas.get(new Gav(k.g(), k.a(), selected.get(k))).deps) if (!EXCLUDED.contains(d.ga())) visit(d.ga(), selected, done, order);
    order.add(k);
  }

  // ------------------------------------------------------------------ versions (Gradle-like order)
  static final Pattern QUALIFIER = Pattern.compile("([a-zA-Z]+)(\\d*)");

  static int compareVersions(String x, String y) {
    String[] a = x.split("[.\\-_+]"), b = y.split("[.\\-_+]");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      if (i >= a.length) return isPre(b[i]) ? 1 : -1;   // 1.0 > 1.0-alpha01, 1.0 < 1.0.1
      if (i >= b.length) return isPre(a[i]) ? -1 : 1;
      int c = comparePart(a[i], b[i]);
      if (c != 0) return c;
    }
    return 0;
  }

  static boolean isPre(String p) {
    Matcher m = QUALIFIER.matcher(p);
    return m.matches() && rank(m.group(1)) < 5;
  }

  static int rank(String q) {
    return switch (q.toLowerCase()) {
      case "dev", "snapshot" -> 0;
      case "alpha", "a" -> 1;
      case "beta", "b" -> 2;
      case "milestone", "m" -> 3;
      case "rc", "cr" -> 4;
      default -> 5;
    };
  }

  static int comparePart(String p, String q) {
    boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
    if (pn && qn) return new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q));
    if (pn) return isPre(q) ? 1 : -1;
    if (qn) return isPre(p) ? -1 : 1;
    Matcher m = QUALIFIER.matcher(p), n = QUALIFIER.matcher(q);
    if (m.matches() && n.matches()) {
      int c = Integer.compare(rank(m.group(1)), rank(n.group(1)));
      if (c != 0) return c;
      c = m.group(1).compareToIgnoreCase(n.group(1));
      if (c != 0) return c;
      return Integer.compare(m.group(2).isEmpty() ? 0 : Integer.parseInt(m.group(2)),
          n.group(2).isEmpty() ? 0 : Integer.parseInt(n.group(2)));
    }
    return p.compareTo(q);
  }

  static String max(Collection<String> vs) {
    return vs.stream().max(AndroidDeps::compareVersions).orElseThrow();
  }

  /** A version spec from a POM or .module ("[1.9.3]", "[1.0,2.0)") -> one version. */
  static String plain(String v) {
    v = v.trim();
    Matcher m = Pattern.compile("^\\[([^,\\]]+)[\\],]").matcher(v);
    return m.find() ? m.group(1).trim() : v;
  }

  // ------------------------------------------------------------------ fetching through Maven
  static Path cpath(Gav x, String ext) {
    return cache.resolve(x.g().replace('.', '/')).resolve(x.a()).resolve(x.v()).resolve(x.a() + "-" + x.v() + "." + ext);
  }

  static void ensure(Collection<Gav> items) throws Exception {
    List<Gav> need = items.stream().filter(i -> !metas.containsKey(i) && !UNSERVED.contains(i)).distinct().sorted().toList();
    if (need.isEmpty()) return;
    try {
      fetch(need, "pom");
    } catch (IllegalStateException e) {  // some version is not served: fetch one by one, note the misses
      List<Gav> served = new ArrayList<>();
      for (Gav i : need) {
        try {
          fetch(List.of(i), "pom");
          served.add(i);
        } catch (IllegalStateException miss) {
          System.err.println("  not served: " + i.g() + ":" + i.a() + ":" + i.v());
          UNSERVED.add(i);
        }
      }
      need = served;
    }
    List<Gav> mods = new ArrayList<>();
    for (Gav i : need) if (Files.readString(cpath(i, "pom")).contains("published-with-gradle-metadata")) mods.add(i);
    fetch(mods, "module");
    for (Gav i : need) metas.put(i, load(i));
  }

  static void fetch(List<Gav> items, String ext) throws Exception {
    List<Gav> todo = items.stream().filter(i -> !Files.exists(cpath(i, ext))).distinct().sorted().toList();
    // one POM cannot name the same module twice: split into rounds
    List<List<Gav>> rounds = new ArrayList<>();
    outer:
    for (Gav i : todo) {
      for (List<Gav> r : rounds) {
        if (r.stream().noneMatch(j -> j.ga().equals(i.ga()))) {
          r.add(i);
          continue outer;
        }
      }
      rounds.add(new ArrayList<>(List.of(i)));
    }
    for (List<Gav> r : rounds) fetchRound(r, ext);
  }

  static void fetchRound(List<Gav> items, String ext) throws Exception {
    StringBuilder deps = new StringBuilder();
    for (Gav x : items) {
      deps.append("<dependency><groupId>").append(x.g()).append("</groupId><artifactId>").append(x.a())
          .append("</artifactId><version>").append(x.v()).append("</version><type>").append(ext)
          .append("</type>").append(EXCL).append("</dependency>");
    }
    String pom = "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
        + "<groupId>local.tools</groupId><artifactId>android-deps-fetch</artifactId><version>0</version>"
        + "<packaging>pom</packaging><dependencies>" + deps + "</dependencies></project>";
    Files.createDirectories(cache);
    Path f = Files.createTempFile(cache, "fetch", ".xml");
    Files.writeString(f, pom);
    System.err.println("  fetching " + items.size() + " ." + ext + " file(s) with Maven");
    Process p = new ProcessBuilder("mvn", "-B", "-q", "-f", f.toString(), "dependency:copy-dependencies",
        "-Dmdep.useRepositoryLayout=true", "-DoutputDirectory=" + cache).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.delete(f);
    if (rc != 0) throw new IllegalStateException("Maven could not fetch metadata:\n" + out);
  }

  // ------------------------------------------------------------------ metadata
  @SuppressWarnings("unchecked")
  static Meta load(Gav x) throws Exception {
    Meta m = new Meta();
    String pomText = Files.readString(cpath(x, "pom"));
    if (pomText.contains("published-with-gradle-metadata") && Files.exists(cpath(x, "module"))) {
      Map<String, Object> mod = (Map<String, Object>) new Json(Files.readString(cpath(x, "module"))).value();
      List<Object> variants = (List<Object>) mod.get("variants");
      Map<String, Object> var = pickVariant(variants);
      if (var == null) {  // a Gradle platform (BOM): only constraints
        for (Object o : variants) {
          Map<String, Object> v = (Map<String, Object>) o;
          if ("platform".equals(attrs(v).get("org.gradle.category"))) {
            addVersioned(m.constraints, (List<Object>) v.get("dependencyConstraints"));
            return m;
          }
        }
        throw new IllegalStateException("no Android/JVM runtime variant in " + x);
      }
      if (var.containsKey("available-at")) {
        Map<String, Object> t = (Map<String, Object>) var.get("available-at");
        m.deps.add(new Gav((String) t.get("group"), (String) t.get("module"), (String) t.get("version")));
        return m;
      }
      for (Object o : list(var.get("dependencies"))) {
        Map<String, Object> d = (Map<String, Object>) o;
        String v = version(d);
        if (v == null) continue;  // version comes from a platform or constraint
        Object cat = attrs(d).get("org.gradle.category");
        Gav g = new Gav((String) d.get("group"), (String) d.get("module"), plain(v));
        if ("platform".equals(cat) || "enforced-platform".equals(cat)) m.platforms.add(g);
        else m.deps.add(g);
      }
      addVersioned(m.constraints, list(var.get("dependencyConstraints")));
      List<Object> files = list(var.get("files"));
      if (!files.isEmpty()) {
        String name = (String) ((Map<String, Object>) files.get(0)).get("name");
        m.artifact = new Artifact(x.g(), x.a(), x.v(), name.substring(name.lastIndexOf('.') + 1));
      }
      return m;
    }
    // POM only
    var dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(false);
    Document doc = dbf.newDocumentBuilder().parse(cpath(x, "pom").toFile());
    Element project = doc.getDocumentElement();
    String packaging = text(child(project, "packaging"), "jar");
    Map<String, String> props = new HashMap<>();
    Element pe = child(project, "properties");
    if (pe != null) for (Element c : children(pe)) props.put(c.getTagName(), text(c, ""));
    props.put("project.version", x.v());
    props.put("pom.version", x.v());
    props.put("version", x.v());
    java.util.function.UnaryOperator<String> sub = s -> {
      Matcher mm = Pattern.compile("\\$\\{([^}]+)}").matcher(s == null ? "" : s.trim());
      StringBuilder sb = new StringBuilder();
      while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(props.getOrDefault(mm.group(1), mm.group())));
      mm.appendTail(sb);
      return sb.toString();
    };
    Element dm = child(project, "dependencyManagement");
    if (packaging.equals("pom")) {  // a BOM used as a platform: its managed versions are constraints
      if (dm != null && child(dm, "dependencies") != null) {
        for (Element d : children(child(dm, "dependencies"))) {
          Gav g = new Gav(sub.apply(text(child(d, "groupId"), "")), sub.apply(text(child(d, "artifactId"), "")),
              plain(sub.apply(text(child(d, "version"), ""))));
          if ("import".equals(text(child(d, "scope"), ""))) m.platforms.add(g);
          else m.constraints.add(g);
        }
      }
      return m;
    }
    boolean android = packaging.equals("aar") || x.g().startsWith("androidx.") || x.g().startsWith("com.google.android.");
    m.artifact = new Artifact(x.g(), x.a(), x.v(), packaging.equals("aar") ? "aar" : "jar");
    if (!android) {
      m.mavenManaged = true;
      return m;
    }
    Element deps = child(project, "dependencies");
    if (deps != null) {
      for (Element d : children(deps)) {
        String scope = text(child(d, "scope"), "compile");
        if (!(scope.equals("compile") || scope.equals("runtime")) || text(child(d, "optional"), "").equals("true")) continue;
        String v = text(child(d, "version"), null);
        if (v == null) continue;
        m.deps.add(new Gav(sub.apply(text(child(d, "groupId"), "")), sub.apply(text(child(d, "artifactId"), "")),
            plain(sub.apply(v))));
      }
    }
    return m;
  }

  /** Gradle's choice for an Android app's runtime class path; a missing attribute matches anything. */
  @SuppressWarnings("unchecked")
  static Map<String, Object> pickVariant(List<Object> variants) {
    Map<String, Object> best = null;
    int bestScore = -1;
    for (Object o : variants) {
      Map<String, Object> v = (Map<String, Object>) o;
      Map<String, Object> at = attrs(v);
      if (!"library".equals(at.getOrDefault("org.gradle.category", "library"))) continue;
      if (!"java-runtime".equals(at.getOrDefault("org.gradle.usage", "java-runtime"))) continue;
      Object plat = at.get("org.jetbrains.kotlin.platform.type");
      int score = plat == null ? 2 : plat.equals("androidJvm") ? 3 : plat.equals("jvm") ? 1 : -1;
      if (score < 0) continue;
      Object bt = at.get("com.android.build.api.attributes.BuildTypeAttr");
      if (bt != null && !bt.equals("release")) continue;
      if (score > bestScore) {
        best = v;
        bestScore = score;
      }
    }
    return best;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> attrs(Map<String, Object> o) {
    Object a = o.get("attributes");
    return a == null ? Map.of() : (Map<String, Object>) a;
  }

  @SuppressWarnings("unchecked")
  static List<Object> list(Object o) {
    return o == null ? List.of() : (List<Object>) o;
  }

  @SuppressWarnings("unchecked")
  static String version(Map<String, Object> d) {
    Map<String, Object> v = (Map<String, Object>) d.get("version");
    if (v == null) return null;
    for (String k : new String[] {"strictly", "requires", "prefers"}) if (v.get(k) != null) return (String) v.get(k);
    return null;
  }

  @SuppressWarnings("unchecked")
  static void addVersioned(List<Gav> to, List<Object> from) {
    if (from == null) return;
    for (Object o : from) {
      Map<String, Object> d = (Map<String, Object>) o;
      String v = version(d);
      if (v != null) to.add(new Gav((String) d.get("group"), (String) d.get("module"), plain(v)));
    }
  }

  static Element child(Element parent, String tag) {
    for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
    return null;
  }

  static List<Element> children(Element parent) {
    List<Element> r = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element e) r.add(e);
    return r;
  }

  static String text(Element e, String dflt) {
    return e == null ? dflt : e.getTextContent().trim();
  }

  // ------------------------------------------------------------------ output
  static void writeModule(Path pom, List<Artifact> arts, Map<Artifact, Meta> byArt) throws IOException {
    String text = Files.readString(pom);
    StringBuilder deps = new StringBuilder(), unzips = new StringBuilder();
    for (Artifact x : new TreeSet<>(arts)) {
      deps.append("    <dependency><groupId>").append(x.g()).append("</groupId><artifactId>").append(x.a())
          .append("</artifactId><version>").append(x.v()).append("</version>");
      if (!x.type().equals("jar")) deps.append("<type>").append(x.type()).append("</type>");
      if (x.type().equals("aar")) deps.append("<optional>true</optional>");
      if (!byArt.get(x).mavenManaged) deps.append(EXCL);
      else if (!EXCLUDED.isEmpty()) deps.append(exclusions());
      deps.append("</dependency>\n");
      if (x.type().equals("aar")) {
        unzips.append("                <unzip src=\"${").append(x.g()).append(':').append(x.a())
            .append(":aar}\" dest=\"${aars}/").append(x.g()).append('_').append(x.a()).append("\"/>\n");
      }
    }
    text = replaceBlock(text, "DEPENDENCIES", deps.toString(), pom);
    text = replaceBlock(text, "UNZIPS", unzips.toString(), pom);
    Files.writeString(pom, text);
  }

  /** The "exclude" lines, for a module whose own dependencies Maven resolves. */
  static String exclusions() {
    StringBuilder sb = new StringBuilder("<exclusions>");
    for (Ga k : new TreeSet<>(EXCLUDED)) {
      sb.append("<exclusion><groupId>").append(k.g()).append("</groupId><artifactId>").append(k.a()).append("</artifactId></exclusion>");
    }
    return sb.append("</exclusions>").toString();
  }

  /** Replaces the lines between the BEGIN/END GENERATED name marker lines. */
  static String replaceBlock(String text, String name, String body, Path path) {
    List<String> lines = new ArrayList<>(List.of(text.split("\n", -1)));
    int b = -1, e = -1;
    for (int i = 0; i < lines.size(); i++) {
      if (b < 0 && lines.get(i).contains("<!-- BEGIN GENERATED " + name)) b = i;
      if (lines.get(i).contains("<!-- END GENERATED " + name + " -->")) e = i;
    }
    if (b < 0 || e < b) throw new IllegalStateException("no BEGIN/END GENERATED " + name + " markers in " + path);
    List<String> out = new ArrayList<>(lines.subList(0, b + 1));
    String trimmed = body.replaceAll("\n+$", "");
    if (!trimmed.isEmpty()) out.addAll(List.of(trimmed.split("\n")));
    out.addAll(lines.subList(e, lines.size()));
    return String.join("\n", out);
  }

  // ------------------------------------------------------------------ a minimal JSON reader
  static final class Json {
    final String s;
    int i;

    Json(String s) { this.s = s; }

    Object value() {
      ws();
      char c = s.charAt(i);
      if (c == '{') {
        Map<String, Object> m = new TreeMap<>();
        i++;
        ws();
        if (s.charAt(i) == '}') { i++; return m; }
        while (true) {
          ws();
          String k = str();
          ws();
          i++;  // ':'
          m.put(k, value());
          ws();
          if (s.charAt(i++) == '}') return m;
        }
      }
      if (c == '[') {
        List<Object> l = new ArrayList<>();
        i++;
        ws();
        if (s.charAt(i) == ']') { i++; return l; }
        while (true) {
          l.add(value());
          ws();
          if (s.charAt(i++) == ']') return l;
        }
      }
      if (c == '"') return str();
      int st = i;
      while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) i++;
      String w = s.substring(st, i);
      return switch (w) {
        case "true" -> Boolean.TRUE;
        case "false" -> Boolean.FALSE;
        case "null" -> null;
        default -> Double.valueOf(w);
      };
    }

    String str() {
      StringBuilder b = new StringBuilder();
      i++;  // opening quote
      while (true) {
        char c = s.charAt(i++);
        if (c == '"') return b.toString();
        if (c == '\\') {
          char e = s.charAt(i++);
          switch (e) {
            case 'n' -> b.append('\n');
            case 't' -> b.append('\t');
            case 'r' -> b.append('\r');
            case 'b' -> b.append('\b');
            case 'f' -> b.append('\f');
            case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
            default -> b.append(e);
          }
        } else {
          b.append(c);
        }
      }
    }

    void ws() {
      while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }
  }
}
