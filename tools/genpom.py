#!/usr/bin/env python3
"""Write aar-classes/pom.xml dependencies from a closure file (g:a:v:type lines)."""
import sys, re
closure, pom = sys.argv[1], sys.argv[2]
skip = {'org.jetbrains.kotlin:kotlin-stdlib-common'}
skipgroups = ('com.android.support',)
items = []
for line in open(closure):
    line = line.strip()
    if not line or line.startswith('#'): continue
    g, a, v, t = line.split(':')
    if f'{g}:{a}' in skip or g.startswith(skipgroups): continue
    ty = '' if t == 'jar' else f'<type>{t}</type>'
    items.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}'
                 f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
s = open(pom).read()
s = re.sub(r'(<dependencies>\n).*?(\n  </dependencies>)', lambda m: m.group(1) + '\n'.join(items) + m.group(2), s, flags=re.S)
open(pom, 'w').write(s)
print(len(items), 'dependencies written')
# antrun unzip lines for each AAR
unz = []
for line in open(closure):
    line = line.strip()
    if not line or line.startswith('#'): continue
    g, a, v, t = line.split(':')
    if t != 'aar' or f'{g}:{a}' in skip or g.startswith(skipgroups): continue
    n = f'{g}.{a}'
    unz.append(f'                <unzip src="${{project.build.directory}}/aars/{n}.aar" dest="${{project.build.directory}}/aar-unpacked/{n}"><patternset><include name="classes.jar"/><include name="libs/*.jar"/><include name="res/**"/><include name="AndroidManifest.xml"/><include name="R.txt"/><include name="assets/**"/></patternset></unzip>')
s = open(pom).read()
s = re.sub(r'(<!-- BEGIN generated[^\n]*\n).*?(\s*<!-- END generated -->)', lambda m: m.group(1) + '\n'.join(unz) + m.group(2), s, flags=re.S)
open(pom, 'w').write(s)
print(len(unz), 'aar unzip lines written')
