#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unzips the AARs that maven-dependency-plugin copied into target/aar and puts
   their classes onto the class path (target/classes).
2. Runs Debian's aapt over src/main/res and the AARs' resources: R classes for
   com.tjym.cmsrbfq, each AAR's package and com.elvetor.ad, and target/resources.ap_.
3. Writes a view-binding class for each layout whose binding class the tree lacks
   (what the Android Gradle plugin would generate).
4. Links the sources to compile into target/src-included: all of src/main/java and
   stubs/, less the first-commit files named in not-compiled.txt.
5. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.tjym.cmsrbfq"
BINDING_PACKAGE = "com.peltenia.ptphoto.databinding"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_aars():
    aar_dir, out_dir, classes = os.path.join(T, "aar"), os.path.join(T, "aar-x"), os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(out_dir, name[:-4])
        if not os.path.exists(os.path.join(dest, ".done")):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith("MANIFEST.MF") or entry.endswith((".SF", ".RSA", ".DSA")):
                                continue
                            z.extract(entry, classes)
            # aapt 1 reads <item type="id"/> but not the short <id/> newer AARs use, nor a format
            # on a framework attribute, nor an @id used in a layout before its @+id.
            for d, _, files in os.walk(os.path.join(dest, "res")):
                for f in files:
                    if f.endswith(".xml"):
                        p = os.path.join(d, f)
                        with open(p, encoding="utf-8") as fh:
                            text = fh.read()
                        if os.path.basename(d).startswith("values"):
                            new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                            new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)
                            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
                        elif os.path.basename(d).startswith("layout"):
                            new = text.replace('"@id/', '"@+id/')
                        else:
                            new = text
                        if new != text:
                            with open(p, "w", encoding="utf-8") as fh:
                                fh.write(new)
            open(os.path.join(dest, ".done"), "w").close()
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            pkg = ET.parse(manifest).getroot().get("package")
            if pkg and pkg not in packages:
                packages.append(pkg)
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_"),
            "--extra-packages", ":".join(packages + ["com.elvetor.ad", "com.peltenia.ptphoto", "com.kwad.sdk", "com.qq.e"])]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")


def camel(name, upper):
    parts = [p for p in re.split(r"_+", name) if p]
    s = "".join(p[:1].upper() + p[1:] for p in parts)
    return s if upper else parts[0] + s[len(parts[0]):]


VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}


def view_type(tag, attrs):
    if tag == "include":
        layout = attrs.get("layout", "")
        return BINDING_PACKAGE + "." + camel(layout.split("/")[-1], True) + "Binding"
    if tag in ("merge", "fragment", "view", "requestFocus", "tag"):
        return "android.view.View"
    if "." in tag:
        return tag
    return VIEW_PACKAGES.get(tag, "android.widget") + "." + tag


