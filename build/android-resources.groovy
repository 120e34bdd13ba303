// Run by gmavenplus-plugin (goal execute, phase generate-sources). Bindings used: project, session, log.
// 1. Unpacks every <type>aar</type> dependency to target/aar/<groupId>_<artifactId>/ (once per AAR file),
//    sanitizing its res/ for Debian's aapt v1 (links against the API 29 framework-res.apk).
// 2. Points each AAR artifact at its classes.jar and marks it "added to classpath", so javac, kotlinc,
//    kapt and surefire see AAR classes in dependency order (Maven leaves .aar files off the classpath).
// 3. Runs aapt once: app res + all AAR res -> target/${android.resourceApk} (binary resources for
//    Robolectric) and R.txt; writes R.java for the app package, each extra app package and each library
//    package (library: the names in its own R.txt, ids from the merged R.txt). Adds them as a source root.
// Properties (pom <properties> or -D): android.manifest, android.res (comma list), android.extraPackages,
//   android.resourceApk, android.rClasses (rtxt|aapt), android.sanitizeAppRes (false), aapt.executable,
//   aapt.framework, aapt.maxApi (29).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry
import java.util.regex.Matcher

// -Dname=value on the command line wins over <properties> in the pom
Properties props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
String aapt = props.getProperty('aapt.executable', 'aapt')
String frameworkRes = props.getProperty('aapt.framework', '/usr/share/android-framework-res/framework-res.apk')
int maxApi = (props.getProperty('aapt.maxApi', '29')) as int
File manifest = new File(project.basedir, props.getProperty('android.manifest', 'src/main/AndroidManifest.xml'))
List<File> appRes = props.getProperty('android.res', 'src/main/res').split(',').collect { new File(project.basedir, it.trim()) }.findAll { it.isDirectory() }
List<String> extraAppPackages = props.getProperty('android.extraPackages', '').split('[,:\\s]+').findAll { it }
File apkOut = new File(target, props.getProperty('android.resourceApk', 'resources.ap_'))
File genDir = new File(target, 'generated-sources/aapt')
aarRoot.mkdirs()

// ---- public attrs of the framework aapt links against (names only) ----
File fwAttrsFile = new File(aarRoot, 'framework-attrs.txt')
if (!fwAttrsFile.exists()) {
    def p = [aapt, 'dump', 'resources', frameworkRes].execute()
    def out = new StringBuilder(); p.consumeProcessOutput(out, new StringBuilder()); p.waitFor()
    def names = (out =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/(\w+): flags=0x4/).collect { it[1] } as TreeSet
    if (names.isEmpty()) throw new IllegalStateException("could not read attrs from $frameworkRes")
    fwAttrsFile.text = names.join('\n')
}
Set<String> fwAttrs = fwAttrsFile.readLines() as Set

