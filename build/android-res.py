#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aar,
puts their classes on the class path (target/classes; test-only AARs into target/test-classes), and runs
Debian's aapt v1 over src/main/res and the AARs' res to make R (final ids) and target/android/resources.ap_.
Usage: android-res.py FRAMEWORK_RES_APK (run from the project's root)."""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
T = 'target'
UNPACKED = f'{T}/aar-unpacked'
RES_OUT = f'{T}/generated-sources/r'
TEST_RES_OUT = f'{T}/generated-test-sources/r'
APK = f'{T}/android/resources.ap_'


def newest(paths):
    stamp = 0
    for p in paths:
        for root, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(root, f)))
    return stamp


def extract_jar(data_zip, name, dest):
    with zipfile.ZipFile(data_zip.open(name)) as jar:
        for entry in jar.namelist():
            if entry.endswith('.class'):
                jar.extract(entry, dest)


def fix_values(res_dir):
    for path in glob.glob(f'{res_dir}/values*/*.xml'):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', fixed)
        fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
        if fixed != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(fixed)


def main():
    aars = sorted(glob.glob(f'{T}/aar/*/*.aar'))
    inputs = aars + ['src/main/res', 'src/main/AndroidManifest.xml', __file__]
    if os.path.exists(APK) and os.path.getmtime(APK) >= newest(inputs) and os.path.isdir(RES_OUT):
        return
    shutil.rmtree(UNPACKED, ignore_errors=True)
    res_dirs, packages, ids = [], [], set()
    for aar in aars:
        test_only = os.sep + 'test' + os.sep in aar
        dest = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
            classes = f'{T}/test-classes' if test_only else f'{T}/classes'
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    extract_jar(z, name, classes)
        if test_only or not os.path.isdir(f'{dest}/res'):
            continue
        fix_values(f'{dest}/res')
        res_dirs.append(f'{dest}/res')
        for layout in glob.glob(f'{dest}/res/*/*.xml'):
            with open(layout, encoding='utf-8') as f:
                ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', f.read()))
        r_txt = f'{dest}/R.txt'
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(f'{dest}/AndroidManifest.xml', encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    ids_dir = f'{UNPACKED}/_ids/res/values'
    os.makedirs(ids_dir, exist_ok=True)
    with open(f'{ids_dir}/ids.xml', 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    shutil.rmtree(RES_OUT, ignore_errors=True)
    shutil.rmtree(TEST_RES_OUT, ignore_errors=True)
    os.makedirs(RES_OUT)
    os.makedirs(os.path.dirname(APK), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', 'src/main/res']
    for d in res_dirs + [f'{UNPACKED}/_ids/res']:
        cmd += ['-S', d]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', RES_OUT, '-F', APK]
    subprocess.run(cmd, check=True)
    # src/main/java/androidx/cardview/R.java is the app's own: aapt's one shadows it on the test class path only
    cardview = f'{RES_OUT}/androidx/cardview'
    if os.path.isdir(cardview):
        os.makedirs(f'{TEST_RES_OUT}/androidx', exist_ok=True)
        shutil.move(cardview, f'{TEST_RES_OUT}/androidx/cardview')


if __name__ == '__main__':
    main()
