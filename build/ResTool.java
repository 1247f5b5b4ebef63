/*
 * Builds a packaged resource apk from src/main/res and the AARs' resources so that every id
 * matches the given R sources, then emits the library R classes and a test config. main unpacks
 * each AAR and collects library packages and fixed-up res copies. It then reads the given ids with
 * givenIds and scans every res dir with scanRes, and writes ids.xml and public.xml pins that aapt
 * reads as an extra res dir. After aapt runs, rewriteApk copies the .ap_ to resources.apk while
 * swapTable and swapXml trade the two type ids back and record each packaged id for main to
 * compare. base and target are static and set at the start of main, and givenIds reads them, so
 * main must run first.
 */
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (generate-sources), run as `java build/ResTool.java <project dir>`:
 * 1. unpacks the AARs that Maven copied to target/aar/{main,test} and puts their classes on the class path;
 * 2. packages src/main/res and the AARs' res/ with Debian's aapt v1 into target/resources.apk, every resource named in the
 *    given R.java files pinned to the id they give. aapt v1 wants attr as type 0x01 while the given R has anim 0x01 and
 *    attr 0x04, so aapt runs with those two swapped and the apk and generated R sources are swapped back afterwards;
 * 3. fails when a packaged id differs from the given one;
 * 4. writes the library R classes (--extra-packages) and Robolectric's test_config.properties.
 */