// ---- sanitizer for aapt v1 ----
def tooNew = { String dirName -> def m = dirName =~ /-v(\d+)(?:$|-)/; m.find() && (m.group(1) as int) > maxApi }
def sanitizeDir = { File res ->
    int changed = 0
    // a) qualifier dirs newer than the framework (values-v31, color-v31, ...) go
    res.listFiles().findAll { it.isDirectory() && tooNew(it.name) }.each { it.deleteDir(); changed++ }
    // b) macros (aapt2-only <macro>): collect, then inline @macro/name everywhere in this library
    Map<String, String> macros = [:]
    res.listFiles().findAll { it.name.startsWith('values') }.each { d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            String t = f.getText('UTF-8')
            if (t.contains('<macro')) {
                (t =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
                f.setText(t.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, ''), 'UTF-8')
            }
        }
    }
    res.eachFileRecurse { File f ->
        if (!f.isFile() || !f.name.endsWith('.xml') || f.parentFile.name.startsWith('raw')) return
        String t = f.getText('UTF-8'); String o = t
        if (macros && t.contains('@macro/')) {
            t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros.containsKey(n) ? Matcher.quoteReplacement(macros[n]) : all }
        }
        if (f.parentFile.name.startsWith('values')) {
            // c) <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>
            t = t.replaceAll(/<id(\s[^>]*?)\/>/, '<item type="id"$1/>')
            // c2) fractions in <dimen> (aapt2 accepts 30%) -> <item type="dimen">
            t = t.replaceAll(/<dimen(\s[^>]*)>([^<]*%)<\/dimen>/, '<item type="dimen"$1>$2</item>')
            // d) unknown framework attrs declared in styleables or set in styles go; known ones lose format=
            //    (an unknown one becomes a private attr android_X, so R.styleable.Foo_android_X still exists
            //     for library code, e.g. core's ColorStateListItem_android_lStar; it is simply never set)
            t = t.replaceAll(/(?s)<attr\s[^>]*?name="android:(\w+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest ->
                Matcher.quoteReplacement(fwAttrs.contains(n) ? all.replaceAll(/\s+format="[^"]*"/, '') : "<attr name=\"android_$n\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>")
            }
            t = t.replaceAll(/(?s)\s*<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> fwAttrs.contains(n) ? Matcher.quoteReplacement(all) : '' }
        } else {
            // e) unknown android: attributes in layouts, drawables, color state lists (android:lStar, ...)
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> fwAttrs.contains(n) ? Matcher.quoteReplacement(all) : '' }
            // f) forward references to ids defined later in the same file: aapt v1 wants @+id
            t = t.replaceAll(/="@id\//, '="@+id/')
        }
        if (t != o) { f.setText(t, 'UTF-8'); changed++ }
    }
    changed
}

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            if (e.isDirectory() || e.name.startsWith('jni/')) return
            File out = new File(dest, e.name)
            out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
        }
    }
}
// classes.jar + libs/*.jar -> one jar (emoji2 ships libs/repackaged.jar)
def mergeJars = { List<File> jars, File out ->
    Set<String> seen = []
    new ZipOutputStream(out.newOutputStream()).withCloseable { zos ->
        jars.each { j ->
            new ZipFile(j).withCloseable { z ->
                z.entries().each { ZipEntry e ->
                    if (e.isDirectory() || !seen.add(e.name)) return
                    zos.putNextEntry(new ZipEntry(e.name)); z.getInputStream(e).withCloseable { zos << it }; zos.closeEntry()
                }
            }
        }
    }
}

// ---- 1 + 2: unpack AARs, put their classes on the classpath ----
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'; handler.language = 'java'; handler.addedToClasspath = true
List<Map> libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File aar = a.file
    File dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    File stamp = new File(dir, '.stamp')
    String key = "${aar.absolutePath} ${aar.lastModified()} ${aar.length()} maxApi=$maxApi"
    if (!stamp.exists() || stamp.text != key) {
        dir.deleteDir(); dir.mkdirs()
        unzip(aar, dir)
        File classes = new File(dir, 'classes.jar')
        List<File> extra = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
        if (!classes.exists()) mergeJars([], classes)
        if (extra) { File m = new File(dir, 'classes-merged.jar'); mergeJars([classes] + extra, m); m.renameTo(new File(dir, 'classes-all.jar')) }
        File res = new File(dir, 'res')
        if (res.isDirectory()) { int n = sanitizeDir(res); if (n) log.info("aar: sanitized $n file(s)/dir(s) of ${a.artifactId}") }
        stamp.text = key
    }
    File all = new File(dir, 'classes-all.jar')
    a.file = all.exists() ? all : new File(dir, 'classes.jar')
    a.artifactHandler = handler
    File res = new File(dir, 'res')
    if (a.scope != 'test' && res.isDirectory() && res.list().length > 0) {
        String pkg = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
        libs << [dir: dir, res: res, pkg: pkg, rtxt: new File(dir, 'R.txt')]
    }
}

