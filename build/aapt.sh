#!/bin/bash
# Unpacks each AAR of target/aars into target/aars-unpacked and runs Debian's aapt over the app's
# resources and every AAR's: R classes for com.zenletix, the module packages and each AAR's package
# go to target/generated-sources/r, the compiled resources to target/resources.ap_ (for Robolectric).
# Usage: build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK MODULE_PACKAGES(colon-separated)
set -euo pipefail
target=$1; framework=$2; packages=$3
out=$target/aars-unpacked
mkdir -p "$out"
res=(-S src/main/res)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$out/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
# aapt refuses an attr that two libraries both define (the support library and AndroidX define
# many of the same): the first definition stays, later ones become plain references.
python3 - "${res[@]}" <<'PY'
import sys, glob, xml.etree.ElementTree as ET
seen = set()
for d in sys.argv[2::2]:
    for f in sorted(glob.glob(d + '/values*/*.xml')):
        tree = ET.parse(f); root = tree.getroot(); changed = False
        for parent in [root] + root.findall('declare-styleable'):
            for a in list(parent.findall('attr')):
                name = a.get('name')
                if name.startswith('android:') or (a.get('format') is None and len(a) == 0):
                    continue
                if name in seen:
                    changed = True
                    if parent is root: root.remove(a)
                    else: a.attrib.pop('format', None); [a.remove(c) for c in list(a)]
                else:
                    seen.add(name)
        if changed: tree.write(f, encoding='utf-8', xml_declaration=True)
PY
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
gen=$target/r-new
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"
# only changed R files are replaced, so that javac's incremental build stays quick
mkdir -p "$target/generated-sources/r"
(cd "$gen" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$gen/$f" "$target/generated-sources/r/$f"; then mkdir -p "$(dirname "$target/generated-sources/r/$f")"; cp "$gen/$f" "$target/generated-sources/r/$f"; fi
done
