#!/usr/bin/env python3
"""The build's Android step (generate-sources): Maven puts no AAR on a class path and Debian's aapt (aapt1)
can't read current library res. This script
  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes),
  2. filters the library res for aapt1 (macros, -vNN folders above 29, unknown android: attributes, ...),
  3. links app and library res with aapt into R.java (the app's package) and target/resources.ap_,
  4. writes an R for each library package whose nested classes extend the app's,
  5. writes Robolectric's com/android/tools/test_config.properties.
Usage: android.py <project dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE, FRAMEWORK = sys.argv[1], sys.argv[2]
TARGET = os.path.join(BASE, "target")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
ASSETS = os.path.join(BASE, "src/main/assets")
GEN = os.path.join(TARGET, "generated-sources/r")
AAR_DIR = os.path.join(TARGET, "aar")
ANDROID = "http://schemas.android.com/apk/res/android"
AAPT = "http://schemas.android.com/aapt"
A = "{%s}" % ANDROID


def aars(name):
    with open(os.path.join(TARGET, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, classes):
    """Unpacks one AAR's jars into classes; returns (its res folder or None, its package)."""
    out = os.path.join(AAR_DIR, os.path.basename(aar)[:-4])
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, "w").close()
    libs = os.path.join(out, "libs")
    jars = ["libs/" + j for j in sorted(os.listdir(libs)) if j.endswith(".jar")] if os.path.isdir(libs) else []
    for jar in ["classes.jar"] + jars:
        path = os.path.join(out, jar)
        if os.path.exists(path):
            with zipfile.ZipFile(path) as z:
                for n in z.namelist():
                    if not n.endswith("/") and not n.startswith("META-INF/versions/"):
                        dest = os.path.join(classes, n)
                        if not os.path.exists(dest):
                            z.extract(n, classes)
    package = ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package")
    res = os.path.join(out, "res")
    return (res if os.path.isdir(res) and os.listdir(res) else None), package


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", dump))


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def xml_files(res):
    for folder in sorted(os.listdir(res)):
        for name in sorted(os.listdir(os.path.join(res, folder))):
            if name.endswith(".xml"):
                yield folder, os.path.join(res, folder, name)