def generate_bindings():
    out = os.path.join(T, "generated-sources", "binding", *BINDING_PACKAGE.split("."))
    shutil.rmtree(os.path.dirname(os.path.dirname(os.path.dirname(os.path.dirname(out)))), ignore_errors=True)
    os.makedirs(out)
    existing = set()
    for base in ("src/main/java", "stubs"):
        d = os.path.join(ROOT, base, *BINDING_PACKAGE.split("."))
        if os.path.isdir(d):
            existing |= {f.rsplit(".", 1)[0] for f in os.listdir(d)}
    used = set()  # binding classes the sources name: only those are generated
    for base in ("src/main/java", "stubs"):
        for d, _, files in os.walk(os.path.join(ROOT, base)):
            for f in files:
                if f.endswith((".kt", ".java")):
                    with open(os.path.join(d, f), encoding="utf-8", errors="replace") as fh:
                        used |= set(re.findall(r"\b(\w+Binding)\b", fh.read()))
    layout_dir = os.path.join(ROOT, "src/main/res/layout")
    layouts = sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []
    grown = True
    while grown:  # a used binding's <include>s are bound too
        grown = False
        for f in layouts:
            if f.endswith(".xml") and camel(f[:-4], True) + "Binding" in used:
                with open(os.path.join(layout_dir, f), encoding="utf-8") as fh:
                    for inc in re.findall(r'layout="@layout/(\w+)"', fh.read()):
                        name = camel(inc, True) + "Binding"
                        if name not in used:
                            used.add(name)
                            grown = True
    for f in layouts:
        if not f.endswith(".xml"):
            continue
        layout = f[:-4]
        cls = camel(layout, True) + "Binding"
        if cls in existing or cls not in used:
            continue
        root = ET.parse(os.path.join(layout_dir, f)).getroot()
        if root.tag == "layout":
            root = next(c for c in root if c.tag != "data")
        root_type = view_type(root.tag, {}) if root.tag != "include" else "android.view.View"
        fields = []
        for el in root.iter():
            vid = el.get(ANDROID_NS + "id")
            if el is root or not vid or "/" not in vid:
                continue
            attrs = {k: v for k, v in el.attrib.items()}
            fields.append((view_type(el.tag, attrs), camel(vid.split("/")[-1], False),
                           vid.split("/")[-1], el.tag == "include"))
        lines = ["package %s;" % BINDING_PACKAGE, "",
                 "// Generated by scripts/prepare.py from res/layout/%s.xml." % f, "",
                 "public final class %s implements androidx.viewbinding.ViewBinding {" % cls,
                 "  private final %s _root;" % root_type]
        for t, n, _, _ in fields:
            lines.append("  public final %s %s;" % (t, n))
        lines.append("  private %s(android.view.View root) {" % cls)
        lines.append("    this._root = (%s) root;" % root_type)
        for t, n, i, inc in fields:
            find = "root.findViewById(%s.R.id.%s)" % (APP_PACKAGE, i)
            if inc:
                lines.append("    android.view.View %sView = %s;" % (n, find))
                lines.append("    this.%s = %sView == null ? null : %s.bind(%sView);" % (n, n, t, n))
            else:
                lines.append("    this.%s = (%s) %s;" % (n, t, find))
        lines += ["  }",
                  "  @Override public %s getRoot() { return _root; }" % root_type,
                  "  public static %s inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }" % cls,
                  "  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {" % cls,
                  "    android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);" % (APP_PACKAGE, layout),
                  "    if (attach) parent.addView(root);",
                  "    return bind(root);", "  }",
                  "  public static %s bind(android.view.View root) { return new %s(root); }" % (cls, cls), "}", ""]
        with open(os.path.join(out, cls + ".java"), "w", encoding="utf-8") as fh:
            fh.write("\n".join(lines))


def link_sources():
    with open(os.path.join(ROOT, "not-compiled.txt"), encoding="utf-8") as fh:
        excluded = {l.strip() for l in fh if l.strip() and not l.startswith("#")}
    dest = os.path.join(T, "src-included")
    shutil.rmtree(dest, ignore_errors=True)
    compiled = []
    for base in ("src/main/java", "stubs"):
        for d, _, files in os.walk(os.path.join(ROOT, base)):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if rel in excluded:
                    continue
                target = os.path.join(dest, base.replace("/", "_"), os.path.relpath(d, os.path.join(ROOT, base)), f)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(os.path.join(ROOT, rel), target)
                compiled.append(rel)
    try:
        first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], cwd=ROOT,
                               capture_output=True, text=True, check=True).stdout.split()[-1]
        names = subprocess.run(["git", "ls-tree", "-r", "--name-only", first], cwd=ROOT,
                               capture_output=True, text=True, check=True).stdout.split("\n")
        originals = {n for n in names if n.endswith((".kt", ".java"))}
        print("compiled %d of %d first-commit source files" % (len(originals & set(compiled)), len(originals)))
    except (subprocess.CalledProcessError, FileNotFoundError, IndexError):
        print("compiled %d source files" % len(compiled))


def write_test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        fh.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        fh.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    res_dirs, packages = unzip_aars()
    run_aapt(res_dirs, packages)
    generate_bindings()
    link_sources()
    write_test_config()
