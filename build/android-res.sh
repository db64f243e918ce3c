#!/usr/bin/env bash
# Android resource step (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar/{main,test}, runs aapt once for R.java and the resource apk, and writes Robolectric's
# test_config.properties.  Usage: android-res.sh <basedir> <builddir>
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2
MANIFEST=$BASE/src/main/AndroidManifest.xml
PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
EXPLODED=$OUT/aar-exploded GEN=$OUT/generated-sources/r APK=$OUT/android/resources.ap_
rm -rf "$EXPLODED" "$GEN"; mkdir -p "$EXPLODED" "$GEN" "$OUT/android" "$OUT/classes" "$OUT/test-classes"
RES=(-S "$BASE/src/main/res") PKGS=()
shopt -s nullglob
for kind in main test; do
  for aar in "$OUT/aar/$kind"/*.aar; do
    dir=$EXPLODED/$kind/$(basename "$aar" .aar)
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    dest=$OUT/classes; [ $kind = main ] || dest=$OUT/test-classes
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"; done
    [ $kind = main ] || continue
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  done
done
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$APK" "${RES[@]}" -A "$BASE/src/main/assets" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
CFG=$OUT/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$MANIFEST" "$APK" "$PKG" > "$CFG/test_config.properties"
rm -rf "$OUT/aar"