public class ResTool {
    /**
     * Project-relative R sources whose ids are pinned; givenIds throws if two of them give the
     * same type/name different values. main does not copy aapt's regenerated version of the first
     * path out of r-tmp, since that file already sits in the source tree.
     */
    static final String[] GIVEN_R = {"src/main/java/com/rennedex/partner/R.java", "src/main/java/com/zalnero/R.java"};
    /**
     * Type bytes, the TT in 0x7fTTEEEE, that anim and attr have in the given R; swap() and
     * swapType() trade exactly these two.
     */
    static final int ANIM = 0x01, ATTR = 0x04;
    /**
     * Absolute project dir and its target subdir; main sets them once and givenIds and everything
     * after resolve paths against them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<Path> aarRes = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Main AARs unpack into target/classes and test AARs into target/test-classes, and only
        // main AARs add resources and R packages.
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path out = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : list(dir, p -> p.toString().endsWith(".aar"))) {
                // Each AAR is unpacked into a sibling dir without the extension, e.g.
                // aar/main/lib-1.0.aar into aar/main/lib-1.0; files from an earlier run are
                // overwritten.
                Path x = dir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(aar, x);
                if (Files.exists(x.resolve("classes.jar"))) unzip(x.resolve("classes.jar"), out);
                if (Files.isDirectory(x.resolve("libs"))) for (Path jar : list(x.resolve("libs"), p -> p.toString().endsWith(".jar"))) unzip(jar, out);
                Path rTxt = x.resolve("R.txt");
                // An AAR whose R.txt is absent or empty gets neither an R class nor its res/
                // packaged.
                if (scope.equals("main") && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    // The manifest's package attribute names the extra R package; if it is not
                    // found, the res dir is still packaged but no R class is written for it.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(x.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                    if (Files.isDirectory(x.resolve("res"))) aarRes.add(fixAarRes(x.resolve("res"), target.resolve("aar-res").resolve(x.getFileName())));
                }
            }
        }
        Map<String, Map<String, Integer>> given = givenIds();
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        resDirs.addAll(aarRes);
        // Keys use the R field spelling and values the name aapt knows, e.g. style Theme.App is
        // stored as "style/Theme_App" -> "Theme.App", so given R names can be matched back to real
        // resources.
        Map<String, String> existing = new HashMap<>(); // "type/rName" -> real name
        // Seeding with the given id names means each of them gets an id entry even when no res
        // file declares or references it; the TreeSet keeps ids.xml sorted.
        Set<String> ids = new TreeSet<>(given.getOrDefault("id", Map.of()).keySet());
        for (Path res : resDirs) scanRes(res, existing, ids);
        // Ids count as existing resources so they are pinned in public.xml and checked after
        // packaging like any other type.
        for (String id : ids) existing.put("id/" + id, id);

        // target/res-pins is handed to aapt as a res dir of its own, holding only the generated
        // ids.xml and public.xml.
        Path pins = target.resolve("res-pins/values");
        Files.createDirectories(pins);
        StringBuilder idXml = new StringBuilder("<resources>\n");
        for (String id : ids) idXml.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(pins.resolve("ids.xml"), idXml.append("</resources>\n"));
        StringBuilder pub = new StringBuilder("<resources>\n");
        Set<Integer> usedTypes = new HashSet<>();
        // Type bytes taken by any given id, e.g. 0x7f040012 contributes 0x04; types that the given
        // R lacks are kept off these slots.
        for (Map<String, Integer> m : given.values()) for (int id : m.values()) usedTypes.add((id >> 16) & 0xff);
        // Each given name that exists is pinned at its id with anim and attr swapped: a given attr
        // 0x7f040003 is written as 0x7f010003, the slot aapt v1 gives attr, and is swapped back in
        // the apk later.
        for (var t : given.entrySet()) {
            boolean pinned = false;
            for (var e : t.getValue().entrySet()) {
                // Given names that no res dir defines get no public line; the id check below skips
                // them too.
                String real = existing.get(t.getKey() + "/" + e.getKey());
                if (real != null) pub.append(publicLine(t.getKey(), real, swap(e.getValue())));
                pinned |= real != null;
            }
            // A given type none of whose given names exist keeps its slot through its
            // alphabetically first real name. That name is pinned one past the largest given
            // entry, e.g. given ids up to 0x7f0c0005 pin it at 0x7f0c0006.
            String first = firstOf(existing, t.getKey());
            if (!pinned && first != null) // keep the type on its given slot, past the given entries
                pub.append(publicLine(t.getKey(), first, swap(Collections.max(t.getValue().values()) + 1)));
        }
        // Types found only in res get the lowest unused type bytes in name order, e.g. with 1, 2
        // and 4 used the first gets 3 and the next 5. Each is pinned by its first name at entry 0,
        // i.e. 0x7fTT0000.
        int free = 1;
        for (String type : existing.keySet().stream().map(k -> k.substring(0, k.indexOf('/'))).collect(Collectors.toCollection(TreeSet::new))) {
            if (given.containsKey(type)) continue;
            while (usedTypes.contains(free)) free++;
            usedTypes.add(free);
            pub.append(publicLine(type, firstOf(existing, type), 0x7f000000 | (free << 16)));
        }
        Files.writeString(pins.resolve("public.xml"), pub.append("</resources>\n"));

        // gen is wiped so R sources from an earlier run can't linger; aapt writes into r-tmp and
        // only rewritten copies reach gen.
        Path gen = target.resolve("generated-sources/r"), genTmp = target.resolve("r-tmp");
        deleteTree(gen);
        deleteTree(genTmp);
        Files.createDirectories(genTmp);
        Path ap = target.resolve("resources.ap_");
        // -m makes package dirs under -J, and --auto-add-overlay lets later -S dirs add resources
        // the earlier ones lack; the pins dir is the first -S, followed by src/main/res and the
        // AAR copies.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", pins.getParent().toString()));
        for (Path r : resDirs) if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-F", ap.toString(), "-J", genTmp.toString(), "--extra-packages", String.join(":", packages)));
        // aapt's output goes to the build log, and a nonzero exit stops the build before any apk
        // or R source is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Filled by rewriteApk with "type/name" -> id as it ends up in resources.apk after the
        // swap back.
        Map<String, Integer> packaged = new HashMap<>();
        Path apk = target.resolve("resources.apk");
        rewriteApk(ap, apk, packaged);
        List<String> wrong = new ArrayList<>();
        for (var t : given.entrySet())
            for (var e : t.getValue().entrySet()) {
                // Names that have no resource were never pinned, so they are not compared.
                if (!existing.containsKey(t.getKey() + "/" + e.getKey())) continue;
                Integer got = packaged.get(t.getKey() + "/" + e.getKey());
                // All mismatches, including missing ones, are gathered first, so one failure lists
                // them all, e.g. "attr/foo given 0x7f040002 packaged 0x7f040005".
                if (!e.getValue().equals(got)) wrong.add(t.getKey() + "/" + e.getKey() + " given 0x" + Integer.toHexString(e.getValue()) + " packaged " + (got == null ? "none" : "0x" + Integer.toHexString(got)));
            }
        if (!wrong.isEmpty()) throw new IllegalStateException("packaged ids differ from the given R:\n" + String.join("\n", wrong));

        try (Stream<Path> s = Files.walk(genTmp)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = genTmp.relativize(f).toString();
                if (rel.equals("com/rennedex/partner/R.java")) continue;
                Path out = gen.resolve(rel);
                Files.createDirectories(out.getParent());
                // Only hex literals of types 01 and 04 in package 0x7f are rewritten, e.g. aapt's
                // attr 0x7f010002 becomes 0x7f040002. Other ids and the decimal styleable indexes
                // stay as aapt wrote them.
                Matcher m = Pattern.compile("0x7f0[14][0-9a-f]{4}").matcher(Files.readString(f));
                String r = m.replaceAll(x -> String.format("0x%08x", swap(Integer.parseUnsignedInt(x.group().substring(2), 16))));
                // core's colour-state-list inflater reads android:lStar's index: point it at its own lStar attr
                r = r.replaceAll("(public static final int ColorStateListItem_lStar = (\\d+);)", "$1\n        public static final int ColorStateListItem_android_lStar = $2;");
                Files.writeString(out, r);
            }
        }
        // Robolectric reads this file from the test class path; the keys point it at the rewritten
        // apk, the main manifest and the app's R package.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_custom_package=com.rennedex.partner\n");
    }

    /**
     * Smallest real name of the type by string order, or null when the type has none; every call
     * scans the whole map.
     */
    static String firstOf(Map<String, String> existing, String type) {
        return existing.entrySet().stream().filter(e -> e.getKey().startsWith(type + "/")).map(Map.Entry::getValue).sorted().findFirst().orElse(null);
    }