// ---- 3: aapt ----
// android.rClasses=aapt: aapt -J writes the app R.java, and --extra-packages one full copy per
//   extra app package (aapt's R.java carries javadoc: ~3 MB per copy with material+appcompat).
// android.rClasses=rtxt (default): every R class (app, extra app packages, libraries) is written from R.txt, compact.
String rMode = props.getProperty('android.rClasses', 'rtxt')
String appPkg = (manifest.getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
File rTxtDir = new File(target, 'aapt'); rTxtDir.mkdirs()
File rTxt = new File(rTxtDir, 'R.txt')
List<File> inputs = [manifest] + ([new File(project.basedir, 'src/main/assets')].findAll { it.isDirectory() } + appRes).collectMany { d -> def l = []; d.eachFileRecurse { l << it }; l } + libs.collect { new File(it.dir, '.stamp') }
long newest = inputs.collect { it.lastModified() }.max()
String cfg = "${libs.collect { it.pkg }} ${extraAppPackages} ${appRes} $rMode"
File cfgStamp = new File(rTxtDir, 'inputs.txt')
boolean upToDate = apkOut.exists() && rTxt.exists() && apkOut.lastModified() >= newest && cfgStamp.exists() && cfgStamp.text == cfg
if (!upToDate) {
    genDir.deleteDir(); genDir.mkdirs(); apkOut.delete(); rTxt.delete(); cfgStamp.delete()
    def cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-F', apkOut.path, '--output-text-symbols', rTxtDir.path]
    // aapt writes R.txt only together with -J
    File jDir = rMode == 'aapt' ? genDir : new File(rTxtDir, 'java'); jDir.mkdirs()
    cmd += ['-m', '-J', jDir.path]
    if (rMode == 'aapt' && extraAppPackages) cmd += ['--extra-packages', extraAppPackages.join(':')]
    List<File> appResUsed = appRes
    if (props.getProperty('android.sanitizeAppRes', 'false') == 'true') {   // same rules on a copy of the app's res
        File copies = new File(target, 'app-res'); copies.deleteDir()
        appResUsed = appRes.withIndex().collect { d, i ->
            File c = new File(copies, "$i")
            d.eachFileRecurse { f -> if (f.isFile()) { File o = new File(c, d.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs(); o.bytes = f.bytes } }
            sanitizeDir(c); c
        }
    }
    File assets = new File(project.basedir, 'src/main/assets')
    if (assets.isDirectory()) cmd += ['-A', assets.path]
    new File(target, 'aar').eachDir { File a = new File(it, 'assets'); if (a.isDirectory()) cmd += ['-A', a.path] }   // libraries' assets (libphonenumber's metadata)
    appResUsed.each { cmd += ['-S', it.path] }
    libs.each { cmd += ['-S', it.res.path] }
    log.info("aapt: ${appRes.size()} app res dir(s) + ${libs.size()} AAR res dirs -> ${apkOut.name}")
    long t0 = System.currentTimeMillis()
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    String out = p.inputStream.getText('UTF-8'); int rc = p.waitFor()
    new File(rTxtDir, 'aapt.log').text = cmd.join(' ') + '\n' + out
    if (rc != 0) { log.error(out); throw new IllegalStateException("aapt failed (exit $rc); see ${rTxtDir}/aapt.log") }
    log.info("aapt: done in ${System.currentTimeMillis() - t0} ms")

    // merged ids: "type name" -> [javaType, value]
    Map<String, List<String>> ids = new LinkedHashMap<>()
    rTxt.eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) ids["${m[0][2]} ${m[0][3]}".toString()] = [m[0][1], m[0][4]] }
    def writeR = { String pkg, Collection<String> keys ->
        Map<String, List<String>> byType = new TreeMap<>()
        keys.each { k -> def (type, name) = k.split(' '); def (jt, val) = ids[k]
            byType.computeIfAbsent(type) { [] } << (jt == 'int[]' ? "public static final int[] $name = $val;" : "public static final int $name = $val;") }
        File f = new File(genDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
        f.withWriter('UTF-8') { w ->
            w << "/* generated from R.txt by build/android-resources.groovy */\npackage $pkg;\n\npublic final class R {\n  private R() {}\n"
            byType.each { type, fields -> w << "  public static final class $type {\n    private $type() {}\n"; fields.each { w << '    ' << it << '\n' }; w << "  }\n" }
            w << "}\n"
        }
    }
    if (rMode == 'rtxt') ([appPkg] + extraAppPackages).each { writeR(it, ids.keySet()) }
    // library R classes: the names in the library's own R.txt, ids from the merged R.txt
    List<String> missing = []
    libs.groupBy { it.pkg }.each { pkg, ls ->
        if (pkg == appPkg || extraAppPackages.contains(pkg)) return
        Set<String> keys = new LinkedHashSet<>()
        ls.each { lib -> if (lib.rtxt.exists()) lib.rtxt.eachLine { l ->
            def m = l =~ /^int(?:\[\])? (\w+) (\w+) /
            if (!m) return
            String k = "${m[0][1]} ${m[0][2]}"
            if (ids.containsKey(k)) keys << k else missing << "$pkg $k"
        } }
        writeR(pkg, keys)
    }
    new File(rTxtDir, 'missing-library-r.txt').text = missing.join('\n')
    if (missing) log.warn("aapt: ${missing.size()} library R.txt entries have no resource in the merged table: see target/aapt/missing-library-r.txt")
    cfgStamp.text = cfg
} else {
    log.info("aapt: up to date (${apkOut.name})")
}
project.addCompileSourceRoot(genDir.path)

// ---- 4: sources: src/main/java (and stubs/lib) less the files named in excluded-sources.txt ----
// The compilers read a mirror under target/src-main; only changed files are copied again.
File exclFile = new File(project.basedir, 'excluded-sources.txt')
Set<String> excluded = exclFile.exists() ? exclFile.readLines('UTF-8').collect { it.trim() }.findAll { it && !it.startsWith('#') } as Set : [] as Set
File mirror = new File(target, 'src-main')
Set<String> kept = new HashSet<>()
int copied = 0
['src/main/java', 'stubs/lib'].each { String rootName ->
    File root = new File(project.basedir, rootName)
    if (!root.isDirectory()) return
    project.compileSourceRoots.remove(root.path)
    root.eachFileRecurse { File f ->
        if (!f.isFile() || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        String rel = rootName + '/' + root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        if (excluded.contains(rel)) return
        kept << rel
        File out = new File(mirror, rel)
        if (!out.exists() || out.lastModified() != f.lastModified() || out.length() != f.length()) {
            out.parentFile.mkdirs(); out.bytes = f.bytes; out.setLastModified(f.lastModified()); copied++
        }
    }
}
if (mirror.isDirectory()) mirror.eachFileRecurse { File f ->
    if (f.isFile() && !kept.contains(mirror.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char))) f.delete()
}
log.info("sources: ${kept.size()} file(s) built, ${excluded.size()} excluded, $copied copied")
project.addCompileSourceRoot(mirror.path)
// the back-end stand-in is test code: the tests and the start command run it on this machine
File backend = new File(project.basedir, 'stubs/backend/src')
if (backend.isDirectory()) project.addTestCompileSourceRoot(backend.path)

// ---- 5: the compile classpath, for quick checks with kotlinc/javac outside Maven (tools/check.sh) ----
new File(target, 'classpath.txt').text = project.artifacts.findAll { it.scope in ['compile', 'provided', 'runtime', 'system'] }.collect { it.file.path }.join(File.pathSeparator)
// The test classpath (AAR artifacts point at their classes.jar by now), for running single tests outside Maven
new File(target, 'test-cp.txt').text = project.artifacts.collect { it.file.path }.join(File.pathSeparator)