class Filter:
    """Rewrites one library's res into a copy aapt1 accepts."""

    def __init__(self, known):
        self.known = known
        self.ids = set()

    def run(self, src, dest):
        shutil.rmtree(dest, ignore_errors=True)
        self.macros, self.fractions = {}, set()
        for folder, path in xml_files(src):
            if folder.startswith("values"):
                for e in ET.parse(path).getroot():
                    if e.tag == "macro":
                        self.macros[e.get("name")] = (e.text or "").strip()
                    elif e.tag == "dimen" and (e.text or "").strip().endswith("%"):
                        self.fractions.add(e.get("name"))
        self.local_attrs = set()
        for folder in sorted(os.listdir(src)):
            if api_level(folder) > 29:
                continue
            os.makedirs(os.path.join(dest, folder))
            for name in sorted(os.listdir(os.path.join(src, folder))):
                path, out = os.path.join(src, folder, name), os.path.join(dest, folder, name)
                if name.endswith(".xml"):
                    self.xml(folder, path, out)
                else:
                    shutil.copyfile(path, out)
        if self.local_attrs:
            with open(os.path.join(dest, "values", "android_attrs.xml"), "w") as f:
                f.write("<resources>\n" + "".join(
                    '  <attr name="android_%s" format="reference|string|color|dimension|float|integer|boolean"/>\n' % a
                    for a in sorted(self.local_attrs)) + "</resources>\n")

    def expand(self, text):
        for _ in range(10):
            if not text or "@macro/" not in text:
                break
            text = re.sub(r"@macro/(\w+)", lambda m: self.macros.get(m.group(1), m.group(0)), text)
        return text

    def unknown(self, name):
        return name.startswith("android:") and name[8:] not in self.known

    def xml(self, folder, path, out):
        with open(path, "rb") as f:
            data = f.read().decode("utf-8")
        data = self.expand(data) if "@macro/" in data else data
        if self.fractions:
            data = re.sub(r"@dimen/(\w+)", lambda m: ("@fraction/" if m.group(1) in self.fractions else "@dimen/")
                          + m.group(1), data)
        for m in re.finditer(r'"@\+?id/(\w+)"', data):
            self.ids.add(m.group(1))
        if not folder.startswith("values") and "aapt:attr" not in data and "android:" not in data:
            with open(out, "w", encoding="utf-8") as f:
                f.write(data)
            return
        ET.register_namespace("android", ANDROID)
        ET.register_namespace("aapt", AAPT)
        ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")
        ET.register_namespace("tools", "http://schemas.android.com/tools")
        root = ET.fromstring(data)
        if folder.startswith("values"):
            self.values(root)
        else:
            self.inline(root, folder, out)
            for e in root.iter():
                for k in [k for k in e.attrib if k.startswith(A) and k[len(A):] not in self.known]:
                    del e.attrib[k]
        ET.ElementTree(root).write(out, encoding="utf-8", xml_declaration=True)

    def values(self, root):
        for e in list(root):
            if e.tag in ("macro", "overlayable"):
                root.remove(e)
            elif e.tag == "id":
                e.tag = "item"
                e.set("type", "id")
            elif e.tag == "dimen" and (e.text or "").strip().endswith("%"):
                e.tag = "item"
                e.set("type", "fraction")
            elif e.tag == "style":
                for item in list(e):
                    if self.unknown(item.get("name", "")):
                        e.remove(item)
            elif e.tag == "declare-styleable":
                for attr in e:
                    name = attr.get("name", "")
                    if self.unknown(name):
                        attr.set("name", "android_" + name[8:])
                        self.local_attrs.add(name[8:])
                        attr.attrib.pop("format", None)
                    elif name.startswith("android:"):
                        attr.attrib.pop("format", None)
            elif e.tag == "attr" and self.unknown(e.get("name", "")):
                root.remove(e)

    def inline(self, root, folder, out):
        """Moves each <aapt:attr> child into a file of its own and points the parent attribute at it."""
        count = 0
        for parent in list(root.iter()):
            for child in list(parent):
                if child.tag != "{%s}attr" % AAPT:
                    continue
                count += 1
                name = "%s__%d" % (os.path.basename(out)[:-4], count)
                inner = list(child)[0]
                self.inline(inner, folder, os.path.join(os.path.dirname(out), name + ".xml"))
                for e in inner.iter():
                    for k in [k for k in e.attrib if k.startswith(A) and k[len(A):] not in self.known]:
                        del e.attrib[k]
                ET.ElementTree(inner).write(os.path.join(os.path.dirname(out), name + ".xml"),
                                            encoding="utf-8", xml_declaration=True)
                attr = child.get("name")
                key = A + attr[8:] if attr.startswith("android:") else attr
                parent.set(key, "@%s/%s" % (folder.split("-")[0], name))
                parent.remove(child)


def write_library_r(package, classes):
    path = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for c in classes:
            f.write("    public static class %s extends %s.R.%s {}\n" % (c, APP_PACKAGE, c))
        f.write("}\n")


def main():
    global APP_PACKAGE
    APP_PACKAGE = ET.parse(MANIFEST).getroot().get("package")
    classes, test_classes = os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")
    main_aars = aars("aars-main.txt")
    libs = []
    for aar in main_aars:
        libs.append(unpack(aar, classes))
    for aar in aars("aars-test.txt"):
        if aar not in main_aars:
            unpack(aar, test_classes)

    known = framework_attrs()
    filtered = os.path.join(TARGET, "res-filtered")
    res_dirs, ids = [], set()
    for i, (res, package) in enumerate(libs):
        if res:
            filt = Filter(known)
            dest = os.path.join(filtered, "%02d" % i)
            filt.run(res, dest)
            res_dirs.append(dest)
            ids |= filt.ids
    for folder, path in xml_files(APP_RES):
        with open(path, encoding="utf-8") as f:
            ids |= set(re.findall(r'"@\+?id/(\w+)"', f.read()))
    id_res = os.path.join(TARGET, "res-ids")
    os.makedirs(os.path.join(id_res, "values"), exist_ok=True)
    with open(os.path.join(id_res, "values", "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % n for n in sorted(ids)) + "</resources>\n")

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", GEN, "-F", os.path.join(TARGET, "resources.ap_"), "-S", APP_RES]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    for d in [id_res] + res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)

    r_path = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    with open(r_path) as f:
        r = f.read()
    with open(r_path, "w") as f:
        f.write(r.replace("public static final class", "public static class"))
    nested = re.findall(r"public static final class (\w+)", r)
    for package in sorted({p for _, p in libs if p and p != APP_PACKAGE}):
        write_library_r(package, nested)

    config = os.path.join(test_classes, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(TARGET, "resources.ap_"), APP_PACKAGE))


main()