    /**
     * The id is written in unpadded hex, e.g. 0x7f010000 gives id="0x7f010000" and 0x7f0a0005
     * gives id="0x7f0a0005".
     */
    static String publicLine(String type, String name, int id) {
        return "<public type=\"" + type + "\" name=\"" + name + "\" id=\"0x" + Integer.toHexString(id) + "\"/>\n";
    }

    /** anim and attr trade type ids: 0x7f01xxxx <-> 0x7f04xxxx. */
    static int swap(int id) {
        // Ids outside package 0x7f, such as framework ids 0x01xxxxxx, pass through unchanged, and
        // so do all types other than the two traded ones.
        if ((id >>> 24) != 0x7f) return id;
        // The mask keeps the package and entry bytes and replaces only the type byte, e.g.
        // 0x7f040012 -> 0x7f010012.
        return (id & 0xff00ffff) | (swapType((id >> 16) & 0xff) << 16);
    }

    static int swapType(int type) {
        // Applying it twice gives back the original, so the same function both shifts ids for aapt
        // and restores them afterwards.
        return type == ANIM ? ATTR : type == ATTR ? ANIM : type;
    }

    static Map<String, Map<String, Integer>> givenIds() throws IOException {
        Map<String, Map<String, Integer>> given = new TreeMap<>();
        // A class body runs lazily up to its private constructor, so each R class must contain
        // "private Name(". Styleable is skipped because its int fields are array indexes, not ids.
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n\\s*private \\1\\(", Pattern.DOTALL);
        Pattern field = Pattern.compile("public static final int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);");
        for (String r : GIVEN_R) {
            Matcher c = cls.matcher(Files.readString(base.resolve(r)));
            while (c.find()) {
                if (c.group(1).equals("styleable")) continue;
                Map<String, Integer> m = given.computeIfAbsent(c.group(1), k -> new TreeMap<>());
                Matcher f = field.matcher(c.group(2));
                while (f.find()) {
                    // Hex goes through long and is narrowed, so values with the top bit set wrap
                    // to negative ints instead of failing; decimal must fit an int.
                    int v = f.group(2).startsWith("0x") ? (int) Long.parseLong(f.group(2).substring(2), 16) : Integer.parseInt(f.group(2));
                    Integer old = m.put(f.group(1), v);
                    // The Integer is unboxed for the comparison, so the same name with the same
                    // value in both files is accepted.
                    if (old != null && old != v) throw new IllegalStateException("the given R files disagree on " + c.group(1) + "/" + f.group(1));
                }
            }
        }
        return given;
    }

    /**
     * Group 1 is the element name and group 2 its attribute text, from which scanRes reads name
     * and, for item, type.
     */
    static final Pattern VALUE = Pattern.compile("<(string|color|dimen|bool|integer|fraction|drawable|plurals|style|attr|array|string-array|integer-array|item|declare-styleable)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\""), TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_]+)");

    /**
     * Fills existing and ids from every file one level under res. Qualifiers are dropped from
     * folder names, e.g. layout-land counts as layout. Outside values, the name is the file name
     * up to its first dot, e.g. drawable/ic_nav.9.png gives drawable/ic_nav.
     */
    static void scanRes(Path res, Map<String, String> existing, Set<String> ids) throws IOException {
        // A missing res dir, whether src/main/res or an AAR copy, adds nothing.
        if (!Files.isDirectory(res)) return;
        for (Path dir : list(res, Files::isDirectory)) {
            String type = dir.getFileName().toString().split("-")[0];
            for (Path f : list(dir, Files::isRegularFile)) {
                String file = f.getFileName().toString();
                // Only XML is scanned for id references; other files count only by their name.
                String text = file.endsWith(".xml") ? Files.readString(f, StandardCharsets.UTF_8) : "";
                Matcher idm = ID_REF.matcher(text);
                while (idm.find()) ids.add(idm.group(1));
                if (!type.equals("values")) {
                    String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                    existing.put(type + "/" + name, name);
                    continue;
                }
                Matcher v = VALUE.matcher(text);
                while (v.find()) {
                    Matcher n = NAME.matcher(v.group(2));
                    // Unnamed tags, styleables and android: attrs are skipped, since these are not
                    // pinned as this package's resources.
                    if (!n.find() || v.group(1).equals("declare-styleable") || n.group(1).startsWith("android:")) continue;
                    String t = v.group(1);
                    if (t.equals("item")) {
                        Matcher tm = TYPE.matcher(v.group(2));
                        if (!tm.find()) continue; // an item inside a style or array
                        t = tm.group(1);
                    }
                    // array, string-array and integer-array are all stored under the array type.
                    if (t.endsWith("array")) t = "array";
                    if (t.equals("id")) ids.add(n.group(1));
                    else existing.put(t + "/" + n.group(1).replace('.', '_'), n.group(1));
                }
            }
        }
    }

    /** Copies an AAR's res/ with the two forms aapt v1 can't read made plain. */
    static Path fixAarRes(Path res, Path out) throws IOException {
        // An existing copy is reused as it is, so a changed AAR shows up only once its dir under
        // target/aar-res is removed.
        if (Files.isDirectory(out)) return out;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path o = out.resolve(res.relativize(f).toString());
                Files.createDirectories(o.getParent());
                // Only XML files in values* dirs are rewritten; everything else is copied byte for
                // byte.
                if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                    // E.g. <id name="x"/> becomes <item type="id" name="x"/>, and <attr
                    // format="color" name="android:textColor"/> loses its format.
                    String x = Files.readString(f, StandardCharsets.UTF_8)
                            .replaceAll("<id(\\s+name=\"[^\"]*\"\\s*)/>", "<item type=\"id\"$1/>")
                            .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replace("<attr name=\"android:lStar\"/>", ""); // API 31, unknown to the API 29 framework-res
                    Files.writeString(o, x, StandardCharsets.UTF_8);
                } else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return out;
    }

    // ---- swapping anim/attr back in the packaged apk ----

    static void rewriteApk(Path in, Path out, Map<String, Integer> packaged) throws IOException {
        // Each entry is read whole and patched in memory. Stored entries need size and CRC set
        // before writing, so both come from the rewritten bytes. resources.arsc is always stored,
        // and other deflated entries are deflated again.
        try (ZipFile zip = new ZipFile(in.toFile()); ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // Binary XML is recognised by its first chunk type 0x0003 and at least a full
                // header; text XML, e.g. under res/raw, is copied unchanged.
                if (e.getName().equals("resources.arsc")) swapTable(b, packaged);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry n = new ZipEntry(e.getName());
                if (e.getName().equals("resources.arsc") || e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zo.putNextEntry(n);
                zo.write(data);
                zo.closeEntry();
            }
        }
    }

    /**
     * Only the reference and attribute data types (0x01, 0x02 and their dynamic forms 0x07, 0x08)
     * hold resource ids; colours or ints that look like ids are left alone.
     */
    static void swapValue(ByteBuffer b, int at) { // Res_value: size u16, res0 u8, dataType u8, data u32
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(at + 4, swap(b.getInt(at + 4)));
    }

    static void swapTable(ByteBuffer b, Map<String, Integer> packaged) {
        // Walks the top-level chunks from the table header's end to the total size, stepping by
        // each chunk's own size field; chunks other than packages are skipped.
        int end = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            if (b.getShort(c) != 0x0200) continue;
            // The package byte, normally 0x7f, builds the ids recorded in packaged.
            int pkgId = b.getInt(c + 8);
            // The package header keeps the type-string pool offset at +268 and the key-string pool
            // offset at +276, both relative to the chunk.
            int typeStrings = c + b.getInt(c + 268), keyStrings = c + b.getInt(c + 276);
            // t0 is where the type pool's string offset array starts, right after the pool header.
            // Type id n is named by index n-1, so trading two offsets renames the types without
            // moving string bytes.
            int t0 = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
            int a = b.getInt(t0 + 4 * (ANIM - 1)); // the type-name pool follows the type ids: trade the two names
            b.putInt(t0 + 4 * (ANIM - 1), b.getInt(t0 + 4 * (ATTR - 1)));
            b.putInt(t0 + 4 * (ATTR - 1), a);
            int pkgEnd = c + b.getInt(c + 4);
            // Walks the chunks inside this package; type-spec (0x0202) and type (0x0201) chunks
            // both carry the type id at +8, and only type chunks hold entries.
            for (int s = c + (b.getShort(c + 2) & 0xffff); s < pkgEnd; s += b.getInt(s + 4)) {
                int kind = b.getShort(s) & 0xffff;
                if (kind != 0x0201 && kind != 0x0202) continue;
                int id = b.get(s + 8) & 0xff;
                int swapped = swapType(id);
                b.put(s + 8, (byte) swapped);
                if (kind != 0x0201) continue;
                // Entry offsets follow the type chunk header, one per index, and are relative to
                // the entries start.
                int count = b.getInt(s + 12), entries = s + b.getInt(s + 16), offsets = s + (b.getShort(s + 2) & 0xffff);
                // Read after the pool swap, so the name belongs to the swapped id, e.g. the
                // entries of type 1 are recorded under attr as 0x7f04xxxx.
                String typeName = poolString(b, typeStrings, swapped - 1);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(offsets + 4 * i);
                    // An offset of -1 means this configuration has no value at that index.
                    if (off == -1) continue;
                    int e = entries + off, size = b.getShort(e) & 0xffff;
                    // The id is package, swapped type and index, e.g. 0x7f, 4 and 2 give
                    // 0x7f040002. Key names keep the R field spelling, matching the keys that main
                    // looks up.
                    packaged.put(typeName + "/" + poolString(b, keyStrings, b.getInt(e + 4)).replace('.', '_'), (pkgId << 24) | (swapped << 16) | i);
                    // Without the complex flag the entry holds one Res_value right after its
                    // header; otherwise it is a map.
                    if ((b.getShort(e + 2) & 0x0001) == 0) { swapValue(b, e + size); continue; }
                    // A map entry has its parent reference at +8 and its item count at +12. Each
                    // 12-byte item starts with the attr id it sets, so both the parent and every
                    // item name are swapped as well as the values.
                    b.putInt(e + 8, swap(b.getInt(e + 8)));
                    int n = b.getInt(e + 12);
                    for (int m = 0, map = e + size; m < n; m++, map += 12) {
                        b.putInt(map, swap(b.getInt(map)));
                        swapValue(b, map + 4);
                    }
                }
            }
        }
    }

    static String poolString(ByteBuffer b, int pool, int index) {
        // String starts are relative to the pool's strings start at +20, and the offset array
        // follows the pool header.
        int start = pool + b.getInt(pool + 20), at = start + b.getInt(pool + (b.getShort(pool + 2) & 0xffff) + 4 * index);
        // With the UTF-8 flag, a UTF-16 length of one or two bytes comes first and is skipped,
        // then the byte length follows, e.g. 0x85 0x10 gives (5 << 8) | 0x10 = 1296 bytes.
        if ((b.getInt(pool + 16) & 0x100) != 0) {
            at += (b.get(at) & 0x80) != 0 ? 2 : 1;
            int len = b.get(at) & 0xff;
            if ((len & 0x80) != 0) { len = ((len & 0x7f) << 8) | (b.get(at + 1) & 0xff); at++; }
            return new String(b.array(), at + 1, len, StandardCharsets.UTF_8);
        }
        int len = b.getShort(at) & 0xffff;
        // UTF-16 lengths count chars, and a high bit means a second u16 holds the low half.
        if ((len & 0x8000) != 0) { len = ((len & 0x7fff) << 16) | (b.getShort(at + 2) & 0xffff); at += 2; }
        return new String(b.array(), at + 2, len * 2, StandardCharsets.UTF_16LE);
    }

    /**
     * Patches a binary XML file in place: the resource map's attr ids, CDATA typed values and each
     * attribute's typed value on start-element chunks.
     */
    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            int kind = b.getShort(c) & 0xffff, header = b.getShort(c + 2) & 0xffff;
            // The resource map is an array of u32 attr ids after its 8-byte header, and every one
            // is swapped.
            if (kind == 0x0180) for (int i = c + 8; i < c + b.getInt(c + 4); i += 4) b.putInt(i, swap(b.getInt(i)));
            else if (kind == 0x0104) swapValue(b, c + header + 4);
            else if (kind == 0x0102) {
                // The attribute extension keeps attributeStart at +8, attributeSize at +10 and
                // attributeCount at +12, and each attribute has its Res_value at +12.
                int ext = c + header, start = b.getShort(ext + 8) & 0xffff, size = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + start + i * size + 12);
            }
        }
    }

    // ---- files ----

    interface Filter { boolean test(Path p) throws IOException; }

    /**
     * Entries come back sorted so unpacking and scanning run in the same order on each build;
     * Filter exists because Predicate can't throw IOException.
     */
    static List<Path> list(Path dir, Filter f) throws IOException {
        List<Path> out = new ArrayList<>();
        try (DirectoryStream<Path> s = Files.newDirectoryStream(dir)) { for (Path p : s) if (f.test(p)) out.add(p); }
        Collections.sort(out);
        return out;
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directories, META-INF and names containing ".." are skipped, so nothing is
                // written outside out; existing files are overwritten.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") || e.getName().contains("..")) continue;
                Path p = out.resolve(e.getName());
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order deletes children before their parent dirs, which must be empty to
        // delete.
        try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }
}
