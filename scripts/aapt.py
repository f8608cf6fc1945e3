#!/usr/bin/env python3
"""Android part of the Maven build, run in generate-sources after copy-dependencies.

Unpacks the AARs in target/aars (classes into target/classes, test-only ones into
target/test-classes, resources and assets into target/), runs Debian's aapt once to make
R.java for com.juedui.xinyun.zp and target/resources.ap_ (read by Robolectric), then writes
each library's own R class with the ids of the app's R.txt."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
MAIN = os.path.join(ROOT, "src", "main")
GEN = os.path.join(TARGET, "generated-sources", "r")
STAMP = os.path.join(TARGET, "aapt.stamp")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def newest_input():
    paths = [os.path.join(ROOT, "pom.xml"), os.path.abspath(__file__)]
    for top in ("res", "assets"):
        for folder, _, files in os.walk(os.path.join(MAIN, top)):
            paths += [os.path.join(folder, f) for f in files]
    paths.append(os.path.join(MAIN, "AndroidManifest.xml"))
    return max(os.path.getmtime(p) for p in paths if os.path.exists(p))


def fix_resource(path, in_values):
    """Rewrites what aapt v1 rejects in these libraries' resources."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    if in_values:
        text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0)), text)
    else:
        text = text.replace('"@id/', '"@+id/')
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def unpack(aar, classes_dir, res_root, assets_dir):
    """Returns (package, R.txt text) of an AAR whose resources were unpacked, else None."""
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        if "classes.jar" in z.namelist():
            with zipfile.ZipFile(z.open("classes.jar")) as jar:
                jar.extractall(classes_dir)
        res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        for n in z.namelist():
            if n.startswith("assets/") and not n.endswith("/"):
                out = os.path.join(assets_dir, n[len("assets/"):])
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(n))
        if not res:
            return None
        z.extractall(os.path.join(res_root, name), res)
        for n in res:
            if n.endswith(".xml"):
                fix_resource(os.path.join(res_root, name, n), n.split("/")[1].startswith("values"))
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        symbols = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
        return package, symbols


def write_r(package, lines, ids):
    """Writes package.R with the final ids that aapt gave the merged resources."""
    classes = {}
    for line in lines:
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            classes.setdefault(parts[1], {})[parts[2]] = (parts[0], ids[(parts[1], parts[2])])
    out = ["package %s;\n\npublic final class R {" % package]
    for cls, fields in sorted(classes.items()):
        out.append("    public static final class %s {" % cls)
        for field, (kind, value) in sorted(fields.items()):
            out.append("        public static final %s %s = %s;" % (kind, field, value))
        out.append("    }")
    out.append("}\n")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(out))


def main():
    if os.path.exists(STAMP) and os.path.getmtime(STAMP) >= newest_input():
        return
    for folder in ("aar-res", "assets", "generated-sources/r"):
        shutil.rmtree(os.path.join(TARGET, folder), ignore_errors=True)
    res_root = os.path.join(TARGET, "aar-res")
    assets = os.path.join(TARGET, "assets")
    os.makedirs(assets)
    if os.path.isdir(os.path.join(MAIN, "assets")):
        shutil.copytree(os.path.join(MAIN, "assets"), assets, dirs_exist_ok=True)
    main_aars = sorted(os.listdir(os.path.join(TARGET, "aars", "main")))
    libraries = {}
    for aar in main_aars:
        found = unpack(os.path.join(TARGET, "aars", "main", aar),
                       os.path.join(TARGET, "classes"), res_root, assets)
        if found:
            libraries.setdefault(found[0], []).extend(found[1].splitlines())
    for aar in sorted(os.listdir(os.path.join(TARGET, "aars", "test"))):
        if aar not in main_aars:
            unpack(os.path.join(TARGET, "aars", "test", aar),
                   os.path.join(TARGET, "test-classes"), os.path.join(TARGET, "test-aar-res"), assets)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(MAIN, "AndroidManifest.xml"), "-S", os.path.join(MAIN, "res")]
    for name in sorted(os.listdir(res_root)):
        command += ["-S", os.path.join(res_root, name, "res")]
    os.makedirs(GEN)
    command += ["-A", assets, "-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", TARGET,
                "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)
    ids = {}
    with open(os.path.join(TARGET, "R.txt")) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            ids[(parts[1], parts[2])] = parts[3]
    for package, lines in libraries.items():
        if package != "com.juedui.xinyun.zp":
            write_r(package, lines, ids)
    open(STAMP, "w").close()


if __name__ == "__main__":
    sys.exit(main())
