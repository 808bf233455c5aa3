#!/usr/bin/env python3
"""Compile Android resources with Debian's aapt (v1) for a Maven build.

  aapt_res.py --manifest M --res APP_RES [--assets DIR] --out TARGET_SUBDIR --aars UNPACKED_DIR [UNPACKED_DIR...]

UNPACKED_DIR holds one folder per AAR (res/, AndroidManifest.xml, R.txt), as written by the
aar-classes modules.  Writes, under --out:
  lib-res/<aar>/res   copies of the AARs' res/ with android: attributes unknown to the framework
                      apk removed (aapt v1 + Android 10 framework-res knows attrs up to API 29)
  r/                  R.java for the app package (aapt -J) and for every AAR package whose R.txt is
                      not empty (written here from that R.txt + the final ids; AAPT_EXTRA_PACKAGES=1
                      instead lets aapt write a full R per package with --extra-packages)
  resources.ap_       binary resources + compiled manifest + assets, for Robolectric
  R.txt               text symbols
  dropped-attrs.txt   what the rewrite removed (file: text), and API 30+ folders dropped
  missing-r-fields.txt library R.txt entries with no resource in the final table (not generated)
  aapt-command.txt    the exact aapt command line
"""
import argparse, os, re, shutil, subprocess, sys

ap = argparse.ArgumentParser()
ap.add_argument('--manifest', required=True)
ap.add_argument('--res', required=True)
ap.add_argument('--assets')
ap.add_argument('--out', required=True)
ap.add_argument('--framework', default=os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk'))
ap.add_argument('--aapt', default=os.environ.get('AAPT', 'aapt'))
ap.add_argument('--aars', nargs='+', required=True)
ap.add_argument('--r-copies', nargs='*', default=[],
                help='packages of the project\'s own modules that get a copy of the app R (e.g. com.welnozo.matisse)')
a = ap.parse_args()

out = os.path.abspath(a.out)
for sub in ('lib-res', 'r'):
    shutil.rmtree(os.path.join(out, sub), ignore_errors=True)
os.makedirs(os.path.join(out, 'r'), exist_ok=True)

# 1. public android:attr names that the framework apk defines
dump = subprocess.run([a.aapt, 'dump', 'resources', a.framework], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+): flags=0x40000000', dump))
if len(known) < 1000:
    sys.exit(f'aapt_res: only {len(known)} public android attrs read from {a.framework}')

# 2. copy + rewrite AAR res dirs so that aapt v1 accepts them; collect packages for R generation
#    (a) aapt2-only syntax: <id name=".."/> -> <item type="id" name=".."/>; <macro> definitions are
#        inlined at their @macro/ uses and removed; format= on an <attr name="android:.."> reference
#        (aapt v1 reads it as a redefinition of the framework attr) is removed; <dimen>30%</dimen>
#        becomes <item type="dimen">30%</item>.
#    (b) android: attributes that the framework apk does not define (newer than API 29, e.g. lStar)
#        are dropped: <attr name="android:X"/> in declare-styleable, <item name="android:X"> in
#        styles, and android:X="..." in XML files.  Each drop is listed in dropped-attrs.txt.
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\s+)format="[^"]*"\s+(name="android:\w+")|(<attr\s+name="android:\w+")\s+format="[^"]*"')
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>')           # aapt v1: % only in <item type="dimen">
MACRO_DEF = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
ATTR_DECL = re.compile(r'[ \t]*<attr\s+name="android:(\w+)"[^>]*/>[ \t]*\n?')           # <attr name="android:lStar"/>
ITEM = re.compile(r'[ \t]*<item\s+name="android:(\w+)"[^>]*>.*?</item>[ \t]*\n?', re.S)  # <item name="android:lStar">..</item>
XML_ATTR = re.compile(r'\s+android:(\w+)="[^"]*"')                                      # android:lStar="0.5"
THEME_REF = re.compile(r'\?android:(?:attr/)?(\w+)')
dropped = []

def rewrite(path, rel, macros):
    s = open(path, encoding='utf-8').read()
    orig = s
    def drop(m):
        if m.group(1) in known: return m.group(0)
        dropped.append(f'{rel}: {" ".join(m.group(0).split())[:140]}')
        return ''
    s = ID_TAG.sub(lambda m: f'<item type="id" name="{m.group(1)}"/>', s)
    s = FRACTION_DIMEN.sub(lambda m: f'<item name="{m.group(1)}" type="dimen">{m.group(2)}</item>', s)
    s = ANDROID_ATTR_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else m.group(3), s)
    s = MACRO_DEF.sub('', s)
    for _ in range(5):
        s2 = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if s2 == s: break
        s = s2
    s = ATTR_DECL.sub(drop, s)
    s = ITEM.sub(drop, s)
    s = XML_ATTR.sub(drop, s)
    for m in THEME_REF.finditer(s):
        if m.group(1) not in known:
            dropped.append(f'{rel}: UNRESOLVED REFERENCE {m.group(0)} (left in place)')
    if s != orig:
        open(path, 'w', encoding='utf-8').write(s)

