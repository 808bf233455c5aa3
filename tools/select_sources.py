#!/usr/bin/env python3
"""Copy the source files that sources.txt names into the build's own source folder.

  select_sources.py LIST SRC_ROOT OUT
LIST: one path or Ant pattern per line (*, ?, **), relative to SRC_ROOT; '#' starts a comment
(the same rules as ../shared/coverage.py). OUT is emptied and refilled, so a file
taken off the list also leaves the build."""
import os, re, shutil, sys

def ant_to_regex(pattern):
    out, i = "", 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out += "(?:.*/)?"; i += 3; continue
        if pattern.startswith("**", i):
            out += ".*"; i += 2; continue
        c = pattern[i]
        out += {"*": "[^/]*", "?": "[^/]"}.get(c, re.escape(c)); i += 1
    if pattern.endswith("/"):
        out += ".*"
    return re.compile(out + "$")

lst, root, out = sys.argv[1:4]
inc = []
for line in open(lst, encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        inc.append(ant_to_regex(line))
shutil.rmtree(out, ignore_errors=True)
n = 0
for dp, _, fs in os.walk(root):
    for f in fs:
        rel = os.path.relpath(os.path.join(dp, f), root).replace(os.sep, "/")
        if not rel.endswith((".java", ".kt")): continue
        if any(p.match(rel) for p in inc):
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, rel), os.path.join(out, rel))
            n += 1
print(f"select_sources: {n} files from {lst}")
