#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
#   android-res.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK OTHER_R_PACKAGES
# Inputs : BUILD_DIR/aars-main.txt, BUILD_DIR/aars-all.txt — ':'-separated .aar paths in
#          Maven resolution order, written by dependency:build-classpath (includeTypes=aar).
# Does   : 1. unzips each AAR to BUILD_DIR/aars/<name>/
#          2. explodes classes.jar (+ libs/*.jar) into BUILD_DIR/classes (compile/runtime AARs)
#             or BUILD_DIR/test-classes (test-only AARs, e.g. androidx.test:monitor), so javac
#             and surefire see them with no extra classpath plumbing
#          3. ONE aapt run: R.java for the app + every library package that has res/
#             (--extra-packages) and the compiled resources + manifest + assets -> resources.ap_
#          4. builds assets/dictionary.db from src/main/sql/dictionary.sql
#          5. writes the Robolectric "build system API" file test_config.properties
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 FW=$4 OWN=${5:-}

AARS=$OUT/aars
GEN=$OUT/generated-sources/r
ASSETS=$OUT/merged-assets
APK=$OUT/resources.ap_
mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes"
rm -rf "$ASSETS" && mkdir -p "$ASSETS"

paths() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(paths "$OUT/aars-main.txt")
mapfile -t ALL < <(paths "$OUT/aars-all.txt")

RES=() PKGS=()
for aar in "${ALL[@]}"; do
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    # aapt 1 dialect fixes for AAR values files written by newer AGP/aapt2:
    #  <id name="x"/>                         -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/>  -> <attr name="android:x"/>  (no re-typing framework attrs)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    touch "$d/.unpacked"
  fi

  dest=$OUT/test-classes
  for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && dest=$OUT/classes && break; done
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done

  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")   # resolution order = dependents before dependencies = overlay priority
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/assets" ]; then cp -R "$d/assets/." "$ASSETS/"; fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -R "$BASE/src/main/assets/." "$ASSETS/"; fi
sqlite3 "$ASSETS/dictionary.db" < "$BASE/src/main/sql/dictionary.sql"

EXTRA=$(printf '%s\n' "${PKGS[@]}" $(tr ':' ' ' <<< "$OWN") | grep -vxF "$PKG" | awk 'NF && !seen[$0]++' | paste -sd: -)

# -S order: app first (wins), then libraries; --auto-add-overlay lets later dirs add new names.
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES[@]}" \
  -A "$ASSETS" \
  -I "$FW" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APK"

CFG=$OUT/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
# Robolectric 4.18.1 DefaultManifestFactory reads only android_resource_apk, android_merged_manifest
# and android_custom_package (android_merged_resources/_assets are ignored). The .ap_ alone is
# enough: package, Application class, theme, resources and assets all come from it.
cat > "$CFG" <<EOF
android_resource_apk=$APK
android_custom_package=$PKG
EOF
