#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java into target/src-built, leaving out the files listed in build-excluded.txt
   (the first-commit files that don't compile yet), and the stand-ins of stubs/android.
2. Unpacks the classes of each AAR that Maven copied to target/aars onto the class path
   (target/classes, or target/test-classes for the test-only ones).
3. Compiles the AARs' res/ (filtered down to what Debian's API 29 aapt2 reads) and src/main/res with
   aapt2, links them (with the AARs' and src/main/assets' assets) into target/resources.apk and writes
   the R classes into target/src-built.
4. Writes com/android/tools/test_config.properties so that Robolectric finds the APK and manifest.
5. Writes an unsigned copy of the BouncyCastle jar for the tests (the app adds classes to one of its
   packages, which a signed jar refuses).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs", "android")
OUT = os.path.join(T, "src-built")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_AARS = ("monitor-",)
EXTRA_PACKAGES = ["app", "io.ralbetia.ralbetia_android_design_system_module"]


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)


def copy_sources():
    """Copies the sources to build: src/main/java less the excluded files, and the stand-ins of stubs/android."""
    excluded = set()
    with open(os.path.join(ROOT, "build-excluded.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    shutil.rmtree(OUT, ignore_errors=True)
    for top in (SRC, STUBS):
        for d, _, files in os.walk(top):
            for n in files:
                p = os.path.join(d, n)
                rel = os.path.relpath(p, ROOT)
                if rel in excluded:
                    continue
                q = os.path.join(OUT, os.path.relpath(p, top))
                os.makedirs(os.path.dirname(q), exist_ok=True)
                shutil.copy2(p, q)


def unpack_aars():
    aars = []
    adir = os.path.join(T, "aars")
    for n in sorted(os.listdir(adir)) if os.path.isdir(adir) else []:
        if not n.endswith(".aar"):
            continue
        x = os.path.join(T, "aar-x", n[:-4])
        if not os.path.isdir(x):
            with zipfile.ZipFile(os.path.join(adir, n)) as z:
                z.extractall(x)
        dest = os.path.join(T, "test-classes" if n.startswith(TEST_AARS) else "classes")
        jars = [os.path.join(x, "classes.jar")]
        libs = os.path.join(x, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if os.path.isfile(j):
                with zipfile.ZipFile(j) as z:
                    for m in z.namelist():
                        # the .kotlin_module files let Kotlin see the AAR's top-level functions
                        if (m.endswith(".class") and not m.startswith("META-INF/")) or m.endswith(".kotlin_module"):
                            z.extract(m, dest)
        if not n.startswith(TEST_AARS):
            aars.append(x)
    return aars


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
LSTAR_ATTR = re.compile(r'<attr\s+name="android:lStar"\s*/>')
LSTAR_USE = re.compile(r'\s+android:lStar="[^"]*"')
V_QUAL = re.compile(r'-v(\d+)$')


def filter_res(src, dst):
    """Copies a library res/ folder, made readable for the API 29 aapt2."""
    macros = {}
    for d, _, files in os.walk(src):
        for n in files:
            if n.endswith(".xml") and os.path.basename(d).startswith("values"):
                with open(os.path.join(d, n), encoding="utf-8") as f:
                    for m in MACRO.finditer(f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        folder = os.path.basename(d)
        m = V_QUAL.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        for n in files:
            p = os.path.join(d, n)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not n.endswith(".xml"):
                shutil.copy2(p, q)
                continue
            with open(p, encoding="utf-8") as f:
                text = f.read()
            text = MACRO.sub("", text)
            for _ in range(3):
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = LSTAR_ATTR.sub('<attr name="android_lStar" format="float"/>', text)
            text = LSTAR_USE.sub("", text)
            with open(q, "w", encoding="utf-8") as f:
                f.write(text)


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def resources(aars):
    flat = os.path.join(T, "res-flat")
    os.makedirs(flat, exist_ok=True)
    zips, packages = [], []
    for x in aars:
        res = os.path.join(x, "res")
        packages.append(package_of(os.path.join(x, "AndroidManifest.xml")))
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        z = os.path.join(flat, os.path.basename(x) + ".zip")
        if not os.path.isfile(z):
            filtered = os.path.join(T, "res-filtered", os.path.basename(x))
            shutil.rmtree(filtered, ignore_errors=True)
            filter_res(res, filtered)
            run(["aapt2", "compile", "--dir", filtered, "-o", z])
        zips.append(z)
    app = os.path.join(flat, "app.zip")
    if os.path.exists(app):
        os.remove(app)
    run(["aapt2", "compile", "--dir", os.path.join(ROOT, "src", "main", "res"), "-o", app])
    apk = os.path.join(T, "resources.apk")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--java", OUT,
           "--auto-add-overlay", "--no-version-vectors",
           "--extra-packages", ":".join(sorted(set(packages + EXTRA_PACKAGES)))]
    for z in zips + [app]:
        cmd += ["-R", z]
    # Assets: the AARs' (e.g. phone-number metadata) and the app's own, merged into one folder
    assets = os.path.join(T, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for folder in [os.path.join(x, "assets") for x in aars] + [os.path.join(ROOT, "src", "main", "assets")]:
        if os.path.isdir(folder):
            shutil.copytree(folder, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)
    props = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=io.ralbetia.padamvx\n"
                % (apk, manifest))


def unsigned_bcprov():
    src = os.path.join(T, "plugins", "bcprov.jar")
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(os.path.join(T, "plugins", "bcprov-unsigned.jar"), "w") as zout:
        for item in zin.infolist():
            if not item.filename.startswith("META-INF/"):
                zout.writestr(item, zin.read(item))


if __name__ == "__main__":
    # No class of an earlier build may stand in for a source that is now left out.
    shutil.rmtree(os.path.join(T, "classes"), ignore_errors=True)
    copy_sources()
    resources(unpack_aars())
    unsigned_bcprov()
