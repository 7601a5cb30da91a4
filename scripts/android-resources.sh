#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: puts each AAR's classes on the class paths,
# makes every R class and the resource APK with Debian's aapt, and tells Robolectric where they are.
#   $1 project dir   $2 build dir (target)   $3 R packages of the project (colon-separated)
set -euo pipefail
base=$1; build=$2; rpkgs=$3
fwres=/usr/share/android-framework-res/framework-res.apk
[ -f "$fwres" ] || { echo "missing $fwres: apt-get install android-framework-res" >&2; exit 1; }

# classes.jar (and libs/*.jar) of each AAR straight into the output folder that is on the class path
unpack_classes() { # $1 aar dir  $2 classes dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name tmp; name=$(basename "$aar" .aar); tmp="$build/aar-x/$name"
    if [ ! -f "$tmp/.done" ]; then
      rm -rf "$tmp"; mkdir -p "$tmp"; unzip -q -o "$aar" -d "$tmp"; touch "$tmp/.done"
    fi
    for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
    done
  done
  return 0
}
unpack_classes "$build/aars/main" "$build/classes"
unpack_classes "$build/aars/test" "$build/test-classes"

# each AAR's res, staged with fixes for the old aapt: folders for API 30 and up dropped (the
# framework-res is API 29), aapt2's macros, <id name=".."/> shorthand, forward @id/ and
# fraction dimens undone, formats dropped from android: attrs, and android:lStar (API 31, newer than the
# framework-res) turned into a plain attr of the same R name
resargs=(); pkgs=$rpkgs
for aar in "$build/aars/main"/*.aar; do
  name=$(basename "$aar" .aar); x="$build/aar-x/$name"
  if [ -s "$x/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$pkg"
  fi
  [ -d "$x/res" ] || continue
  staged="$build/aar-res/$name"
  if [ ! -f "$staged/.done" ]; then
    rm -rf "$staged"; mkdir -p "$staged"; cp -r "$x/res/." "$staged/"
    find "$staged" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\(-.*\)?' -exec rm -rf {} +
    python3 - "$staged" <<'PY'
import os, re, sys
root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}
# aapt2 macros: substitute their values where they are used, then drop them
macros = {}
for t in text.values():
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
for _ in range(5):
    macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], v) for k, v in macros.items()}
for f, t in text.items():
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    if '/layout' in f:
        t = re.sub(r'"@id/', '"@+id/', t)
    if '/values' in f:
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
    if t != text[f]:
        open(f, 'w', encoding='utf-8').write(t)
PY
    touch "$staged/.done"
  fi
  resargs+=(-S "$staged")
done

manifest_pkg=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep -v -x -e "$manifest_pkg" -e '' | sort -u | paste -sd:)
gen="$build/generated-sources/aapt"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" -I "$fwres" \
  --extra-packages "$pkgs" -J "$gen" -F "$build/resources.ap_"

# Robolectric reads this file from the test class path to find the resources and the manifest
props="$build/test-classes/com/android/tools"; mkdir -p "$props"
cat > "$props/test_config.properties" <<P
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$manifest_pkg
P
