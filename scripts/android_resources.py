#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

Maven puts no AAR on a class path and cannot link Android resources, so this script:
1. unzips every AAR of target/aars.txt (written by maven-dependency-plugin) and its classes.jar
   and libs/*.jar into target/classes;
2. rewrites the few spellings in the AARs' res/ that Debian's aapt 1 rejects or that the API 29
   framework table it links against lacks;
3. runs aapt once over src/main/res and every AAR's res/, giving target/resources.ap_ (read by
   Robolectric) and the app's R (ids static final);
4. writes each library package's R from the names in its AAR's R.txt with the ids aapt gave.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
# Framework attributes newer than the API 29 table that aapt links against.
NEW_ANDROID_ATTRS = {"lStar"}


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    if os.path.isdir(out):
        shutil.rmtree(out)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class"):
                        z.extract(entry, CLASSES)
    return out


def fix_values(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', fixed)
    fixed = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                   r'<item type="dimen" format="fraction" name="\1">\2</item>', fixed)
    for attr in NEW_ANDROID_ATTRS:
        fixed = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, "", fixed)
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)


def prepare_res(aar_dir):
    res = os.path.join(aar_dir, "res")
    if not os.path.isdir(res):
        return None
    for sub in os.listdir(res):
        # Resources for API 31+ name framework colours that the API 29 table lacks.
        match = re.search(r"-v(\d+)$", sub)
        if match and int(match.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, sub))
    for values in glob.glob(os.path.join(res, "values*", "*.xml")):
        fix_values(values)
    return res


def read_symbols(path):
    """R.txt lines: '<java type> <res type> <name> <value>'."""
    symbols = []
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols.append(parts)
    return symbols


def write_library_r(package, names, values):
    by_type = {}
    for java_type, res_type, name, _ in names:
        by_type.setdefault(res_type, []).append((java_type, name))
    lines = ["package %s;" % package, "", "public final class R {"]
    for res_type in sorted(by_type):
        lines.append("    public static final class %s {" % res_type)
        for java_type, name in by_type[res_type]:
            value = values.get((res_type, name))
            if value is None and res_type == "styleable" and java_type == "int":
                # An index of a framework attribute dropped above: point it at the app attribute
                # of the same name in that styleable (ColorStateListItem_android_lStar -> _lStar).
                value = values.get((res_type, re.sub(r"_android_", "_", name)))
            if value is None:
                continue
            if java_type == "int[]":
                lines.append("        public static final int[] %s = %s;" % (name, value.strip()))
            else:
                lines.append("        public static final int %s = %s;" % (name, value.strip()))
        lines.append("    }")
    lines.append("}")
    out = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(GEN, exist_ok=True)
    with open(os.path.join(TARGET, "aars.txt"), encoding="utf-8") as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]
    libraries = []
    res_dirs = []
    for aar in aars:
        out = unpack(aar)
        res = prepare_res(out)
        if res:
            res_dirs.append(res)
        manifest = os.path.join(out, "AndroidManifest.xml")
        rtxt = os.path.join(out, "R.txt")
        if os.path.isfile(manifest) and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            with open(manifest, encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            libraries.append((package, rtxt))

    # Library layouts use @id/x before any @+id/x: declare every library id first.
    ids_dir = os.path.join(AARS, "ids", "res", "values")
    os.makedirs(ids_dir, exist_ok=True)
    ids = sorted({name for _, rtxt in libraries for _, t, name, _ in read_symbols(rtxt) if t == "id"})
    with open(os.path.join(ids_dir, "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in ids))

    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
               "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs + [os.path.dirname(ids_dir)]:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", TARGET,
                "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(command)
    if result.returncode != 0:
        sys.exit(result.returncode)

    values = {(t, name): value for _, t, name, value in read_symbols(os.path.join(TARGET, "R.txt"))}
    app_package = "com.lanletix.uhfdemo"
    for package, rtxt in libraries:
        if package != app_package:
            write_library_r(package, read_symbols(rtxt), values)


if __name__ == "__main__":
    main()