res_dirs, packages = [], []
for root in a.aars:
    for name in sorted(os.listdir(root)):
        d = os.path.join(root, name)
        man = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.isfile(man): continue
        m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
        pkg = m.group(1) if m else None
        rtxt = os.path.join(d, 'R.txt')
        if pkg and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in packages:
            packages.append(pkg)
        src = os.path.join(d, 'res')
        if not os.path.isdir(src) or not any(files for _, _, files in os.walk(src)): continue
        dst = os.path.join(out, 'lib-res', name, 'res')
        shutil.copytree(src, dst)
        # (c) folders for API 30+ (e.g. values-v31, color-v31) use attrs/colors the API-29 framework
        #     apk lacks; drop them whole (on SDK 35 the runtime falls back to the <=v29 variants)
        for q in os.listdir(dst):
            v = re.search(r'-v(\d+)(?:-|$)', q)
            if v and int(v.group(1)) > 29:
                dropped.append(f'{name}/res/{q}/ (whole folder, API {v.group(1)})')
                shutil.rmtree(os.path.join(dst, q))
        xmls = [os.path.join(dp, f) for dp, _, fs in os.walk(dst) for f in fs if f.endswith('.xml')]
        macros = {}
        for p in xmls:
            if os.path.basename(os.path.dirname(p)).startswith('values'):
                for m in MACRO_DEF.finditer(open(p, encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
        for p in xmls:
            rewrite(p, os.path.relpath(p, os.path.join(out, 'lib-res')), macros)
        # (d) aapt2 accepts @id/x without a @+id/x anywhere; aapt v1 does not: declare such ids
        used = set()
        for p in xmls:
            used |= set(re.findall(r'"@id/(\w+)"', open(p, encoding='utf-8').read()))
        if used:
            os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
            with open(os.path.join(dst, 'values', 'zz_aapt1_ids.xml'), 'w') as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
                f.writelines(f'    <item type="id" name="{i}"/>\n' for i in sorted(used))
                f.write('</resources>\n')
        res_dirs.append(dst)
open(os.path.join(out, 'dropped-attrs.txt'), 'w').write('\n'.join(dropped) + '\n')

# 3. aapt: app res first (it wins), then the libraries as overlays
# the app's res goes in as a copy whose public.xml pins attr at type 1, as aapt v1 requires;
# retype.py swaps types 1 and 3 back after aapt (see there)
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import retype
app_res = os.path.join(out, 'app-res')
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(a.res, app_res)
pub = os.path.join(app_res, 'values', 'public.xml')
if os.path.isfile(pub):
    s = open(pub, encoding='utf-8').read()
    open(pub, 'w', encoding='utf-8').write(re.sub(r'id="(0x7f[0-9a-fA-F]{6})"', lambda m: f'id="{retype.remap_text(m.group(1))}"', s))
cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', a.manifest, '-I', a.framework, '-S', app_res]
for d in res_dirs: cmd += ['-S', d]
if a.assets and os.path.isdir(a.assets): cmd += ['-A', a.assets]
app_pkg = re.search(r'package="([^"]+)"', open(a.manifest, encoding='utf-8').read()).group(1)
extra = [p for p in packages if p != app_pkg]
cmd += ['-J', os.path.join(out, 'r'), '--output-text-symbols', out, '-F', os.path.join(out, 'resources.ap_')]
if os.environ.get('AAPT_EXTRA_PACKAGES'):   # aapt's own way: a full R per library package (55 x 2.7 MB here)
    cmd += ['--extra-packages', ':'.join(extra)]
open(os.path.join(out, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stderr[-20000:])
    sys.exit(f'aapt failed ({r.returncode}); command in {out}/aapt-command.txt')

# 4. library R classes, the way the Android build does it: for each AAR package, the fields its own
#    R.txt names, with the final ids of the app's R.txt (far smaller than aapt --extra-packages)
retype.remap_apk(os.path.join(out, 'resources.ap_'))
for dp, _, fs in os.walk(os.path.join(out, 'r')):
    for f in fs:
        p = os.path.join(dp, f)
        text = retype.remap_text(open(p, encoding='utf-8').read())
        open(p, 'w', encoding='utf-8').write(text)
rtxt = os.path.join(out, 'R.txt')
text = retype.remap_text(open(rtxt, encoding='utf-8').read())
open(rtxt, 'w', encoding='utf-8').write(text)

final = {}
for line in open(os.path.join(out, 'R.txt'), encoding='utf-8'):
    jt, ty, name, val = line.rstrip('\n').split(' ', 3)
    final[(ty, name)] = (jt, val)
missing, per_pkg = [], {}
if not os.environ.get('AAPT_EXTRA_PACKAGES'):
    for root in a.aars:
        for name in sorted(os.listdir(root)):
            d = os.path.join(root, name)
            rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
            if not (os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and os.path.isfile(man)): continue
            pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
            if pkg == app_pkg: continue
            fields = per_pkg.setdefault(pkg, {})
            for line in open(rtxt, encoding='utf-8'):
                parts = line.split(' ', 3)
                if len(parts) < 3: continue
                ty, fname = parts[1], parts[2]
                key = (ty, fname)
                if key not in final and ty == 'styleable' and '_android_' in fname:
                    alias = (ty, fname.replace('_android_', '_', 1))   # e.g. ColorStateListItem_android_lStar -> _lStar
                    if alias in final:
                        fields.setdefault(ty, {})[fname] = final[alias]; continue
                if key not in final:
                    missing.append(f'{pkg}.R.{ty}.{fname}'); continue
                fields.setdefault(ty, {})[fname] = final[key]
    for pkg, fields in per_pkg.items():
        pdir = os.path.join(out, 'r', *pkg.split('.'))
        os.makedirs(pdir, exist_ok=True)
        with open(os.path.join(pdir, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(f'/* generated by aapt_res.py from the AAR R.txt and the final ids */\npackage {pkg};\n\npublic final class R {{\n')
            for ty in sorted(fields):
                f.write(f'  public static final class {ty} {{\n')
                for fname, (jt, val) in sorted(fields[ty].items()):
                    v = ('new int[] ' + val) if jt == 'int[]' else val
                    f.write(f'    public static final {jt} {fname} = {v};\n')
                f.write('  }\n')
            f.write('}\n')
app_r = os.path.join(out, 'r', *app_pkg.split('.'), 'R.java')
for pkg in a.r_copies:
    pdir = os.path.join(out, 'r', *pkg.split('.'))
    os.makedirs(pdir, exist_ok=True)
    text = open(app_r, encoding='utf-8').read().replace(f'package {app_pkg};', f'package {pkg};', 1)
    open(os.path.join(pdir, 'R.java'), 'w', encoding='utf-8').write(text)
open(os.path.join(out, 'missing-r-fields.txt'), 'w').write('\n'.join(missing) + '\n')
print(f'aapt_res: {len(res_dirs)} library res dirs, R for {app_pkg} + {len(extra)} library packages, '
      f'{len(dropped)} dropped/unresolved android: attrs (see {out}/dropped-attrs.txt), '
      f'{len(missing)} library R fields without a resource (see {out}/missing-r-fields.txt)')
