#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path and has no Android resource step, so this script:
1. unpacks each AAR named in target/aar-compile.txt (and target/aar-test.txt) and puts its
   classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
2. merges the AARs' <application> children into target/AndroidManifest.xml;
3. runs Debian's aapt v1 over src/main/res and the AARs' res into R.java (for the app, for
   com.melvoto.epubviewer and for each library package) and target/resources.ap_;
4. lays the sources to compile under target/src-main as links to src/main/java, less those
   that stay out of the build (see README).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.melvoto.ageofsigmar"
EXTRA_PACKAGES = ["com.melvoto.epubviewer"]

# Sources that stay out of the build; README.md says why.
EXCLUDED = [
    r"io/realm/.*RealmProxy\.java",
    r"io/realm/DefaultRealmModuleMediator\.java",
    r"io/realm/MyModuleMediator\.java",
    r"com/melvoto/ageofsigmar/common/billing/SubscriptionBillingManager\.kt",
]


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aars", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if not member.endswith("/") and not member.startswith("META-INF/"):
                        z.extract(member, classes_dir)
    return out


def package_of(manifest):
    match = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return match.group(1) if match else None


def application_children(manifest):
    text = open(manifest, encoding="utf-8").read()
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    match = re.search(r"<application[^>]*?(?<!/)>(.*)</application>", text, flags=re.S)
    return match.group(1).strip() if match else ""


def merge_manifest(aar_dirs):
    main = open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    extra = []
    for d in aar_dirs:
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(manifest):
            pkg = package_of(manifest)
            children = application_children(manifest)
            if children:
                extra.append(children.replace("${applicationId}", APP_PACKAGE)
                             .replace('android:name=".', 'android:name="%s.' % pkg))
    merged = main.replace("</application>", "\n".join(extra) + "\n    </application>", 1)
    path = os.path.join(TARGET, "AndroidManifest.xml")
    with open(path, "w", encoding="utf-8") as f:
        f.write(merged)
    return path


def link_sources():
    src = os.path.join(ROOT, "src/main/java")
    out = os.path.join(TARGET, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    patterns = [re.compile(p) for p in EXCLUDED]
    for dirpath, _, files in os.walk(src):
        for name in files:
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, src)
            if any(p.fullmatch(rel) for p in patterns):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    compile_dirs = [unpack(a, classes) for a in read_list("aar-compile.txt")]
    for a in read_list("aar-test.txt"):
        unpack(a, test_classes)
    manifest = merge_manifest(compile_dirs)
    res_dirs = [os.path.join(d, "res") for d in compile_dirs if os.path.isdir(os.path.join(d, "res"))]
    packages = list(EXTRA_PACKAGES)
    for d in compile_dirs:
        pkg = package_of(os.path.join(d, "AndroidManifest.xml"))
        if pkg and os.path.exists(os.path.join(d, "R.txt")) and os.path.getsize(os.path.join(d, "R.txt")):
            packages.append(pkg)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(ROOT, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(sorted(set(packages))),
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)
    link_sources()


if __name__ == "__main__":
    main()
